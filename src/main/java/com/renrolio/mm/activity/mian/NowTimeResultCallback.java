/*
 * Reports the now-time submission. On success it reloads MatchDetailAct, hides the bottom icon and
 * opens a success dialog for the button's type with a fixed 300L argument. On error it toasts the
 * server message. The activity and type are reached through NowTimeClickListener and
 * MatchButtonClickListener.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class NowTimeResultCallback extends EmptyResponseCallback {

	final NowTimeClickListener parent;

	NowTimeResultCallback(NowTimeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object o) {
		showNowTimeResult((SmileModel) o);
	}

	public void showNowTimeResult(SmileModel json) {
		super.onSuccess(json);
		parent.parent.activity.scheduleReload();
		parent.parent.activity.bottomIcon.setVisibility(View.GONE);
		parent.parent.activity.dialog = DialogUtil.showNowtimesuccess(
				parent.parent.activity, parent.parent.type, 300L,
				new NowTimeResultClickListener(this));
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(parent.parent.activity, json.msg);
	}
}
