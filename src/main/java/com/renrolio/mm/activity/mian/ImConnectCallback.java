/*
 * Finishes IM setup after a successful connection, then acts on how the app was launched. It turns
 * on the static unread flag, attaches a send-message listener and the user and group info
 * providers. Only while the activity's viewReady flag is set does it read the push payload in the
 * "info" extra and run the browsable-intent handling. Connection failures and rejected tokens only
 * produce a toast.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;

import com.renrolio.mm.listener.SendMessageListener;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.UrlSchemUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

class ImConnectCallback extends RongIMClient.ConnectCallback {
    final ImCallback callback;

    ImConnectCallback(ImCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String userid) {

        // 开启未读数功能
        MacthActivity.unreadEnabled = true;
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setSendMessageListener(new SendMessageListener());

        }
        // 加载用户信息提供者
        callback.activity.setUserInfoProvider();
        // 加载群组信息提供者
        callback.activity.setGroupInfoProvider();

        Bundle b = callback.activity.getIntent().getExtras();
        // viewReady gates all launch handling, including handleBrowsableIntent. Each recognized
        // push action clears it, so a later successful connect does not replay the same push.
        if (callback.activity.viewReady) {
            // 如果初始参数非空
            if (b != null) {
                String info = callback.activity.getIntent().getExtras().getString("info");

                // 如果推送进来的参数非空
                if (info != null) {
                    // A payload that fails to parse as JSON is only logged; handleBrowsableIntent
                    // still runs afterwards.
                    try {
                        // optString returns an empty string for a missing key, so the act
                        // comparisons never see null. An act other than match_dynamic, jump or no
                        // leaves viewReady set.
                        JSONObject obj = new JSONObject(info);
                        // 推送进来的动作标识
                        String act = obj.optString("act");
                        // 比赛ID
                        String matchid = obj.optString("match_id");
                        // 推送中的跳转URL
                        String url = obj.optString("url");

                        // 如果当前状态是进入比赛动态
                        if (act.equals("match_dynamic")) {
                            callback.activity.openMatchDetail(
                                    matchid,
                                    callback.activity);
                            callback.activity.viewReady = false;
                        }
                        // 如果当前状态是网页外跳
                        else if (act.equals("jump")) {
                            UrlSchemUtil.PaseUrl(callback.activity, url);
                            callback.activity.viewReady = false;
                        }
                        // 安静启动
                        else if (act.equals("no")) {
                            callback.activity.viewReady = false;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            callback.activity.handleBrowsableIntent();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // The toast text is the error code's name.
        ToastUtil.shortToast(callback.activity, errorCode.toString());
    }

    @Override
    public void onTokenIncorrect() {
        // A rejected token is reported as a short toast, like other connection errors.
        ToastUtil.shortToast(callback.activity, "聊天连接失败");
    }
}
