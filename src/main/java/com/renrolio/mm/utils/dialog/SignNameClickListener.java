package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.utils.ToastUtil;

/**
 * Confirm handler for a text-entry dialog: empty input shows a short toast and keeps the dialog
 * open; otherwise it disables bt_sign, puts the text on the clicked view's tag, forwards the click
 * to the optional wrapped listener and dismisses the dialog.
 */
final class SignNameClickListener implements android.view.View.OnClickListener {
	final EditText edi;
	final Context context;
	final android.view.View.OnClickListener onClickListener;
	final TextView bt_sign;
	final Dialog dlg;

	SignNameClickListener(EditText edi, Context context, android.view.View.OnClickListener onClickListener, TextView bt_sign, Dialog dlg) {
		this.edi = edi;
		this.context = context;
		this.onClickListener = onClickListener;
		this.bt_sign = bt_sign;
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// Only zero-length text is rejected; whitespace-only input goes through.
		if (TextUtils.isEmpty(edi.getText().toString())) {
			ToastUtil.shortToast(context, "昵称不能为空！");
		} else {
			if (onClickListener != null) {
				// The button is disabled only when a wrapped listener exists; with a null listener
				// the dialog still closes but bt_sign stays enabled.
				bt_sign.setEnabled(false);
				// The tag carries the entered text to the wrapped listener, which can read it with
				// getTag().
				v.setTag(edi.getText().toString());
				onClickListener.onClick(v);
			}
			dlg.dismiss();
		}
	}
}
