/*
 * Throttles clicks with static state shared by every caller: the first call passes, and later
 * calls within 1000 ms of the last accepted one return false.
 */
package com.renrolio.mm.utils;

/**
 * Description: 判断快速点击工具类
 */
public class ClickUtil {

    /**
     * 点击状态（1代表尚未点击过，2代表已点击过）
     */
    private static int clickState = 1;

    /**
     * 获取点击的时间
     */
    private static long lastClickTime;

    /**
     * 快速点击返回false
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // Rejected calls keep lastClickTime, so after a click accepted at 0, calls at 900 and 1000
        // fail and one at 1001 passes.
        if (currentTime - lastClickTime <= 1000 && clickState != 1) {
            flag = false;
        } else {

            clickState = 2;
            lastClickTime = currentTime;
        }
        return flag;
    }
}
