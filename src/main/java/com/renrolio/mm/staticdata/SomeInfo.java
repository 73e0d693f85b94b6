package com.renrolio.mm.staticdata;

/**
 * 融云会话 id 的后缀
 */
public class SomeInfo {
    /** 系统通知会话: 群 id 加此后缀 */
    public static final String Chart = "_chart";
}
