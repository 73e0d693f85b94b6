/*
 * Handles the reply to editing the match description. On success the base handling runs and a
 * confirmation dialog opens; its button posts the new text and closes the screen through
 * UpdateNoticeClickListener. On a server-side error the server's msg is shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class UpdateNoticeCallback extends EmptyResponseCallback {
    final ReleaseNoticeAct activity;

    UpdateNoticeCallback(ReleaseNoticeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((SmileModel)result);
    }

    public void handleSuccess(SmileModel data){

        super.onSuccess(data);
        // An empty string is passed as the second text. Zeros fill the icon and color slots, as in
        // SendNoticeCallback.
        DialogUtil.showRegeistDialog(
                activity,
                "比赛文字介绍修改成功",
                "",
                true,
                new UpdateNoticeClickListener(this),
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
