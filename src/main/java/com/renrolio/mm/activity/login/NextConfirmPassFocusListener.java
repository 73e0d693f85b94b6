/*
 * Hides the confirm-password error on BackPasswordNextAct whenever that input field gains focus.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/** 二次确认输入框的焦点监听器 */
class NextConfirmPassFocusListener implements View.OnFocusChangeListener {

	final BackPasswordNextAct host;

	NextConfirmPassFocusListener(BackPasswordNextAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.hidePass2Error();
		}
	}
}
