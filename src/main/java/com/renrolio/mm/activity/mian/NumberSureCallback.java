/*
 * Opens the confirm-result dialog on MatchDetailAct from an IsSubmitPointModel reply, using the
 * countdown leftTime given at construction. The title depends on result_win. The message later
 * sent on confirmation joins the opponent unit name with that title.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.IsSubmitPointModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class NumberSureCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;
	final String name;
	final Long leftTime;

	NumberSureCallback(MatchDetailAct activity, String name, Long left) {
		this.activity = activity;
		this.name = name;
		this.leftTime = left;
	}

	@Override
	public void onSuccess(Object o) {
		showNumberSureDialog((IsSubmitPointModel) o);
	}

	public void showNumberSureDialog(IsSubmitPointModel json) {
		super.onSuccess(json);
		String titile = "";
		// Only a result_win of "1" picks the first title; any other value picks the second. For
		// example, unit name A with "1" gives the message A他胜利.
		if (json.res.result_win.equals("1")) {
			titile = "他胜利";
		} else {
			titile = "他失利";
		}
		final String messgaeTemp = json.res.op_unit_name + titile;
		activity.dialog = DialogUtil.showNumberSure(activity,
				new NumberSureClickListener(this, messgaeTemp), activity.dialogWidth,
				titile, leftTime, "以下的“他”指:" + json.res.op_unit_name);
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
	}
}
