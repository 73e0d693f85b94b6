// Stand-in for RongCloud IMKit's RongIM: the app-facing side of the in-memory chat service
// (io.rong.imlib.RongIMClient). Call init(Context) once (e.g. in the Application) before opening
// chats. Sending goes through the OnSendMessageListener (onSend, then onSent with a null error
// code on success). startGroupChat opens the conversation screen by a VIEW intent on
// rong://<package>/conversation/group?targetId=…&title=… (also given as extras).
package io.rong.imkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface OnSendMessageListener {
        /** May change the message; returning null cancels the send. */
        Message onSend(Message message);

        /** code is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode code);
    }

    public enum SentMessageErrorCode {
        NOT_CONNECTED("未连接聊天服务"), NOT_IN_GROUP("不在该群组中");

        private final String message;

        SentMessageErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private static final RongIM INSTANCE = new RongIM();

    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private volatile OnSendMessageListener sendMessageListener;
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extensionProviders =
            new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
        RongIMClient.setOnReceivePushMessageListener(listener);
    }

    /** The user's info from the app's provider, or null (no provider, or it knows none). */
    public static UserInfo getUserInfo(String userId) {
        UserInfoProvider provider = userInfoProvider;
        return provider == null ? null : provider.getUserInfo(userId);
    }

    /** The group's info from the app's provider, or null. */
    public static Group getGroupInfo(String groupId) {
        GroupInfoProvider provider = groupInfoProvider;
        return provider == null ? null : provider.getGroupInfo(groupId);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public synchronized void resetInputExtensionProvider(Conversation.ConversationType type,
                                                         InputProvider.ExtendProvider[] providers) {
        extensionProviders.put(type, providers);
    }

    /** Sends as the current user, passing the message through the OnSendMessageListener. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            final RongIMClient.ResultCallback<Message> callback) {
        final OnSendMessageListener listener = sendMessageListener;
        Message outgoing = Message.obtain(targetId, type, content);
        outgoing.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        if (listener != null) {
            outgoing = listener.onSend(outgoing);
            if (outgoing == null) {
                return;
            }
        }
        final Message draft = outgoing;
        RongIMClient.getInstance().sendMessage(draft.getConversationType(), draft.getTargetId(),
                draft.getContent(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (listener != null) {
                            listener.onSent(message, null);
                        }
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        draft.setSentStatus(Message.SentStatus.FAILED);
                        if (listener != null) {
                            listener.onSent(draft, SentMessageErrorCode.NOT_CONNECTED);
                        }
                        if (callback != null) {
                            callback.onError(errorCode);
                        }
                    }
                });
    }

    /** Opens the group conversation screen. */
    public void startGroupChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("RongIM", "no activity for " + uri);
        }
    }

    /** Passes the conversation list, or null when there is none. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = RongIMClient.getInstance().getConversationList();
        callback.onSuccess(list.isEmpty() ? null : list);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = RongIMClient.getInstance().removeConversation(type, targetId);
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Boolean> callback) {
        boolean done = RongIMClient.getInstance().deleteMessages(type, targetId);
        if (callback != null) {
            callback.onSuccess(done);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        boolean done = RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        if (callback != null) {
            callback.onSuccess(done);
        }
    }
}
