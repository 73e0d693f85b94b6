/*
 * Shows the signup check result on MatchDetailAct as a dialog with the reply's title and content.
 * A click in that dialog, through RegisterClickListener, can start the actual registration with
 * the stored battleId and gameId. An error goes to showSignupFailed instead of a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.CheckSingupModel;
import com.renrolio.mm.R;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

class RegisterCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;
	final String battleId;
	final String gameId;

	RegisterCallback(MatchDetailAct activity, String battleId, String gameId) {
		this.activity = activity;
		this.battleId = battleId;
		this.gameId = gameId;
	}

	@Override
	public void onSuccess(Object o) {
		showRegisterResult((CheckSingupModel) o);
	}

	public void showRegisterResult(CheckSingupModel json) {
		super.onSuccess(json);
		activity.dialog = DialogUtil.showRegeistDialog(activity,
				json.res.title, json.res.content, true,
				new RegisterClickListener(this), false, "确定",
				R.drawable.iv_error_blue, R.color.black, R.color.black1,
				R.color.color_blue);
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		activity.showSignupFailed(json.msg);
	}
}
