/*
 * Hosts a battle's activity feed as three swipeable tabs: all dynamics, group chat and result
 * appeal. createFragments builds them from the launching intent's extras, and they are wired to a
 * PagerSlidingTabStrip. The chat tab is a Rong ConversationFragment for the "targetId" group,
 * except when "status" is "20", in which case an EmptyFragment takes its place. Selecting the chat
 * tab sets isJoinChat in shared preferences and asks the server to join the chat group for
 * "battle_id". onResume and onEventMainThread apply the same current-screen check as the other
 * screens.
 */
package com.renrolio.mm.activity.mian;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.fragment.AllDynamictFragment;
import com.renrolio.mm.fragment.AppealFragment;
import com.renrolio.mm.fragment.EmptyFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 场次动态
 */
public class PlayDynamicAct extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private List<Fragment> fragments;
    public static int pageId = 23;
    /**
     * Group id for the chat tab, read in createChatFragment.
     */
    private String targetId;
    private String pendingStatus;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_play_dynamic, getParentContentLayout(), true);
        return mainView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        pager = (ViewPager) findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);

        // Tab order matters: onPageSelected treats index 1 as the chat tab, which matches the
        // second title.
        List<Fragment> views = createFragments();
        List<String> titles = new ArrayList<>();
        titles.add("全部动态");
        titles.add("对话");
        titles.add("结果判定");

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), views, titles);
        pager.setAdapter(adapter);

        // The strip takes this activity as its page-change listener, which is how onPageSelected
        // is reached.
        tabStrip.setOnPageChangeListener(this);
        tabStrip.setViewPager(pager);
        // 22dp converted to pixels for the current screen density.
        tabStrip.setPagerPadding(EvmUtil.dip2px(this, 22));
        tabStrip.setDividerColorResource(R.color.white);
        tabStrip.setIndicatorHeight(6);
        tabStrip.setUnderlineHeight(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, PlayDynamicAct.class.getSimpleName());
    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            if (SharedPreferencesUtils.getActivityString(PlayDynamicAct.this, "0").equals(PlayDynamicAct.class.getSimpleName())) {
                DtPublicShow.showDt(PlayDynamicAct.this, event);
            }
        }
    }

    public List<Fragment> createFragments() {
        Intent intent = getIntent();
        // status must be present, or the equals check below throws.
        String status = intent.getExtras().getString("status");
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The first two fragments each get their own Bundle built from the intent's extras.
        Bundle all = new Bundle(getIntent().getExtras());
        AllDynamictFragment rongIMFragment = new AllDynamictFragment();
        rongIMFragment.setArguments(all);
        fragments.add(rongIMFragment);
        // 状态为 "20" 时对话页用空白页代替
        if (status.equals("20")) {
            EmptyFragment emptyFragment = new EmptyFragment();
            Bundle bundle = new Bundle(getIntent().getExtras());
            // The empty placeholder also receives "index" = "2" on top of the extras.
            bundle.putString("index", "2");
            emptyFragment.setArguments(bundle);
            fragments.add(emptyFragment);
        } else {
            fragments.add(createChatFragment(getIntent()));

        }
        AppealFragment appealFragment = new AppealFragment();
        appealFragment.setArguments(getIntent().getExtras());
        fragments.add(appealFragment);
        return fragments;
    }

    private Fragment createChatFragment(Intent intent) {
        targetId = intent.getExtras().getString("targetId");
        String title = intent.getExtras().getString("title");
        // Sets the title twice: once with a black color and once through the plain overload.
        setTitle(title, R.color.black);
        setTitle(title);
        return buildConversationFragment(Conversation.ConversationType.valueOf("GROUP"), targetId);
    }

    private Fragment buildConversationFragment(Conversation.ConversationType type, String targetId) {
        Fragment fragment;
        ConversationFragment newFragment;
        fragment = newFragment = new ConversationFragment();
        newFragment.setUri(Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build());
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {


    }

    @Override
    protected void setTitleInfo() {
        setTitle("场次动态", R.color.white);
        TextView navView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        navView.setTextColor(getResources().getColor(R.color.white));
        navView.setTextSize(17);
        navView.setText("所有场次");
        setLeft(navView, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every selection of the chat tab, so each return to that tab repeats the join
        // request. It also runs when status "20" has put the empty placeholder in that position.
        if (position == 1) {
            SharedPreferencesUtils.saveBoolean(PlayDynamicAct.this, "isJoinChat", true);
            api.joinChatGroup(AppGlobal.getInstance().getUserInfo().uid,
                    getIntent().getExtras().getString("battle_id"), new JoinChatCallback(this));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
