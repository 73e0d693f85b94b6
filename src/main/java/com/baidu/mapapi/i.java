/*
 * Mutable holder pairing a public String a with an int b.
 */
package com.baidu.mapapi;

public class i {
	public i() {

	}

	public String a;
	public int b;
}
