/*
 * Handles a successful check-in on MatchDetailAct. It reloads the detail, hides the bottom icon
 * and opens a check-in dialog showing both gamers' portraits and the countdown's current value.
 * The dialog's text and status flag depend on whether the right gamer has checked in.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.QianDaoModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class CheckinCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;

	CheckinCallback(MatchDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		showCheckinDialog((QianDaoModel) o);
	}

	public void showCheckinDialog(QianDaoModel json) {
		super.onSuccess(json);
		String string = "";
		boolean bool_status = true;
		// A right_gamer_checkin of 0 gives the waiting text with status false; any other value
		// gives status true.
		if (json.res.right_gamer_checkin == 0) {
			bool_status = false;
			string = "请等待对手签到";
		} else {
			bool_status = true;
			string = "开始吧";
		}
		activity.scheduleReload();
		activity.bottomIcon.setVisibility(View.GONE);
		activity.dialog = DialogUtil.showQindao(activity, "签到成功", string,
				bool_status, activity.countdownView.getLong(),
				new CheckinClickListener(this), json.res.left_gamer.portrait,
				json.res.right_gamer.portrait);
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
	}
}
