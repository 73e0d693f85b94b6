/*
 * On each click, calls the wrapped listener if it is non-null, then dismisses the dialog
 * regardless, so closing never depends on a listener being given.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullableForwardDismissTwoClickListener implements android.view.View.OnClickListener {
	final Dialog dlg;
	final android.view.View.OnClickListener onClickListener;

	NullableForwardDismissTwoClickListener(android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// The null check lets the same handler serve buttons with and without extra behaviour.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		dlg.dismiss();
	}
}
