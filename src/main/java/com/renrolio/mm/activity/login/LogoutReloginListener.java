/*
 * Handles a button click in the password-changed dialog by logging the user out. It clears the
 * global login flag and user info, logs out of RongIM, posts an empty LoginEvent and a SET
 * FinishEvent on the host's bus, and then closes the host screen with a slide-in transition.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.event.LoginEvent;
import com.renrolio.mm.staticdata.FinshFlag;
import com.renrolio.mm.utils.ActivityTools;

import io.rong.imkit.RongIM;

/**
 * 退出登录，并按所点按钮决定是否进入登录页
 */
class LogoutReloginListener implements View.OnClickListener {

	final ModifyPassCallback modifyCallback;

	LogoutReloginListener(ModifyPassCallback modifyCallback) {
		this.modifyCallback = modifyCallback;
	}

	@Override
	public void onClick(View v) {
		
		 AppGlobal.setLogin(false);
		 AppGlobal.getInstance().setUserInfo(null);
			
			//退出融云登录
			RongIM.getInstance().logout();

			modifyCallback.host.bus.post(new LoginEvent(""));
			modifyCallback.host.bus.post(new FinishEvent(FinshFlag.SET));
			
			// The view's tag picks the next step, so every button this listener is attached to
			// must carry a tag.
			String string = v.getTag().toString();
			// Only tags "2" and "3" open LoginAndRegiestAct with index "1". Tag "1" or any other
			// value just closes the screen.
			if (!string.equals("1") && (string.equals("2") || string.equals("3"))) {
				Bundle bundle=new Bundle();
				bundle.putString("index", "1");
				ActivityTools.goNextActivity(modifyCallback.host,LoginAndRegiestAct.class,bundle);
			}
		modifyCallback.host.finish();
		modifyCallback.host.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
	}
}
