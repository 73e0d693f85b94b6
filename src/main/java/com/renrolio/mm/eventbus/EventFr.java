/*
 * Pairs a boolean, is, with a phone string; both are public fields.
 */
package com.renrolio.mm.eventbus;

public class EventFr {
    public boolean is;

    public String phone;

    public EventFr(boolean is, String phone) {
        this.is = is;
        this.phone = phone;
    }
}
