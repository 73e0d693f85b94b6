/*
 * Tags the clicked view with the string "1", forwards it to the wrapped listener, then dismisses
 * the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagOneDismissClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	TagOneDismissClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// The tag is set before forwarding so the listener sees it; any earlier tag on the view is
		// replaced.
		v.setTag("1");
		onClickListener.onClick(v);
		dlg.dismiss();
	}

}
