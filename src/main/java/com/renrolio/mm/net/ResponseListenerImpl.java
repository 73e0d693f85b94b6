package com.renrolio.mm.net;

import android.util.Log;

import com.android.volley.Response;
import com.renrolio.mm.request.HttpRequest2;

/**
 * Twin of ErrorListenerImpl for a reply: hands the text on when a handler exists and its
 * shouldHandle accepts the task.
 */
class ResponseListenerImpl implements Response.Listener<String> {

    final RequestManager client;

    final TaskResultHandler handler;

    final HttpRequest2 task;

    final long start;

    ResponseListenerImpl(RequestManager client, TaskResultHandler handler, HttpRequest2 task, long start) {
        this.client = client;
        this.handler = handler;
        this.task = task;
        this.start = start;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(String response) {
        Log.d(RequestManager.TAG, task.getUrl() + " " + (System.currentTimeMillis() - start) + "ms");
        if (handler != null && handler.shouldHandle(task)) {
            handler.onResponse(task, response);
        }
    }
}
