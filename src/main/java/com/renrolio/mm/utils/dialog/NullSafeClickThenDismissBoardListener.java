/*
 * Wraps an optional click callback: a click runs it only when it is non-null, then always
 * dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullSafeClickThenDismissBoardListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;

	NullSafeClickThenDismissBoardListener(View.OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		// Reached whether or not a callback was given, so passing null gives a plain close action.
		dialog.dismiss();
	}
}
