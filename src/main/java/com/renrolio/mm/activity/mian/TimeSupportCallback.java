/*
 * Opens the time-support dialog on MatchDetailAct with the button type and the reply's start_time
 * and lead_time. The dialog's answer goes through TimeSupportClickListener, which reads battleId
 * and gameId from here. On an error it reloads the activity before toasting the message.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.TiqianModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class TimeSupportCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;
	final int type;
	final String battleId;
	final String gameId;

	TimeSupportCallback(MatchDetailAct activity, int type, String battleId,
			String gameId) {
		this.activity = activity;
		this.type = type;
		this.battleId = battleId;
		this.gameId = gameId;
	}

	@Override
	public void onSuccess(Object o) {
		showTimeSupportDialog((TiqianModel) o);
	}

	public void showTimeSupportDialog(TiqianModel json) {
		super.onSuccess(json);
		activity.dialog = DialogUtil.showTimeSupport(activity, type,
				json.res.start_time, json.res.lead_time,
				new TimeSupportClickListener(this));
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		activity.scheduleReload();
		ToastUtil.shortToast(activity, json.msg);
	}

}
