/*
 * One time point label, with can-pick and picked flags; picked starts false.
 */
package com.renrolio.mm.bean;

/**
 * 时间点
 */
public class SelectTimePointBean {
    public String point;
    public boolean iscan;//true:可选
    public boolean isselect = false;//true:选中
}
