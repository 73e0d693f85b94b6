package com.renrolio.mm.activity.mian;

import android.os.Bundle;

import com.renrolio.mm.listener.SendMessageListener;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.UrlSchemUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs after the IM connection succeeds. It marks the client connected, loads user data and stats,
 * then acts on the launch payload.
 */
class ConnectSuccessCallback extends RongIMClient.ConnectCallback {
    final NoOpBooleanCallback parent;

    ConnectSuccessCallback(NoOpBooleanCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        onConnected(s);
    }

    public void onConnected(String s) {
        // Static flag, so it is shared by every MacthActivity instance.
        MacthActivity.unreadEnabled = true;
        // The send listener is installed only when a RongIM instance exists.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setSendMessageListener(new SendMessageListener());
        }
        parent.activity.loadUserData();
        parent.activity.loadUserStats();
        Bundle bundle = parent.activity.getIntent().getExtras();
        // viewReady gates one-time handling of the launch extras. Each recognised act clears
        // it, so a later connect does not repeat the jump.
        if (parent.activity.viewReady) {
            if (bundle != null) {
                String info = parent.activity.getIntent().getExtras().getString("info");
                if (info != null) {
                    try {
                        JSONObject jo = new JSONObject(info);
                        // optString gives "" for a missing key, so a missing or unknown act leaves
                        // viewReady set.
                        String act = jo.optString("act");
                        String match_id = jo.optString("match_id");
                        String url = jo.optString("url");
                        if (act.equals("match_dynamic")) {
                            parent.activity.openMatchDetail(match_id, parent.activity);
                            parent.activity.viewReady = false;
                        } else if (act.equals("jump")) {
                            UrlSchemUtil.PaseUrl(parent.activity, url);
                            parent.activity.viewReady = false;
                        } else if (act.equals("no")) {
                            parent.activity.viewReady = false;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the browsable intent is still handled
                        // below.
                        e.printStackTrace();
                    }
                }
            }
            parent.activity.handleBrowsableIntent();
        }
    }

    @Override
    public void onTokenIncorrect() {
        // A rejected token is reported as a short toast, like other connection errors.
        ToastUtil.shortToast(parent.activity, "聊天连接失败");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Connection errors are shown as a short toast of the error code.
        ToastUtil.shortToast(parent.activity, errorCode.toString());
    }
}
