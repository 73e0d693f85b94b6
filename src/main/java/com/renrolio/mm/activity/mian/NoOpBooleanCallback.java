package com.renrolio.mm.activity.mian;

import io.rong.imlib.RongIMClient;

/**
 * Callback that ignores both success and error. onResult is an empty override point.
 */
class NoOpBooleanCallback extends RongIMClient.ResultCallback<Boolean> {
    final MacthActivity activity;
    NoOpBooleanCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean o) {
        onResult(o);
    }

    public void onResult(Boolean b) {

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
