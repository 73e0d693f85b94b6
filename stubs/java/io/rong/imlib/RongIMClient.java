// Stand-in for RongCloud IM's RongIMClient: an in-process chat service with no network. It keeps
// conversations and messages in memory. connect() takes the token as the user id. Messages from
// others (players, system notices) arrive through receiveMessage(), which tests and the app's
// own code can call; they count as unread until the conversation is read. Sent and received
// messages go to the receive listener, and one it leaves (returns false) to the push listener.
// Every stored message (sent, received, inserted) is passed to the MessageObservers, which is how
// an open ConversationFragment shows it.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED, TOKEN_INCORRECT, UNKNOWN
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Told the target id of a message that the receive listener left to the push (it returned false). */
    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(String targetId);
    }

    /** Told of every message the service stores, on the thread that stored it. */
    public interface MessageObserver {
        void onMessage(Message message);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<String, List<Message>>();
    private final List<MessageObserver> observers = new CopyOnWriteArrayList<MessageObserver>();
    private volatile OnReceiveMessageListener receiveListener;
    private volatile OnReceivePushMessageListener pushListener;
    private volatile String currentUserId;
    private volatile boolean connected;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects at once: the token is taken as the user id. An empty token is refused. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.length() == 0) {
            INSTANCE.connected = false;
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        INSTANCE.currentUserId = token;
        INSTANCE.connected = true;
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void setOnReceivePushMessageListener(OnReceivePushMessageListener listener) {
        INSTANCE.pushListener = listener;
    }

    public void disconnect() {
        connected = false;
    }

    public void logout() {
        connected = false;
        currentUserId = null;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void addMessageObserver(MessageObserver observer) {
        observers.add(observer);
    }

    public void removeMessageObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    /** Stores the message in its conversation; a message from someone else counts as unread. */
    private Message store(Conversation.ConversationType type, String targetId, String senderUserId,
                          MessageContent content, Message.SentStatus status) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setSentStatus(status);
        message.setSentTime(System.currentTimeMillis());
        synchronized (this) {
            message.setMessageId(nextMessageId++);
            String key = key(type, targetId);
            Conversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new Conversation(type, targetId);
                conversations.put(key, conversation);
                messages.put(key, new ArrayList<Message>());
            }
            messages.get(key).add(message);
            conversation.setLatestMessage(message);
            boolean fromOther = senderUserId == null || !senderUserId.equals(currentUserId);
            if (fromOther && status != Message.SentStatus.SENT) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        for (MessageObserver observer : observers) {
            observer.onMessage(message);
        }
        return message;
    }

    /**
     * Sends a message of the current user. Fails with NOT_CONNECTED (nothing stored) when the
     * client is not connected.
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               ResultCallback<Message> callback) {
        if (!connected) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return null;
        }
        Message message = store(type, targetId, currentUserId, content, Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message);
        }
        deliver(message);
        return message;
    }

    /**
     * Hands a message to the receive listener, as the conversation's members get it; one the
     * listener leaves (returns false, the app is in the background) arrives as a push.
     */
    private void deliver(Message message) {
        OnReceiveMessageListener listener = receiveListener;
        OnReceivePushMessageListener push = pushListener;
        if (listener != null && !listener.onReceived(message, 0) && push != null) {
            push.onReceivePushMessage(message.getTargetId());
        }
    }

    /** A message arriving from someone else: stored as unread and passed to the receive listener. */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                  MessageContent content) {
        Message message = store(type, targetId, senderUserId, content, Message.SentStatus.RECEIVED);
        deliver(message);
        return message;
    }

    /** Puts a message into the local store only (no listener is told). */
    public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                 MessageContent content, ResultCallback<Message> callback) {
        Message message = store(type, targetId, senderUserId, content, Message.SentStatus.RECEIVED);
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message;
    }

    /** The messages of one conversation, oldest first (a copy). */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
    }

    /** All conversations, oldest first (a copy). */
    public synchronized List<Conversation> getConversationList() {
        return new ArrayList<Conversation>(conversations.values());
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        return conversation == null ? 0 : conversation.getUnreadMessageCount();
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : conversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        return true;
    }

    /** Drops the conversation from the list; its messages go with it. */
    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        messages.remove(key);
        return conversations.remove(key) != null;
    }

    /** Deletes the messages of a conversation; the conversation stays, read and empty. */
    public synchronized boolean deleteMessages(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        List<Message> list = messages.get(key);
        if (list != null) {
            list.clear();
        }
        Conversation conversation = conversations.get(key);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
            conversation.setLatestMessage(null);
        }
        return true;
    }
}
