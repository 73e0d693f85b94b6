/*
 * RongIMClient callback for a Boolean result in the chat fragment. onSuccess passes the flag to
 * handleResult, which is empty, and onError ignores the error code, so neither outcome changes
 * state.
 */
package com.renrolio.mm.fragment;

import io.rong.imlib.RongIMClient;

class RongResultCallback extends RongIMClient.ResultCallback<Boolean> {
    final LiaoTianFragment fragment;

    RongResultCallback(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onSuccess(Boolean flag) {
        handleResult(flag);
    }

    public void handleResult(Boolean flag) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
