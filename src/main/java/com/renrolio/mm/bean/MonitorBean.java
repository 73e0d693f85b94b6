/*
 * Pairs left and right strings; the constructor leaves tag unset, so it starts at 0.
 */
package com.renrolio.mm.bean;

public class MonitorBean
{

    public MonitorBean(String left, String right)
    {
        this.left = left;
        this.right = right;
    }

    public int tag;
    public String right;
    public String left;


}
