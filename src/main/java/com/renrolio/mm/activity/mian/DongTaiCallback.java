/*
 * Receives the raw JSON for MacthActivity's dynamic data through xUtils. A reply is parsed only
 * when its code field is 100000. The parsed model is then shown as a dialog when the activity
 * string stored in SharedPreferencesUtils is "16", and otherwise posted as a DongTaiEvent on the
 * default EventBus. In the dialog path, a total of "0" shows nothing.
 */
package com.renrolio.mm.activity.mian;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.JsonUtils;
import com.renrolio.mm.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

class DongTaiCallback extends RequestCallBack<String> {

	final MacthActivity activity;

	DongTaiCallback(MacthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String content) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (info.result != null) {
			Log.e("tag", info.result);
			int flag = JsonUtils.getFlag(info.result, "code");
			// refreshPending is cleared for any non-null reply before the code check, so a reply
			// with a different code also ends the pending state.
			activity.refreshPending = false;
			if (flag == 100000) {
				DongTaiModel model = JsonUtils.fromJson(info.result,
						DongTaiModel.class);
				if (SharedPreferencesUtils.getActivityString(activity, "0")
						.equals("16")) {
					if (!model.res.total.equals("0")) {
						activity.dialog = DtPublicShow.showDt(activity,
								new DongTaiEvent(model));
					}
				} else {
					EventBus.getDefault().post(new DongTaiEvent(model));
				}
			}
		}
	}
}
