/*
 * Receives the IM client's local conversation list and, when one exists, sends the target ids of
 * every conversation to the server through api.requestClearGroup. Conversations whose id contains
 * SomeInfo.Chart are left out, and the reply goes to ClearGroupCallback.
 */
package com.renrolio.mm.activity.mian;

import com.google.gson.Gson;
import com.renrolio.mm.staticdata.SomeInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

class ClearGroupController extends RongIMClient.ResultCallback {
    final MacthActivity activity;

    ClearGroupController(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleConversations((List<Conversation>) result);
    }

    public void handleConversations(List<Conversation> data) {
        // A null list sends no request: the activity switches tabIndex to 2 and refreshes the
        // unread badge.
        if (data == null) {
            activity.tabIndex = 2;
            activity.refreshUnreadBadge();
        } else {
            List<String> targetids = new ArrayList<>();
            List<Conversation.ConversationType> conversationtypes = new ArrayList<Conversation.ConversationType>();

            // 获取列表
            for (int i = 0; i < data.size(); i++) {
                Conversation info = data.get(i);
                String id = info.getTargetId();
                // 如果本地会话中包括系统聊天室消息，那么跳过该会话
                if (id.contains(SomeInfo.Chart)) {
                    continue;
                }
                targetids.add(id);
                conversationtypes.add(info.getConversationType());
            }

            // Gson serializes the ids as a JSON array, so ids a1 and b2 become ["a1","b2"]. An
            // empty or fully skipped list still sends "[]".
            String ids = new Gson().toJson(targetids);


            activity.api.requestClearGroup(ids, new ClearGroupCallback(this));
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }
}
