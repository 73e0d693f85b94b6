/*
 * Dismisses the stored dialog whenever the view it is attached to is clicked; the clicked view
 * itself is unused.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissButtonClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;

	DismissButtonClickListener(Dialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}
}
