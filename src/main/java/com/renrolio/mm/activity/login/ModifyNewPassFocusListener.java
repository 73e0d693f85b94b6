/*
 * Restores the normal look of ModifyPassAct's new-password field and its rule hint each time it
 * gains focus.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/** 新密码输入框的焦点监听器 */
class ModifyNewPassFocusListener implements View.OnFocusChangeListener {

	final ModifyPassAct host;

	ModifyNewPassFocusListener(ModifyPassAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.resetNewPassHint();
		}
	}
}
