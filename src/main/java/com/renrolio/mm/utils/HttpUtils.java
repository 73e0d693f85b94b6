package com.renrolio.mm.utils;

import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Description: 同步 GET 请求 (not xUtils' HttpUtils, which other screens use for async calls)
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";

    private static final int TIMEOUT = 10 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils-doGet");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * 同步 GET: blocks until the reply is read and returns its body (UTF-8), or null on any
     * failure (bad URL, no connection, timeout, status other than 200). The IM info providers
     * call it on their own thread. Called on the main thread, the request still runs on a worker
     * thread (Android forbids network use on the main thread) and this call waits for it.
     */
    public static String doGet(final String url) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return get(url);
        }
        try {
            Future<String> future = EXECUTOR.submit(new Callable<String>() {
                @Override
                public String call() {
                    return get(url);
                }
            });
            return future.get(2L * TIMEOUT + 1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.e(TAG, "doGet " + url + " failed: " + e);
            return null;
        }
    }

    private static String get(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "doGet " + url + " status " + conn.getResponseCode());
                return null;
            }
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "doGet " + url + " failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
