package com.renrolio.mm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Description: Toast 提示工具类
 */
public class ToastUtil {

    private static Handler mainHandler;

    /**
     * 短时间提示
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void shortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间提示
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void longToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * A null context or an empty text shows nothing. A call from a worker thread is posted to the
     * main thread, since a Toast can only be made on a thread with a looper.
     */
    private static void show(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            synchronized (ToastUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
