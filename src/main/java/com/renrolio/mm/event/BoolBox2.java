/*
 * Holds one public boolean flag, set when it is constructed.
 */
package com.renrolio.mm.event;

public class BoolBox2 {

    public BoolBox2(boolean flag)
    {
        this.flag=flag;
    }
   public boolean flag;
}
