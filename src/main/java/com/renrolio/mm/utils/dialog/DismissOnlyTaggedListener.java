/*
 * Closes the dialog on each click and performs no other action; the view passed in is not used.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissOnlyTaggedListener implements OnClickListener {
	final Dialog dialog;

	DismissOnlyTaggedListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
