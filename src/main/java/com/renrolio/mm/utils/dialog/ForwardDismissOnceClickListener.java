/*
 * Forwards each click to the wrapped listener first and dismisses the dialog afterwards, keeping
 * the dialog open while the listener runs.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class ForwardDismissOnceClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	ForwardDismissOnceClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// The wrapped listener is called without a null check; passing null means the click throws
		// here and the dismiss below never runs.
		onClickListener.onClick(v);
		dlg.dismiss();
	}
}
