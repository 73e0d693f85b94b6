/*
 * Receives a request's raw result bytes or error text, with its URL and tag.
 */
package com.android.http;

public interface ResultCallback {

	public void onSuccess(byte[] buffer, String url, int tag);
	public void onError(String error, String url, int tag);
	public void cancel();

}
