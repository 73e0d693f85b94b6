/*
 * Combines a caller's click callback with closing the dialog: one click runs the callback, then
 * dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ClickThenDismissListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener onClickListener;

	ClickThenDismissListener(OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The order matters: the callback runs with the dialog still open, and a null callback
		// throws before dismiss, leaving the dialog up.
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
