/*
 * Wraps a single string in field is, assigned by the constructor.
 */
package com.renrolio.mm.eventbus;

public class Eventselect {
    public  String is;

    public Eventselect(String is) {
        this.is=is;
    }
}
