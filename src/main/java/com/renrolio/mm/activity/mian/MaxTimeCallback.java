/*
 * First step of the time selection flow: on success it takes the returned end_time and requests
 * the selectable times through requestSelect, and SelectTimeCallback turns that reply into a
 * dialog.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.getMaxTiemModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

/**
 * 获取最大有效时间
 */
class MaxTimeCallback extends EmptyResponseCallback {
    final MatchButtonClickListener outer;

    MaxTimeCallback(MatchButtonClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object response) {
        handleMaxTime((getMaxTiemModel) response);
    }

    public void handleMaxTime(getMaxTiemModel result) {
        super.onSuccess(result);
        // Only end_time and the literal "2" are filled in; the other string arguments are passed
        // empty.
        outer.activity.api.requestSelect("", "", result.res.end_time, "2", "",
                new SelectTimeCallback(this));
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
    }
}
