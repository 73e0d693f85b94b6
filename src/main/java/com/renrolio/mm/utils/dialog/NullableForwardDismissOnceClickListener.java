/*
 * Forwards the click to the wrapped listener when one exists and then dismisses the dialog on
 * every click, so the dialog closes even with no listener.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullableForwardDismissOnceClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	NullableForwardDismissOnceClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// Skipping a null listener lets callers pass null for a button that should only close the
		// dialog.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		dlg.dismiss();
	}
}
