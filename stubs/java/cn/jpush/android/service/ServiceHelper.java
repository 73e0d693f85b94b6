// Stand-in for JPush's internal ServiceHelper: nothing runs after a push logout.
package cn.jpush.android.service;

import android.content.Context;

public class ServiceHelper {

    public static void onLoggedOut(Context context) {
    }
}
