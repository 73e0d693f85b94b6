/*
 * Handles the withdraw reply. On success it schedules a reload and opens a completion dialog; on a
 * server error it opens a fixed-text error dialog. Both dialogs are stored in activity.dialog,
 * replacing whatever it held.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

class WithdrawResultCallback extends EmptyResponseCallback {
    final WithdrawClickListener outer;

    WithdrawResultCallback(WithdrawClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object response) {
        handleWithdraw((SmileModel) response);
    }

    public void handleWithdraw(SmileModel result) {
        super.onSuccess(result);
        // The reload is scheduled before the dialog is created, so the reload does not wait on the
        // completion dialog.
        outer.activity.scheduleReload();
        outer.activity.dialog = DialogUtil.showRegeistDialog(outer.activity, "退赛成功",
                "您已退出本次比赛", true, new WithdrawSuccessClickListener(this), true, "完成",
                R.drawable.iv_error_gray, R.color.black, R.color.black1, R.color.background_gray);
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        // The same fixed title and text are used for every error code; errorResult.msg is not
        // shown to the user.
        outer.activity.dialog = DialogUtil.showRegeistDialog(outer.activity, "无法退赛",
                "已超过可退赛时间段", true, new WithdrawErrorClickListener(this), true, "返回",
                R.drawable.iv_error_gray, R.color.black, R.color.black1, R.color.background_gray);
    }
}
