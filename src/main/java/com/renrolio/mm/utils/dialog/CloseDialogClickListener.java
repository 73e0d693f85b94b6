/*
 * Closes the dialog passed to its constructor on any click, whichever view fired the event.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	CloseDialogClickListener(Dialog dlg) {
		this.dlg = dlg;
	}
	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}
}
