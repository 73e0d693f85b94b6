/*
 * Dismiss listener whose callback does nothing when the dialog closes.
 */
package com.renrolio.mm.utils.dialog;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
