/*
 * Checks whether a package is installed by asking PackageManager for its PackageInfo.
 */
package com.renrolio.mm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CheckAppUtil {


    /**
     * 判断应用是否已安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for no extra details; an unknown package throws NameNotFoundException,
            // which is swallowed, so packageInfo stays null and the method returns false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            //没有安装
            return false;
        } else {
            //已经安装
            return true;
        }
    }

}
