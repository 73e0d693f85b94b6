/*
 * Empties the bound EditText whenever the view this listener is attached to is clicked; the
 * clicked view itself is not used.
 */
package com.renrolio.mm.utils.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

/**
 * 清空输入框里的文字
 */
final class ClearTextListener implements OnClickListener {
	final EditText editText;

	ClearTextListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
	}

}
