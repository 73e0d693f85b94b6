/*
 * Handles the portrait upload reply. A network failure shows a long toast. A body whose "code" is
 * "100000" is taken as success: the returned portrait URL is stored in the cached user info, the
 * cropped bitmap is shown in place and a ProfileChangedEvent is posted. Any other code shows the
 * "res" value in a dialog.
 */
package com.renrolio.mm.activity.me;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.event.ProfileChangedEvent;
import com.renrolio.mm.utils.JsonUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class PortraitUploadCallback extends RequestCallBack<String> {
    final PersonalCenter1Act activity;

    PortraitUploadCallback(PersonalCenter1Act activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        ToastUtil.longToast(activity, "上传失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Log.e("json", result);
        // Only the exact string "100000" counts as success.
        if (JsonUtils.getJsonStr(result, "code").equals("100000")) {
            // With no cropped bitmap held, a successful reply changes nothing and shows nothing.
            if (activity.cropBitmap != null) {
                DialogUtil.showOne(activity, "头像设定成功");
                LoginBean loginBean = AppGlobal.getInstance().getUserInfo();
                // "res" is read as a JSON string first, and "portrait" is then read from inside
                // it.
                loginBean.portrait = JsonUtils.getJsonStr(JsonUtils.getJsonStr(result, "res"), "portrait");
                AppGlobal.getInstance().setUserInfo(loginBean);
                // The local cropped bitmap is shown rather than reloading the new URL.
                activity.portraitView.setImageBitmap(activity.cropBitmap);
                activity.bus.post(new ProfileChangedEvent(true));
            }
        } else {
            DialogUtil.showOne(activity, JsonUtils.getJsonStr(result, "res"));
        }
    }
}
