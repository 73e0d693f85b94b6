/*
 * Holds three ints, three strings, two w values and a list of d points, written through
 * package-private setters and read through getters. The setter and getter names do not pair field
 * for field, so check each one before reuse.
 */
package com.baidu.mapapi;

import java.util.ArrayList;

public class n {
	public static final int a = 0;
	public static final int b = 1;
	private int f;
	private int d;
	private int e;
	private String i;
	private w k;
	private w j;
	private String h;
	private String g;
	ArrayList<d> c;
	private ArrayList<d> l;

	public n() {
	}

	public ArrayList<d> i() {
		return l;
	}

	public int a() {
		return d;
	}

	public int e() {
		return e;
	}

	public w c() {
		return k;
	}

	public w b() {
		return j;
	}

	public int g() {
		return f;
	}

	void a(String s) {
		i = s;
	}

	/**
	 * b(w) stores into k, which c() returns, while a(w) stores into j, which b() returns.
	 */
	void b(w endroutenode) {
		k = endroutenode;
	}

	void b(String s) {
		g = s;
	}

	/**
	 * a(int) sets d, read by a(); b(int) sets e, read by e(); c(int) sets f, read by g().
	 */
	void a(int i) {
		d = i;
	}

	void b(int i) {
		e = i;
	}

	void a(w startroutenode) {
		j = startroutenode;
	}

	void c(int i) {
		f = i;
	}

	void c(String s) {
		h = s;
	}

	void a(ArrayList<d> arraylist) {
		l = arraylist;
	}

	String d() {
		return i;
	}

	public String f() {
		return g;
	}

    public String h() {
        return h;
    }

}
