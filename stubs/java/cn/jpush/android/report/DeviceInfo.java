// Stand-in for JPush's internal DeviceInfo: device id, report date, and a small in-memory store
// for the bytes the protocol classes save.
package cn.jpush.android.report;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {

    private static final Map<String, byte[]> saved = new HashMap<String, byte[]>();

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Today as yyyyMMdd. */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static synchronized void save(Context context, String name, String key, byte[] data) {
        saved.put(name + "/" + key, data);
    }

    public static synchronized byte[] load(String name, String key) {
        return saved.get(name + "/" + key);
    }
}
