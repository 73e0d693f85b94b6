/*
 * Clears the verification-code error on BackPasswordAct whenever the second input field gains
 * focus; losing focus changes nothing.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/** 第二个输入框的焦点监听器 */
class BackPassSecondFocusListener implements View.OnFocusChangeListener {

	final BackPasswordAct host;

	BackPassSecondFocusListener(BackPasswordAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.hideCodeError();
		}
	}
}
