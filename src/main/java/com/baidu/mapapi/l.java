/*
 * Callback interface with two methods, a and b, each given one int.
 */
package com.baidu.mapapi;

public interface l {
	void a(int i);

	void b(int i);
}
