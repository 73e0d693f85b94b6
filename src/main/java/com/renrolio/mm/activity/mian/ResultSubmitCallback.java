/*
 * Handles the reply to an appeal submission. On success the base handling runs and a confirmation
 * dialog opens. On a server-side error the base handling runs and the server's msg is shown as a
 * short toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.R;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class ResultSubmitCallback extends com.renrolio.mm.net.EmptyResponseCallback {
    final ErrorResugestAct activity;

    ResultSubmitCallback(ErrorResugestAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((noHItModel) result);
    }

    public void handleSuccess(noHItModel data){

        // The base success handling runs before the dialog opens, the same order used by the other
        // EmptyResponseCallback subclasses here.
        super.onSuccess(data);

        // Success dialog with the violet icon and colors. Its button posts the SHENSU finish and
        // AppealUpdatedEvent events, then closes this screen through ResultSubmitClickListener.
        DialogUtil.showRegeistDialog(
                activity,
                "申诉提交成功，请保持在线",
                "赛事组织者将马上前往仲裁",
                true,
                new ResultSubmitClickListener(this),
                true,
                "完成",
                R.drawable.iv_yes_vio,
                R.color.color_violet,R.color.black1,R.color.color_violet);

    }

    @Override
    public void onInsideError(JsonModel data) {

        super.onInsideError(data);
        // The server's message text is shown unchanged.
        ToastUtil.shortToast(activity, data.msg);
    }
}
