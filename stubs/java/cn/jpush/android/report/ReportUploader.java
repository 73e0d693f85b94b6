// Stand-in for JPush's internal ReportUploader: nothing is sent; the payload is logged.
package cn.jpush.android.report;

import android.content.Context;

import org.json.JSONObject;

public class ReportUploader {

    public static void upload(Context context, JSONObject payload) {
        Log2.debug("JPush", "report not sent (stand-in): " + payload);
    }

    public static void uploadBuffered(Context context, JSONObject payload) {
        upload(context, payload);
    }
}
