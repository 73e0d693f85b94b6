/*
 * Shows the match list as a swipeable pager, one page per entry returned by the server, under a
 * main button whose label, colour and click target depend on each entry's button_tag. getData
 * sends a request with the stored game filter and any pending match_id, pk_id or sign_id. Those
 * ids can come from the launch intent, a saved "reurl" object, push payloads or bus events. On
 * success it rebuilds the per-entry backgrounds, badges and page views. Selecting a page runs
 * changeButton, which makes that entry current, then freshPeople, which reloads that one entry.
 * homePageModel, resEntity, now_posstion and viewList are shared across these paths, so
 * homePageModel must be filled before any page method runs. After login the screen also connects
 * to RongIM for group chat and unread counts.
 */
package com.renrolio.mm.activity.main;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renrolio.mm.Model.EventJpush;
import com.renrolio.mm.Model.GamerModel;
import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.GetReurlModel;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.HomePagePeopleModel;
import com.renrolio.mm.Model.MatchHistoruModel;
import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.Model.TokenModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.login.PhoneLoginActivity;
import com.renrolio.mm.activity.me.MatchHistoryDetailActivity;
import com.renrolio.mm.adapter.MatchPagerAdapter;
import com.renrolio.mm.adapter.SelectGameAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.HomeTopBean;
import com.renrolio.mm.eventbus.EventCapString;
import com.renrolio.mm.eventbus.EventLogin;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.eventbus.EventSerch;
import com.renrolio.mm.eventbus.EventString;
import com.renrolio.mm.fragment.FriendFragment;
import com.renrolio.mm.fragment.LeagueMatchFragment;
import com.renrolio.mm.fragment.WcgFragment;
import com.renrolio.mm.fragment.WcgOneFragment;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.HttpUtils;
import com.renrolio.mm.utils.JsonUtils;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.DrawableChangeView;
import com.renrolio.mm.zxing.CaptureActivity;
import com.nineoldandroids.view.ViewHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 所有比赛
 */
