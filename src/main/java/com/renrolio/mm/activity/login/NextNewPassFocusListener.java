/*
 * Shows the new-password hint on BackPasswordNextAct whenever that input field gains focus; losing
 * focus changes nothing.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

/** 第二个输入框的焦点监听器 */
class NextNewPassFocusListener implements View.OnFocusChangeListener {

	final BackPasswordNextAct host;

	NextNewPassFocusListener(BackPasswordNextAct host) {
		this.host = host;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.showPass1Hint();
		}
	}
}
