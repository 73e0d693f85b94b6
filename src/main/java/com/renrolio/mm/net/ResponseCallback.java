/*
 * Callbacks that ResponseHandler drives from a response's code; onFinish decides whether any
 * result is delivered.
 */
package com.renrolio.mm.net;

import com.android.volley.VolleyError;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.request.HttpRequest2;

public interface ResponseCallback<MODEL> {
    public void onSuccess(MODEL responseObject);

    public void End(String message);

    public void onInsideError(JsonModel jsonModel);

    public void onError(VolleyError error, MODEL responseObject);

    public boolean onFinish(HttpRequest2 task);

}
