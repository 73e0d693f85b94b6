/*
 * Wraps one boolean, ment, supplied when the object is constructed.
 */
package com.renrolio.mm.Model;

public class EventMenuleft {
    public boolean ment;

    public EventMenuleft(boolean ment) {
        this.ment = ment;
    }
}
