// Stand-in for JPush's internal logger Log2: the no-argument calls log nothing; the two-argument
// ones go to android.util.Log at debug level.
package cn.jpush.android.report;

import android.util.Log;

public class Log2 {

    public static void verbose() {
    }

    public static void debug() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag.length() == 0 ? "JPush" : tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }
}
