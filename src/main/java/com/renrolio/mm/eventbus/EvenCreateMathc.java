/*
 * Message object holding one public boolean, cre, set by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EvenCreateMathc {

    public  boolean cre;

    public EvenCreateMathc(boolean cre) {
        this.cre = cre;
    }
}