public class MatchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
    /**
     * View references bound once in onViewCreated; the click handlers and changeBottom toggle
     * their visibility for the current entry.
     */
    private View title, left, right, share, layout_people, bt_left, bt_right, code, serch, clash;
    private TextView mid, bm, people_number, red_number, tv_2;
    /**
     * Game choices read from the "game" preference each time the popup opens; onItemClick walks it
     * to find the tapped game and write its title.
     */
    private List<HomeTopBean> gamelist;
    private PullToRefreshScrollView scr;
    private SelectGameAdapter adapter1;
    private ViewPager vp;
    private MatchPagerAdapter adapter;
    private PopupWindow window;
    private ImageView people, iv_mid, iv_bottom_right;
    private LinearLayout layout_bottom, linear, layout_kong;
    private DrawableChangeView mImg;
    private DrawableChangeView match_game_left;
    private View start;
    private DrawerLayout darwer;
    /**
     * Last successful list response. freshPeople replaces single entries of its res list in place,
     * and changeButton, initBottonLeft, onPageSelected and the next-page click all read it, so it
     * must be non-null before any page change.
     */
    private HomePageModel homePageModel;
    /**
     * match_id, sign_id and pk_id are pending target ids sent with the next getData request.
     * game_id holds the current entry's game, set in changeButton and used only by getGamerInfo;
     * it is separate from the "game_id" preference that filters the list.
     */
    private String match_id, sign_id, pk_id, game_id;
    /**
     * One inflated page view per entry, kept index-aligned with homePageModel.res and handed to
     * the pager adapter.
     */
    private List<View> viewList;
    private View bottom1, bottom2, bottom3, bottom4;
    private List<Fragment> list;
    public static boolean isactive = false;
    /**
     * Set by changeBottom for the current entry. When true, the people icon and tag 24 join the
     * battle's group chat; when false, the people icon opens the signup list.
     */
    private boolean iscanChat;
    private GetGamerModel.ResEntity info;
    /**
     * Becomes true once the RongIM connection succeeds; changeBottom only asks for unread counts
     * while it is true.
     */
    public boolean isConnect;
    /**
     * Index of the page currently shown. It is kept across reloads and clamped to the new list
     * size in getData.
     */
    private int now_posstion = 0;
    /**
     * Entry at now_posstion, assigned only in changeButton. It stays null until the first
     * non-empty list arrives, and freshPeople treats null as a signal to do a full reload instead.
     */
    private HomePageModel.ResEntity resEntity;
    /**
     * Integer form of the current entry's button_tag, used by ClickFromFlg to pick what the main
     * button does.
     */
    private int botton_flag;
    private boolean isFresh;
    /**
     * Time of the last back press that showed the exit toast. Starting at zero makes the first
     * press always show the toast.
     */
    private long exitTime = 0;
    private Object browsableData;
    /**
     * Bottom-left badge drawable per entry, index-aligned with homePageModel.res.
     */
    private Drawable[] match_left;
    /**
     * Background drawable per entry, index-aligned with homePageModel.res and blended by mImg
     * while swiping.
     */
    private Drawable[] mDrawableLists;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Because attachToRoot is true, the layout is added to BaseActivity's parent content
        // layout and that parent is what gets returned.
        return inflater.inflate(R.layout.activity_match, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setMz();
        scr = (PullToRefreshScrollView) findViewById(R.id.match_scr);
        // Only pulling from the top is enabled. A pull reloads just the current entry through
        // freshPeople, not the whole list.
        scr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                freshPeople(now_posstion);
            }
        });
        linear = (LinearLayout) findViewById(R.id.match_linar);
        layout_bottom = (LinearLayout) findViewById(R.id.match_layout_bottom);
        setLinearParms(linear);
        start = findViewById(R.id.match_game_start);
        people = (ImageView) findViewById(R.id.match_people);
        people_number = (TextView) findViewById(R.id.match_people_number);
        darwer = (DrawerLayout) findViewById(R.id.match_drawerlayout);
        left = findViewById(R.id.title_left);
        iv_mid = (ImageView) findViewById(R.id.title_mid_iv);
        iv_bottom_right = (ImageView) findViewById(R.id.match_game_message);
        setTitlebarHide(true);
        mid = (TextView) findViewById(R.id.title_mid);
        bm = (TextView) findViewById(R.id.match_tv1);
        tv_2 = (TextView) findViewById(R.id.match_tv2);
        right = findViewById(R.id.title_right);
        layout_kong = (LinearLayout) findViewById(R.id.match_layout_kong);
        title = findViewById(R.id.title);
        bt_left = findViewById(R.id.match_bt_left);
        bt_right = findViewById(R.id.match_bt_right);
        mImg = (DrawableChangeView) findViewById(R.id.img);
        match_game_left = (DrawableChangeView) findViewById(R.id.match_game_left);
        vp = (ViewPager) findViewById(R.id.match_vp);
        share = findViewById(R.id.match_share);
        clash = findViewById(R.id.match_clash);
        code = findViewById(R.id.title_qrcode);
        serch = findViewById(R.id.title_serch);
        bottom1 = findViewById(R.id.match_bottom1);
        bottom2 = findViewById(R.id.match_bottom2);
        bottom3 = findViewById(R.id.match_bottom3);
        bottom4 = findViewById(R.id.match_bottom4);
        layout_people = findViewById(R.id.match_layout_people);
        red_number = (TextView) findViewById(R.id.match_people_red_number);
        // Fake bold is drawn by the Paint, so the main button looks bold without a bold typeface.
        bm.getPaint().setFakeBoldText(true);
        list = new ArrayList<>();
        list.add(new LeagueMatchFragment());
        list.add(new WcgFragment());
        list.add(new WcgOneFragment());
        list.add(new FriendFragment());
        // Registers the onEventMainThread handlers below with the bus; onDestroy unregisters them.
        bus.register(this);
        // The bottom-left badge view is given iv_five's intrinsic size with 10dp margins in the
        // bottom-left corner. Every drawable initBottonLeft swaps in later is drawn inside that
        // same box.
        Drawable iv_five = getResources().getDrawable(R.drawable.iv_five);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(iv_five.getIntrinsicWidth(), iv_five.getIntrinsicHeight());
        int px = EvmUtil.dip2px(this, 10);
        params1.setMargins(px, px, px, px);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        match_game_left.setLayoutParams(params1);
        adapter = new MatchPagerAdapter();
        vp.setAdapter(adapter);
        setParams();
        initEvens();
        // Restores the chosen game's title saved by onItemClick or a push, falling back to the
        // game0 string on a fresh install.
        String string = SharedPreferencesUtils.getString(MatchActivity.this, "title", getResources().getString(R.string.game0));
        mid.setText(string);
        // The drawer starts locked closed, so a swipe cannot open it; title_left opens it in code.
        // The listener in initEvens unlocks it while open and relocks it on close.
        darwer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        contentRongIM();
        isFresh = false;
        // "isact" stays true while this screen exists; onDestroy sets it back to false.
        SharedPreferencesUtils.saveBoolean(this, "isact", true);
        // These three calls may each set match_id, sign_id or pk_id in turn. A later call
        // overwrites an id only with a non-empty value, except the push branches, which assign
        // whatever optString returns.
        getBrowsableData();
        getJpush();
        First();
    }

    /**
     * On the very first launch ("isfirsts" defaults to true) it clears the flag and copies the
     * non-empty ids from the saved "reurl" object. On later launches it copies them only while
     * logged out. A null or empty id keeps the earlier value; for example, a saved match_id "12"
     * with an empty sign_id changes only match_id.
     */
    private void First() {
        if (SharedPreferencesUtils.getBoolean(this, "isfirsts", true)) {
            SharedPreferencesUtils.saveBoolean(this, "isfirsts", false);
            GetReurlModel.ResEntity matchModel = (GetReurlModel.ResEntity) SharedPreferencesUtils.getObject(this, "reurl");
            if (matchModel != null) {
                if (matchModel.match_id != null && !TextUtils.isEmpty(matchModel.match_id))
                    match_id = matchModel.match_id;
                if (matchModel.sign_id != null && !TextUtils.isEmpty(matchModel.sign_id))
                    sign_id = matchModel.sign_id;
                if (matchModel.pk_id != null && !TextUtils.isEmpty(matchModel.pk_id))
                    pk_id = matchModel.pk_id;
            }
        } else if (!AppGlobal.getLogin()) {
            GetReurlModel.ResEntity matchModel = (GetReurlModel.ResEntity) SharedPreferencesUtils.getObject(this, "reurl");
            if (matchModel != null) {
                if (matchModel.match_id != null && !TextUtils.isEmpty(matchModel.match_id))
                    match_id = matchModel.match_id;
                if (matchModel.sign_id != null && !TextUtils.isEmpty(matchModel.sign_id))
                    sign_id = matchModel.sign_id;
                if (matchModel.pk_id != null && !TextUtils.isEmpty(matchModel.pk_id))
                    pk_id = matchModel.pk_id;
            }
        }
    }

    /**
     * Hides the navigation bar only when Build.MODEL equals the one string tested; other devices
     * keep default system UI flags.
     */
    private void setMz() {
        String model = android.os.Build.MODEL;
        if (model.equals("M351")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * The search keywords are used as match_id, the pager returns to the first page and the list
     * is reloaded.
     */
    public void onEventMainThread(EventSerch event) {
        match_id = event.keywords;
        vp.setCurrentItem(0);
        getData();
    }

    /**
     * A fresh login needs a new chat token and connection, so contentRongIM runs again.
     */
    public void onEventMainThread(EventLogin event) {
        contentRongIM();
    }

    /**
     * The scanned text kl becomes the pending match_id for the reload.
     */
    public void onEventMainThread(EventCapString event) {
        match_id = event.kl;
        getData();
    }

    /**
     * Parses the push extras kl as JSON. Before branching it always resets the game filter to "0"
     * and the title, so the reload shows all games. optString returns "" for missing keys, so a
     * payload without "act" matches no branch. Any exception, including bad JSON, is caught and
     * dropped. The local match_id only feeds the history branch; the "list" branch writes the
     * field through this.match_id.
     */
    public void onEventMainThread(EventJpush event) {
        try {
            JSONObject extrasJson = new JSONObject(event.kl);
            String act = extrasJson.optString("act");
            String is_pk = extrasJson.optString("is_pk");
            String match_id = extrasJson.optString("match_id");
            String name_cn = extrasJson.optString("name_cn");
            SharedPreferencesUtils.saveString(this, "game_id", "0");
            SharedPreferencesUtils.saveString(this, "title", "全部游戏");
            mid.setText("全部游戏");
            if (act.equals("match_history")) {
                MatchHistoruModel.ResEntity info = new MatchHistoruModel.ResEntity();
                info.is_pk = is_pk;
                info.match_id = match_id;
                info.name_cn = name_cn;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                ActivityTools.goNextActivity(MatchActivity.this, MatchHistoryDetailActivity.class, bundle);
            } else if (act.equals("pk_invite")) {
                // The invite and list branches launch MatchActivity again through ActivityTools
                // and also reload this instance on page 0 with the pushed id as a pending id.
                ActivityTools.goNextActivity(MatchActivity.this, MatchActivity.class);
                String j_pk_id = extrasJson.optString("pk_id");
                vp.setCurrentItem(0);
                pk_id = j_pk_id;
                getData();
            } else if (act.equals("sign_invite")) {
                ActivityTools.goNextActivity(MatchActivity.this, MatchActivity.class);
                String j_pk_id = extrasJson.optString("sign_id");
                vp.setCurrentItem(0);
                sign_id = j_pk_id;
                getData();
            } else if (act.equals("list")) {
                ActivityTools.goNextActivity(MatchActivity.this, MatchActivity.class);
                String j_pk_id = extrasJson.optString("match_id");
                this.match_id = j_pk_id;
                vp.setCurrentItem(0);
                getData();
            } else if (act.equals("pk")) {
                String battle_id = extrasJson.optString("battle_id");
                // The "pk", "sign" and "monitor" acts pass flag "0" plus the battle_id to the
                // target screen; "monitor" goes to MonitorDetailActivity instead.
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", battle_id);
            } else if (act.equals("sign")) {
                String battle_id = extrasJson.optString("battle_id");
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", battle_id);
            } else if (act.equals("confirm_points")) {
                String gaming_id = extrasJson.optString("gaming_id");
                String is_pk1 = extrasJson.optString("is_pk");
                String left = extrasJson.optString("left");
                String game_id = extrasJson.optString("game_id");
                String right = extrasJson.optString("right");
                Bundle bundle = new Bundle();
                bundle.putString("game_id", game_id);
                bundle.putString("gaming_id", gaming_id);
                bundle.putString("is_pk", is_pk1);
                // The flag joins the two scores with a colon; left "2" and right "1" give "2:1".
                ActivityTools.goNextActivityWithFlag(MatchActivity.this, ConfirmResultActivity.class, left + ":" + right, bundle);
            } else if (act.equals("monitor")) {
                String battle_id = extrasJson.optString("battle_id");
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, MonitorDetailActivity.class, "0", battle_id);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles a launch whose intent has flag "jpush" and the push JSON in the "phone" extra.
     * Unlike the event handler, the invite and list acts only store the id and rely on the next
     * getData to use it. The other acts open their screens at once. Parse errors are swallowed.
     */
    public void getJpush() {
        String flag = getIntent().getStringExtra("flag");
        if (flag != null && flag.equals("jpush")) {
            try {
                JSONObject extrasJson = new JSONObject(getIntent().getStringExtra("phone"));
                String act = extrasJson.optString("act");
                String is_pk = extrasJson.optString("is_pk");
                String match_id = extrasJson.optString("match_id");
                String name_cn = extrasJson.optString("name_cn");
                SharedPreferencesUtils.saveString(this, "game_id", "0");
                SharedPreferencesUtils.saveString(this, "title", "全部游戏");
                mid.setText("全部游戏");
                vp.setCurrentItem(0);
                if (act.equals("match_history")) {
                    MatchHistoruModel.ResEntity info = new MatchHistoruModel.ResEntity();
                    info.is_pk = is_pk;
                    info.match_id = match_id;
                    info.name_cn = name_cn;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    ActivityTools.goNextActivity(MatchActivity.this, MatchHistoryDetailActivity.class, bundle);
                } else if (act.equals("pk_invite")) {
                    String j_pk_id = extrasJson.optString("pk_id");
                    pk_id = j_pk_id;
                } else if (act.equals("list")) {
                    String j_pk_id = extrasJson.optString("match_id");
                    this.match_id = j_pk_id;
                } else if (act.equals("sign_invite")) {
                    String j_pk_id = extrasJson.optString("sign_id");
                    sign_id = j_pk_id;
                } else if (act.equals("pk")) {
                    String battle_id = extrasJson.optString("battle_id");
                    ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", battle_id);
                } else if (act.equals("sign")) {
                    String battle_id = extrasJson.optString("battle_id");
                    ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", battle_id);
                } else if (act.equals("confirm_points")) {
                    String gaming_id = extrasJson.optString("gaming_id");
                    String is_pk1 = extrasJson.optString("is_pk");
                    String left = extrasJson.optString("left");
                    String game_id = extrasJson.optString("game_id");
                    String right = extrasJson.optString("right");
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", game_id);
                    bundle.putString("gaming_id", gaming_id);
                    bundle.putString("is_pk", is_pk1);
                    ActivityTools.goNextActivityWithFlag(MatchActivity.this, ConfirmResultActivity.class, left + ":" + right, bundle);
                } else if (act.equals("monitor")) {
                    String battle_id = extrasJson.optString("battle_id");
                    ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, MonitorDetailActivity.class, "0", battle_id);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs only when the intent carries no "flag" extra. It reads the JSON in the "info" extra
     * into a MatchModel and copies any non-empty ids into the pending fields.
     */
    public void getBrowsableData() {
        Bundle extras = getIntent().getExtras();
        String flag = getIntent().getStringExtra("flag");
        if (flag == null) {
            if (extras != null) {
                String info = extras.getString("info");
                MatchModel matchModel = JsonUtils.fromJson(info, MatchModel.class);
                if (matchModel != null) {
                    if (matchModel.match_id != null && !TextUtils.isEmpty(matchModel.match_id))
                        match_id = matchModel.match_id;
                    if (matchModel.sign_id != null && !TextUtils.isEmpty(matchModel.sign_id))
                        sign_id = matchModel.sign_id;
                    if (matchModel.pk_id != null && !TextUtils.isEmpty(matchModel.pk_id))
                        pk_id = matchModel.pk_id;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @TargetApi(11)
    public void setLinearParms(LinearLayout linearParms) {
    }

    /**
     * Places the main button, the battle name and the bottom area relative to the screen width, so
     * the layout follows a square region as tall as the screen is wide.
     */
    private void setParams() {
        Drawable drawable = getResources().getDrawable(R.drawable.bg_tv_green);
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // The button's top margin is the screen width minus half the bg_tv_green drawable's
        // intrinsic height; a 1080px-wide screen with a 150px drawable gives 1005px.
        int top = getWindowManager().getDefaultDisplay().getWidth() - intrinsicHeight / 2;
        int dimension = (int) getResources().getDimension(R.dimen.px_75);
        // The button is px_75 tall, and its width comes from EvmUtil.getWeith given that height
        // and the drawable's intrinsic width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) EvmUtil.getWeith(dimension, intrinsicWidth, intrinsicHeight), dimension);
        params.setMargins(0, top, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bm.setLayoutParams(params);
        // tv_2 sits below that at the screen width plus half the button height; width 1080 with a
        // 100px button gives a top margin of 1130.
        int top1 = getWindowManager().getDefaultDisplay().getWidth() + dimension / 2;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, top1, 0, 0);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_2.setLayoutParams(params1);
        int i = EvmUtil.dip2px(this, 115);
        // The bottom area gets the height left after the screen width and 115dp are taken off. On
        // a 1080x1920 screen at density 3 that is 1920 − 1080 − 345 = 495px.
        int b_height = getWindowManager().getDefaultDisplay().getHeight() - getWindowManager().getDefaultDisplay().getWidth() - i;
        RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, b_height);
        layout_bottom.setLayoutParams(b);
    }

    /**
     * Installs the drawer listener that moves the content with the menu and keeps the drawer
     * locked whenever it is closed.
     */
    public void initEvens() {
        darwer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The first child of the DrawerLayout is treated as the content, and the sliding
                // view as the menu.
                View mContent = darwer.getChildAt(0);
                View mMenu = drawerView;
                // scale runs from 1 when closed to 0 when open, so 1 − scale equals slideOffset.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                if (drawerView.getTag().equals("LEFT")) {
                    float leftScale = 1 - 0.3f * scale;
                    // Only for a drawer tagged "LEFT", the content shifts right by menu width
                    // times slideOffset; a 600px menu at offset 0.5 shifts it 300px.
                    ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
                    mContent.invalidate();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user swipe it shut; onDrawerClosed locks it again.
                darwer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                darwer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    /**
     * Every tappable view goes through onClick, and page changes on the pager come to this
     * activity's listener methods.
     */
    @Override
    protected void setListener() {
        start.setOnClickListener(this);
        left.setOnClickListener(this);
        mid.setOnClickListener(this);
        right.setOnClickListener(this);
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        vp.setOnPageChangeListener(this);
        bm.setOnClickListener(this);
        share.setOnClickListener(this);
        clash.setOnClickListener(this);
        people.setOnClickListener(this);
        iv_bottom_right.setOnClickListener(this);
        code.setOnClickListener(this);
        serch.setOnClickListener(this);
    }

    /**
     * Requests the match list with the user's uid and the stored game filter, plus whichever
     * pending ids are set; the answer rebuilds all pages.
     */
    @Override
    protected void getData() {
        // A logged-out user sends an empty uid.
        String uid;
        if (AppGlobal.getLogin())
            uid = AppGlobal.getInstance().getUserInfo().uid;
        else
            uid = "";
        // The filter is read from preferences, not from the game_id field, and defaults to "0".
        String game_id = SharedPreferencesUtils.getString(MatchActivity.this, "game_id", "0");
        api.homepager(uid, game_id, match_id, pk_id, sign_id, new SimpleJoyResponce<HomePageModel>() {
            @Override
            public void onSuccess(HomePageModel response) {
                super.onSuccess(response);
                // Pending ids are cleared after success only while logged in, so a logged-out user
                // keeps them for the next request.
                if (AppGlobal.getLogin()) {
                    match_id = "";
                    sign_id = "";
                    pk_id = "";
                }
                homePageModel = response;
                // The non-empty branch fills the pages; a null or empty list takes the placeholder
                // branch.
                if (response.res != null && response.res.size() != 0) {
                    scr.setVisibility(View.VISIBLE);
                    layout_kong.setVisibility(View.GONE);
                    // Each entry's background is picked by its game_id, and within that game by
                    // match_id modulo 5. For example, match_id "23" with game_id "7" gives 23 % 5
                    // = 3 and so lol4. A game_id not listed, or a negative match_id, leaves that
                    // slot null. Non-numeric ids throw NumberFormatException from parseInt.
                    mDrawableLists = new Drawable[response.res.size()];
                    for (int i = 0; i < response.res.size(); i++) {
                        HomePageModel.ResEntity resEntity = response.res.get(i);
                        int k = Integer.parseInt(resEntity.match_id) % 5;
                        switch (Integer.parseInt(resEntity.game_id)) {
                            case 9:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc5);
                                        break;
                                }
                                break;
                            case 6:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.dota1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.dota2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.dota3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.dota4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.dota5);
                                        break;
                                }
                                break;
                            case 11:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ow1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ow2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ow3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ow4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ow5);
                                        break;
                                }
                                break;
                            case 2:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc2_1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc2_2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc2_3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc2_4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.sc2_5);
                                        break;
                                }
                                break;
                            case 3:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hs1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hs2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hs3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hs4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hs5);
                                        break;
                                }
                                break;
                            case 10:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ql1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ql2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ql3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ql4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.ql5);
                                        break;
                                }
                                break;
                            case 5:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hots1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hots2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hots3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hots4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.hots5);
                                        break;
                                }
                                break;
                            case 7:
                                switch (k) {
                                    case 0:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.lol1);
                                        break;
                                    case 1:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.lol2);
                                        break;
                                    case 2:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.lol3);
                                        break;
                                    case 3:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.lol4);
                                        break;
                                    case 4:
                                        mDrawableLists[i] = getResources().getDrawable(R.drawable.lol5);
                                        break;
                                }
                                break;
                        }
                    }
                    // mImg gets the whole array at once; onPageScrolled later tells it which pair
                    // to blend.
                    mImg.setDrawables(mDrawableLists);
                    bm.setVisibility(View.VISIBLE);
                    bm.setEnabled(true);
                    // Re-applies the button state for the page index kept from before the reload,
                    // limited to the last index of the new list.
                    if (now_posstion >= response.res.size()) {
                        now_posstion = response.res.size() - 1;
                    }
                    changeButton(now_posstion);
                    // initVp and initBottonLeft build the per-entry views and badges from the
                    // response. initBottonLeft reads homePageModel, which was set above.
                    initVp(response);
                    initBottonLeft();
                    // The left arrow is hidden when the kept page is the first. The right arrow is
                    // hidden on the last page and shown otherwise.
                    if (now_posstion == 0) {
                        bt_left.setVisibility(View.GONE);
                    }
                    if (now_posstion == response.res.size() - 1) {
                        bt_right.setVisibility(View.GONE);
                    } else {
                        bt_right.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no entries the main button is disabled and hidden, and the pager gets
                    // an empty view list. A one-button dialog with a no-op click appears, and the
                    // empty placeholder replaces the scroll view.
                    bm.setEnabled(false);
                    bm.setVisibility(View.GONE);
                    initVp(response);
                    DialogUtil.showForOneButton(MatchActivity.this, "还没有发布比赛，快去发布吧!", "", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, false);
                    scr.setVisibility(View.GONE);
                    layout_kong.setVisibility(View.VISIBLE);
                }
                scr.onRefreshComplete();
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                // A server-side error clears the pending ids whatever the login state, so a bad id
                // is not sent again on the next reload.
                match_id = "";
                sign_id = "";
                pk_id = "";
                ToastUtil.shortToast(MatchActivity.this, msg);
                scr.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError errorException, HomePageModel errorModel) {
                super.onError(errorException, errorModel);
                scr.onRefreshComplete();
                scr.setVisibility(View.GONE);
                layout_kong.setVisibility(View.VISIBLE);
                ToastUtil.shortToast(MatchActivity.this, "网络不给力！");
            }

            @Override
            public void End(String msg) {
                super.End(msg);
                scr.onRefreshComplete();
                ToastUtil.shortToast(MatchActivity.this, "未知错误！");
            }
        });
        // On first use, preference "isfirst" (distinct from "isfirsts") seeds the "game" list that
        // shouPop reads and resets the filter to "0". This runs after the request above has
        // already been sent with the previous filter value.
        if (SharedPreferencesUtils.getBoolean(this, "isfirst", true)) {
            SharedPreferencesUtils.saveBoolean(this, "isfirst", false);
            SharedPreferencesUtils.saveString(this, "game_id", "0");
            // Nine choices: an "all" entry with id "0" and no icon, then one entry per game id.
            // The ids match those used for backgrounds in onSuccess.
            List<HomeTopBean> list = new ArrayList<HomeTopBean>();
            list.add(new HomeTopBean(0, "0", getResources().getString(R.string.game0), false));
            list.add(new HomeTopBean(R.drawable.game7, "3", getResources().getString(R.string.game7), false));
            list.add(new HomeTopBean(R.drawable.game4, "7", getResources().getString(R.string.game4), false));
            list.add(new HomeTopBean(R.drawable.game5, "6", getResources().getString(R.string.game5), false));
            list.add(new HomeTopBean(R.drawable.game6, "5", getResources().getString(R.string.game6), false));
            list.add(new HomeTopBean(R.drawable.game8, "2", getResources().getString(R.string.game8), false));
            list.add(new HomeTopBean(R.drawable.game3, "9", getResources().getString(R.string.game3), false));
            list.add(new HomeTopBean(R.drawable.game1, "11", getResources().getString(R.string.game1), false));
            list.add(new HomeTopBean(R.drawable.game2, "10", getResources().getString(R.string.game2), false));
            SharedPreferencesUtils.saveObject(MatchActivity.this, "game", list);
        }
    }

    /**
     * Does nothing while logged out. Otherwise it fetches a chat token for the user and connects
     * RongIM with it.
     */
    private void contentRongIM() {
        if (AppGlobal.getLogin()) {
            SharedPreferencesUtils.getString(MatchActivity.this, "game_id", "3");
            api.getToken(AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<TokenModel>() {
                @Override
                public void onSuccess(TokenModel response) {
                    super.onSuccess(response);
                    // Connects only when the current process name equals the package name, which
                    // means the main app process. getCurProcessName returns null if no match is
                    // found, and equals then fails.
                    if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
                        RongIM.connect(response.res.token, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                            }

                            @Override
                            public void onSuccess(String arg0) {
                                // After connecting it registers the user info provider and marks
                                // the connection live, so unread counts show on the next
                                // changeBottom. It also adds a send listener that toasts the error
                                // when sentMessageErrorCode is non-null.
                                setsetUserInfoProvider();
                                isConnect = true;
                                RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
                                    @Override
                                    public Message onSend(Message message) {
                                        return message;
                                    }

                                    @Override
                                    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                                        // onSend returns the message unchanged, and onSent returns
                                        // false.
                                        if (sentMessageErrorCode != null)
                                            ToastUtil.shortToast(MatchActivity.this, sentMessageErrorCode.getMessage());
                                        return false;
                                    }
                                });

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode arg0) {

                            }
                        });
                    }
                }

                @Override
                public void onInsideError(String msg) {
                    super.onInsideError(msg);
                    ToastUtil.shortToast(MatchActivity.this, msg);
                }
            });
        }
    }

    /**
     * Gives RongIM the name and portrait of each user it asks about, looked up on the server for
     * the current entry's game. The second argument asks RongIM to cache what the provider
     * returns.
     */
    private void setsetUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String arg0) {
                // getGamerInfo does a blocking HTTP GET. When it returns null, the provider
                // returns null for that uid.
                String gamerInfo = getGamerInfo(arg0);
                UserInfo info = null;
                if (gamerInfo != null) {
                    GamerModel getGamerModel = JsonUtils.fromJson(gamerInfo, GamerModel.class);
                    Uri parse = Uri.parse(getGamerModel.res.portrait);
                    info = new UserInfo(arg0, getGamerModel.res.name, parse);
                }
                return info;
            }
        }, true);
    }

    private String getGamerInfo(String arg0) {
        // Built by plain concatenation; uid "5" and game_id "7" give BASE_URL + path +
        // "?uid=5&game_id=7". A game_id field still null becomes the text "null".
        String url = NetDomainName.BASE_URL + NetDomainName.getGamerByUidAndGameId + "?uid=" + arg0 + "&game_id=" + game_id;
        String s = HttpUtils.doGet(url);
        return s;
    }


    /**
     * Scans running app processes for this process id and returns its name, or null when none
     * matches.
     */
    private Object getCurProcessName(Context applicationContext) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Rebuilds the badge array from homePageModel. match_type "1" gets iv_one and any other value
     * gets iv_five.
     */
    public void initBottonLeft() {
        match_left = new Drawable[homePageModel.res.size()];
        for (int i = 0; i < homePageModel.res.size(); i++) {
            // Reads match_type as a string; equals is called on it.
            if (homePageModel.res.get(i).match_type.equals("1")) {
                match_left[i] = getResources().getDrawable(R.drawable.iv_one);
            } else {
                match_left[i] = getResources().getDrawable(R.drawable.iv_five);
            }
        }
        match_game_left.setDrawables(match_left);
    }

    /**
     * Inflates one page per entry. An entry with no battle_id uses the league layout. One with
     * button_tag 41 or 51 also uses it. Otherwise match_type "1" picks the brother layout and any
     * other type the friend layout. freshPeople repeats the same rule, so a change to one must be
     * mirrored in the other.
     */
    private void initVp(HomePageModel response) {
        viewList = new ArrayList<View>();
        for (int i = 0; i < response.res.size(); i++) {
            HomePageModel.ResEntity resEntity = response.res.get(i);
            if (resEntity.battle_id == null || resEntity.battle_id.equals("")) {
                View Nope = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_league_match, null);
                viewList.add(Nope);
            } else {
                if (resEntity.button_tag.equals("41") || resEntity.button_tag.equals("51")) {
                    View Nope = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_league_match, null);
                    viewList.add(Nope);
                } else {
                    if (resEntity.match_type.equals("1")) {
                        View br = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_brother, null);
                        viewList.add(br);
                    } else {
                        View friend = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_friend, null);
                        viewList.add(friend);
                    }
                }
            }
        }
        // The adapter gets the views, this activity and the entries together, keeping them aligned
        // by index.
        adapter.setList(viewList, MatchActivity.this, response.res);
    }

    @Override
    protected void setTitleInfo() {

    }

    @Override
    public void onClick(View v) {
        // Clicks go through only when ClickUtil.isFastClick returns true. Actions that need an
        // account send a logged-out user to PhoneLoginActivity.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.title_left:
                    if (AppGlobal.getLogin())
                        darwer.openDrawer(Gravity.LEFT);
                    else
                        ActivityTools.goNextActivity(this, PhoneLoginActivity.class);
                    break;
                case R.id.title_mid:
                    shouPop();
                    // The title arrow turns half a turn around its centre in 180 ms, and fillAfter
                    // keeps it flipped. The popup's dismiss listener turns it back.
                    RotateAnimation animation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(180);
                    animation.setFillAfter(true);
                    iv_mid.startAnimation(animation);
                    break;
                case R.id.title_qrcode:
                    ActivityTools.goNextActivity(this, CaptureActivity.class);
                    break;
                case R.id.title_serch:
                    ActivityTools.goNextActivity(this, SerchActivity.class);
                    break;
                case R.id.match_bt_left:
                    // Previous and next only move the pager; onPageSelected then updates the
                    // button and reloads that entry. The ends show a toast instead.
                    if (now_posstion == 0) {
                        ToastUtil.shortToast(this, "第一页!");
                    } else {
                        vp.setCurrentItem(now_posstion - 1);
                    }
                    break;
                case R.id.match_bt_right:
                    // Until the first list arrives homePageModel is null, so next shows a loading
                    // toast.
                    if (homePageModel != null) {
                        if (now_posstion == homePageModel.res.size() - 1) {
                            ToastUtil.shortToast(this, "最后一页!");
                        } else {
                            vp.setCurrentItem(now_posstion + 1);
                        }
                    } else {
                        ToastUtil.shortToast(this, "正在加载中!");
                    }
                    break;
                case R.id.match_game_message:
                    // The message icon does nothing before the first entry becomes current.
                    if (resEntity != null) {
                        DialogUtil.showTvTwo(this, resEntity.uid, resEntity.match_id);
                    }
                    break;
                case R.id.match_people:
                    if (AppGlobal.getLogin()) {
                        // In a chat-capable state the user first joins the battle's group through
                        // the API; only on success does the group chat open, titled with
                        // battle_name. Otherwise the signup list opens for the current entry.
                        if (iscanChat) {
                            api.joinGroup(AppGlobal.getInstance().getUserInfo().uid, resEntity.battle_id, new SimpleJoyResponce<sendSmsModel>() {
                                @Override
                                public void onSuccess(sendSmsModel response) {
                                    super.onSuccess(response);
                                    setGone(red_number);
                                    RongIM.getInstance().startGroupChat(MatchActivity.this, resEntity.battle_id, resEntity.battle_name);
                                    overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
                                }

                                @Override
                                public void onError(VolleyError errorException, sendSmsModel errorModel) {
                                    super.onError(errorException, errorModel);
                                    ToastUtil.longToast(MatchActivity.this, getResources().getString(R.string.error));
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.longToast(MatchActivity.this, msg);
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", resEntity);
                            ActivityTools.goNextActivity(this, SingupListActivity.class, bundle);
                        }
                    } else
                        ActivityTools.goNextActivity(this, PhoneLoginActivity.class);
                    break;
                case R.id.match_clash:
                    if (AppGlobal.getLogin()) {
                        if (resEntity != null)
                            ActivityTools.goNextActivityWithFlag(MatchActivity.this, ClashActivity.class, resEntity.match_id);
                    } else
                        ActivityTools.goNextActivity(this, PhoneLoginActivity.class);
                    break;
                case R.id.match_share:
                    if (AppGlobal.getLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("share", "match");
                        bundle.putSerializable("info", resEntity);
                        ActivityTools.goNextActivity(this, ShareActivity.class, bundle);
                    } else
                        ActivityTools.goNextActivity(this, PhoneLoginActivity.class);
                    break;
                // The main button's action depends on botton_flag; see ClickFromFlg.
                case R.id.match_tv1:
                    if (AppGlobal.getLogin()) {
                        ClickFromFlg();
                    } else
                        ActivityTools.goNextActivity(this, PhoneLoginActivity.class);
                    break;
                case R.id.match_game_start:
                    if (AppGlobal.getLogin()) {
                        ActivityTools.goNextActivity(this, CreateCircleMatchActivity.class);
                    } else
                        ActivityTools.goNextActivity(this, PhoneLoginActivity.class);
                    break;
            }
        }
    }

    /**
     * Dispatches the main button by the current tag. Tags 21, 22, 23, 25 and 26 open the battle
     * view with the battle_id. Tag 11 opens monitoring with the match_id. Tags 61 and 71 do
     * nothing.
     */
    private void ClickFromFlg() {
        switch (botton_flag) {
            case 11:
                ActivityTools.goNextActivityWithFlag(MatchActivity.this, MonitorActivity.class, resEntity.match_id);
                break;
            case 21:
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", resEntity.battle_id);
                break;
            case 22:
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", resEntity.battle_id);
                break;
            case 23:
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", resEntity.battle_id);
                break;
            case 24:
                // Tag 24 acts only with login, a non-empty battle_id and a chat-capable state. It
                // joins the group, then opens the chat. On either error the current entry is
                // reloaded so the button reflects the server state.
                if (AppGlobal.getLogin()) {
                    if (resEntity.battle_id != null && !resEntity.battle_id.equals("")) {
                        if (iscanChat) {
                            api.joinGroup(AppGlobal.getInstance().getUserInfo().uid, resEntity.battle_id, new SimpleJoyResponce<sendSmsModel>() {
                                @Override
                                public void onSuccess(sendSmsModel response) {
                                    super.onSuccess(response);
                                    RongIM.getInstance().startGroupChat(MatchActivity.this, resEntity.battle_id, resEntity.battle_name);
                                    overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
                                }

                                @Override
                                public void onError(VolleyError errorException, sendSmsModel errorModel) {
                                    super.onError(errorException, errorModel);
                                    ToastUtil.longToast(MatchActivity.this, getResources().getString(R.string.error));
                                    freshPeople(now_posstion);
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.longToast(MatchActivity.this, msg);
                                    freshPeople(now_posstion);
                                }
                            });
                        }
                    }
                }
                break;
            case 25:
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", resEntity.battle_id);
                break;
            case 26:
                ActivityTools.goNextActivityWithFlagAndPhone(MatchActivity.this, OppoentAndMeActivity.class, "0", resEntity.battle_id);
                break;
            case 31:
                // Tags 31 and 41 pass the whole entry plus its match_type as the flag.
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", resEntity);
                ActivityTools.goNextActivityWithFlag(MatchActivity.this, JoinMatchLuShiActivity.class, resEntity.match_type, bundle);
                break;
            case 41:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("info", resEntity);
                ActivityTools.goNextActivityWithFlag(MatchActivity.this, JoinMatchLuShiActivity.class, resEntity.match_type, bundle1);
                break;
            case 51:
                Bundle bundle3 = new Bundle();
                // Tag 51 reads the entry fresh from homePageModel at the current index; the local
                // resEntity shadows the field. It passes single fields with flag "3".
                HomePageModel.ResEntity resEntity = homePageModel.res.get(now_posstion);
                bundle3.putString("match_id", resEntity.match_id);
                bundle3.putString("sign_id", resEntity.sign_id);
                bundle3.putString("name", resEntity.name_cn);
                bundle3.putString("game_id", resEntity.game_id);
                ActivityTools.goNextActivityWithFlag(MatchActivity.this, JoinMatchLuShiActivity.class, "3", bundle3);
                break;
        }
    }

    /**
     * Builds a new full-screen game picker each time and drops it under the title bar.
     */
    private void shouPop() {
        View inflate = LayoutInflater.from(MatchActivity.this).inflate(R.layout.activity_select_game, null);
        ListView lv = (ListView) inflate.findViewById(R.id.selectGame_lv);
        adapter1 = new SelectGameAdapter();
        // Reads the list seeded on first use in getData, then marks the entry whose game_id equals
        // the stored filter. Flags saved in the list are not used, so the mark always follows the
        // preference.
        gamelist = (List<HomeTopBean>) SharedPreferencesUtils.getObject(this, "game");
        String game_id = SharedPreferencesUtils.getString(MatchActivity.this, "game_id", "0");
        for (int g = 0; g < gamelist.size(); g++) {
            if (gamelist.get(g).game_id.equals(game_id)) {
                gamelist.get(g).isselect = true;
            }
        }
        adapter1.setData(MatchActivity.this, gamelist);
        lv.setAdapter(adapter1);
        // Matching the parent in both directions makes the dimmed area part of the window, so taps
        // outside the list still reach it.
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lv.setOnItemClickListener(this);
        // Colour 0 is fully transparent. A background drawable is set so that outside touches
        // dismiss the window.
        ColorDrawable cd = new ColorDrawable(0);
        window.update();
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(cd);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RotateAnimation animation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(180);
                animation.setFillAfter(true);
                iv_mid.startAnimation(animation);
            }
        });
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAsDropDown(title);
    }

    /**
     * Saves the tapped game's id as the filter, writes its name as the title, resets to page 0 and
     * reloads the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeTopBean item = (HomeTopBean) adapter1.getItem(position);
        SharedPreferencesUtils.saveString(this, "game_id", item.game_id);
        for (int i = 0; i < gamelist.size(); i++) {
            HomeTopBean info = gamelist.get(i);
            // Each entry whose game_id equals the tapped one triggers the save and reload, so
            // duplicate ids in the list would reload more than once.
            if (info.game_id.equals(item.game_id)) {
                info.isselect = true;
                SharedPreferencesUtils.saveString(this, "title", info.name);
                mid.setText(info.name);
                vp.setCurrentItem(0);
                getData();
            }
            info.isselect = false;
        }
        window.dismiss();
    }

    /**
     * out true closes the drawer; out false reloads the list.
     */
    public void onEventMainThread(EventOut event) {
        if (event.out) {
            darwer.closeDrawer(Gravity.LEFT);
        } else {
            getData();
        }
    }

    /**
     * Clears all pending ids first, so an empty info string returns without reloading. Otherwise
     * the non-empty ids from the JSON are copied and the list is reloaded.
     */
    public void onEventMainThread(EventString event) {
        match_id = "";
        sign_id = "";
        pk_id = "";
        if (event == null || event.info.equals("")) return;
        MatchModel matchModel = JsonUtils.fromJson(event.info, MatchModel.class);
        if (matchModel.match_id != null && !TextUtils.isEmpty(matchModel.match_id)) match_id = matchModel.match_id;
        if (matchModel.sign_id != null && !TextUtils.isEmpty(matchModel.sign_id)) sign_id = matchModel.sign_id;
        if (matchModel.pk_id != null && !TextUtils.isEmpty(matchModel.pk_id)) pk_id = matchModel.pk_id;
        getData();
    }

    /**
     * position is the page on the left of the swipe and positionOffset runs from 0 to 1. Both
     * drawable views redraw a blend between position and the next page by that fraction.
     */
    @Override
    @TargetApi(11)
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mImg.setPosition(position);
        mImg.setDegree(positionOffset);
        mImg.invalidate();
        match_game_left.setPosition(position);
        match_game_left.setDegree(positionOffset);
        match_game_left.invalidate();
        // Arrow and message icon backgrounds fade as the swipe progresses; offset 0.4 gives 255 −
        // 102 = 153.
        int alpha = 255 - (int) (positionOffset * 255);
        bt_left.getBackground().setAlpha(alpha);
        bt_right.getBackground().setAlpha(alpha);
        iv_bottom_right.getBackground().setAlpha(alpha);
        // The main button fades the same way, to 0.6 at offset 0.4.
        bm.setAlpha(1 - positionOffset);
    }

    /**
     * Runs when a page becomes selected.
     */
    @Override
    @TargetApi(11)
    public void onPageSelected(int position) {
        // Restores full opacity, since a swipe can end with the backgrounds part-faded.
        bt_left.getBackground().setAlpha(255);
        bt_right.getBackground().setAlpha(255);
        iv_bottom_right.getBackground().setAlpha(255);
        // changeButton must run before freshPeople, because freshPeople builds its request from
        // resEntity, which changeButton has just set to this position.
        now_posstion = position;
        changeButton(position);
        freshPeople(position);
        if (position == 0) {
            bt_left.setVisibility(View.GONE);
        } else {
            bt_left.setVisibility(View.VISIBLE);
        }
        // Reads homePageModel, so a page change before the first load would fail here.
        if (position == homePageModel.res.size() - 1) {
            bt_right.setVisibility(View.GONE);
        } else {
            bt_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads one entry's details and refreshes its page, button and bottom bar.
     */
    private void freshPeople(final int position) {
        String uid;
        if (AppGlobal.getLogin())
            uid = AppGlobal.getInstance().getUserInfo().uid;
        else
            uid = "";
        // No current entry yet means nothing was loaded, so the whole list is fetched instead.
        if (resEntity == null) {
            getData();
            return;
        }
        String pk_id;
        // Empty or null ids are sent as empty strings.
        if (resEntity.pk_id != null && !resEntity.pk_id.equals("")) {
            pk_id = resEntity.pk_id;
        } else {
            pk_id = "";
        }
        String sign_id;
        if (resEntity.sign_id != null && !resEntity.sign_id.equals("")) {
            sign_id = resEntity.sign_id;
        } else {
            sign_id = "";
        }
        // The ids come from resEntity, the current entry, while the result is stored at position.
        // onPageSelected and pull-to-refresh both pass the current index, so the two agree.
        api.getPeopleList(uid, resEntity.match_id, pk_id, sign_id, new SimpleJoyResponce<HomePagePeopleModel>() {
            @Override
            public void onSuccess(HomePagePeopleModel response) {
                super.onSuccess(response);
                if (response.res != null) {
                    // The new entry replaces the old one in place, and its page view is rebuilt
                    // with the same layout rule as initVp.
                    homePageModel.res.set(position, response.res);
                    if (response.res.battle_id == null || response.res.battle_id.equals("")) {
                        View Nope = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_league_match, null);
                        viewList.set(position, Nope);
                    } else {
                        if (response.res.button_tag.equals("41") || response.res.button_tag.equals("51")) {
                            View Nope = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_league_match, null);
                            viewList.set(position, Nope);
                        } else {
                            if (response.res.match_type.equals("1")) {
                                View br = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_brother, null);
                                viewList.set(position, br);
                            } else {
                                View friend = LayoutInflater.from(MatchActivity.this).inflate(R.layout.fragment_friend, null);
                                viewList.set(position, friend);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The button is redrawn only if the user is still on that page when the reply
                    // arrives.
                    if (position == now_posstion) {
                        changeButton(position);
                    }
                    scr.onRefreshComplete();
                }
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                scr.onRefreshComplete();
                ToastUtil.shortToast(MatchActivity.this, msg);
            }

            @Override
            public void onError(VolleyError errorException, HomePagePeopleModel errorModel) {
                super.onError(errorException, errorModel);
                scr.onRefreshComplete();
                ToastUtil.shortToast(MatchActivity.this, "网络不给力！");
            }
        });
    }

    /**
     * Makes the entry at position current, copying its game_id and tag, then sets the bottom bar
     * and the main button's label and background.
     */
    private void changeButton(int position) {
        resEntity = homePageModel.res.get(position);
        game_id = resEntity.game_id;
        // button_tag must be numeric; parseInt throws otherwise.
        botton_flag = Integer.parseInt(resEntity.button_tag);
        changeBottom();
        // Tags not listed leave the previous label and background in place.
        switch (Integer.parseInt(resEntity.button_tag)) {
            case 11:
                bm.setText("监控");
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
            case 31:
                bm.setText("报名参加");
                bm.setBackgroundResource(R.drawable.bg_tv_green);
                break;
            case 41:
                bm.setText("应战");
                bm.setBackgroundResource(R.drawable.bg_tv_green);
                break;
            case 51:
                bm.setText("随队参赛");
                bm.setBackgroundResource(R.drawable.bg_tv_green);
                break;
            case 61:
                bm.setText("已结束");
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
            case 71:
                bm.setText("系统处理中");
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
            case 21:
                bm.setText("进入比赛");
                bm.setBackgroundResource(R.drawable.bg_tv_yellow);
                break;
            case 22:
                // Tags 22 and 23 show the match start date formatted by DateSwitchUtil instead of
                // a fixed label.
                bm.setText(DateSwitchUtil.getStringMonthAndhoure(resEntity.start_date));
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
            case 23:
                bm.setText(DateSwitchUtil.getStringMonthAndhoure(resEntity.start_date));
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
            case 24:
                bm.setText("申诉");
                bm.setBackgroundResource(R.drawable.bg_tv_violet);
                break;
            case 25:
                bm.setText("等待确认");
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
            case 26:
                bm.setText("确认比分");
                bm.setBackgroundResource(R.drawable.bg_tv_blue);
                break;
        }
    }

    /**
     * Sets the bottom bar for the current entry, with one set of rules for is_pk "0" and another
     * for everything else.
     */
    private void changeBottom() {
        // battle_name is shown only for is_pk "0" with a non-empty name, but the first tag group
        // below hides it again.
        if (resEntity.is_pk.equals("0")) {
            if (resEntity.battle_name != null && !resEntity.battle_name.equals("")) {
                tv_2.setText(resEntity.battle_name);
                tv_2.setVisibility(View.VISIBLE);
            } else {
                tv_2.setVisibility(View.GONE);
            }
        } else {
            tv_2.setVisibility(View.GONE);
        }
        String is_pk = resEntity.is_pk;
        // Tags 11, 31, 41, 51 and 61 show the signup count with a user icon and turn chat off.
        // Tags 71 and 21 to 24 show the message icon and turn chat on. Other tags keep whatever
        // the previous entry set.
        if ("0".equals(is_pk)) {
            switch (Integer.parseInt(resEntity.button_tag)) {
                case 11:
                case 31:
                case 41:
                case 51:
                case 61:
                    tv_2.setVisibility(View.GONE);
                    setVisi(bottom1);
                    setVisi(bottom2);
                    setVisi(bottom3);
                    setVisi(share);
                    setVisi(clash);
                    setVisi(people_number);
                    setVisi(layout_people);
                    people_number.setText(resEntity.sign_num);
                    people.setImageResource(R.drawable.iv_user);
                    iscanChat = false;
                    break;
                case 71:
                case 21:
                case 22:
                case 23:
                case 24:
                    setVisi(bottom1);
                    setVisi(bottom2);
                    setVisi(bottom3);
                    setVisi(share);
                    setVisi(clash);
                    setVisi(layout_people);
                    setGone(people_number);
                    people.setImageResource(R.drawable.iv_match_message);
                    iscanChat = true;
                    // The unread badge needs a live connection and a count above zero. A count of
                    // 3 in the battle's group shows "3"; otherwise the badge is hidden.
                    if (isConnect) {
                        int unreadCount = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.GROUP, resEntity.battle_id);
                        if (unreadCount > 0) {
                            setVisi(red_number);
                            red_number.setText(unreadCount + "");
                        } else {
                            setGone(red_number);
                        }
                    } else {
                        setGone(red_number);
                    }
                    break;
            }
        } else {
            // For other is_pk values the clash button and battle name are always hidden.
            setGone(clash);
            tv_2.setVisibility(View.GONE);
            // Tags 11, 31, 41, 51 and 61 hide the people area. Tags 71, 21 to 26 show the message
            // icon with chat enabled.
            switch (Integer.parseInt(resEntity.button_tag)) {
                case 11:
                case 31:
                case 41:
                case 51:
                case 61:
                    tv_2.setVisibility(View.GONE);
                    setGone(people_number);
                    setGone(layout_people);
                    setGone(bottom2);
                    setGone(bottom1);
                    iscanChat = false;
                    break;
                case 71:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    setVisi(bottom1);
                    setVisi(share);
                    setVisi(layout_people);
                    setGone(people_number);
                    setGone(bottom2);
                    people.setImageResource(R.drawable.iv_match_message);
                    iscanChat = true;
                    if (isConnect) {
                        int unreadCount = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.GROUP, resEntity.battle_id);
                        if (unreadCount > 0) {
                            setVisi(red_number);
                            red_number.setText(unreadCount + "");
                        } else {
                            setGone(red_number);
                        }
                    } else {
                        setGone(red_number);
                    }
                    break;
            }
        }
    }

    public void setVisi(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Finishes at once. A back key press is consumed in onKeyDown first, so the key press itself
     * goes to ExitApp.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Unregisters from the bus and sets "isact" back to false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        SharedPreferencesUtils.saveBoolean(this, "isact", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key press, with repeat count 0, is handled here; repeats from a held
        // key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            ExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 单击两次返回桌面
     */
    public void ExitApp() {
        // 如果在两秒钟内连续按下了两次back键，就退出应用程序
        if (System.currentTimeMillis() - exitTime > 2000) {
            // A press at t=10000 ms shows the toast and records 10000. A press at 11500 is 1500 ms
            // later and finishes. A press at 12500 instead would be 2500 ms later and show the
            // toast again.
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }



}
