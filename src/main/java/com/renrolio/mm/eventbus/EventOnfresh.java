/*
 * Message object holding one public boolean, firsh, set by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventOnfresh {

    public EventOnfresh(boolean firsh) {
        this.firsh = firsh;
    }

    public boolean firsh;
}
