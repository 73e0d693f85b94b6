/*
 * Routes a response body to callbacks by its numeric "code" field, read with JsonUtils. The body
 * is parsed into modelClass only for success codes.
 */
package com.renrolio.mm.net;

import com.android.volley.VolleyError;
import com.renrolio.mm.base.MatchApplication;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.core.BaseModel;
import com.renrolio.mm.request.HttpRequest2;
import com.renrolio.mm.utils.JsonUtils;
import com.renrolio.mm.utils.ToastUtil;

public class ResponseHandler<MODEL> implements TaskResultHandler<HttpRequest2, String, MODEL> {

    private ResponseCallback<MODEL> callback;
    String messageText = "";
    String hintText = "";
    private Class<MODEL> modelClass;

    public ResponseHandler(Class<MODEL> modelClass, ResponseCallback<MODEL> callback) {
        this.callback = callback;
        this.modelClass = modelClass;
    }

    @Override
    public void onFailure(HttpRequest2 task, VolleyError error, MODEL response) {
        callback.onError(error, response);
    }

    @Override
    public void onResponse(HttpRequest2 task, String jsonText) {
        boolean isJson = false;
        MODEL response = null;
        try {
            int code = JsonUtils.getFlag(jsonText, "code");
            // For 100000 or 100001 the body is parsed into modelClass. A null result goes to
            // onError with an empty VolleyError and a null model.
            if (code == 100000 || code == 100001) {
                response = JsonUtils.fromJson(jsonText, modelClass);
                if (response != null) {
                    isJson = true;
                    callback.onSuccess(response);
                    return;
                }
                callback.onError(new VolleyError(), null);
                isJson = true;
                return;

            } else if (code < 100000) {
                JsonModel jsonModel = new JsonModel();
                jsonModel.code = code;
                jsonModel.msg = JsonUtils.getJsonStr(jsonText, "msg");
                callback.onInsideError(jsonModel);
                isJson = true;
                return;

            } else if (code > 100000) {
                isJson = true;
                callback.End(JsonUtils.getJsonStr(jsonText, "msg"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null body counts as JSON, so it gets onError without the toast.
            if (jsonText != null && !jsonText.startsWith("{")) { // 非json
                isJson = false;
            } else {
                isJson = true;
            }
        }

        // Every code branch above returns after its callback, so this is reached only
        // when parsing threw.
        if (response == null) {
            if (isJson) {
                callback.onError(new VolleyError(), null);
            } else {
                // The toast is shown only for bodies not starting with '{'; both paths still call
                // onError.
                ToastUtil.shortToast(MatchApplication.getAppContext(), "网络不给力!");
                callback.onError(new VolleyError(), null);
            }
        }
    }

    @Override
    public boolean shouldHandle(HttpRequest2 task) {
        if (callback != null) {
            return callback.onFinish(task);
        } else {
            return false;
        }
    }
}
