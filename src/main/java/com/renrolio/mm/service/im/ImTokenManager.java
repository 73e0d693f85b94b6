/*
 * Lazily created singleton that passes a user id and callback straight to the API service's token
 * request; the result reaches the caller only through that callback.
 */
package com.renrolio.mm.service.im;

import com.renrolio.mm.Model.TokenModel;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.net.ResponseCallback;

/**
 * 融云 IM 的 token: 向服务器 (getToken) 取当前用户的 token, 由回调去连接.
 */
public class ImTokenManager {

    private static ImTokenManager instance;

    public static ImTokenManager getInstance() {
        if (instance == null) {
            instance = new ImTokenManager();
        }
        return instance;
    }

    public void requestToken(String uid, ResponseCallback<TokenModel> callback) {
        ApiServiceImpl.getInstance().requestToken(uid, callback);
    }
}
