/*
 * Carries one boolean, istrue, set by the sole constructor.
 */
package com.renrolio.mm.eventbus;

public class Eventivtop {
    public  boolean istrue;

    public Eventivtop(boolean istrue) {
        this.istrue=istrue;
    }
}
