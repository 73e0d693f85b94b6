/*
 * Closes the dialog on each click with no other action; the clicked view is not used.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 点一次就没了
 * @see NullSafeClickThenDismissOnceListener
 */
final class DismissOnlyOnceListener implements View.OnClickListener {
	final Dialog dialog;

	DismissOnlyOnceListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
