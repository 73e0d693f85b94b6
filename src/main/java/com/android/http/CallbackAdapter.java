/*
 * Bridges the byte-level ResultCallback to VolleyClient.RequestCallback. Success bytes are decoded
 * as UTF-8 before they are forwarded, while errors and cancellation pass through unchanged.
 */
package com.android.http;

import java.io.UnsupportedEncodingException;

class CallbackAdapter implements ResultCallback {

	final VolleyClient client;
	private final VolleyClient.RequestCallback callback;
	
	CallbackAdapter(VolleyClient client, VolleyClient.RequestCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void cancel() {
		callback.onCancel();
	}

	@Override
	public void onSuccess(byte[] buffer, String url, int tag) {
		String response = null;
		try {
			response = new String(buffer, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If decoding failed, the callback receives a null response.
		callback.onSuccess(response, url, tag);
	}

	@Override
	public void onError(String error, String url, int tag) {
		callback.onError(error, url, tag);
	}
	
}
