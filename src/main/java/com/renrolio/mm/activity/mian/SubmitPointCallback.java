/*
 * Decides what the submit-point step shows on MatchDetailAct. A reply with code 100000 opens the
 * number dialog, whose clicks go to SubmitPointClickListener. Any other successful reply hands
 * battleId and the reply's left_time to requestTimedAction. Errors only produce a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.IsSubmitPointModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class SubmitPointCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;
	final String battleId;

	SubmitPointCallback(MatchDetailAct activity, String battleId) {
		this.activity = activity;
		this.battleId = battleId;
	}

	@Override
	public void onSuccess(Object o) {
		showNumberDialog((IsSubmitPointModel) o);
	}

	public void showNumberDialog(IsSubmitPointModel json) {
		super.onSuccess(json);
		if (json.code == 100000) {
			activity.dialog = DialogUtil.showNumber(activity,
					new SubmitPointClickListener(this), activity.dialogWidth);
		} else {
			// left_time must parse as a long here, or parseLong throws NumberFormatException.
			activity.requestTimedAction(battleId, Long.parseLong(json.res.left_time));
		}
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
	}
}
