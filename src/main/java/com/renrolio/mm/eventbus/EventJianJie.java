/*
 * Wraps a single string, is, given at construction and publicly writable.
 */
package com.renrolio.mm.eventbus;

public class EventJianJie {
	public String is;

	public EventJianJie(String is) {
		this.is = is;
	}
}
