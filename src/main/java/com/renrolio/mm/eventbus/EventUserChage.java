/*
 * Carries a single boolean, ischange, taken from the constructor argument.
 */
package com.renrolio.mm.eventbus;

public class EventUserChage {
    public boolean ischange;

    public EventUserChage(boolean ischange) {
        this.ischange = ischange;
    }
}
