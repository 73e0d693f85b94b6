package com.renrolio.mm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Description: 版本信息
 */
public class VersionUtils {

    /**
     * 当前应用的版本名 (versionName of the manifest), "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
