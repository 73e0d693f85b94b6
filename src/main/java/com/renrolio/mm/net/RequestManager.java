/*
 * Process-wide singleton that owns one Volley RequestQueue built from the application context.
 * enqueue turns an HttpRequest2 into a TaskStringRequest wired with listeners that report back to
 * the task's handler. It then copies the task's tag and cache setting and adds the request to the
 * queue. GET params go into the URL; for other methods TaskStringRequest sends them as body
 * params.
 */
package com.renrolio.mm.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renrolio.mm.base.MatchApplication;
import com.renrolio.mm.request.HttpRequest2;

import java.util.Map;

public class RequestManager {

    final static String TAG = RequestManager.class.getSimpleName();

    private static volatile RequestManager instance;

    private static final Object LOCK = new Object();

    /**
     * The lock is taken only while the instance is still null. The second check inside it stops
     * two threads from each creating a queue.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RequestManager(MatchApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    @SuppressWarnings("unchecked")
    private void appendParamsToUrl(HttpRequest2 task) {
        // Keys and values are appended as given, without URL encoding. For example, base u with
        // a=1 and b=2 becomes u?a=1&b=2, and an empty map gives u?.
        StringBuilder builder = new StringBuilder();
        builder.append(task.getUrl()).append("?");
        Map<String, String> values = task.getParams();
        final int size = values.size();
        int index = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue());

            // Puts '&' between pairs but not after the last one.
            if (index != (size - 1)) {
                builder.append("&");
            }
            ++index;
        }
        // The task's own URL is replaced, so later getUrl calls return the full query.
        task.setUrl(builder.toString());
    }

    public void enqueue(HttpRequest2 task) {
        TaskResultHandler handler = task.getHandler();
        final long start = System.currentTimeMillis();
        if (task.getMethod() == Method.GET) {
            // Must run before the request is built, because TaskStringRequest takes task.getUrl()
            // at construction.
            appendParamsToUrl(task);
        }
        BaseStringRequest request = new TaskStringRequest(this, task.getMethod(), task.getUrl(),
                new ResponseListenerImpl(this, handler, task, start), new ErrorListenerImpl(this, handler, task),
                task);
        request.setTag(task.getTag());
        // One attempt with a 50000 ms timeout; with zero retries the backoff multiplier of 1 never
        // applies.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1));
        request.setShouldCache(task.shouldCache());
        requestQueue.add(request);
    }
}
