/*
 * Network callback for sending the SMS code from BackPasswordAct. Success shows a "code sent"
 * toast, and a server-side error puts the server's message into the phone field's error.
 */
package com.renrolio.mm.activity.login;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

/** 发送验证短信的回调 */
class SendCodeCallback extends EmptyResponseCallback {

	final BackPasswordAct host;

	SendCodeCallback(BackPasswordAct host) {
		this.host = host;
	}

	@Override
	public void onSuccess(Object res) {
		// Casts the response to SmileModel, so the request must be parsed into that type.
		onSendSuccess((SmileModel) res);
	}

	public void onSendSuccess(SmileModel res) {
		super.onSuccess(res);
		ToastUtil.shortToast(host, "验证码已发送");
	}

	@Override
	public void onInsideError(JsonModel res) {
		super.onInsideError(res);
		// The server's message is shown under the phone field rather than as a toast.
		host.showPhoneError(res.msg);
	}
}
