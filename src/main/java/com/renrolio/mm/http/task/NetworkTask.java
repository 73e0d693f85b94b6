/*
 * Adapts HttpRequest2 to JoyTask. addParams and setNetworkNewResponce forward to addParam and
 * setHandler, and every instance reports JoyTaskIdentify.TASK_ID as its identity.
 */
package com.renrolio.mm.http.task;

import com.renrolio.mm.http.network.NetworkMiddleHandler;
import com.renrolio.mm.request.HttpRequest2;

/**
 * 一代客户端的请求任务, 走与 HttpRequest2 相同的 Volley 通道
 */
public class NetworkTask extends HttpRequest2 implements JoyTask<NetworkTask> {

    public NetworkTask(String url, int method) {
        super(url, method);
    }

    public void addParams(String key, String value) {
        addParam(key, value);
    }

    public void setNetworkNewResponce(NetworkMiddleHandler handler) {
        setHandler(handler);
    }

    @Override
    public int getIdentify() {
        return JoyTaskIdentify.TASK_ID;
    }
}
