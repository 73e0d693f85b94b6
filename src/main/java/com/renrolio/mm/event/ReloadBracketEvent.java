/*
 * Event that carries one boolean flag, set when it is constructed.
 */
package com.renrolio.mm.event;

public class ReloadBracketEvent {

    public ReloadBracketEvent(boolean flag)
    {
        this.flag=flag;
    }
   public boolean flag;
}
