/*
 * Merges a caller's action with closing the dialog: each click tags the view with the string "2",
 * runs the callback, then dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 将自己的方法和取消方法合二为一的监听器
 */
final class TwoTagClickThenDismissListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener onClickListener;

	TwoTagClickThenDismissListener(OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Written first so the callback sees the marker via v.getTag(); any previous tag is lost.
		v.setTag("2");
		// The callback must be non-null, or this throws and the dialog stays open.
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
