/*
 * A single shared client that builds ByteArrayRequests, wires each to a ResponseHandler and queues
 * it on one Volley RequestQueue. init must run before any request; otherwise request throws a
 * NullPointerException after building the request. The get and post methods fill in defaults and
 * funnel into request. The handler that request returns doubles as the Cancelable that cancels the
 * queued request.
 */
package com.android.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class VolleyClient {

	/**
	 * volatile so that the double-checked locking in getInstance sees a fully built instance.
	 */
	private static volatile VolleyClient INSTANCE = null;

	private RequestQueue requestQueue;

	private static final String DEFAULT_CHARSET = "UTF-8";
	private static final int DEFAULT_MAX_RETRIES = 1;
	/**
	 * 50 seconds per attempt; with one retry, Volley may send a request twice.
	 */
	private static final int DEFAULT_TIMEOUT_MS = 50000;


	private VolleyClient() {
		requestQueue = null;
    }

	public void init(Context context) {
		// Calling init again replaces the queue; requests already added stay on the old one.
		requestQueue = Volley.newRequestQueue(context);
	}

    public static VolleyClient getInstance() {
        if (INSTANCE == null) {
            synchronized (VolleyClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VolleyClient();
                }
            }
        }
        return INSTANCE;
    }

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public Cancelable get(String url, RequestCallback callback, int tag) {
		return get(url, callback, true, tag);
	}

	public Cancelable get(String url, RequestCallback callback, boolean useCache, int tag) {
		// GET uses the cache unless told otherwise, while the short post overload turns it off.
		return request(Request.Method.GET, url, null, null, callback, useCache, VolleyClient.DEFAULT_TIMEOUT_MS, VolleyClient.DEFAULT_MAX_RETRIES, tag);
	}

	public Cancelable post(String url, Object params, RequestCallback callback, int tag) {
		// For example, post(url, params, cb, 7) becomes a POST with no cache, a 50000 ms timeout,
		// one retry and tag 7.
		return post(url, params, callback, false, VolleyClient.DEFAULT_TIMEOUT_MS, VolleyClient.DEFAULT_MAX_RETRIES, tag);
	}

	public Cancelable post(String url, Object params, RequestCallback callback, boolean useCache, int timeout, int retries, int tag) {
		return request(Request.Method.POST, url, params, null, callback, useCache, timeout, retries, tag);
	}

	public Cancelable request(int method, String url, Object params, Map<String, String> headers, RequestCallback callback, boolean useCache, int timeout, int retries, int tag) {
		// Wraps the string callback so the response bytes are decoded as UTF-8 before delivery.
		return request(method, url, params, headers, new CallbackAdapter(this, callback), useCache, timeout, retries, tag);
	}

	public Cancelable request(int method, String url, Object params, Map<String, String> headers, ResultCallback callback, boolean useCache, int timeout, int retries, int tag) {
		
		if (callback == null) {
			throw new NullPointerException();
		}

		ResponseHandler handler = new ResponseHandler(callback, tag);

		Request request = null;
		// A RequestParams2 body always goes as an uncached POST, whatever method or useCache was
		// passed.
		if ((params != null) && (params instanceof RequestParams2)) {
			// Multipart request
			request = new ByteArrayRequest(Request.Method.POST, url, params, handler, handler);
			request.setShouldCache(false);
		} else {
			// Standard Request
			request = new ByteArrayRequest(method, url, params, handler, handler);
			request.setShouldCache(useCache);
		}
		if ((headers != null) && !headers.isEmpty()) {
			try {
				request.getHeaders().putAll(headers);
			} catch (AuthFailureError e) {
				e.printStackTrace();
			}
		}
		// The timeout is the initial per-attempt limit in milliseconds; Volley grows it by the
		// default backoff multiplier on each retry.
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Set before queueing so the handler can report the URL and cancel the request.
		handler.setRequest(request);
		if (requestQueue == null) {
			throw new NullPointerException();
		}
		requestQueue.add(request);
		return handler;
	}
	
	
	
	public static interface RequestCallback {

		public void onSuccess(String response, String url, int tag);
		public void onError(String error, String url, int tag);
		public void onCancel();

	}

}
