/*
 * Message object with two public booleans; the one-argument constructor leaves isopanme at Java's
 * default of false.
 */
package com.renrolio.mm.eventbus;

public class EventConfrim {
    public boolean isture;
    public boolean isopanme;

    public EventConfrim(boolean isture) {
        this.isture = isture;
    }
    public EventConfrim(boolean isture,boolean isopanme) {
        this.isture=isture;
        this.isopanme = isopanme;
    }
}
