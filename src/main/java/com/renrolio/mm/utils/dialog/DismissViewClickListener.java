/*
 * Dismisses the dialog given at construction on each click; the clicked view is not read or
 * changed.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissViewClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;

	DismissViewClickListener(Dialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}
}
