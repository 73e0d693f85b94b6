/*
 * Callback contract that is generic over the task type, the raw response type and the model type.
 * onError receives a model alongside the Volley error. networkFinish receives the finished task
 * and returns a boolean. The interface extends Cloneable but declares no clone method.
 */
package com.renrolio.mm.http.network;

import com.android.volley.VolleyError;
import com.renrolio.mm.http.task.JoyTask;

/**
 * 封装Response Error 回调
 */
public interface NetworkResponce<TASK extends JoyTask,ResponseString,MODEL> extends Cloneable{
    /** 请求成功 */
    public void onSuccessResponse(TASK actionTaskEvent, ResponseString response);
    /** 请求失败 */
    public void onError(TASK actionTaskEvent, VolleyError error,MODEL jsonE);
    public boolean networkFinish(TASK actionTask);
}
