/*
 * Treats the keyboard's send action or the Enter key in an edit field as a submit: the current
 * text is handed to a click callback, then the dialog closes.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 回车监听器
 */
final class EnterKeyDismissListener implements TextView.OnEditorActionListener {
	final Dialog dialog;
	final View.OnClickListener onClickListener;
	final EditText editText;

	EnterKeyDismissListener(EditText editText, View.OnClickListener onClickListener, Dialog dialog) {
		this.editText = editText;
		this.onClickListener = onClickListener;
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Fires once on the send action or the Enter key-down; event is null for editor actions, hence
		// the check.
		if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				// The entered text, untrimmed, goes into the view's tag so the callback can read
				// it with v.getTag().
				v.setTag(editText.getText().toString());
				onClickListener.onClick(v);
				// Dismiss comes after the callback, so the callback still sees the open dialog.
				dialog.dismiss();
			}
			// Also true for the Enter key-up, so that event is consumed and does not reach the
			// field after the dialog has closed.
			handled = true;
		}
		return handled;
	}
}
