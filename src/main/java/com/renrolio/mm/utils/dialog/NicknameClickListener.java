/*
 * Confirm handler for a text-entry dialog: empty input shows a short toast and leaves the dialog
 * open; otherwise the entered text is attached to the clicked view as its tag, the optional
 * wrapped listener runs, and the dialog closes.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrolio.mm.utils.ToastUtil;

final class NicknameClickListener implements android.view.View.OnClickListener {
	final EditText edi;
	final Context context;
	final android.view.View.OnClickListener onClickListener;
	final Dialog dlg;

	NicknameClickListener(EditText edi, Context context, android.view.View.OnClickListener onClickListener, Dialog dlg) {
		this.edi = edi;
		this.context = context;
		this.onClickListener = onClickListener;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty treats only zero-length text as empty, so input made only of spaces
		// passes this check.
		if (TextUtils.isEmpty(edi.getText().toString())) {
			ToastUtil.shortToast(context, "昵称不能为空！");
		} else {
			if (onClickListener != null) {
				// The text travels to the wrapped listener as the view's tag, where it can be read
				// with getTag().
				v.setTag(edi.getText().toString());
				onClickListener.onClick(v);
			}
			// Runs whenever the input is non-empty, even if no wrapped listener was supplied.
			dlg.dismiss();
		}
	}
}
