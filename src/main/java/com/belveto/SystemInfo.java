/*
 * Holds a Context and reads the app's link scheme from it on each call.
 */
package com.belveto;

import android.content.Context;

/**
 * 本应用的系统信息
 */
public class SystemInfo {
	private Context cxt;

	public SystemInfo(Context context) {
		this.cxt = context;
	}

	/**应用链回调本应用使用的URI scheme：包名*/
	public String getURIScheme() {
		return cxt.getPackageName();
	}
}
