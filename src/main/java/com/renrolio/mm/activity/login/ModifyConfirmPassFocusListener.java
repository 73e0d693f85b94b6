/*
 * Restores the normal look of ModifyPassAct's confirm-password field each time it gains focus,
 * hiding any mismatch error.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/** 二次确认输入框的焦点监听器 */
class ModifyConfirmPassFocusListener implements View.OnFocusChangeListener {

	final ModifyPassAct host;

	ModifyConfirmPassFocusListener(ModifyPassAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.resetConfirmPassHint();
		}
	}
}
