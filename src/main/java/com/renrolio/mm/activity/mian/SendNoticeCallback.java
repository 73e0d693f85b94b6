/*
 * Handles the reply to publishing a notice. On success the base handling runs and a dialog
 * confirms the notice was sent; its button closes the screen through SendNoticeClickListener. On a
 * server-side error the server's msg is shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class SendNoticeCallback extends EmptyResponseCallback {
    final ReleaseNoticeAct activity;

    SendNoticeCallback(ReleaseNoticeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((SmileModel)result);
    }

    public void handleSuccess(SmileModel data){

        super.onSuccess(data);
        // The four trailing zeros fill the icon slot and the three color slots, where
        // ResultSubmitCallback passes real resource ids.
        DialogUtil.showRegeistDialog(
                activity,
                "公告发布成功",
                "新公告已经发送给所有参赛者",
                true,
                new SendNoticeClickListener(this),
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
