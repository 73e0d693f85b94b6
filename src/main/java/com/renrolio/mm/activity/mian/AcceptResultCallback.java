/*
 * Shows the outcome of an agree or refuse submission. On success it reloads the match detail,
 * hides the bottom icon and opens a result dialog titled with the message AcceptClickListener
 * chose. On error it only toasts the server message. The activity is reached through two parent
 * links: the listener, then AcceptCallback.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class AcceptResultCallback extends EmptyResponseCallback {

	final AcceptClickListener parent;
	final String message;

	AcceptResultCallback(AcceptClickListener parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void onSuccess(Object o) {
		showAcceptResult((SmileModel) o);
	}

	public void showAcceptResult(SmileModel json) {
		super.onSuccess(json);
		parent.parent.activity.scheduleReload();
		parent.parent.activity.bottomIcon.setVisibility(View.GONE);
		String contentString = "";
		// Of the two messages AcceptClickListener can pass, only the refuse one contains "拒绝", so
		// only an agreed request gets the extra content line.
		if (!message.contains("拒绝")) {
			contentString = "比赛已经开始，GG.GL.HF!";
		}
		parent.parent.activity.dialog = DialogUtil.showRegeistDialog(
				parent.parent.activity, message, contentString, true,
				new AcceptResultClickListener(this), true, "完成",
				R.drawable.iv_yes_green, R.color.black, R.color.black1,
				R.color.color_green);
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(parent.parent.activity, json.msg);
	}

}
