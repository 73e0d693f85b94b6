/*
 * Handles the reply to a change of signup info. On success it posts an EventInput with the clicked
 * view's tag on the activity's bus and opens a success dialog; on error it picks one of two
 * failure dialogs by error code.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.EventInput;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

class ReportResultCallback extends EmptyResponseCallback {
    final ReportOptionClickListener outer;
    final View view;

    ReportResultCallback(ReportOptionClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onSuccess(Object response) {
        handleReportResult((SmileModel) response);
    }

    public void handleReportResult(SmileModel result) {
        super.onSuccess(result);
        // The tag is read again from the stored view, not from the response, so the event carries
        // the value that was sent.
        outer.activity.bus.post(new EventInput(view
                .getTag().toString()));
        // This dialog is not stored in activity.dialog, so a later dismiss of activity.dialog does
        // not reach it.
        DialogUtil.showRegeistDialog(outer.activity, "报名信息修改成功", "对阵图上的信息将稍后更新",
                true, new ReportDialogClickListener(this), true, "完成",
                R.drawable.iv_yes_green, R.color.black, R.color.black1,
                R.color.color_green);
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        // Code 97 leads to showModifyFailed and any other code to showSignupFailed, both showing
        // the server message.
        if (errorResult.code == 97) {
            outer.activity.showModifyFailed(errorResult.msg);
        } else {
            outer.activity.showSignupFailed(errorResult.msg);
        }
    }
}
