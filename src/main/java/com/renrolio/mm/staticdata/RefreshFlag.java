/*
 * One string constant whose value equals its own field name.
 */
package com.renrolio.mm.staticdata;

/**
 * 刷新事件的文字标志
 */
public class RefreshFlag {
    public static final String MatchDetailAct = "MatchDetailAct";
}
