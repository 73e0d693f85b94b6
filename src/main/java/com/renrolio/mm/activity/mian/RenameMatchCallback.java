/*
 * After the rename request succeeds, shows a confirmation dialog with fixed success text and a
 * return button whose clicks go to RenameSuccessClickListener. The remaining arguments are fixed
 * flags and zeros passed to DialogUtil. A server-reported error is shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class RenameMatchCallback extends EmptyResponseCallback {
    final MondifyMatchNameAct activity;

    RenameMatchCallback(MondifyMatchNameAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model){
        onMatchRenamed((SmileModel) model);
    }

    public void onMatchRenamed(SmileModel smileModel) {
        super.onSuccess(smileModel);
        DialogUtil.showRegeistDialog(activity, "比赛名称修改成功", "系统已经以赛事公告形式通知所有参赛者", true, new RenameSuccessClickListener(this), true, "返回", 0, 0, 0, 0);
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
