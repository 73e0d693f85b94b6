/*
 * Passes each click to the optional wrapped listener and then dismisses the dialog; a null
 * listener still results in the dialog closing.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullableForwardDismissThreeClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	NullableForwardDismissThreeClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// Guarded call: with no wrapped listener the click only dismisses the dialog.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		dlg.dismiss();
	}
}
