/*
 * For each push, requests the battle with the given id and passes it a MatchDynamicCallback that
 * holds this listener and the context. It always returns true.
 */
package com.renrolio.mm.listener;

import android.content.Context;

import com.renrolio.mm.api.ApiServiceImpl;

import io.rong.imlib.RongIMClient;

/**
 * 推送消息的监听：推送带来对战id时，取这场对战的信息，再打开它所在比赛的动态（MatchDynamicCallback）。
 */
public class MyMyReceivePushMessageListener implements RongIMClient.OnReceivePushMessageListener {
    private final Context context;

    public MyMyReceivePushMessageListener(Context context) {
        this.context = context;
    }

    /**
     * @param battleId 推送里的对战id（群聊id）
     * @return true：由应用自己处理这条推送
     */
    @Override
    public boolean onReceivePushMessage(String battleId) {
        ApiServiceImpl.getInstance().requestBattle(battleId, new MatchDynamicCallback(this, context));
        return true;
    }
}
