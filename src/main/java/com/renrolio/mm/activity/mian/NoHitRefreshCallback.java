/*
 * Handles a noHItModel reply for the NoHitActivity it holds. After the base success handling it
 * shows the activity's submit dialog, and on a server-reported error it toasts the returned
 * message instead.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class NoHitRefreshCallback extends EmptyResponseCallback {
    final NoHitActivity activity;

    NoHitRefreshCallback(NoHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model){
        onNoHitRefreshed((noHItModel) model);
    }

    public void onNoHitRefreshed(noHItModel noHItModel) {
        super.onSuccess(noHItModel);
        activity.showSubmitDialog();
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
