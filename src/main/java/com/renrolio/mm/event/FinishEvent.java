/*
 * Carries an int flag that receivers compare with FinshFlag constants before closing.
 */
package com.renrolio.mm.event;

public class FinishEvent {
    public FinishEvent(int flag) {
        this.flag=flag;
    }

    public int flag;
}
