/*
 * Handles a click in the dialog shown after a forgotten password is reset. It posts finish events
 * on the host's bus and then closes BackPasswordNextAct with a slide-in transition.
 */
package com.renrolio.mm.activity.login;

import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.staticdata.FinshFlag;

/**
 * 重新登录点击事件
 */
class ReloginDialogListener implements View.OnClickListener {

	final ResetPasswordCallback dialogCallback;

	ReloginDialogListener(ResetPasswordCallback dialogCallback) {
		this.dialogCallback = dialogCallback;
	}

	@Override
	public void onClick(View v) {
		
		String string = v.getTag().toString();
		
		// Tag "1" also posts a DENGLU finish event. Tag "2" and every other tag add nothing extra.
		if (string.equals("1")) {
			dialogCallback.host.bus.post(new FinishEvent(FinshFlag.DENGLU));

		} else if (string.equals("2")) {

		}
		// This runs for every tag, so the BACKPASSWODR finish event and closing the screen always
		// happen.
		dialogCallback.host.bus.post(new FinishEvent(FinshFlag.BACKPASSWODR));
		dialogCallback.host.finish();
		dialogCallback.host.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
	}
}
