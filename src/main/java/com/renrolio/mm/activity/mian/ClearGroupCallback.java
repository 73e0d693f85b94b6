package com.renrolio.mm.activity.mian;

import android.util.Log;

import com.renrolio.mm.Model.ClearGroup;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.staticdata.SomeInfo;

import io.rong.imlib.model.Conversation;

/**
 * Handles the clear-group response. For each returned group id it wipes the group conversation and
 * its paired system-notice conversation, then refreshes the badge once.
 */
class ClearGroupCallback extends EmptyResponseCallback {
    final ClearGroupController parent;

    ClearGroupCallback(ClearGroupController parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        handleClearGroup((ClearGroup) result);
    }

    public void handleClearGroup(ClearGroup clearGroup) {
        // Base success handling runs before any conversation is touched.
        super.onSuccess(clearGroup);
        if (clearGroup.res != null && clearGroup.res.size() > 0) {
            for (int i = 0; i < clearGroup.res.size(); i++) {
                String targetId2 = clearGroup.res.get(i);
                // The system-notice conversation id is the group id with SomeInfo.Chart appended.
                String targetId3 = targetId2 + SomeInfo.Chart;// 系统通知
                parent.activity.clearUnreadStatus(Conversation.ConversationType.GROUP, targetId2);
                parent.activity.removeConversation2(Conversation.ConversationType.GROUP, targetId2);
                parent.activity.deleteConversationMessages(Conversation.ConversationType.GROUP, targetId2);
                // 清除系统消息
                parent.activity.clearUnreadStatus(Conversation.ConversationType.SYSTEM, targetId3);
                parent.activity.removeConversation2(Conversation.ConversationType.SYSTEM, targetId3);
                parent.activity.deleteConversationMessages(Conversation.ConversationType.SYSTEM, targetId3);
                Log.e("targetid", targetId2);
            }
            parent.activity.refreshUnreadBadge();
        } else {
            // A null or empty list clears nothing and only sets tabIndex to 2. The badge is
            // refreshed either way.
            parent.activity.tabIndex = 2;
            parent.activity.refreshUnreadBadge();
        }

    }
}
