/*
 * Event that carries one boolean flag, set when it is constructed.
 */
package com.renrolio.mm.event;

public class ProfileChangedEvent {

    public ProfileChangedEvent(boolean flag)
    {
        this.flag=flag;
    }
    public boolean flag;
}
