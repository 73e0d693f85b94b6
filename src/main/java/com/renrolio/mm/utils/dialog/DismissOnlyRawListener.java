/*
 * Closes the dialog on every click and does nothing else; the view that was clicked is ignored.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissOnlyRawListener implements OnClickListener {
	final Dialog dialog;

	DismissOnlyRawListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
