/*
 * Holds a z, a list of aa and two v values, set through package-private setters and read through
 * public getters. Note that b() returns the field set by a(v), and c() returns the one set by
 * b(v).
 */
package com.baidu.mapapi;

import java.util.ArrayList;

public class j {
	private z d;
	private ArrayList<aa> c;
	private v a;
	private v b;

	public j() {

		a = null;
		b = null;
	}

	public z a() {
		return d;
	}

	/**
	 * Returns null when no list is set; otherwise an out-of-range index throws from ArrayList.get.
	 */
	public aa a(int i) {
		return c != null ? (aa) c.get(i) : null;
	}

	public int d() {
		return c != null ? c.size() : 0;
	}

	void a(z routeinfo) {
		d = routeinfo;
	}

	void a(ArrayList<aa> arraylist) {
		c = arraylist;
	}

	void b(v plannode) {
		b = plannode;
	}

	void a(v plannode) {
		a = plannode;
	}

	public v c() {
		return b;
	}

	public v b() {
		return a;
	}
}
