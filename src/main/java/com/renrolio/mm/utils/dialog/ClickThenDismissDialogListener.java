/*
 * Wraps a click callback so that a click runs it first and then dismisses the dialog passed in.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class ClickThenDismissDialogListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;

	ClickThenDismissDialogListener(View.OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The callback runs while the dialog is still showing; if the callback is null this line
		// throws and dismiss is never reached.
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
