/*
 * Gives JoyResponce callbacks that do nothing. A server error is reduced to its msg text for
 * onInsideError(String), and onFinish accepts any non-null task.
 */
package com.renrolio.mm.http.network;

import com.android.volley.VolleyError;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.http.task.NetworkTask;

/**
 * JoyResponce 的空实现, 调用方只覆盖关心的回调; 服务器的错误信息交给 onInsideError(String)
 */
public class SimpleJoyResponce<MODEL> implements JoyResponce<MODEL> {

    @Override
    public void onSuccess(MODEL result) {
    }

    @Override
    public void onInsideError(JsonModel dataJson) {
        onInsideError(dataJson.msg);
    }

    public void onInsideError(String msg) {
    }

    @Override
    public void onError(VolleyError error, MODEL result) {
    }

    @Override
    public boolean onFinish(NetworkTask task) {
        return task != null;
    }

    @Override
    public void End(String str) {
    }
}
