// Stand-in for JPush's internal configuration (cn.jpush.android.JPushConfig), as the JPush report
// and protocol classes in the tree read it. No push account: reporting is off.
package cn.jpush.android;

import android.os.Build;

public class JPushConfig {

    private static boolean loggedIn;

    public static String getDeviceProfile() {
        return Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
    }

    /** There is no JPush app key in the stand-in. */
    public static String getAppKey() {
        return null;
    }

    public static boolean isReportEnabled() {
        return false;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void onLoggedIn() {
    }
}
