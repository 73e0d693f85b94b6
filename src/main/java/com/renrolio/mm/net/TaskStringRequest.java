/*
 * Volley request whose body params and headers come from the wrapped HttpRequest2.
 */
package com.renrolio.mm.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.renrolio.mm.request.HttpRequest2;

import java.util.Map;

class TaskStringRequest extends BaseStringRequest {

    final RequestManager client;

    final HttpRequest2 task;

    TaskStringRequest(RequestManager client, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener, HttpRequest2 task) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.task = task;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // GET params were already put in the URL by RequestManager.enqueue. So GET uses Volley's
        // default, which returns null and sends no body params; other methods send the task's
        // params.
        if (task.getMethod() != Method.GET) {
            return task.getParams();
        } else {
            return super.getParams();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Read from the task each time Volley asks for headers.
        return task.getHeaders();
    }

}
