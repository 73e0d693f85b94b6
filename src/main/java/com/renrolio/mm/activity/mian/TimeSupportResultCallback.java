/*
 * Finishes the time-support exchange on MatchDetailAct. Success toasts the server message, hides
 * the bottom icon and reloads; an error toasts and reloads but leaves the icon visible. The
 * activity is reached through the listener and TimeSupportCallback.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class TimeSupportResultCallback extends EmptyResponseCallback {

	final TimeSupportClickListener parent;

	TimeSupportResultCallback(TimeSupportClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object o) {
		showTimeSupportResult((SmileModel) o);
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(parent.parent.activity, json.msg);
		parent.parent.activity.scheduleReload();
	}

	public void showTimeSupportResult(SmileModel json) {
		super.onSuccess(json);
		ToastUtil.shortToast(parent.parent.activity, json.msg);
		parent.parent.activity.bottomIcon.setVisibility(View.GONE);
		parent.parent.activity.scheduleReload();
	}

}
