/*
 * Reports a successful noHItModel reply to the NoHitActivity it holds by running the base handler
 * and then showing the activity's submit dialog. When the server reports an error, its message is
 * shown as a toast instead.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class NoHitCancelCallback extends EmptyResponseCallback {
   final NoHitActivity activity;

    NoHitCancelCallback(NoHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model){
        onNoHitCancelled((noHItModel) model);
    }

    public void onNoHitCancelled(noHItModel noHItModel) {
        super.onSuccess(noHItModel);
        activity.showSubmitDialog();
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
