/*
 * Opens the Shensu dialog on MatchDetailAct from the first three entries of the reply's res list;
 * on error it toasts the server message.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.ShensuXqModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class ShensuCallback extends EmptyResponseCallback {

	final MatchDetailAct activity;

	ShensuCallback(MatchDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		showShensuDialog((ShensuXqModel) o);
	}

	public void showShensuDialog(ShensuXqModel json) {
		super.onSuccess(json);
		// res must hold at least three entries for these get calls to succeed.
		activity.dialog = DialogUtil.showShensu(activity, json.res.get(0),
				json.res.get(1), json.res.get(2), new ShensuClickListener(this));
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
	}

}
