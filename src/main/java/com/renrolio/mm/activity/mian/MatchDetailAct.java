/*
 * Shows the detail screen for the match whose id arrives as the "match_id" launch extra: getData
 * requests the match detail and its share link, setupTabs turns the server's tab codes into
 * ViewPager pages, and applyButtonTag redraws the title-bar bottom area from the numeric
 * button_tag code. Taps on the action button go through handleButtonTag, which maps the same code
 * to an API request whose callback object receives this activity. The latest detail is held in
 * matchDetail, which most click and menu paths read without a null check, so they need a detail
 * response to have been stored first. Lifecycle hooks write the visible screen name and current
 * match id to shared preferences, and the onEventMainThread handlers react to app events by
 * reloading, renaming or opening dialogs. Delayed reloads go through reloadHandler, one second
 * after each request.
 */
package com.renrolio.mm.activity.mian;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.GetBattleBanPickModel;
import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.ImageAndStringBean;
import com.renrolio.mm.event.AppealUpdatedEvent;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.MatchRenamedEvent;
import com.renrolio.mm.event.EditGameNameEvent;
import com.renrolio.mm.event.RefreshScreenEvent;
import com.renrolio.mm.fragment.AgainstFragment;
import com.renrolio.mm.fragment.LiaoTianFragment;
import com.renrolio.mm.fragment.MatchIntroduceFragment;
import com.renrolio.mm.fragment.MonitoringFragment;
import com.renrolio.mm.fragment.RecordFragment;
import com.renrolio.mm.staticdata.RefreshFlag;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.ShareUtils;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.CusTomTextCurrnView;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailAct extends BaseActivity implements View.OnClickListener {
    public static int defaultCode = 0x11;

    /**
     * Screen state marker: onResume schedules a reload when it equals 3, and applyButtonTag sets
     * it to 2 for button codes 23 and 251.
     */
    int stateFlag = 0;

    /**
     * Display mode: onViewCreated sets it to 1, and onResume schedules a reload when it equals 2.
     */
    int screenMode = 1;

    private LinearLayout bottomLayout;

    private LinearLayout rootLayout;

    private View topView;

    private LinearLayout layoutBottom2, layout3;

    private ViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private List<Fragment> fragments;

    private String extraKey;

    private String extraValue;

    /*
    * 标题栏的控件
    * */

    private View
            layout2Icon,
            jiangbeiIcon,
            jiangbeiRedDot,
            shareButton;
    /**
     * nameText shows the match name_cn from setupTabs; a MatchRenamedEvent replaces its text
     * without a refetch.
     */
    private TextView
            nameText, // title
            serverText, // 服务器名称
            layout2Text;
    TextView
            timeText;

    ImageView
            titleBg;

    private View backButton;

    /**
     * secondaryCountdownView is created anew by each showCountdownLayout call and stays null until
     * the first one, which is why setLayout2Content checks it for null.
     */
    private CusTomTextCurrnView secondaryCountdownView, customText;

    /**
     * countdownView is replaced by a freshly inflated view on every setBottomContent call. A
     * reference taken before that call points at a view that has already been removed from the
     * layout. requestTimedAction reads the remaining value from whichever view is current.
     */
    CusTomTextCurrnView countdownView;

    private TextView bottomLeftText, bottomText1;

    private LinearLayout layout2;

    private LinearLayout layout1;

    /**
     * The bottom-right action button. Its label and background come from setBottomRightButton, and
     * taps are routed by onClick to handleButtonTag.
     */
    private CusTomTextCurrnView bottomRightView;

    private LinearLayout layout2Tv2Layout;

    ImageView
            bottomIcon;

    /*
    * 全局变量
    * */
    String userId;

    /**
     * Holds the most recently shown dialog. Every show method assigns it, so opening a new dialog
     * overwrites the reference to the previous one.
     */
    public Dialog dialog;

    /**
     * True between onResume and onPause. The DongTaiEvent handler ignores events while it is
     * false.
     */
    boolean isResumed;

    /**
     * Dialog width at 94% of the display width. Only requestTimedAction, requestPlayTime,
     * requestMatchSign and requestWinnerAction store it here; the other request methods compute a
     * local of the same name. Example: a 1080 px wide display gives (int)(1080 * 0.94) = 1015.
     */
    int
            dialogWidth;

    /**
     * Latest match detail. onResume and the DongTaiEvent handler check it for null. The action
     * button, the trophy menu, the rename and quit dialogs and every handleButtonTag branch
     * dereference it directly.
     */
    MatchdetailOneModel
            matchDetail;

    /**
     * Share link data. While it is null, performShare2 shows a loading toast instead of sharing.
     */
    GetShareUrlModel
            shareUrlModel;

    GetBattleBanPickModel
            battleBanPickModel;

    /**
     * Receives a single message 1, sent from onViewCreated.
     */
    Handler
            initHandler = new TimeHandler(this);

    /**
     * Holds a tab code, not a page index. setupTabs opens the page whose code matches it. With the
     * initial value 0, which matches none of the codes 1 to 5, currentItem stays 0 and the first
     * page opens.
     */
    int
            selectedTab = 0;


    /**
     * The no-title feature has to be requested before any content view is set. Both window calls
     * are therefore made before super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Because attachToRoot is true, inflate adds the layout to getParentContentLayout() and
     * returns that parent rather than the layout's own root.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_match_detail, getParentContentLayout(), true);
    }

    /**
     * Records this class's simple name as the active screen, so the DongTaiEvent handler can
     * compare against it later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, MatchDetailAct.class.getSimpleName());

        isResumed = true;

        // If stateFlag is 3 and screenMode is 2 at the same time, both branches run and two
        // delayed reload messages are queued.
        if (stateFlag == 3) {
            scheduleReload();
        }
        if (screenMode == 2) {
            scheduleReload();
        }
        // Stores the current match id only once a detail has arrived. onStop and onDestroy reset
        // it to empty, so a match id is stored only from a resume with a loaded detail until the
        // next stop.
        if (matchDetail != null) {
            SharedPreferencesUtils.saveCurrentActiviyString(MatchDetailAct.this,
                    matchDetail.res.match_id);
        }

        // Flag 1 selects the unread-status branch of requestStatus. That branch reads the uid from
        // the global user info and match_id from the launch extras.
        requestStatus(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Hides the base title bar, binds every title-bar view, configures the tab strip and then
     * posts the first message to initHandler. The views must be bound before setListener or
     * applyButtonTag use them.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitlebarHide(true);

        jiangbeiRedDot = findViewById(R.id.match_detail_title_iv_jiangbei_red);
        layoutBottom2 = (LinearLayout) findViewById(R.id.layout_bottom2);
        // userId is filled only for a logged-in user and otherwise stays null. requestBattleCheck
        // passes it on unchanged.
        if (AppGlobal.getLogin()) {
            userId = AppGlobal.getInstance().getUserInfo().uid;
        }
        bottomLayout = (LinearLayout) findViewById(R.id.match_detail_layout_bottom);

        backButton = findViewById(R.id.match_detail_title_bt_back);

        titleBg = (ImageView) findViewById(R.id.match_detail_title_bg);

        layout2Tv2Layout = (LinearLayout) findViewById(R.id.match_detail_title_layout2_tv2_layout);

        layout2Icon = findViewById(R.id.match_detail_title_layout2_iv);

        bottomIcon = (ImageView) findViewById(R.id.match_detail_title_bottom_iv);

        bottomLeftText = (TextView) findViewById(R.id.match_detail_title_bottom_left);

        jiangbeiIcon = findViewById(R.id.match_detail_title_iv_jiangbei);

        shareButton = findViewById(R.id.match_detail_title_iv_share);

        bottomText1 = (TextView) findViewById(R.id.match_detail_title_bottom_tv1);

        countdownView = (CusTomTextCurrnView) findViewById(R.id.match_detail_title_bottom_tv2);

        bottomRightView = (CusTomTextCurrnView) findViewById(R.id.match_detail_title_bottom_tv3);

        serverText = (TextView) findViewById(R.id.match_detail_title_tv_server);

        layout1 = (LinearLayout) findViewById(R.id.match_detail_title_layout1);

        layout2 = (LinearLayout) findViewById(R.id.match_detail_title_layout2);

        layout3 = (LinearLayout) findViewById(R.id.match_detail_title_layout3);

        layout2Text = (TextView) findViewById(R.id.match_detail_title_layout2_tv1);

        topView = findViewById(R.id.match_detail_top);

        rootLayout = (LinearLayout) findViewById(R.id.match_detail_root);

        nameText = (TextView) findViewById(R.id.match_detail_title_tv_name);

        timeText = (TextView) findViewById(R.id.match_detail_title_tv_time);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Fake bold is applied to the paint, which draws the title heavier without loading a bold
        // typeface.
        nameText.getPaint().setFakeBoldText(true);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
        tabStrip.setDividerColorResource(R.color.white);
        tabStrip.setIndicatorHeight(6);
        tabStrip.setUnderlineHeight(1);
        // The 15 dp pager padding is converted to pixels before it is passed to the tab strip.
        tabStrip.setPagerPadding(EvmUtil.dip2px(this, 15));

        // Sends message 1 to initHandler immediately, without a delay.
        initHandler.sendEmptyMessage(1);
        screenMode = 1;
        topView.setOnClickListener(this);

        initExtra();

    }

    /**
     * An updated appeal triggers a reload one second later instead of an immediate refetch.
     */
    public void onEventMainThread(AppealUpdatedEvent boolEvent) {
        scheduleReload();
    }

    /**
     * 刷新事件监听
     *
     * @param event
     */
    public void onEventMainThread(RefreshScreenEvent event) {

        // Refresh events are broadcast with a text key, and only those whose text equals
        // RefreshFlag.MatchDetailAct refetch this screen's data. Events for other screens are
        // ignored.
        if (event.text.equals(RefreshFlag.MatchDetailAct)) {
            getData();
        }
    }

    /**
     * Declared after the event handlers but initialized with the other field initializers, before
     * onCreate runs, so scheduleReload can use it as soon as the activity exists.
     */
    Handler
            reloadHandler = new MatchDetailRefreshHandler(MatchDetailAct.this);

    /**
     * Posts message 1 with a 1000 ms delay. Nothing removes earlier messages, so two calls within
     * one second queue two separate reloads.
     */
    public void scheduleReload() {
        reloadHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Opens the rename dialog. It reads matchDetail, so it needs a loaded detail.
     */
    public void onEventMainThread(EditGameNameEvent event) {
        showUpdateNameDialog();
    }


    public void initExtra() {

    }

    /**
     * onTouchEvent receives only touches that no child view consumed. These are forwarded to
     * bottomLayout, and returning false reports them to the framework as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        bottomLayout.dispatchTouchEvent(event);
        return false;
    }


    /**
     * Reacts to a DongTaiEvent only when the event carries a list, this screen is resumed, the
     * stored screen name is this class (the stored value defaults to "0" when nothing is saved)
     * and a match detail has been loaded. In that case it refreshes the unread status.
     */
    public void onEventMainThread(DongTaiEvent dongTaiEvent) {

        int flag[] = {
                11, 99, 1, 2
        };

        if (dongTaiEvent.model.res != null) {

            if (dongTaiEvent.model.res.list != null) {

                if (isResumed) {

                    String currentActiviyString = SharedPreferencesUtils.getActivityString(this, "0");
                    if (currentActiviyString.equals(MatchDetailAct.class.getSimpleName())) {

                        if (matchDetail != null) {
                            for (int i = 0; i < dongTaiEvent.model.res.list.size(); i++) {
                                if (dongTaiEvent.model.res.list.get(i).match_id.equals(
                                        matchDetail.res.match_id)) {
                                    break;
                                }
                            }
                            requestStatus(1);
                        }
                    }

                }

            }
        }

    }

    /**
     * Updates only the visible title. matchDetail keeps its old name_cn until the next detail
     * response.
     */
    public void onEventMainThread(MatchRenamedEvent event) {
        nameText.setText(event.text);
    }

    /**
     * 请求数据
     */
    void requestStatus(int flag) {
        // Flag 0 requests the battle dynamics detail; any other value requests the unread status.
        // The flag is passed to the callback in both cases.
        if (flag == 0) {
            requestBattleInfo(flag);
        } else {
            api.requestUnreadStatus(AppGlobal.getInstance().getUserInfo().uid,
                    getIntent().getExtras().getString("match_id"),
                    new UnreadCountCallback(this, flag));
        }
    }

    /**
     * Uses the logged-in uid and the launch match_id. The flag given by requestStatus is passed
     * through to HistoryDongtaiCallback.
     */
    void requestBattleInfo(int flag) {
        api.requestDongTaiDetail(AppGlobal.getInstance().getUserInfo().uid,
                getIntent().getExtras().getString("match_id"),
                new HistoryDongtaiCallback(this, flag));
    }

    /**
     * Clearing the stored match id on stop means a match id is stored only while this screen is in
     * the foreground.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferencesUtils.saveCurrentActiviyString(MatchDetailAct.this, "");
    }

    /**
     * Clears the id again on destroy, which also covers a destroy that happens without a prior
     * onStop call reaching this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtils.saveCurrentActiviyString(MatchDetailAct.this, "");
    }

    /**
     * Every title-bar button shares this activity as its click listener, and onClick tells them
     * apart by view id.
     */
    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        jiangbeiIcon.setOnClickListener(this);
        bottomRightView.setOnClickListener(this);
        layout2Icon.setOnClickListener(this);

        // Page changes on the pager are delivered through the tab strip to TabPageChangeListener,
        // which receives this activity.
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected void setTitleInfo() {

    }

    /**
     * Starts two independent requests, the match detail and the share URL, both keyed by the
     * launch match_id. Their responses can arrive in either order, which is why performShare2
     * handles a missing share model.
     */
    @Override
    protected void getData() {
        api.requestMatchDetailOne(AppGlobal.getInstance().getUserInfo().uid,
                getIntent().getExtras().getString("match_id"),
                new MatchDetailCallback(this));

        api.requestShareUrl(getIntent().getExtras().getString("match_id"), new ShareUrlCallback(this));
    }


    /**
     * The ban/pick request is skipped when the id is null or empty. Otherwise it is sent with the
     * logged-in uid, and BattleBanPickCallback receives the result.
     */
    private void loadMatchStatus(String data) {
        if (data != null && !TextUtils.isEmpty(data)) {
            api.requestBattleBanPick(AppGlobal.getInstance().getUserInfo().uid,
                    data,
                    new BattleBanPickCallback(this));
        }
    }

    /**
     * 初始化Tab
     *
     * @param data
     */
    void setupTabs(MatchdetailOneModel data) {

        // Pages and titles are built in parallel, so index i of fragments always corresponds to
        // index i of titles.
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<String>();
        int currentItem = 0;
        // Publishes the game id in a static field of MacthActivity. Integer.parseInt throws
        // NumberFormatException if game_id is not a whole number.
        MacthActivity.gameId = Integer.parseInt(data.res.game_id);
        for (int i = 0; i < data.res.tab.size(); i++) {
            // Picks the page to open by comparing each tab code with selectedTab. Example: tab =
            // [5, 3, 4] with selectedTab 3 gives currentItem 1, which is the bracket page.
            if (data.res.tab.get(i) == selectedTab) {
                currentItem = i;
            }

            // Codes 1 to 5 each add one page with its own arguments; any other code adds no page
            // and no title.
            switch (data.res.tab.get(i)) {
                case 1:
                    MonitoringFragment jiankong = new MonitoringFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("match_id", data.res.match_id);
                    jiankong.setArguments(bundle);
                    fragments.add(jiankong);
                    titles.add("监控比赛");
                    break;
                case 2:
                    LiaoTianFragment liaotian = new LiaoTianFragment();
                    Bundle bundle1 = new Bundle();
                    // The chat page is addressed by the battle id of the current button tag rather
                    // than by the match id, and it also receives the tag code and game id.
                    bundle1.putString("targetId", data.res.button_tag.battle_id);
                    bundle1.putString("tag", data.res.button_tag.button_tag);
                    bundle1.putString("game_id", data.res.game_id);
                    liaotian.setArguments(bundle1);
                    fragments.add(liaotian);
                    titles.add("本轮对手");
                    break;
                case 3:
                    AgainstFragment agiant = new AgainstFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", data.res.tree_url);
                    bundle2.putString("match_id", data.res.match_id);
                    bundle2.putString("name", data.res.name_cn);
                    agiant.setArguments(bundle2);
                    fragments.add(agiant);
                    titles.add("对阵图");
                    break;
                case 4:
                    RecordFragment paiMing = new RecordFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("match_id", data.res.match_id);
                    paiMing.setArguments(bundle3);
                    fragments.add(paiMing);
                    titles.add("场次记录");

                    break;
                case 5:
                    MatchIntroduceFragment names = new MatchIntroduceFragment();
                    Bundle bundle4 = new Bundle();
                    // The intro page receives the whole detail model as a Serializable under the
                    // key "date" instead of individual fields.
                    bundle4.putSerializable("date", data);
                    names.setArguments(bundle4);
                    fragments.add(names);
                    titles.add("比赛介绍");
                    break;

                default:
                    break;
            }
        }
        // A new adapter is built on every call, so a detail reload replaces all pages and titles.
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments,
                titles);
        viewPager.setAdapter(mAdapter);
        tabStrip.setViewPager(viewPager);
        // Keeps up to four pages on each side of the current one alive. With at most five tab
        // types, every page is retained.
        viewPager.setOffscreenPageLimit(4);
        // Switches to the selected page with a smooth scroll. The title and server name are set
        // after the pager is ready.
        viewPager.setCurrentItem(currentItem, true);
        nameText.setText(data.res.name_cn);
        serverText.setText(data.res.server_name);
    }

    @Override
    public void onClick(View v) {

        // A click is handled only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped before the switch.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.match_detail_title_bt_back:
                finish();
                // The transition is overridden right after finish so the closing animation uses
                // the slide-in and long fade resources.
                overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
                break;
            case R.id.match_detail_title_iv_share:
                List<ImageAndStringBean>
                        item =
                        new ArrayList<ImageAndStringBean>();

                // The share sheet has four entries in a fixed order, with cancel last.
                // DetailShareItemClickListener receives the tapped entry.
                item.add(new ImageAndStringBean("分享到 QQ/群", R.drawable.iv_qq));
                item.add(new ImageAndStringBean("分享到 微信", R.drawable.iv_wx));
                item.add(new ImageAndStringBean("分享到 朋友圈", R.drawable.iv_pyq));
                item.add(new ImageAndStringBean("取消", R.drawable.iv_bottom_error));

                dialog = DialogUtil.showSelecListtDialog(this,
                        "",
                        item,
                        R.color.black,
                        new DetailShareItemClickListener(MatchDetailAct.this));

                break;
            case R.id.match_detail_title_iv_jiangbei:
                showMoreMenu();
                break;
            case R.id.match_detail_title_layout2_iv:
                // Passes userId, which is null for a guest, and reads the battle id from
                // matchDetail.
                requestBattleCheck(userId);

                break;
            case R.id.match_detail_title_bottom_tv3:

                // Logged-in users get the action for the current button_tag. Guests are sent to
                // the login screen with index "1" instead.
                if (AppGlobal.getLogin()) {
                    handleButtonTag(matchDetail.res.button_tag);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("index", "1");
                    ActivityTools.goNextActivity(MatchDetailAct.this,
                            LoginAndRegiestAct.class,
                            bundle);
                }

                break;

            default:
                break;
        }
    }


    /**
     * 分享
     */
    public void performShare2(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        // A new ShareUtils is built for each share from the current share model, then asked to
        // share to the chosen platform.
        if (shareUrlModel != null) {
            ShareUtils mShareUtils = new ShareUtils(this, shareUrlModel);

            mShareUtils.performShare(platform);
        } else {
            ToastUtil.longToast(this, "正在加载中......");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social SDK's single sign-on handler is looked up by request code. When one is
        // registered for this code, it receives the result first.
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // 把结果分发给发起请求的 Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The upper 16 bits hold a one-based fragment position and the lower 16 bits the
        // fragment's own request code. Example: requestCode 0x20005 gives index 2, position 1
        // after the decrement, and the fragment receives 5.
        int index = requestCode >> 16;
        // An index of 0 means the request did not come from a fragment, so no fragment receives
        // the result.
        if (index != 0) {
            index--;
            if(fragmentManager.getFragments() != null){

            // Positions outside the fragment list end the method without dispatching.
            if (index < 0 || index >= fragmentManager.getFragments().size()) {
                return;
            }
            Fragment fragment = fragmentManager.getFragments().get(index);
            if (fragment == null) {

            } else {
                dispatchResultToFragment(fragment, requestCode, resultCode, data);
            }}

        }
    }

    /**
     * Delivers the result with the code masked to its lower 16 bits, then walks each child
     * fragment manager depth-first. Every non-null child fragment receives the same masked code.
     */
    private void dispatchResultToFragment(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments == null) {
            return;
        }
        for (Fragment childFragment : childFragments) {
            if (childFragment != null) {
                dispatchResultToFragment(childFragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 显示奖杯图标的菜单
     */
    private void showMoreMenu() {

        List<ImageAndStringBean>
                item =
                new ArrayList<ImageAndStringBean>();

        final ImageAndStringBean lookitem = new ImageAndStringBean("比赛介绍", R.drawable.iv_saicheng);
        final ImageAndStringBean messageitem = new ImageAndStringBean("赛事动态", R.drawable.iv_while_shandian);
        final ImageAndStringBean outitem = new ImageAndStringBean("退赛", R.drawable.iv_tuisai);
        final ImageAndStringBean setitem = new ImageAndStringBean("比赛设定", R.drawable.iv_set);
        final ImageAndStringBean liaotianitem = new ImageAndStringBean("选手聊天", R.drawable.iv_liaotian);
        final ImageAndStringBean genitem = new ImageAndStringBean("修改参赛信息", R.drawable.iv_yifu);
        final ImageAndStringBean cantanitem = new ImageAndStringBean("参赛帮助", R.drawable.iv_bangzhu);
        final ImageAndStringBean caceloritem = new ImageAndStringBean("取消", R.drawable.iv_bottom_error);

        // The menu entries depend on the numeric button_tag. parseInt throws NumberFormatException
        // if the tag is not a number.
        int button_tag = Integer.parseInt(matchDetail.res.button_tag.button_tag);

        // For codes outside {11, 99, 1, 2}, the dynamics entry is added here and the edit-info
        // entry further down. For codes inside that set, chat is added only when monitor_tag is
        // "1".
        if (!inArray(new int[]{
                11, 99, 1, 2
        }, button_tag)) {
            item.add(messageitem);
        }

        if (inArray(new int[]{
                11, 99, 1, 2
        }, button_tag) && matchDetail.res.button_tag.monitor_tag.equals("1")) {
            item.add(liaotianitem);
        }

        // The intro entry appears only when the pager has no intro tab (code 5), so the intro is
        // never offered twice.
        if (!matchDetail.res.tab.contains(5)) {
            item.add(lookitem);
        }

        if (!inArray(new int[]{
                11, 99, 1, 2
        }, button_tag)) {
            item.add(genitem);
        }

        // Help is always present. Quit is added only for code 21, settings when monitor_tag is
        // "1", and cancel always comes last. Example: code 21, monitor_tag "0", no intro tab gives
        // dynamics, intro, edit, help, quit, cancel.
        item.add(cantanitem);

        if (button_tag == 21) {
            item.add(outitem);
        }

        if (matchDetail.res.button_tag.monitor_tag.equals("1")) {
            item.add(setitem);
        }


        item.add(caceloritem);

        dialog = DialogUtil.showSelecListtDialog(this,
                "",
                item,
                R.color.black,
                new MatchMenuItemClickListener(MatchDetailAct.this));
    }

    /**
     * Linear scan that stops at the first match. An empty array returns false.
     */
    public boolean inArray(int value[], int num) {
        boolean flag = false;
        for (int i = 0; i < value.length; i++) {
            if (value[i] == num) {
                flag = true;
                break;
            }
        }
        return flag;

    }

    /**
     * Requests the complaint detail for the current battle id. ShensuCallback receives this
     * activity.
     */
    void requestBattleCheck(String uid) {
        api.requestComplaintDetail(
                uid,
                matchDetail.res.button_tag.battle_id,
                new ShensuCallback(MatchDetailAct.this));
    }

    /**
     * 按钮事件
     */
    private void handleButtonTag(MatchdetailOneModel.ResEntity.ButtonTagEntity button_tag) {

        // The match id and uid are read once and shared by the branches below.
        String match_id = matchDetail.res.match_id;

        String uid = AppGlobal.getInstance().getUserInfo().uid;

        // Codes without a case, for example 21, 23 or 26, fall out of the switch without any
        // request.
        switch (Integer.parseInt(button_tag.button_tag)) {
            case 11:
                requestSignup(match_id, uid);
                break;

            case 24:


                // For 24 and for 2412, an is_checkin value other than the string "2" sends the
                // check-in request. Exactly "2" requests the hero list for bonus confirmation
                // instead.
                if (!matchDetail.res.is_checkin.equals("2")) {
                    requestCheckin(uid);
                } else {
                    requestBonusConfirm();
                }
                break;

            case 2412:
                if (!matchDetail.res.is_checkin.equals("2")) {
                    requestCheckin(uid);
                } else {
                    requestBonusConfirm();
                }
                break;

            case 2420:
                // Codes 2420 and 2422 trigger the same request.
                requestWinnerAction();
                break;
            case 2422:
                requestWinnerAction();
                break;
            case 25:
                requestPlayTime(uid);
                break;
            case 225:
                // For 225, is_checkin other than "2" leads to requestMatchSign, and "2" leads to
                // requestBonusSubmit.
                if (!matchDetail.res.is_checkin.equals("2")) {
                    requestMatchSign(uid);
                } else {
                    requestBonusSubmit();
                }
                break;
            case 222:
                requestPlayFlow(uid);
                break;

            case 22:
                //申请改期
                showPlayChoiceDialog(uid);
                break;
            case 27:
                // Passes the value of the countdownView built by the most recent setBottomContent
                // call. For code 27, applyButtonTag builds that view in countdown mode.
                requestTimedAction(uid, countdownView.getLong());
                break;
            // Codes 2 and 99 both open the full ranking screen with the match id and name.
            case 2:
                Bundle bundle1 = new Bundle();
                bundle1.putString("match_id", matchDetail.res.match_id);
                bundle1.putString("name", matchDetail.res.name_cn);
                ActivityTools.goNextActivity(MatchDetailAct.this, AllRankingAct.class, bundle1);
                break;

            case 99:
                Bundle bundle2 = new Bundle();
                bundle2.putString("match_id", matchDetail.res.match_id);
                bundle2.putString("name", matchDetail.res.name_cn);
                ActivityTools.goNextActivity(MatchDetailAct.this, AllRankingAct.class, bundle2);
                break;
        }
    }


    /**
     * Asks the server whether this uid can sign up for the match. RegisterCallback keeps the uid
     * and match id for its own use.
     */
    void requestRegister(String uid, String match_id) {
        api.checkSignup(uid,
                match_id,
                new RegisterCallback(this, uid, match_id));
    }

    /**
     * Stores the dialog width in the field before the request, so the callback can use it, and
     * hands the countdown value to NumberSureCallback.
     */
    void requestTimedAction(String uid, Long currenttext) {
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();

        dialogWidth = (int) (getWindowWidth * 0.94);

        api.requestSubmitPointStatus(uid,
                matchDetail.res.button_tag.battle_id,
                new NumberSureCallback(this, uid, currenttext));

    }

    /**
     * Same submit-point status request as requestTimedAction, but the result goes to
     * SubmitPointCallback, which receives only the uid.
     */
    private void requestPlayTime(String uid) {
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        dialogWidth = (int) (getWindowWidth * 0.94);

        api.requestSubmitPointStatus(uid,
                matchDetail.res.button_tag.battle_id,
                new SubmitPointCallback(this, uid));
    }

    /**
     * 签到
     */
    private void requestCheckin(String uid) {

        // The check-in is sent for the battle id of the current button tag, not for the match id.
        api.requestQianDao(uid, matchDetail.res.button_tag.battle_id, new CheckinCallback(this));
    }

    /**
     * Writes the width to the field and then requests the current match with AcceptCallback.
     */
    private void requestMatchSign(String uid) {
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        dialogWidth = (int) (getWindowWidth * 0.94);

        api.requestNowMatch(uid, matchDetail.res.button_tag.battle_id, new AcceptCallback(this, uid));
    }

    /**
     * Here the width is a local and is passed directly to TimeSupportCallback together with uid
     * and battle id, so the dialogWidth field is not changed.
     */
    private void requestPlayFlow(String uid) {
        String battle_id = matchDetail.res.button_tag.battle_id;
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dialogWidth = (int) (getWindowWidth * 0.94);
        api.requestTiqian(uid,
                battle_id,
                new TimeSupportCallback(this, dialogWidth, uid, battle_id));
    }


    /**
     * Offers two choices, play now or set a match time. MatchButtonClickListener receives the
     * width, uid and battle id needed for either path.
     */
    private void showPlayChoiceDialog(String uid) {
        String battle_id = matchDetail.res.button_tag.battle_id;
        String[] item = new String[]{
                "现在就打", "指定比赛时间"
        };
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dialogWidth = (int) (getWindowWidth * 0.94);
        dialog = DialogUtil.showSelectDialog(MatchDetailAct.this,
                "",
                item,
                0,
                new MatchButtonClickListener(MatchDetailAct.this, dialogWidth, uid, battle_id));
    }


    /**
     * 比赛报名
     *
     * @param match_id
     * @param uid
     */
    final void requestSignup(String match_id, String uid) {
        // The API takes the arguments in uid, match_id order, the reverse of this method's
        // parameters.
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        final int dialogWidth = (int) (getWindowWidth * 0.94);
        api.requestSetMatchQuota(uid,
                match_id,
                new SignupCallback(this, uid, match_id, dialogWidth));
    }

    /**
     * 报名成功
     */
    final void showSignupSuccess() {
        // Success dialog with a green check icon and a "完成" button. Like the other result dialogs,
        // it is stored in the dialog field.
        dialog = DialogUtil.showRegeistDialog(this,
                "报名成功",
                "您已获得正式赛资格",
                true,
                new DetailNoopClickListener(MatchDetailAct.this),
                true,
                "完成",
                R.drawable.iv_yes_green,
                R.color.black,
                R.color.black1,
                R.color.color_green);
    }

    /**
     * 报名不成功
     */
    final void showSignupFailed(String errmsg) {
        // showSignupFailed and showSignupFailedAlt show the same dialog with the server message.
        // They differ only in the click listener: this one uses DetailNoopClickListener.
        dialog = DialogUtil.showRegeistDialog(MatchDetailAct.this,
                "报名不成功",
                errmsg,
                true,
                new DetailNoopClickListener(MatchDetailAct.this),
                true,
                "关闭",
                R.drawable.iv_error_gray,
                R.color.black, R.color.black1, R.color.background_gray);
    }

    /**
     * 报名不成功
     */
    final void showSignupFailedAlt(String errmsg) {
        // Uses JoinMatchClickListener in place of the plain listener.
        dialog = DialogUtil.showRegeistDialog(MatchDetailAct.this,
                "报名不成功",
                errmsg,
                true,
                new JoinMatchClickListener(MatchDetailAct.this),
                true,
                "关闭",
                R.drawable.iv_error_gray,
                R.color.black, R.color.black1, R.color.background_gray);
    }

    /**
     * 修改失败
     */
    final void showModifyFailed(String msg) {
        // Shows a modification error whose button listener is RefreshClickListener.
        dialog = DialogUtil.showRegeistDialog(MatchDetailAct.this,
                "修改失败",
                msg,
                true,
                new RefreshClickListener(MatchDetailAct.this),
                true,
                "关闭",
                R.drawable.iv_error_gray,
                R.color.black, R.color.black1, R.color.background_gray);
    }

    /**
     * 重复报名
     */
    final void showDuplicateSignupDialog() {
        // Fixed title and message for a user who already holds a place in this match.
        dialog = DialogUtil.showRegeistDialog(MatchDetailAct.this,
                "无法重复报名",
                "您在早前已获得本次比赛的参赛名额",
                true,
                new DetailNoopClickListener(MatchDetailAct.this),
                true,
                "关闭",
                R.drawable.iv_error_gray,
                R.color.black, R.color.black1, R.color.background_gray);
    }


    /**
     * 按 button_tag 设置标题栏底部的内容
     */
    public void applyButtonTag(MatchdetailOneModel.ResEntity.ButtonTagEntity ctag) {

        // Each code chooses between layout1 (status text or countdown plus a right-hand button)
        // and layout2 (a colored strip with a title and a second countdown), then sets icons and
        // texts. parseInt throws for a non-numeric tag.
        switch (Integer.parseInt(ctag.button_tag)) {

            case 21:
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                // Code 21 still sets the button text and color, but the button stays hidden, so
                // only the status content shows.
                bottomRightView.setVisibility(View.GONE);
                setBottomRightButton("等待对手", R.color.dengdai, ctag);
                bottomIcon.setVisibility(View.GONE);
                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);

                break;

            case 11:

                bottomRightView.setTextSize(20);

                setVisi(layout1);

                setTitleText(ctag);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("立即参赛", R.color.color_green, ctag);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                setBottomContent(1, ctag.show_content, 1);

                break;

            case 26:
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                // The parsed show_content is passed as the content argument; the strip itself
                // shows the title and the countdown built just before by showCountdownLayout.
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_blue);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 27:

                // Uses 16 sp because the label spans two lines. Code 27's bottom content is a
                // countdown (mode 2).
                bottomRightView.setTextSize(16);
                setVisi(layout1);
                setBottomIcon(R.drawable.iv_tanhao_biue);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("对方已提交\n比赛结果", R.color.color_blue, ctag);
                setBottomContent(2, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);

                break;

            case 65:

                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2Content(matchDetail.res.button_tag.title, R.color.color_blue);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 66:

                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2Content(matchDetail.res.button_tag.title, R.color.color_blue);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 23:

                setVisi(layout1);
                bottomRightView.setTextSize(20);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("等待签到", R.color.dengdai, ctag);
                bottomIcon.setVisibility(View.GONE);

                CusTomTextCurrnView countDownView7 = (CusTomTextCurrnView)
                        LayoutInflater.from(MatchDetailAct.this).inflate(R.layout.currenttext,
                                null);
                countDownView7.setLong(Long.parseLong(ctag.left_time));
                // Marks the screen state as 2 for code 23. The following countdown view is
                // configured with left_time.
                stateFlag = 2;
                countDownView7.setOnlistener(new DialogFinishListener(this));

                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 31:
                setVisi(layout2);
                layout2Icon.setVisibility(View.VISIBLE);
                setLayout2Content(matchDetail.res.button_tag.title, R.color.color_violet);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 225:
                bottomRightView.setTextSize(16);
                setVisi(layout1);

                setBottomIcon(R.drawable.iv_tanhao_green);

                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("对手申请\n立即比赛", R.color.color_green, ctag);
                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 222:
                bottomRightView.setTextSize(16);
                setVisi(layout1);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomIcon(R.drawable.iv_tanhao_green);
                setBottomRightButton("对手申请\n改期", R.color.color_green, ctag);
                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 251:

                setVisi(layout1);
                bottomRightView.setTextSize(20);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("提交结果", R.color.dengdai, ctag);
                bottomIcon.setVisibility(View.GONE);
                setBottomContent(1, ctag.show_content, 1);
                stateFlag = 2;
                final CusTomTextCurrnView countDownView8 =
                        (CusTomTextCurrnView) LayoutInflater.from(MatchDetailAct.this)
                                .inflate(R.layout.currenttext,
                                        null);
                countDownView8.setLong(Long.parseLong(ctag.left_time));
                countDownView8.setOnlistener(new DialogFinishListener(this));
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 98:
                // Fills the bottom row with the tag name as plain text. The countdownView changes
                // below apply to the view that setBottomContent just created, so they must come
                // after that call.
                setBottomContent(1, ctag.name, 2);
                bottomRightView.setTextSize(20);
                bottomRightView.setVisibility(View.GONE);

                setVisi(layout1);

                setBottomRightButton("", R.color.green, ctag);

                countdownView.setTextSize(20);

                countdownView.setText(ctag.name);

                bottomLeftText.setVisibility(View.VISIBLE);
                // Codes 98, 99 and 2 are the only cases that show the rank text on the left.
                bottomLeftText.setText(ctag.rank);
                bottomIcon.setVisibility(View.GONE);
                break;

            case 99:
                //全部排名
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                setBottomRightButton("全部排名", R.color.paiming, ctag);
                setBottomContent(1, ctag.name, 2);
                // As in case 98, the 20 sp size is applied after setBottomContent, to the newly
                // created view.
                countdownView.setTextSize(20);
                bottomLeftText.setVisibility(View.VISIBLE);
                bottomRightView.setVisibility(View.VISIBLE);
                bottomLeftText.setText(ctag.rank);
                bottomIcon.setVisibility(View.GONE);
                break;


            case 1:

                setVisi(layout1);
                bottomRightView.setTextSize(20);
                setBottomContent(1, ctag.show_content, 2);
                bottomRightView.setVisibility(View.VISIBLE);
                // Code 1 keeps the button visible with an empty label on a transparent background.
                setBottomRightButton("", R.color.transparent, ctag);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2:

                //全部排名
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                setBottomRightButton("全部排名", R.color.paiming, ctag);
                setBottomContent(1, ctag.name, 2);
                bottomRightView.setVisibility(View.VISIBLE);
                bottomLeftText.setVisibility(View.VISIBLE);
                bottomLeftText.setText(ctag.rank);
                bottomIcon.setVisibility(View.GONE);
                break;

            case 22: //申请改期
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("申请改期", R.color.color_green, ctag);
                bottomIcon.setVisibility(View.GONE);

                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 24:
                //立即签到
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                setBottomRightButton("立即签到", R.color.color_yellow, ctag);
                bottomRightView.setVisibility(View.VISIBLE);
                // Mode 2 turns show_content into a countdown. Example: "3600" is passed to setLong
                // as 3600.
                setBottomContent(2, ctag.show_content, 1);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 25: //提交结果
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomRightButton("提交结果", R.color.color_blue, ctag);
                bottomIcon.setVisibility(View.GONE);
                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2412:
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                setBottomIcon(R.drawable.iv_tanhao_yellow);
                setBottomRightButton("立即签到", R.color.color_yellow, ctag);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomContent(2, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2422:
                setVisi(layout1);
                bottomIcon.setVisibility(View.GONE);

                bottomRightView.setTextSize(20);
                // Codes 2422 and 2420 take the button label from the server's button_name instead
                // of a fixed string.
                setBottomRightButton(matchDetail.res.button_tag.button_name,
                        R.color.downred,
                        ctag);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomContent(2, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2420:
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                setBottomRightButton(matchDetail.res.button_tag.button_name,
                        R.color.downred,
                        ctag);
                bottomRightView.setVisibility(View.VISIBLE);
                setBottomContent(2, ctag.show_content, 1);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2413:

                setVisi(layout1);
                bottomRightView.setTextSize(20);
                // Codes 2413 and 2423 hide the action button and show only the status text.
                bottomRightView.setVisibility(View.GONE);
                setBottomRightButton("", R.color.transparent, ctag);
                bottomIcon.setVisibility(View.GONE);
                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2423:
                setVisi(layout1);
                bottomRightView.setTextSize(20);
                bottomRightView.setVisibility(View.GONE);
                setBottomRightButton("", R.color.transparent, ctag);
                bottomIcon.setVisibility(View.GONE);
                setBottomContent(1, ctag.show_content, 1);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 261:

                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_blue);

                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 221:
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_green);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 224:

                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_green);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2421:
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.downred);

                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2411:
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                // Code 2411 uses a fixed waiting-for-opponent title instead of the server title,
                // with a yellow background.
                setLayout2CountdownContent("等待对手签到",
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_yellow);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2416:
                clearState();

                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_yellow);

                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2417:
                setVisi(layout2);

                clearState();
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_yellow);

                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2418:
                setVisi(layout2);
                clearState();
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.color_yellow);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2426:
                clearState();
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.downred);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;
            case 2427:
                clearState();
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.downred);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            case 2428:
                clearState();
                setVisi(layout2);
                showCountdownLayout(ctag.show_content);
                setLayout2CountdownContent(matchDetail.res.button_tag.title,
                        "" + Long.parseLong(matchDetail.res.button_tag.show_content),
                        R.color.downred);
                bottomIcon.setVisibility(View.GONE);
                bottomLeftText.setVisibility(View.GONE);
                break;

            // Unknown codes change nothing, so the previous layout stays on screen.
            default:

                break;

        }

    }

    private void clearState() {

    }

    private void setTitleText(final MatchdetailOneModel.ResEntity.ButtonTagEntity ct) {
        // Called from setBottomRightButton and from case 11, so every case that sets the button
        // also refreshes this title from the tag.
        bottomText1.setText(ct.title);
    }

    public void showUpdateNameDialog() {

        // Needs a loaded matchDetail. The listener receives the uid and match id, and the dialog
        // also receives the game id.
        String match_id = matchDetail.res.match_id;
        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dialogWidth = (int) (getWindowWidth * 0.94);
        String uid = AppGlobal.getInstance().getUserInfo().uid;
        dialog = DialogUtil.showupdatename(MatchDetailAct.this,
                new ReportOptionClickListener(MatchDetailAct.this, uid, match_id),
                dialogWidth, matchDetail.res.game_id);

    }

    /**
     * 退赛
     */
    public void showQuitDialog() {

        // The quit confirmation passes uid and match id to WithdrawClickListener, which handles
        // the withdraw button.
        final String match_id = matchDetail.res.match_id;

        String uid = AppGlobal.getInstance().getUserInfo().uid;

        dialog = DialogUtil.showRegeistDialog(MatchDetailAct.this,
                "退赛确认",
                "可能会导致无法再次报名本次比赛",
                true,
                new WithdrawClickListener(MatchDetailAct.this, uid, match_id),
                true,
                "退赛",
                R.drawable.iv_error_blue,
                R.color.black, R.color.black1, R.color.background_gray);
    }

    /**
     * Makes only the given layout visible and hides the other two. Passing any other view hides
     * all three.
     */
    public void setVisi(View view) {
        layout1.setVisibility(view == layout1 ? View.VISIBLE : View.GONE);
        layout2.setVisibility(view == layout2 ? View.VISIBLE : View.GONE);
        layout3.setVisibility(view == layout3 ? View.VISIBLE : View.GONE);

    }

    /**
     * 第二层的内容，不带倒计时
     *
     * @param content
     */
    public void setLayout2Content(String content, int color) {
        layout2Text.setText(content);
        // The color argument is a resource id used as the strip background.
        layout2.setBackgroundResource(color);
        // Hides a countdown left over from an earlier state. The null check covers the time before
        // any countdown strip has been built.
        if (secondaryCountdownView != null) {
            secondaryCountdownView.setVisibility(View.GONE);
        }
    }

    /**
     * 第二层带倒计时的内容
     */
    public void setLayout2CountdownContent(final String model, final String content, int color) {
        layout2Text.setText(model);
        // Dereferences secondaryCountdownView without a check. Every caller in applyButtonTag
        // calls showCountdownLayout right before this method.
        secondaryCountdownView.setVisibility(View.VISIBLE);
        layout2.setBackgroundResource(color);
    }

    private void setBottomRightButton(String content, int color, final MatchdetailOneModel.ResEntity.ButtonTagEntity tag) {
        bottomRightView.setText(content);
        // Also refreshes bottomText1 from the tag via setTitleText, so label and title always
        // change together.
        bottomRightView.setBackgroundResource(color);

        setTitleText(tag);

    }

    private void setBottomIcon(int resId) {
        // Makes the icon visible. Cases that do not call this hide it explicitly, so no stale icon
        // remains.
        bottomIcon.setVisibility(View.VISIBLE);
        bottomIcon.setImageResource(resId);

    }

    /**
     * 最后一层底部的内容：model 为 1 时显示文字，否则显示倒计时
     *
     * @param content
     */
    private void setBottomContent(int model, String content, int type) {

        // Removes the previous child so the row holds exactly one content view at a time.
        layoutBottom2.removeAllViews();

        // The newly inflated view replaces the countdownView field, and later calls act on it.
        countdownView = (CusTomTextCurrnView) LayoutInflater.from(MatchDetailAct.this).inflate(R.layout.currenttext, null);

        // Mode 1 shows text. Type 2 uses 16 sp; otherwise, text containing "预计等待" gets 18 sp and a
        // leading space, and other text keeps the layout's size. Any other mode parses content as
        // a long countdown whose finish triggers ReloadFinishListener.
        if (model == 1) {

            if (type == 2) {
                countdownView.setTextSize(16);
                countdownView.setText(content);

            } else {

                if (content.contains("预计等待")) {
                    countdownView.setTextSize(18);
                    countdownView.setText(" " + content);

                } else {
                    countdownView.setText(content);
                }

            }
        } else {

            // Non-numeric content makes Long.parseLong throw NumberFormatException.
            countdownView.setLong(Long.parseLong(content));

            countdownView.setOnlistener(new ReloadFinishListener(this));

        }
        layoutBottom2.addView(countdownView);

    }

    /**
     * 第二层的倒计时
     */
    private void showCountdownLayout(String content) {
        // Clears the strip's countdown slot before adding a new one, so only one countdown exists
        // there.
        layout2Tv2Layout.removeAllViews();
        secondaryCountdownView = (CusTomTextCurrnView) LayoutInflater.from(MatchDetailAct.this).inflate(R.layout.current2, null);
        secondaryCountdownView.setLong(Long.parseLong(content));
        // When the countdown ends, ReloadFinishListener receives this activity, just as for the
        // bottom-row countdown.
        secondaryCountdownView.setOnlistener(new ReloadFinishListener(this));
        layout2Tv2Layout.addView(secondaryCountdownView);
    }

    private void requestWinnerAction() {
        int battle_bo = Integer.parseInt(matchDetail.res.gaming_bon);
        // (bo + 1) / 2 in integer arithmetic: 1 gives 1, 3 gives 2, 5 gives 3, 4 gives 2. For odd
        // values this is the smallest count above half.
        final int gaming = (battle_bo + 1) / 2;

        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        dialogWidth = (int) (getWindowWidth * 0.94);

        // The width is stored in the field before the request, and BanPickCallback receives the
        // computed count.
        api.requestOpPick(AppGlobal.getInstance().getUserInfo().uid,
                matchDetail.res.button_tag.battle_id,
                new BanPickCallback(this, gaming));
    }

    private void requestBonusSubmit() {

        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dialogWidth = (int) (getWindowWidth * 0.94);
        int battle_bo = Integer.parseInt(matchDetail.res.gaming_bon);
        final int gaming = (battle_bo + 1) / 2;

        // Requests the hero list with argument "3". HeroLoadCallback receives the width and count
        // as locals, so the dialogWidth field is not changed.
        api.requestHero("3",
                new HeroLoadCallback(this, dialogWidth, gaming));
    }

    /**
     * Same calculation and request as requestBonusSubmit, but the result goes to
     * ApplyNowMatchCallback.
     */
    final void requestBonusPreview() {

        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dialogWidth = (int) (getWindowWidth * 0.94);
        int battle_bo = Integer.parseInt(matchDetail.res.gaming_bon);
        final int gaming = (battle_bo + 1) / 2;
        api.requestHero("3",
                new ApplyNowMatchCallback(this, dialogWidth, gaming));

    }

    private void requestBonusConfirm() {

        int getWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dialogWidth = (int) (getWindowWidth * 0.94);

        int battle_bo = Integer.parseInt(matchDetail.res.gaming_bon);

        final int gaming = (battle_bo + 1) / 2;

        // Same hero request once more, with the result going to PickSelectCallback. Reached from
        // the check-in codes when is_checkin is "2".
        api.requestHero("3",
                new PickSelectCallback(this, dialogWidth, gaming));
    }


}
