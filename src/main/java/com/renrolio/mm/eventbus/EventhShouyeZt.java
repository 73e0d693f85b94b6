/*
 * Holds one string in the public field is, set on construction.
 */
package com.renrolio.mm.eventbus;

public class EventhShouyeZt {
    public String is;

    public EventhShouyeZt(String is) {
        this.is = is;
    }
}
