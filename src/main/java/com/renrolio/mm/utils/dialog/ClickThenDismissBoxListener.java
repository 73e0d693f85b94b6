/*
 * Wraps a click callback so that one click first runs it and then dismisses the given dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class ClickThenDismissBoxListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;

	ClickThenDismissBoxListener(View.OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The callback runs before dismiss, so it sees the dialog still showing; a null callback
		// throws here and the dialog stays open.
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
