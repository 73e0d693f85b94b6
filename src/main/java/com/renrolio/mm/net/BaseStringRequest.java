/*
 * Volley StringRequest subclass whose two overrides only defer to StringRequest, so parsing and
 * delivery behave as in Volley; RequestManager builds its requests from this type.
 */
package com.renrolio.mm.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BaseStringRequest extends StringRequest {

    public BaseStringRequest(int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Without a method argument, Volley's StringRequest sends a GET.
     */
    public BaseStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

    }

    @Override
    protected void deliverResponse(String response) {
        super.deliverResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

}
