/*
 * Submit handler that copies the current DialogUtil.isop value onto the clicked view's tag, passes
 * the view to the wrapped listener, then dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagIsopForwardDismissClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	TagIsopForwardDismissClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// The static is read at click time, so it holds whichever of "1" or "2" the choice
		// handlers stored last.
		v.setTag(DialogUtil.isop);
		// No null check, so a wrapped listener is required for the dialog to be dismissed.
		onClickListener.onClick(v);
		dlg.dismiss();
	}
}
