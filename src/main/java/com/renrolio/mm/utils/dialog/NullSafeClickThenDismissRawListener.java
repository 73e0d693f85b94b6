/*
 * Wraps an optional click callback: the callback runs only when non-null, and the dialog is
 * dismissed after every click.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class NullSafeClickThenDismissRawListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener onClickListener;

	NullSafeClickThenDismissRawListener(OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		// Dismiss always runs, so a null callback leaves just the closing behaviour.
		dialog.dismiss();
	}
}
