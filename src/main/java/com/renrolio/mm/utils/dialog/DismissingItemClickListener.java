/*
 * List-item click handler that first hands the item event unchanged to an optional wrapped
 * listener and then dismisses the dialog, so the caller sees the selection before the dialog
 * closes.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class DismissingItemClickListener implements AdapterView.OnItemClickListener {
	final Dialog dlg;
	final AdapterView.OnItemClickListener onClickListener;

	DismissingItemClickListener(AdapterView.OnItemClickListener onClickListener, Dialog dlg) {
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null wrapped listener is allowed; the dialog still closes.
		if (onClickListener != null) {
			onClickListener.onItemClick(parent, view, position, id);
		}
		dlg.dismiss();
	}
}
