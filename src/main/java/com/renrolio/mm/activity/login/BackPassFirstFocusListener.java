/*
 * Clears the phone-number error on BackPasswordAct whenever the first input field gains focus;
 * losing focus changes nothing.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/**
 * 第一个输入框的焦点监听器
 */
class BackPassFirstFocusListener implements View.OnFocusChangeListener {

	final BackPasswordAct host;

	BackPassFirstFocusListener(BackPasswordAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.hidePhoneError();
		}
	}
}
