/*
 * Runs the wrapped click listener with the clicked view, then dismisses the dialog, so the
 * listener acts while the dialog is still showing.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class ForwardDismissClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	ForwardDismissClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// There is no null check, so the wrapped listener must be non-null or the dialog is never
		// dismissed.
		onClickListener.onClick(v);
		dlg.dismiss();
	}
}
