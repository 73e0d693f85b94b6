/*
 * Restores the normal look of ModifyPassAct's original-password field and its hint each time it
 * gains focus.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/** 原密码输入框的焦点监听器 */
class ModifyOriginalPassFocusListener implements View.OnFocusChangeListener {

	final ModifyPassAct host;

	ModifyOriginalPassFocusListener(ModifyPassAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.resetOriginalPassHint();
		}
	}
}
