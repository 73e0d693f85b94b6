/*
 * Handles the reply to a player report sent by NoPeopleItemClickListener, reaching the activity
 * through that listener. Success shows the activity's submit dialog after the base handler, and a
 * server-reported error is shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class NoPeopleSubmitCallback extends EmptyResponseCallback {
    final NoPeopleItemClickListener listener;

    NoPeopleSubmitCallback(NoPeopleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object model){
        onNoPeopleResult((noHItModel) model);
    }

    public void onNoPeopleResult(noHItModel model) {
        super.onSuccess(model);
        listener.activity.showSubmitDialog();
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(listener.activity, jsonModel.msg);
    }
}
