package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;

import com.renrolio.mm.utils.CopyUtil;

/**
 * Copies the fixed code text through CopyUtil on every click; the dialog is left open.
 */
final class CopyTextClickListener implements android.view.View.OnClickListener {
	final Context context;
	final String code;

	CopyTextClickListener(Context context, String code) {
		this.context = context;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		CopyUtil.CopyText(context, code);
	}
}
