/*
 * Combines an optional click callback with closing the dialog: the callback runs only when
 * non-null, and dismiss follows every click.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class NullSafeClickThenDismissTaggedListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener onClickListener;

	NullSafeClickThenDismissTaggedListener(OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		// Unconditional, so passing null still gives a button that closes the dialog.
		dialog.dismiss();
	}
}
