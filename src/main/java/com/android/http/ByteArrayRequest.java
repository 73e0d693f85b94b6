/*
 * A Volley request that returns the raw response bytes and chooses how to send its body from the
 * runtime type of the body object. A RequestParams2 body is turned once, in the constructor, into
 * an HTTP entity whose bytes and content type are sent. A Map is handed to Volley as form
 * parameters, and a String is sent as its encoded bytes. On success the bytes go unchanged to the
 * listener, along with cache data parsed from the response headers.
 */
package com.android.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

class ByteArrayRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;
    private Object body = null;
    private HttpEntity entity = null;


    public ByteArrayRequest(int method, String url, Object body, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
        // The entity is built here and then reused by getBody and getBodyContentType, so fields
        // added to the RequestParams2 after this point are not sent.
        if (this.body != null && this.body instanceof RequestParams2) {
            entity = ((RequestParams2)this.body).toEntity();
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A Map body counts only when no entity was built; a String or RequestParams2 body gives
        // null here.
        return ((entity == null) && (body != null) && (body instanceof Map)) ? (Map<String, String>) body : null;
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // In place of a null or empty header map, a new HashMap is returned that callers can add
        // entries to.
        return ((headers == null) || headers.equals(Collections.emptyMap())) ? new HashMap<String, String>() : headers;
    }

    @Override
    public String getBodyContentType() {
        return (entity != null) ? entity.getContentType().getValue() : null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // String
        if ((body != null) && (body instanceof String)) {
            String param = (String)body;
            // An empty string sends no body at all rather than zero bytes.
            if (param.length() == 0) {
                return null;
            }
            try {
                return param.getBytes(getParamsEncoding());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Http Entity
        if (entity == null) {
            // Reached for Map bodies, for a null body and for a String whose encoding failed;
            // Volley then builds the body from getParams().
            return super.getBody();
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            entity.writeTo(os);
            return os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Writing the entity failed, so the request goes out with no body.
        return null;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        notifyListener(response);
    }

    protected void notifyListener(byte[] response) {
        listener.onResponse(response);
    }

}
