/*
 * Receives Volley's success and error callbacks for one request. It hands them to a ResultCallback
 * together with the request's URL and the caller's tag.
 */
package com.android.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResponseHandler extends RequestHolder implements Response.ErrorListener, Response.Listener<byte[]> {

    private ResultCallback callback;
    private int tag = 0;

    @Override
    public void onResponse(byte[] response) {
        deliverBytes(response);
    }

    public ResponseHandler(ResultCallback callback, int tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg;
        if (error.getMessage() != null) {
            // The VolleyError message is preferred; otherwise the text reports the HTTP status,
            // e.g. "Server Response Error (404)".
            msg = error.getMessage();
        } else {
            msg = "Server Response Error";
            try {
                // networkResponse is null when there was no server reply; the resulting exception
                // is caught and the plain message is kept.
                msg = "Server Response Error ("+error.networkResponse.statusCode+")";
            } catch (Exception e) {
                // no network response available, keep the generic message
            }
        }
        // getUrl needs the request set through setRequest, which VolleyClient does before
        // queueing.
        callback.onError(msg, getUrl(), tag);
    }

    public void deliverBytes(byte[] response) {
        callback.onSuccess(response, getUrl(), tag);
    }

}
