/*
 * Wraps a click callback so a single click runs it and then dismisses the dialog supplied at
 * construction.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ClickThenDismissRawListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener onClickListener;

	ClickThenDismissRawListener(OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The callback runs while the dialog is still shown; if it is null this throws and the
		// dismiss below is skipped.
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
