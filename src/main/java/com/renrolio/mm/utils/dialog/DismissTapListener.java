/*
 * Closes the held dialog on every click it receives, regardless of which view was clicked.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissTapListener implements android.view.View.OnClickListener {
	final Dialog dlg;

	DismissTapListener(Dialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}

}
