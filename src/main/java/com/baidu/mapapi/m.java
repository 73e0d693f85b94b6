/*
 * Plain holder of five public String fields with a no-argument constructor.
 */
package com.baidu.mapapi;

public class m {
	public m() {

	}

	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
}
