/*
 * Network callback for resetting a forgotten password from BackPasswordNextAct. On success it
 * shows a "changed, please log in again" dialog handled by ReloginDialogListener. On a server-side
 * error it shows the server's message as a short toast.
 */
package com.renrolio.mm.activity.login;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

/** 忘记密码的回调 */
class ResetPasswordCallback extends EmptyResponseCallback {

	final BackPasswordNextAct host;

	ResetPasswordCallback(BackPasswordNextAct host) {
		this.host = host;
	}

	@Override
	public void onSuccess(Object res) {
		// Casts the response to SmileModel, so the request must be parsed into that type.
		onResetSuccess((SmileModel) res);
	}

	public void onResetSuccess(SmileModel res) {
		super.onSuccess(res);
		DialogUtil.showRegeistDialog(host, "密码修改成功", "需要您重新登入", true,
				new ReloginDialogListener(this), false, "重新登入", 0, 0, 0, 0);
	}

	@Override
	public void onInsideError(JsonModel res) {
		super.onInsideError(res);
		// Shows the server-supplied msg directly, so the user sees whatever text the server
		// returned.
		ToastUtil.shortToast(host, res.msg);
	}
}
