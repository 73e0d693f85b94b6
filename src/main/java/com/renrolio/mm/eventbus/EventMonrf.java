/*
 * Message object holding one public boolean, isfinsh, set by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventMonrf {

    public boolean isfinsh;

    public EventMonrf(boolean isfinsh) {
        this.isfinsh = isfinsh;
    }
}
