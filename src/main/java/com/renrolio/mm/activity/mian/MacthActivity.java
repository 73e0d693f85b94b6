/*
 * Hosts the main match screen: a draggable top header that switches between logged-in and
 * logged-out layouts, a tab strip and view pager, and a floating create button. Event-bus handlers
 * for login, profile, push-message and link events update the header or route to match detail,
 * login or URL handling. Network work runs through `api` callbacks, plus a signed GET for match
 * dynamics that is throttled by `lastRequestTime`, which `scheduleFirstLoad` must seed before
 * `loadMatchDynamic` runs. The screen also wires RongIM listeners and providers, runs the
 * version-update flow and uses a double-back exit. It keeps the "isact" preference true between
 * `onViewCreated` and `onDestroy`.
 */
package com.renrolio.mm.activity.mian;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renrolio.mm.Model.UrlMatchModel;
import com.renrolio.mm.Model.VersionModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.activity.me.MyMatchAct;
import com.renrolio.mm.activity.me.PersonalCenter1Act;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.ImageAndStringBean;
import com.renrolio.mm.event.ProfileChangedEvent;
import com.renrolio.mm.event.BoolPairEvent;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.BrowsableEvent;
import com.renrolio.mm.event.LoginEvent;
import com.renrolio.mm.event.ReloadMatchDynamicEvent;
import com.renrolio.mm.event.MatchCreatedEvent;
import com.renrolio.mm.event.MatchInfoEvent;
import com.renrolio.mm.listener.MyMyReceivePushMessageListener;
import com.renrolio.mm.listener.RongMessageReceiver;
import com.renrolio.mm.service.im.ImTokenManager;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.CheckAppUtil;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.JsonUtils;
import com.renrolio.mm.utils.MD5Coding;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.UrlSchemUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.utils.dialog.VersionUtil;
import com.renrolio.mm.view.CircleImageView;
import com.renrolio.mm.weiget.DragTopLayout;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;
import com.renrolio.mm.zxing.CaptureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MacthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen id; `onResume` saves the same value, "16", as the current-activity string.
     */
    public static int activityTag = 16;

    /**
     * Never read or written in the code shown.
     */
    private Object pendingTag;

    /**
     * Set to true in `onViewCreated` once every view has been found and configured.
     */
    boolean viewReady;
    private DragTopLayout dragLayout;
    private View loggedInLayout; // 已经登陆的布局
    private View loggedOutLayout; // 还没登陆的布局
    private View titleLayout;// 最上层的布局

    private View searchButton; // 搜索按钮
    private View qrCodeButton; // 二维码扫描按钮
    private View settingsButton; // 设置按钮
    private View loginButton; // 登陆按钮
    private View registerButton;// 注册按钮

    private View messageButton;// 信息按钮
    private CircleImageView headImage; // 头像
    private ImageView floatingImage; // 悬浮图片
    private TextView nicknameView; // 昵称

    /**
     * Static, so it is shared by every instance. `onViewCreated` resets it to false, and
     * `refreshUnreadBadge` does nothing while it is false.
     */
    public static boolean unreadEnabled;
    private TextView unreadCountView;
    TextView shandianBadgeView;

    boolean refreshPending;
    /**
     * Static game id shared by every instance and appended as `game_id` in `fetchGamer`.
     */
    public static int gameId;

    private boolean firstLoad = true;
    private long createdAt = System.currentTimeMillis();
    /**
     * Stays null until `scheduleFirstLoad` seeds it. `loadMatchDynamic` subtracts it from the
     * current time, so the seeding must happen first.
     */
    private Long lastRequestTime; // 上次刷新的时间
    boolean hasPendingData; // 按提醒悬浮按钮的数据

    /**
     * 0 before the first resume, 1 after `onResume` and 2 after `onPause`.
     */
    private int resumeState;

    ViewPager viewPager;

    View bottomLayout;


    /**
     * The handlers are created with this activity, so the messages posted to them from
     * `scheduleFirstLoad` and the search click are handled in its context.
     */
    Handler stateHandler = new DismissHandler(this);
    Handler delayHandler = new ActivityRefreshHandler(this);
    // 提示器
    Dialog dialog;

    View titleTopLayout;// 标题最上层的布局
    View topView;

    TextView timeTextView; // 时间
    TextView nologinTextView1; // 没有登陆提示
    TextView nologinTextView2; // 没有登陆提示
    TextView nologinTextView3; // 没有登陆提示
    PagerSlidingTabStrip tabStrip;


    int tabIndex = 1;
    Handler searchHandler = new SearchHandler(this);

    @Override
    protected View onCreateView(LayoutInflater LayoutInflater, Bundle savedInstanceState) {
        // Passing true attaches the layout to the parent content layout, and the returned view is
        // that attached hierarchy.
        return LayoutInflater.inflate(R.layout.activity_macth, getParentContentLayout(), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks every touch event that reaches the activity itself as consumed.
        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Marks the activity as alive; `onDestroy` writes false under the same key.
        SharedPreferencesUtils.saveBoolean(this,"isact",true);
        unreadEnabled = false;
        unreadCountView = (TextView) this.findViewById(R.id.match_title_iv_right_shandian_bumer1);
        shandianBadgeView = (TextView) this.findViewById(R.id.match_title_iv_right_shandian_bumer);
        // 赛程的布局
        titleTopLayout = (View) this.findViewById(R.id.match_title2_tv_top_layout);

        loggedInLayout = (View) this.findViewById(R.id.match_title_layout_login); // 已经登陆的布局
        loggedOutLayout = (View) this.findViewById(R.id.match_title_layout_nologin); // 没有登陆的布局
        floatingImage = (ImageView) this.findViewById(R.id.match_frag_xuanfu); // 悬浮层
        topView = (View) this.findViewById(R.id.top_view); // 最上层的遮罩层
        bottomLayout = (View) this.findViewById(R.id.match_title_layout_bottom);
        titleLayout = (View) this.findViewById(R.id.match_title_layout); // 最上层的布局


        searchButton = (View) this.findViewById(R.id.match_title_bt_serch); // 搜索按钮
        qrCodeButton = (View) this.findViewById(R.id.match_title_bt_qrcode);
        settingsButton = (View) this.findViewById(R.id.match_title_bt_set);
        messageButton = (View) this.findViewById(R.id.match_title_bt_message);
        loginButton = (View) this.findViewById(R.id.match_title_bt_login);//登陆
        registerButton = (View) this.findViewById(R.id.match_title_bt_regeist);//注册

        timeTextView = (TextView) this.findViewById(R.id.match_title_tv_time);

        nologinTextView1 = (TextView) this.findViewById(R.id.match_title2_tv_top1); // 没有登陆的提示1
        nologinTextView2 = (TextView) this.findViewById(R.id.match_title2_tv_top2); // 没有登陆的提示2
        nologinTextView3 = (TextView) this.findViewById(R.id.match_title2_tv_top3); // 没有登陆的提示3
        headImage = (CircleImageView) this.findViewById(R.id.match_title_iv_head);//头像
        dragLayout = (DragTopLayout) this.findViewById(R.id.match_drag_layout); // main contenier
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);// 主内容区
        nicknameView = (TextView) this.findViewById(R.id.match_title_tv_nickname);// 昵称

        // Keeps up to 10 pages on each side of the current one alive instead of recreating them
        // when swiping.
        viewPager.setOffscreenPageLimit(10);
        tabIndex = 1;
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabStrip); // 标签组件
        this.setTitlebarHide(true);
        // The drag layout starts in the refreshing state.
        dragLayout.setRefreshing(true); //这里，请开始处于刷新
        dragLayout.setOverDrag(false).listener(new DragListener(this));
        tabStrip.setPagerPadding(EvmUtil.dip2px(this, 12)); // 设置两头 光标的距离
        tabStrip.setDividerColorResource(R.color.white);
        tabStrip.setIndicatorHeight(6); // 切换卡底部颜色区域的高度
        tabStrip.setUnderlineHeight(1);
        tabStrip.setDividerPadding(40); // 设置每个分割线的上下边距
        tabStrip.setTabPaddingLeftRight(45); // 设置切换卡之间的左右边距

        dragLayout.setTouchMode(true);
        // Every view used by `refreshLoginState` has been assigned by now, so it can be called on
        // the next line.
        viewReady = true;
        refreshLoginState();

        // Child 1 and child 0 of the drag layout get separate touch listeners; this relies on the
        // layout having at least two children in that order.
        dragLayout.getChildAt(1).setOnTouchListener(new ConsumeTouchListener(this));
        dragLayout.getChildAt(0).setOnTouchListener(new SwallowTouchListener(this));

        // Order matters: IM setup first, then the throttle is seeded and the first load is posted,
        // and the version check runs last.
        initIm();
        scheduleFirstLoad(); // 首次加载数据
        loadHomeData();

    }

    private void loadHomeData() {
        // The version check result is delivered to `VersionCheckCallback`, which is bound to this
        // activity.
        api.requestVersion(new VersionCheckCallback(this));
    }



    void showVersionUpdate(VersionModel model) {
        // `res.update` must be a decimal integer string, because `Integer.parseInt` throws
        // `NumberFormatException` for anything else, including null.
        VersionUtil.showUpdate(
                this,
                Integer.parseInt(model.res.update),
                model.res.v,
                new VersionUpdateClickListener(this, model)
        );
    }

    void openMarketOrUpdate(VersionModel model) {
        // Two app-market packages are checked in order. The first installed one gets the market
        // intent; if neither is installed, the download URL in `res.android` opens instead.
        boolean isOpenBaiDu = CheckAppUtil.isAppInstalled(this, "com.baidu.appsearch");
        boolean isOpenTenCent = CheckAppUtil.isAppInstalled(this, "com.tencent.android.qqdownloader");
        if (isOpenBaiDu) {
            openAppMarket("com.baidu.appsearch");
        } else if (isOpenTenCent) {
            openAppMarket("com.tencent.android.qqdownloader");
        } else {
            openUrl(model.res.android);
        }
        // When `update` is exactly "1", the activity finishes right after the market or URL is
        // launched.
        if (model.res.update != null && model.res.update.equals("1")) {
            finish();
        }

    }

    private void openAppMarket(String pakeName) {
        // The URI always names this app's own package id. `setPackage` restricts resolution to the
        // chosen market app, and `FLAG_ACTIVITY_NEW_TASK` launches it in its own task.
        Uri uri = Uri.parse("market://details?id=com.renrolio.mm");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(pakeName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openUrl(String url) {
        Uri issuesUrl = Uri.parse(url);
        Intent viewIntent = new Intent("android.intent.action.VIEW", issuesUrl);
        startActivity(viewIntent);
    }


    public void onEventMainThread(ReloadMatchDynamicEvent event) {
        loadMatchDynamic();
    }

    final void loadMatchDynamic() {
        // Runs only when the user is logged in and more than 1000 ms have passed since the last
        // request. For example, a call at t=5000 after one at t=4200 (800 ms later) is skipped.
        if (AppGlobal.getLogin() && System.currentTimeMillis() - lastRequestTime > 1000) {
            // The timestamp is taken before sending, so a second call during a slow response is
            // still throttled.
            lastRequestTime = System.currentTimeMillis();
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("uid", AppGlobal.getInstance().getUserInfo().uid);
            params.addQueryStringParameter("app_key", NetDomainName.app_key);
            params.addQueryStringParameter("os", NetDomainName.os);
            // The time is in whole seconds. The signature is the MD5 of that number concatenated
            // with the token; for time 100 it is md5("100" + token).
            long time = new Date().getTime() / 1000;
            params.addQueryStringParameter("time", String.valueOf(time));
            params.addQueryStringParameter("sign", MD5Coding.md5(time + NetDomainName.token));

            new HttpUtils().send(
                    HttpRequest.HttpMethod.GET,
                    NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByUid,
                    params,
                    new DongTaiCallback(this)
            );
        }
    }




    public void scheduleFirstLoad() {

        if (firstLoad) {
            // Back-dates the stamp by 1001 ms so the `> 1000` check in `loadMatchDynamic` passes
            // immediately. For example, at now=5000 the stamp is 3999 and the gap is 1001.
            lastRequestTime = System.currentTimeMillis() - 1001;
            // Posts message 1 with no delay, so it is handled after the current `onViewCreated`
            // pass returns.
            delayHandler.sendEmptyMessageDelayed(1, 0);
            // Clearing the flag makes repeated calls do nothing.
            firstLoad = false;
        }

    }

    /**
     * 对推送消息进行处理.
     *
     */
    public void onEventMainThread(MatchInfoEvent messageBean) {
        try {
            // The event text is parsed as JSON. `optString` returns "" for a missing key, so the
            // `equals` checks below never see null.
            JSONObject jsonObject = new JSONObject(messageBean.text);
            String act = jsonObject.optString("act");
            String matchId = jsonObject.optString("match_id");
            Log.e("match_id", matchId);
            String jumpUrl = jsonObject.optString("url");
            // `"match_dynamic"` opens the match detail and `"jump"` hands the URL to the scheme
            // parser. `"no"` and any other value do nothing.
            if (act.equals("match_dynamic")) {
                openMatchDetail(matchId, this);
            } else if (act.equals("jump")) {
                UrlSchemUtil.PaseUrl(this, jumpUrl);
            } else if (act.equals("no")) {

            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the event is dropped.
            e.printStackTrace();
        }
    }

    public void onEventMainThread(DongTaiEvent event) {
    }


    private void refreshLoginState() {
        if (AppGlobal.getLogin()) { // 已经登陆了
            // Requests the user's match-time data before the cached portrait and nickname are
            // shown.
            loadUserData();
            ImageLoader.getInstance().displayImage(AppGlobal.getInstance().getUserInfo().portrait,
                    headImage, ImagerLoaderHelper.getInstance().getOptions());
            nicknameView.setText(AppGlobal.getInstance().getUserInfo().nick_name);
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            // The bottom layout, which leads to MyMatchAct, is shown only while logged in.
            bottomLayout.setVisibility(View.VISIBLE);

        } else { // 还没登陆
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新toplayout
     */
    public void onEvent(Boolean isLogin) {
        // The boolean on the event turns header dragging on or off.
        dragLayout.setTouchMode(isLogin);
    }

    public void onEventMainThread(LoginEvent event) {
        refreshLoginState();

        // `refreshLoginState` already runs for every login event; only text "1" also re-registers
        // RongIM and reloads user data.
        if (event.text.equals("1")) {

            // 刷新融云里面要用到的信息
            initRongIm();
            loadUserData();
        }


    }

    public void onEventMainThread(MatchCreatedEvent event) {
        // Reloads the game list through the same path as `getData`.
        getData();
    }

    public void onEventMainThread(ProfileChangedEvent event) {
        // Re-reads the portrait and nickname from the global user info after a profile change.
        ImageLoader.getInstance().displayImage(AppGlobal.getInstance().getUserInfo().portrait,
                headImage, ImagerLoaderHelper.getInstance().getOptions());
        nicknameView.setText(AppGlobal.getInstance().getUserInfo().nick_name);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onEvent(BoolPairEvent event) {

        // `first` true slides the floating image in from beyond the right edge to 0. Otherwise it
        // slides out to width minus twice the image width after 1 s; on a 1080 px screen with a
        // 100 px image, in runs 1180→0 and out runs 0→880.
        if (event.first) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.ofFloat(floatingImage, "translationX", getWindowManager().getDefaultDisplay().getWidth() + floatingImage.getWidth(), 0).start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(floatingImage, "translationX", 0, getWindowManager().getDefaultDisplay().getWidth() - floatingImage.getWidth() * 2);
            objectAnimator.setStartDelay(1000);
            objectAnimator.start();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as current; `openMatchDetail` and other screens compare against this
        // stored string.
        SharedPreferencesUtils.saveActiviyString(this,"16");
        if (AppGlobal.getLogin()) {
            loadUserData();
        }

        resumeState = 1;

        // Unread counts are requested only for logged-in users, since the request uses the user's
        // uid.
        if (AppGlobal.getLogin())
            loadUserStats();

    }

    @Override
    protected void onPause() {

        super.onPause();
        resumeState = 2;

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in `onViewCreated`.
        SharedPreferencesUtils.saveBoolean(this,"isact",false);
    }

    @Override
    protected void setListener() {
        topView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        floatingImage.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        api.requestGame(new GameListCallback(this));
    }

    @Override
    protected void setTitleInfo() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are acted on only when `ClickUtil.isFastClick()` returns true; otherwise they are
        // ignored.
        if (ClickUtil.isFastClick()){
            switch (v.getId()) {
                case R.id.top_view: // 禁用左右滑动
                    disableTouchDrag();
                    break;
                case R.id.match_title_bt_serch: // 搜索
                    // Shows the search dialog, then posts message 1 to `searchHandler` 500 ms
                    // later.
                    DialogUtil.showSerchDialog(this, new SearchCallback(this));
                    searchHandler.sendEmptyMessageDelayed(1, 500);
                    break;
                case R.id.match_title_bt_qrcode: // 扫描
                    ActivityTools.goNextActivity(this, CaptureActivity.class);
                    break;
                case R.id.match_title_bt_set: // 设置
                    List<ImageAndStringBean> items=new ArrayList<>();
                    items.add(new ImageAndStringBean("设定", R.drawable.iv_set));
                    items.add(new ImageAndStringBean("帮助", R.drawable.iv_bangzhu));
                    items.add(new ImageAndStringBean("反馈及建议", R.drawable.iv_fankui));
                    items.add(new ImageAndStringBean("取消", R.drawable.iv_bottom_error));
                    // The four entries are passed in this order, with "取消" last, to
                    // `SettingsItemCallback`.
                    DialogUtil.showSelecListtDialog(this, "", items , R.color.black, new SettingsItemCallback(this));
                    break;
                case R.id.match_title_bt_login: // 登陆
                    Bundle bundle1 = new Bundle();
                    // The "index" extra picks the tab in `LoginAndRegiestAct`: "1" for login and
                    // "2" for register.
                    bundle1.putString("index", "1");
                    ActivityTools.goNextActivity(this, LoginAndRegiestAct.class, bundle1);
                    break;
                case R.id.match_title_bt_regeist: //注册
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("index", "2");
                    ActivityTools.goNextActivity(this, LoginAndRegiestAct.class, bundle2);
                    break;
                case R.id.match_title_iv_head: // 头像
                    ActivityTools.goNextActivity(this, PersonalCenter1Act.class);
                    break;
                case R.id.match_frag_xuanfu: // 悬浮按钮

                    // Creating a group needs a logged-in user, so logged-out users are sent to the
                    // login tab instead.
                    if (!AppGlobal.getLogin()) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("index", "1");
                        ActivityTools.goNextActivity(this, LoginAndRegiestAct.class, bundle3);
                        return;
                    } else
                        ActivityTools.goNextActivity(this, CreateGroupAct.class);
                    break;
                case R.id.match_title_layout_bottom:
                    ActivityTools.goNextActivity(this, MyMatchAct.class);
                    break;
            }
        }

    }



    /**
     * 收到含 match_id 的消息后打开比赛详情.
     *
     */
    public void onEventMainThread(BrowsableEvent event) {
        // A null event or empty text is ignored before JSON parsing.
        if (event == null || event.text.equals("")) {
            return;
        }
        UrlMatchModel findRoomMessage = JsonUtils.fromJson(event.text, UrlMatchModel.class);
        // Opens the match only when the parsed `match_id` is non-empty.
        if (findRoomMessage.match_id != null && !TextUtils.isEmpty(findRoomMessage.match_id)) {

            openMatchDetail(findRoomMessage.match_id, this);
        }

    }

    /**
     * 禁止拖动顶部布局
     */
    private void disableTouchDrag() {

        dragLayout.setTouchMode(false);
    }

    public void loadUserData() {
        // The user's match-time data is requested with the current uid, and the result goes to
        // `UserDataCallback`.
        api.requestMatchTime(AppGlobal.getInstance().getUserInfo().uid, new UserDataCallback(this));
    }

    /**
     * 初始化融云.
     */
    private void initRongIm() {
        //消息监听器
        RongIM.setOnReceiveMessageListener(new RongMessageReceiver());
        RongIM.setOnReceivePushMessageListener(new MyMyReceivePushMessageListener(getApplicationContext()));
        // The IM token is requested for the current uid, and `ImCallback` receives the result.
        ImTokenManager.getInstance().requestToken(AppGlobal.getInstance().getUserInfo().uid, new ImCallback(this));
    }

    /**
     * openMatchDetail.
     */
    void openMatchDetail(String matchId, MacthActivity matchFragment) {
        // Logged-out users are always redirected to the login tab, whatever `matchId` is.
        if (AppGlobal.getLogin()) {

            if (matchId != null && !TextUtils.isEmpty(matchId)) {
                // Does nothing when the current-activity string saved through `saveActiviyString`
                // equals this match id, so the same match is not opened again on top of itself.
                if (SharedPreferencesUtils.getCurrentActivityString(this, "").equals(matchId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("match_id", matchId);
                ActivityTools.goNextActivity(this, MatchDetailAct.class, bundle);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("index", "1");
            ActivityTools.goNextActivity(this, LoginAndRegiestAct.class, bundle);
        }
    }

    /**
     * 处理外来url.
     */
    public void handleBrowsableIntent() {

        // An external link arrives as the "browsable" extra. It is parsed only when present, but
        // the conversation list is loaded either way.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String intentUrl = bundle.getString("browsable");
            if (intentUrl != null) {
                UrlSchemUtil.PaseUrl(this, intentUrl);
            }
        }

        loadConversations();
    }
    /**
     * 获取会话列表.
     */
    private void loadConversations() {
        // The conversation list result is delivered to `ClearGroupController`, which is bound to
        // this activity.
        RongIM.getInstance().getConversationList(new ClearGroupController(this));
    }

    /**
     * 删除会话.
     *
     * @param type     会话类型
     * @param targetId 目标 Id
     */
    void removeConversation2(Conversation.ConversationType type, String targetId) {
        // These three wrappers pass the conversation type and target id straight to RongIM and
        // receive the result through callbacks bound to this activity.
        RongIM.getInstance().removeConversation(type, targetId, new NoOpBooleanCallback(this));
    }

    /**
     * 删除消息.
     *
     * @param type     会话类型
     * @param targetId 目标 Id
     */
    final void deleteConversationMessages(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().deleteMessages(type, targetId, new NoOpBooleanResultCallback(this));
    }

    /**
     * 清除未读消息状态.
     *
     * @param type     会话类型
     * @param targetId 目标 Id
     */
    final void clearUnreadStatus(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, new NoOpBooleanListener(this));
    }
    /**
     * 获取用户信息提供者.
     */
    final void setUserInfoProvider() {
        // The boolean argument is passed straight through to RongIM along with the provider.
        RongIM.setUserInfoProvider(new UserInfoProviderImpl(this), true);
    }
    /**
     * 获取群信息提供者
     */
    final void setGroupInfoProvider(){
        RongIM.setGroupInfoProvider(new GroupInfoProviderImpl(this),true);

    }
    /**
     * 获取对战信息.
     *
     */
    final String fetchBattle(String battleId) {
        // The id is concatenated into the query string as it is, with no URL encoding; the method
        // returns whatever `doGet` returns.
        return com.renrolio.mm.utils.HttpUtils.doGet(NetDomainName.BASE_URL + NetDomainName.getBattleByBattleId + "?battle_id=" + battleId);
    }

    /**
     * 获取成员信息.
     */
    final String fetchGamer(String uid) {
        // Uses the static `gameId`, so the result depends on the last value stored there.
        return com.renrolio.mm.utils.HttpUtils.doGet(NetDomainName.BASE_URL + NetDomainName.getGamerByUidAndGameId +
                "?uid=" + uid + "&game_id=" + gameId);
    }


    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * 按返回键时提示再按一次退出.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; auto-repeats from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitOnDoubleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提醒用户两次退出程序.
     */
    public void exitOnDoubleBack() {
        // A second press within 2000 ms exits. For example, a toast at t=10000 and a press at
        // t=11500 (1500 ms later) disconnects RongIM and finishes; a press at t=12500 shows the
        // toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            RongIM.getInstance().disconnect();
            finish();
        }
    }

    /**
     * 获取运行的进程.
     */
    Object getCurrentProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Scans the running processes for this pid and returns that process's name, or null if no
        // entry matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        return null;
    }
    public void initIm(){
        // RongIM is set up only for a logged-in user, because it needs the uid.
        if (AppGlobal.getLogin()) {
            // 融云事件
            initRongIm();
        }
    }

    public void loadUserStats() {
        // The unread count is requested with the current uid, and `UnReadCountCallback` receives
        // the result.
        api.requestUnread(AppGlobal.getInstance().getUserInfo().uid, new UnReadCountCallback(MacthActivity.this));

    }

    /**
     * 刷新未读消息标签
     */
    final void refreshUnreadBadge() {
        // Does nothing until `unreadEnabled` is set. A count of 0 or less hides the badge with
        // INVISIBLE, which keeps its space in the layout, and a positive count is shown as text.
        if (unreadEnabled) {
            int unreadCount = RongIMClient.getInstance().getTotalUnreadCount();
            if (unreadCount <= 0) {
                unreadCountView.setVisibility(View.INVISIBLE);
            } else {
                unreadCountView.setVisibility(View.VISIBLE);
                unreadCountView.setText(unreadCount + "");
            }

        }

    }

}
