/*
 * Carries a single int, flag, taken from the constructor argument.
 */
package com.renrolio.mm.eventbus;

public class EventFinsh {
    public int flag;

    public EventFinsh(int flag) {
        this.flag = flag;
    }
}
