/*
 * Carries one free-form string, info, set through the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventString {
    public String info;

    public EventString(String info) {
        this.info = info;
    }
}
