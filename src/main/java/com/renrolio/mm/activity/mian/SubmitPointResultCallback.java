/*
 * Runs after a point is submitted. On success it hides the bottom icon, reloads MatchDetailAct
 * and, when left_time is non-empty, opens a success dialog with the message from
 * SubmitPointClickListener that counts down from left_time. On error it only toasts.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.IsSubmitPointModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class SubmitPointResultCallback extends EmptyResponseCallback {

	final SubmitPointClickListener parent;
	final String message;

	SubmitPointResultCallback(SubmitPointClickListener parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void onSuccess(Object o) {
		showNumberResult((IsSubmitPointModel) o);
	}

	public void showNumberResult(IsSubmitPointModel json) {
		super.onSuccess(json);
		parent.parent.activity.bottomIcon.setVisibility(View.GONE);
		parent.parent.activity.scheduleReload();
		// An empty left_time skips the dialog and so avoids parseLong on an empty string, which
		// would throw; the reload above still runs.
		if (!json.res.left_time.equals("")) {
			parent.parent.activity.dialog = DialogUtil.showNumberSuccess(
					parent.parent.activity,
					new SubmitPointResultClickListener(this),
					parent.parent.activity.dialogWidth, message,
					Long.parseLong(json.res.left_time));
		}
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(parent.parent.activity, json.msg);
	}

}
