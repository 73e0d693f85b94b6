/*
 * Event that carries two independent boolean values, first and second, set together.
 */
package com.renrolio.mm.event;

public class BoolPairEvent {
    public BoolPairEvent(boolean first,boolean second)
    {
        this.first=first;
        this.second=second;
    }
    public boolean first;
    public boolean second;

}
