/*
 * Pairs a boolean flag with a message; LoginAndRegiestAct pages to step two on any
 * FlagMessageEvent.
 */
package com.renrolio.mm.event;

public class FlagMessageEvent {
    public FlagMessageEvent(boolean flag, String message) {
        this.flag=flag;
        this.message=message;
    }
    public boolean flag;
    public String message;
}
