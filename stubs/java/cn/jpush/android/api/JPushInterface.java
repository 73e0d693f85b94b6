// Stand-in for JPush's JPushInterface (push service): no network, nothing is pushed.
// Only the calls the app makes; setAlias reports success at once. A test sends the
// notification-opened broadcast (ACTION_NOTIFICATION_OPENED) as JPush would.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {

    /** The broadcast JPush sends to the app's receiver when the user opens a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The broadcast's extra holding the notification's extras JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Starts nothing: there is no push connection in the stand-in. */
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Reports success (code 0) with the given alias to the callback. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }

    /** A stable id for this app on this device (there is no push server to issue one). */
    public static String getRegistrationID(Context context) {
        return "standin-" + Integer.toHexString(context.getPackageName().hashCode());
    }
}
