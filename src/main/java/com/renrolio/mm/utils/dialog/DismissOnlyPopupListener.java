/*
 * Dismisses the dialog on click with no other work in between; the clicked view is not read.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 *  取消dialog，中间不做其他事情
 *
 *  @see ClickThenDismissPopupListener
 *  @see NullSafeClickThenDismissPopupListener
 */
final class DismissOnlyPopupListener implements View.OnClickListener {
	final Dialog dialog;

	DismissOnlyPopupListener(Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Suits buttons whose only job is to close the dialog, such as a cancel button.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
