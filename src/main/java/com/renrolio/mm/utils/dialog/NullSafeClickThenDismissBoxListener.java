/*
 * Wraps an optional click callback so a click runs it if present and then always closes the
 * dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullSafeClickThenDismissBoxListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;

	/**
	 * 某个组件点击事件后，能关闭dialog
	 */
	NullSafeClickThenDismissBoxListener(View.OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		// Runs even when the callback is null, so a null callback turns this into a close-only
		// listener.
		dialog.dismiss();
	}
}
