/*
 * Carries a single id string, assigned by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventHome {
    public String id;

    public EventHome(String id) {
        this.id = id;
    }
}
