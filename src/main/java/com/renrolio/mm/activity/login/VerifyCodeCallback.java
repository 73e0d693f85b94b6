/*
 * Network callback for checking the SMS code on BackPasswordAct. Success opens BackPasswordNextAct
 * with the user id from the response. A server-side error shows a fixed "incorrect code" message
 * under the code field.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;

import com.renrolio.mm.Model.ForgetValidatesmsModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ActivityTools;

/** 验证短信验证码的回调 */
class VerifyCodeCallback extends EmptyResponseCallback {

	final BackPasswordAct host;

	VerifyCodeCallback(BackPasswordAct host) {
		this.host = host;
	}

	@Override
	public void onSuccess(Object res) {
		// Casts the response to ForgetValidatesmsModel, so the request must be parsed into that
		// type.
		onVerifySuccess((ForgetValidatesmsModel) res);
	}

	public void onVerifySuccess(ForgetValidatesmsModel res) {
		super.onSuccess(res);

		Bundle bundle = new Bundle();
		// BackPasswordNextAct receives the uid only through this bundle's "uid" key, taken from
		// the verification response.
		bundle.putString("uid", res.res.uid);
		ActivityTools.goNextActivity(host, BackPasswordNextAct.class, bundle);
	}

	@Override
	public void onInsideError(JsonModel res) {
		super.onInsideError(res);
		// The server's message is ignored here, and every server-side error reads as a wrong code.
		host.showCodeError("输入验证码有误");
	}
}
