/*
 * Packs a d point into a Bundle for Mj.sendBundle and rebuilds a d from such a Bundle. a(d, type)
 * puts longitude in "x" and latitude in "y", tags the request with "t", sends it, then reads the
 * integer x and y back from the same Bundle. It replaces them with strings produced by bb.a over
 * their decimal digits. a(Bundle) reverses this with bb.b and Integer.decode.
 */
package com.baidu.mapapi;

import android.os.Bundle;

public class c_2 {
	public static Bundle a(d ptSrc) {
		return a(ptSrc, 1);
	}

	/**
	 * Type is 1 when called through a(d) and 2 through b(d).
	 */
	static Bundle a(d ptSrc, int type) {
		Bundle destBundle = new Bundle();
		destBundle.putInt("act", 15010250);
		destBundle.putInt("x", ptSrc.b());
		destBundle.putInt("y", ptSrc.a());
		destBundle.putInt("t", type);
		Mj.sendBundle(destBundle);
		// x and y are read back after the call, so any values Mj.sendBundle writes into the Bundle
		// replace the ones put above.
		int x = destBundle.getInt("x");
		int y = destBundle.getInt("y");
		String xinfo = String.valueOf(bb.a(String.valueOf(x).toCharArray()));
		// The int entry is removed before a String is stored under the same key.
		destBundle.remove("x");
		destBundle.putString("x", xinfo);
		String yinfo = String.valueOf(bb.a(String.valueOf(y).toCharArray()));
		destBundle.remove("y");
		destBundle.putString("y", yinfo);
		return destBundle;
	}

	/**
	 * Missing "x" or "y" strings throw NullPointerException; text that Integer.decode rejects
	 * throws NumberFormatException.
	 */
	public static d a(Bundle bundle)
	{
            d point;
            point = new d(0, 0);
            String xvalue = bundle.getString("x");
            String  yvalue = bundle.getString("y");
            String xParam = String.valueOf(bb.b(xvalue.toCharArray()));
            String  yParam = String.valueOf(bb.b(yvalue.toCharArray()));
            int x = Integer.decode(xParam).intValue();
            int y = Integer.decode(yParam).intValue();
            // x goes to longitude and y to latitude, matching how a(d, type) filled the Bundle.
            point.b(x);
            point.a(y);
            return point;
	}

	public static Bundle b(d ptSrc) {
		return a(ptSrc, 2);
	}
}
