/*
 * Receives the result of a ban request. On success it schedules a reload of the match detail
 * activity; on a server error it shows the error message as a short toast. The activity is reached
 * through the BanPickClickListener and BanPickCallback chain.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.BanModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class BanResultCallback extends EmptyResponseCallback {
    final BanPickClickListener outer;

    BanResultCallback(BanPickClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object response) {
        handleBanResult((BanModel) response);
    }

    public void handleBanResult(BanModel result) {
        super.onSuccess(result);
        outer.outer.activity.scheduleReload();
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        ToastUtil.shortToast(outer.outer.activity, errorResult.msg);
    }
}
