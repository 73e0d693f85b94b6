/*
 * Anything that can abort work already started, such as a queued request.
 */
package com.android.http;

public interface Cancelable {
	public void cancel();
}
