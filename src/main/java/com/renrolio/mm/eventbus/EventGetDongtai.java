/*
 * Carries one string in the public field is, set by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventGetDongtai {
    public String is;

    public EventGetDongtai(String is) {
        this.is = is;
    }
}
