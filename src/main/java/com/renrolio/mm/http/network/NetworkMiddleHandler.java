/*
 * Connects a JoyResponce to the ResponseHandler machinery. The constructor wraps the JoyResponce
 * in a ResponseCallback that forwards each callback to it. The NetworkResponce methods pass
 * replies, errors and finish checks on to ResponseHandler's onResponse, onFailure and
 * shouldHandle.
 */
package com.renrolio.mm.http.network;

import com.android.volley.VolleyError;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.http.task.NetworkTask;
import com.renrolio.mm.net.ResponseCallback;
import com.renrolio.mm.net.ResponseHandler;
import com.renrolio.mm.request.HttpRequest2;

/**
 * 把服务器的 code 交给 JoyResponce: 与 ResponseHandler 同一套规则
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class NetworkMiddleHandler<MODEL> extends ResponseHandler implements NetworkResponce<NetworkTask, String, MODEL> {

    public NetworkMiddleHandler(Class<MODEL> modelClass, final JoyResponce<MODEL> responce) {
        super(modelClass, new ResponseCallback<MODEL>() {
            @Override
            public void onSuccess(MODEL responseObject) {
                responce.onSuccess(responseObject);
            }

            @Override
            public void End(String message) {
                responce.End(message);
            }

            @Override
            public void onInsideError(JsonModel jsonModel) {
                responce.onInsideError(jsonModel);
            }

            @Override
            public void onError(VolleyError error, MODEL responseObject) {
                responce.onError(error, responseObject);
            }

            @Override
            public boolean onFinish(HttpRequest2 task) {
                // A null responce gives false here, and the task is cast to NetworkTask before it
                // is passed on.
                return responce != null && responce.onFinish((NetworkTask) task);
            }
        });
    }

    @Override
    public void onSuccessResponse(NetworkTask task, String response) {
        onResponse(task, response);
    }

    @Override
    public void onError(NetworkTask task, VolleyError error, MODEL jsonE) {
        // jsonE is not passed on: onFailure always gets null as its model argument.
        onFailure(task, error, null);
    }

    @Override
    public boolean networkFinish(NetworkTask task) {
        return shouldHandle(task);
    }
}
