/*
 * Hands NetworkTask objects to RequestManager's queue through one instance created with the class,
 * so every getInstance caller shares the same helper.
 */
package com.renrolio.mm.http.network;

import com.renrolio.mm.http.task.NetworkTask;
import com.renrolio.mm.net.RequestManager;

/**
 * 一代客户端的请求入口, 交给 RequestManager 的队列
 */
public class NetWorkHelper {

    private static final NetWorkHelper instance = new NetWorkHelper();

    public static NetWorkHelper getInstance() {
        return instance;
    }

    public void addTask(NetworkTask task) {
        RequestManager.getInstance().enqueue(task);
    }
}
