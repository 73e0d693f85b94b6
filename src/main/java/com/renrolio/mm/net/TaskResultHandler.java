/*
 * Contract between the Volley listeners and result handling; ErrorListenerImpl checks shouldHandle
 * before calling onFailure.
 */
package com.renrolio.mm.net;

import com.android.volley.VolleyError;
import com.renrolio.mm.request.TaskProvider;

public interface TaskResultHandler<TASK extends TaskProvider, ResponseString, MODEL> extends Cloneable {

    /**
     * 请求失败的回调方法
     *
     * @param task 请求任务
     */
    public void onFailure(TASK task, VolleyError error, MODEL errorInfo);

    public void onResponse(TASK task, ResponseString response);

    public boolean shouldHandle(TASK task);

}
