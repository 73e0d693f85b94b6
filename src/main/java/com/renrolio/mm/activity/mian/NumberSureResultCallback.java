/*
 * Runs after the result is confirmed. On success it reloads MatchDetailAct, hides the bottom icon
 * and opens a success dialog with the message composed in NumberSureCallback. On error it toasts
 * the server message. The activity and the message are both reached through the listener chain.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class NumberSureResultCallback extends EmptyResponseCallback {

	final NumberSureClickListener parent;

	NumberSureResultCallback(NumberSureClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object o) {
		showNumberSureResult((SmileModel) o);
	}

	public void showNumberSureResult(SmileModel json) {
		super.onSuccess(json);
		parent.parent.activity.scheduleReload();
		parent.parent.activity.bottomIcon.setVisibility(View.GONE);
		parent.parent.activity.dialog = DialogUtil.showSureNumberSuccess(
				parent.parent.activity, parent.parent.activity.dialogWidth,
				parent.message, new NumberSureResultClickListener(this));
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(parent.parent.activity, json.msg);
	}

}
