/*
 * Handles the reply to sending feedback. On success the base handling runs and a thank-you dialog
 * opens; its button closes the screen through SuggestClickListener. On a server-side error the
 * server's msg is shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class SuggestCallback extends EmptyResponseCallback {
    final SuggestAct activity;

    SuggestCallback(SuggestAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess(( SmileModel)result);
    }

    public void handleSuccess(SmileModel data){

        super.onSuccess(data);
        // Zeros fill the icon slot and the three color slots, as in SendNoticeCallback.
        DialogUtil.showRegeistDialog(
                activity,
                "发送成功",
                "感谢您提供的宝贵建议",
                true,
                new SuggestClickListener(this),
                true,
                "返回",
                0,
                0,
                0,
                0);

    }

    @Override
    public void onInsideError(JsonModel data) {

        super.onInsideError(data);
        ToastUtil.shortToast(activity, data.msg);
    }
}
