package com.renrolio.mm.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Description: 通用工具
 */
public class Util {

    /**
     * 判断应用是否已安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        return CheckAppUtil.isAppInstalled(context, packageName);
    }

    /**
     * 以最省内存的方式读取本地资源的图片 (RGB_565); a null context gives null.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        return CanversBitmap.readBitMap(context, resId);
    }
}
