/*
 * Carries two booleans, istrue and first, set by the constructor in that argument order.
 */
package com.renrolio.mm.eventbus;

public class Eventivmain {
    public  boolean istrue;

    public  boolean first;

    public Eventivmain(boolean istrue,boolean first) {
        this.istrue=istrue;
        this.first=first;
    }
}
