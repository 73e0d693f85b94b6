package com.renrolio.mm.utils;

import android.content.Context;

import com.app.prefs.AppUtil;

/**
 * Description: 屏幕尺寸换算
 */
public class EvmUtil {

    /**
     * dp 转 px (四舍五入)
     */
    public static int dip2px(Context context, int dp) {
        return AppUtil.dip2px(context, dp);
    }

    /**
     * sp 转 px (四舍五入)
     */
    public static int sp2px(Context context, int sp) {
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    /**
     * 屏幕密度
     */
    public static float getDensity(Context context) {
        return AppUtil.getDensity(context);
    }

    /**
     * 按图片宽高比求宽度: the width that keeps intrinsicWidth:intrinsicHeight at the given
     * height. For example height 75 with a 200x100 drawable gives 150. An intrinsic height of 0
     * or less (a drawable without a size) gives the height itself.
     */
    public static float getWeith(int height, int intrinsicWidth, int intrinsicHeight) {
        if (intrinsicHeight <= 0) {
            return height;
        }
        return (float) height * intrinsicWidth / intrinsicHeight;
    }
}
