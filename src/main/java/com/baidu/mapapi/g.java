/*
 * Holds two strings, an m, a d point, a list of w and an int, with constants 0 and 1.
 */
package com.baidu.mapapi;

import java.util.ArrayList;

public class g {
	public static final int a = 0;
	public static final int b = 1;
	public String d;
	public String e;
	public m f;
	public d g;
	public ArrayList<w> h;
	public int c;
}
