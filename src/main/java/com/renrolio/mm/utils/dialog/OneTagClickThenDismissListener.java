/*
 * On click, tags the view with the string "1", runs the caller's callback, and then dismisses the
 * dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class OneTagClickThenDismissListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener onClickListener;

	OneTagClickThenDismissListener(OnClickListener onClickListener, Dialog dialog) {
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Written before the callback so the callback can read the marker with v.getTag(),
		// replacing any previous tag.
		v.setTag("1");
		onClickListener.onClick(v);
		dialog.dismiss();
	}
}
