/*
 * On each click, dismisses the dialog supplied at construction; no other state is touched and the
 * view is ignored.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;

	DismissDialogClickListener(Dialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}
}
