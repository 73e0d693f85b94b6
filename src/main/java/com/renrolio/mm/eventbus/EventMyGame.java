/*
 * Carries one boolean in field is, set by the sole constructor.
 */
package com.renrolio.mm.eventbus;

public class EventMyGame {
    public boolean is;

    public EventMyGame(boolean is) {
        this.is = is;
    }
}
