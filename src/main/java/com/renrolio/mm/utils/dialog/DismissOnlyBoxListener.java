/*
 * Closes the dialog on any click; the clicked view is ignored and nothing else runs.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissOnlyBoxListener implements View.OnClickListener {
	final Dialog dialog;

	DismissOnlyBoxListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
