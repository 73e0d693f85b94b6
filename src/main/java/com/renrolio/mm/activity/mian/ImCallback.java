/*
 * Handles the token response. After the base success handling it connects the RongIM client with
 * the returned token and passes the connection result to ImConnectCallback.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.TokenModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

import io.rong.imkit.RongIM;

class ImCallback extends EmptyResponseCallback {
    final MacthActivity activity;

    ImCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((TokenModel) result);
    }

    public void handleSuccess(TokenModel data) {
        super.onSuccess(data);

        // 进行IM连接
        if (activity.getApplicationInfo().packageName.equals(activity.getCurrentProcessName(activity.getApplicationContext()))) {

            // The connection is only made when the current process name equals the package name,
            // that is, in the app's main process; any other process the app runs skips the connect
            // call.
            RongIM.connect(data.res.token, new ImConnectCallback(this));
        }
    }

    @Override
    public void onInsideError(JsonModel data) {

    }
}
