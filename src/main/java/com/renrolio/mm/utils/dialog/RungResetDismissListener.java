/*
 * Dismiss listener that sets the given time view's isrung flag to false whenever the dialog is
 * dismissed, however the dismissal was triggered.
 */
package com.renrolio.mm.utils.dialog;

import android.content.DialogInterface;

import com.renrolio.mm.view.CusTomTextCurrnView;

final class RungResetDismissListener implements DialogInterface.OnDismissListener {
	final CusTomTextCurrnView timeView;

	RungResetDismissListener(CusTomTextCurrnView timeView) {
		this.timeView = timeView;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		timeView.isrung = false;
	}
}
