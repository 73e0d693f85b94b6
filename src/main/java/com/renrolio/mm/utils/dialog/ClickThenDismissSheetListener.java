/*
 * Wraps a click callback so that each click runs it and afterwards dismisses the dialog passed to
 * the constructor.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class ClickThenDismissSheetListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;

	/**
	 * 执行自己点击的动作,执行完毕后取消dialog.
	 */
	ClickThenDismissSheetListener(View.OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The callback must be non-null: a null one throws here, and because dismiss comes after,
		// the dialog would remain visible.
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
