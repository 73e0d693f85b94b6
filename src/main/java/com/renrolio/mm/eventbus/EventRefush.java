/*
 * Wraps a single boolean, is, given at construction and publicly writable.
 */
package com.renrolio.mm.eventbus;

public class EventRefush {
    public boolean is;

    public EventRefush(boolean is) {
        this.is = is;
    }
}
