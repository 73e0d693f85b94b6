/*
 * Turns a battle reply into an accept dialog on MatchDetailAct that counts down from the reply's
 * left_time. On an error it toasts the server message and asks the activity to reload.
 * AcceptClickListener later reads battleId from this object.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.NowMathcModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class AcceptCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;
	final String battleId;

	AcceptCallback(MatchDetailAct activity, String battleId) {
		this.activity = activity;
		this.battleId = battleId;
	}

	@Override
	public void onSuccess(Object o) {
		showAcceptDialog((NowMathcModel) o);
	}

	public void showAcceptDialog(NowMathcModel json) {
		super.onSuccess(json);
		// left_time must be a decimal integer string, or parseLong throws NumberFormatException.
		activity.dialog = DialogUtil.showNowtimeAccept(activity,
				activity.dialogWidth, Long.parseLong(json.res.left_time),
				new AcceptClickListener(this));
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
		activity.scheduleReload();
	}
}
