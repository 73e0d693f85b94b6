/*
 * Opens a Rong group conversation. onViewCreated first limits the group input extensions to image
 * and camera. initConversation then builds a ConversationFragment for the "targetId" extra and
 * swaps it into the activity_player container. The title comes from the "name" extra. onResume and
 * onEventMainThread apply the same current-screen check as the other screens.
 */
package com.renrolio.mm.activity.mian;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

/**
 * 群组会话界面
 */
public class PlayerChatAct extends BaseActivity implements View.OnClickListener {
    public static int pageId = 24;


    private String targetId;
    private Conversation.ConversationType conversationType;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_player_chat, getParentContentLayout(), true);
        return mainView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        InputProvider.ExtendProvider[] provider = {
                new ImageInputProvider(RongContext.getInstance()),//图片
                new CameraInputProvider(RongContext.getInstance()),//相机
        };
        // Configured before initConversation adds the fragment. The setting is keyed by GROUP, the
        // same conversation type used below.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);
        initConversation();
    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, PlayerChatAct.class.getSimpleName());
    }
    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            if (SharedPreferencesUtils.getActivityString(PlayerChatAct.this, "0").equals(PlayerChatAct.class.getSimpleName())) {
                DtPublicShow.showDt(PlayerChatAct.this, event);
            }
        }
    }
    @Override
    protected void setListener() {

    }
    private void initConversation() {
        targetId = getIntent().getExtras().getString("targetId");
        // valueOf("GROUP") yields the GROUP constant; any other name would throw
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf("GROUP");
        addConversationFragment(conversationType, targetId);
    }

    /**
     * The URI takes its targetId from the field, not from the id parameter. Both hold the same
     * value when this is called from initConversation, which sets the field first.
     */
    private void addConversationFragment(Conversation.ConversationType conversationType, String id) {
        ConversationFragment fragment = new ConversationFragment();
        //设置会话界面显示参数
        Uri uri = Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
        //设置显示根布局
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_player, fragment).commit();
    }

    @Override
    protected void getData() {


    }

    @Override
    protected void setTitleInfo() {
        // The "name" extra becomes the title, and the back label's placeholder text is made
        // transparent.
        setTitle(getIntent().getExtras().getString("name"),R.color.white);
        TextView navView=(TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        navView.setTextColor(getResources().getColor(R.color.transparent));
        navView.setText("##########");
        setLeft(navView,this);
    }

    @Override
    public void onClick(View v) {

    }



}
