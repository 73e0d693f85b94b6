/*
 * Lets a caller attach an optional action to a dialog button: the action runs if one was given,
 * and the dialog is dismissed afterwards either way.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 点击时先执行传入的点击事件（可以为null），再关闭dialog
 */
final class NullSafeClickThenDismissPopupListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;

	NullSafeClickThenDismissPopupListener(View.OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		// Reached even when the callback is null, so null yields a close-only button.
		dialog.dismiss();
	}
}
