/*
 * Keeps the Volley request behind a handle so it can be cancelled or its URL read later.
 */
package com.android.http;

import com.android.volley.Request;

class RequestHolder implements Cancelable {

    protected Request<?> request;

    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    protected String getUrl() {
        // Needs setRequest first; with no request set this throws a NullPointerException.
        return request.getOriginUrl();
    }
}
