/*
 * Volley error listener created per request by RequestManager.enqueue. It logs the error and
 * passes it to the handler's onFailure with a null model.
 */
package com.renrolio.mm.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renrolio.mm.request.HttpRequest2;

class ErrorListenerImpl implements Response.ErrorListener {

    final RequestManager client;

    final HttpRequest2 task;

    final TaskResultHandler handler;

    ErrorListenerImpl(RequestManager client, TaskResultHandler handler, HttpRequest2 request) {
        this.client = client;
        this.handler = handler;
        this.task = request;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(RequestManager.TAG, error.toString());
        // With no handler, or when shouldHandle returns false, the error is only logged.
        if (handler != null && handler.shouldHandle(task)) {
            handler.onFailure(task, error, null);
        }
    }
}
