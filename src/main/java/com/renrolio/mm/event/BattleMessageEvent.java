/*
 * Event that carries one text string, set when it is constructed.
 */
package com.renrolio.mm.event;

public class BattleMessageEvent {

    public BattleMessageEvent(String text)
    {
        this.text=text;
    }
    public String text;
}
