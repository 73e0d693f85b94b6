/*
 * On each click, sets the clicked view's tag to "1", calls the wrapped listener with it, then
 * closes the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagOneForwardDismissClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	TagOneForwardDismissClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		v.setTag("1");
		// Called without a null check; a null listener throws here and the dialog stays open.
		onClickListener.onClick(v);
		dlg.dismiss();
	}

}
