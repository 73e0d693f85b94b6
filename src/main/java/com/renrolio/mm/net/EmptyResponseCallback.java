/*
 * No-op ResponseCallback, so callers can override just the methods they need; its onFinish accepts
 * any non-null task, letting ResponseHandler deliver results.
 */
package com.renrolio.mm.net;

import com.android.volley.VolleyError;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.request.HttpRequest2;

public class EmptyResponseCallback<MODEL> implements ResponseCallback<MODEL> {

    @Override
    public void onSuccess(MODEL responseObject) {
    }

    @Override
    public void End(String msg) {
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {

    }

    @Override
    public void onError(VolleyError error, MODEL responseObject) {

    }

    @Override
    public boolean onFinish(HttpRequest2 task) {
        // A null task makes shouldHandle false, so no callback fires.
        if (task != null) {
            return true;
        }
        return false;
    }
}
