// Stand-in for RongCloud IMKit's RongContext: the application context once RongIM.init has run
// (getInstance() is null before, which the app's chat openers check).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    public static synchronized RongContext getInstance() {
        return instance;
    }
}
