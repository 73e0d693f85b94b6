/*
 * Tags the clicked view with "2", hands it to the wrapped listener, then dismisses the dialog, in
 * that fixed order.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagTwoForwardDismissClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	TagTwoForwardDismissClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// Set before the call so the listener can read "2" with getTag(); any earlier tag is
		// overwritten.
		v.setTag("2");
		onClickListener.onClick(v);
		dlg.dismiss();
	}
}
