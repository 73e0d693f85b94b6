// Stand-in for RongCloud IMKit's ConversationFragment: the chat screen of one conversation, given
// by setUri(rong://<package>/conversation/<type>?targetId=…). It lists the conversation's
// messages from the in-memory chat service, shows new ones as they are stored, marks them read
// while it is resumed, and sends what is typed in its input as a TextMessage. Senders are shown by
// the name the app's UserInfoProvider gives, a group conversation under the name its
// GroupInfoProvider gives.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the chat screen in code as an optional group-name title, a plain list of "sender: text"
 * lines and a text box with a send button. It has no voice, emoji or extension input, unlike
 * RongCloud's fragment. It does not show portraits or message bubbles, and any message that is not
 * text appears only as a placeholder line.
 */
public class ConversationFragment extends Fragment implements RongIMClient.MessageObserver {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText input;
    private boolean resumed;
    /** Sender id → the name shown, asked of the UserInfoProvider once. */
    private final Map<String, String> names = new HashMap<String, String>();

    public void setUri(Uri uri) {
        this.uri = uri;
        List<String> segments = uri.getPathSegments();
        String typeName = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        conversationType = null;
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equalsIgnoreCase(typeName)) {
                conversationType = type;
            }
        }
        targetId = uri.getQueryParameter("targetId");
    }

    public Uri getUri() {
        return uri;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Group group = conversationType == Conversation.ConversationType.GROUP ? RongIM.getGroupInfo(targetId) : null;
        if (group != null) {
            TextView title = new TextView(inflater.getContext());
            title.setText(group.getName());
            root.addView(title);
        }
        listView = new ListView(inflater.getContext());
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    sendText(text);
                    input.setText("");
                }
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        refresh();
        return root;
    }

    /** Sends a text message in this conversation as the current user. */
    public void sendText(String text) {
        if (conversationType != null && targetId != null) {
            RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        RongIMClient.getInstance().addMessageObserver(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        RongIMClient.getInstance().removeMessageObserver(this);
    }

    @Override
    public void onMessage(Message message) {
        if (message.getConversationType() != conversationType || targetId == null
                || !targetId.equals(message.getTargetId())) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refresh();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private void refresh() {
        if (adapter == null || conversationType == null || targetId == null) {
            return;
        }
        adapter.clear();
        for (Message message : RongIMClient.getInstance().getMessages(conversationType, targetId)) {
            adapter.add(describe(message));
        }
        adapter.notifyDataSetChanged();
        if (resumed) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
    }

    private String describe(Message message) {
        MessageContent content = message.getContent();
        String text = content instanceof TextMessage ? ((TextMessage) content).getContent() : "[消息]";
        String sender = message.getSenderUserId();
        if (sender != null && !names.containsKey(sender)) {
            UserInfo user = RongIM.getUserInfo(sender);
            names.put(sender, user == null || user.getName() == null ? sender : user.getName());
        }
        return (sender == null ? "" : names.get(sender) + ": ") + text;
    }
}
