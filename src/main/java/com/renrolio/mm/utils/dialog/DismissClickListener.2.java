package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click and notifies no other listener.
 */
final class DismissClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;

	DismissClickListener(Dialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}
}
