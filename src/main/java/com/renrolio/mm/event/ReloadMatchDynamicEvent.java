/*
 * Event that carries one text string, set when it is constructed.
 */
package com.renrolio.mm.event;

public class ReloadMatchDynamicEvent {

    public ReloadMatchDynamicEvent(String text)
    {
        this.text=text;
    }
    public String text;
}
