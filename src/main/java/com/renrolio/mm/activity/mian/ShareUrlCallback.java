/*
 * Keeps the share link data on the activity: a successful reply is stored in shareUrlModel after
 * the base handler. A server-reported error is toasted and leaves any earlier value in place.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class ShareUrlCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;

    ShareUrlCallback(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model) {
        onShareUrlLoaded((GetShareUrlModel) model);
    }

    public void onShareUrlLoaded(GetShareUrlModel shareUrlModel) {
        super.onSuccess(shareUrlModel);
        activity.shareUrlModel = shareUrlModel;
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
