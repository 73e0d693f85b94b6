/*
 * Receives Rong IM messages. System-conversation text messages whose extra JSON holds a battle_id
 * are copied into a local group conversation keyed by that id, and InsertMessageCallback then
 * announces the battle id on the EventBus. Every message, whatever its type, gets back whether the
 * app process is currently in the foreground.
 */
package com.renrolio.mm.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.renrolio.mm.base.MatchApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongMessageReceiver implements RongIMClient.OnReceiveMessageListener {

    public RongMessageReceiver() {
    }

    /**
     * 是否在前台，当程序处于前台时返回true，当程序处于后台时，返回false
     */
    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int left) {
        MessageContent messageContent = message.getContent();
        String userid = message.getSenderUserId();
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                Log.e("RRRRRmessage1", textMessage.getContent() + "--" + textMessage.getExtra());
                try {
                    // A null extra becomes an empty string, which is not a JSON object, so it ends
                    // in the catch below. A missing battle_id key also throws JSONException, and
                    // in both cases nothing is inserted.
                    JSONObject jsonObject = new JSONObject(textMessage.getExtra() == null ? "" : textMessage.getExtra());
                    String battleId = jsonObject.getString("battle_id");
                    insertGroupMessage(battleId, textMessage.getContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Both branches return the same foreground check; only system text messages lead to an
            // insert.
            return isAppInForeground(MatchApplication.getAppContext());
        } else {
            return isAppInForeground(MatchApplication.getAppContext());
        }

    }

    private void insertGroupMessage(final String battleId, String content) {

        // battleId is passed in both id positions of insertMessage, and the callback carries it on
        // to the posted event.
        RongIM.getInstance().getRongIMClient().insertMessage(Conversation.ConversationType.GROUP, battleId, battleId, TextMessage.obtain(content), new InsertMessageCallback(this, battleId));
    }


    /**
     * Scans the running app processes for one whose name equals this package and whose importance
     * is IMPORTANCE_FOREGROUND. A null process list or no match yields false.
     */
    public boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            Iterator iterator = processes.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator
                        .next();
                if (info.processName.equals(packageName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }
}
