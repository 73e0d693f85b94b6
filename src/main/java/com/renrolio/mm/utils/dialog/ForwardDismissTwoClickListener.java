/*
 * Calls the wrapped click listener with the clicked view, then closes the dialog, in that order on
 * every click.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class ForwardDismissTwoClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	ForwardDismissTwoClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// Requires a non-null wrapped listener: with null, this call throws before the dialog is
		// dismissed.
		onClickListener.onClick(v);
		dlg.dismiss();
	}
}
