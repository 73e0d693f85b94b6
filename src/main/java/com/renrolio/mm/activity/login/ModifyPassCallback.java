/*
 * Network callback for a logged-in password change. On success it shows a "changed, please log in
 * again" dialog whose button logs the user out. On a server-side error it marks the
 * original-password field on ModifyPassAct as wrong.
 */
package com.renrolio.mm.activity.login;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

/**登录后修改密码回调 */
class ModifyPassCallback extends EmptyResponseCallback{
	
	final ModifyPassAct host;

	ModifyPassCallback(ModifyPassAct host){
		this.host=host;
	}
	
	@Override
	public void onSuccess(Object res) {
		// Casts the response to SmileModel before handling it, so the request must be parsed into
		// that type.
		onModifySuccess((SmileModel) res);
	}

	public void onModifySuccess(SmileModel res) {
		super.onSuccess(res);

		// LogoutReloginListener reaches the activity through this callback's host field to post
		// events and finish it.
		DialogUtil.showRegeistDialog(host, "密码修改成功", "需要您重新登入",
				true, new LogoutReloginListener(this), false, "重新登入", 0, 0, 0, 0);

	}
	
	@Override
	public void onInsideError(JsonModel res) {
		super.onInsideError(res);
			// Any server-side error is shown as an original-password error, whatever the server's
			// message says.
			host.showOriginalPassError();
	}
}
