/*
 * Distinct integer flags, 1 to 4, compared against a finish event's flag.
 */
package com.renrolio.mm.staticdata;

/**
 * FinishEvent 的标志, 每个页面只在等于自己的标志时关闭
 */
public class FinshFlag {
    public static final int SET = 1;
    public static final int SHENSU = 2;
    public static final int DENGLU = 3;
    public static final int BACKPASSWODR = 4;
}
