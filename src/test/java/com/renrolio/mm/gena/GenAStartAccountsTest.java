package com.renrolio.mm.gena;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.login.ForgetActivity;
import com.renrolio.mm.activity.login.LoginActivity;
import com.renrolio.mm.activity.login.MailboxLoginActivity;
import com.renrolio.mm.activity.login.MailboxVerifyActivity;
import com.renrolio.mm.activity.login.PhoneLoginActivity;
import com.renrolio.mm.activity.login.SetPassActivity;
import com.renrolio.mm.activity.login.VerifyActivity;
import com.renrolio.mm.activity.main.ConfirmResultActivity;
import com.renrolio.mm.activity.main.JoinMatchLuShiActivity;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.activity.main.MonitorActivity;
import com.renrolio.mm.activity.main.MonitorDetailActivity;
import com.renrolio.mm.activity.main.OppoentAndMeActivity;
import com.renrolio.mm.activity.main.SerchActivity;
import com.renrolio.mm.activity.main.TransparentActivity;
import com.renrolio.mm.activity.main.WelcomActivity;
import com.renrolio.mm.activity.me.MatchHistoryActivity;
import com.renrolio.mm.activity.me.MatchHistoryDetailActivity;
import com.renrolio.mm.activity.me.MyGameActivity;
import com.renrolio.mm.activity.me.PersonalCenterAct;
import com.renrolio.mm.activity.me.SetActivity;
import com.renrolio.mm.activity.me.SuggestActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.zxing.CameraStandIn;
import com.renrolio.mm.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.click;
import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.qrCode;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and home, search, accounts of generation A: from the launched screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GenAStartAccountsTest {

    private MatchServer server;
    /** Screens that register on the (process-wide) event bus; destroyed after each test. */
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        // Fetched before every test so each test seeds the server before any screen is built.
        server = TestServer.get();
    }

    @After
    public void tearDown() {
        // The calls follow the lifecycle order after resume. Only controllers added by start() are
        // covered; screens built directly with Robolectric.buildActivity, such as the
        // TransparentActivity launchers, are not torn down here.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void launchSplashHomePickerRefreshAndEmptyGame() throws Exception {
        // Game "11" gets an explicit id so the picker position used below can select it; the later
        // addGame(name) call returns a generated id instead.
        server.addGame("11", "守望先锋");
        String first = server.addMatch("11", "守望一号杯");
        server.addMatch("11", "守望二号杯");
        // A match in a second game lets the test show that home starts unfiltered, listing matches
        // of every game.
        String other = server.addMatch(server.addGame("别的游戏"), "别的比赛");
        // An ACTION_MAIN launch is expected to forward to the splash and finish itself.
        Activity launcher = Robolectric.buildActivity(TransparentActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        final WelcomActivity welcome = start(WelcomActivity.class, next);
        // The splash must store both "ctime" and "reurl" in shared preferences from its server
        // replies before its delay runs out.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return SharedPreferencesUtils.getObject(welcome, "ctime") != null && SharedPreferencesUtils.getObject(welcome, "reurl") != null;
            }
        });
        // The splash starts nothing until its delay has elapsed.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Three seconds of looper time run the splash's delayed start of the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final MatchActivity home = start(MatchActivity.class, shadowOf(welcome).getNextStartedActivity());
        // With no names given, awaitPages returns whatever the pages show once they are built;
        // finding the other game's match proves that nothing filters by game yet.
        assertTrue(awaitPages(home).contains("别的比赛"));

        gamePicker(home).performItemClick(null, 7, 0); // the picker's 守望先锋 (game_id 11)
        // Picking a game writes both "game_id" and "title" to preferences and puts R.string.game1
        // in the title bar; the pages then reload to hold only that game's two matches.
        assertEquals("11", SharedPreferencesUtils.getString(home, "game_id", ""));
        assertEquals(home.getString(R.string.game1), SharedPreferencesUtils.getString(home, "title", ""));
        assertEquals(home.getString(R.string.game1), ((TextView) home.findViewById(R.id.title_mid)).getText().toString());
        awaitPages(home, "守望一号杯", "守望二号杯");
        final TextView people = (TextView) home.findViewById(R.id.match_people_number);
        String before = people.getText().toString();
        // One sign-up goes to a match in the picked game and one to a match in the other game.
        server.signUp(first, server.addUser("13911110001", "abc12345", "守望玩家"), "ow#1");
        server.signUp(other, server.addUser("13911110002", "abc12345", "别的玩家"), "x#1");
        final PullToRefreshScrollView scr = (PullToRefreshScrollView) home.findViewById(R.id.match_scr);
        // setRefreshing fires the refresh listener; the wait ends once the reply has been handled
        // and refreshing has stopped.
        scr.setRefreshing();
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !scr.isRefreshing();
            }
        });
        // The count rises by one, not two, so the sign-up in the other game is not included. For
        // example, "0" becomes "1".
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), people.getText().toString());

        // No match is seeded for this game, so home shows its empty layout and a single-title
        // dialog.
        gamePicker(home).performItemClick(null, 4, 0); // 风暴英雄 (game_id 5): no matches
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.match_layout_kong).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("还没有发布比赛，快去发布吧!", dialogTitle());
    }

    @Test
    public void drawerEntriesAndButtonTagsOpenTheirScreens() throws Exception {
        server.addGame("7", "英雄联盟");
        // logIn returns the uid of the logged-in player, which the drawer header is expected to
        // show.
        String uid = logIn("联盟玩家");
        String rival = server.addUser("13922220001", "abc12345", "联盟对手");
        String mine = server.addMatch("7", "联盟自办杯");
        // Setting creatorUid makes this match the player's own, and its page button is expected to
        // read "监控".
        server.match(mine).creatorUid = uid;
        String playing = server.addMatch("7", "联盟进行杯");
        server.signUp(playing, uid, "me#1");
        server.signUp(playing, rival, "rival#1");
        // Both players are signed up and have a battle, so this page's button reads "进入比赛" and
        // carries the battle id.
        String battle = server.addBattle(playing, uid, rival);
        // The player only joins this match through the button, so it reads "报名参加".
        String open = server.addMatch("7", "联盟报名杯");
        MatchActivity home = homeOf("7");
        awaitPages(home, "联盟自办杯", "联盟进行杯", "联盟报名杯");

        tap();
        home.findViewById(R.id.title_left).performClick();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.match_drawerlayout);
        // The drawer opens through a scroller animation. Up to 100 frames of 16 ms each (1.6 s in
        // total) are advanced, and computeScroll is called to step the animation, until the drawer
        // is open.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) { // the frames a screen would draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
        assertEquals(uid, ((TextView) home.findViewById(R.id.menu_layout_uid)).getText().toString());
        // The two arrays are paired by index. Each entry click must start its matching screen, and
        // that screen must build without finishing.
        int[] entries = {R.id.menu_layout_head, R.id.menu_layout_history, R.id.menu_layout_game, R.id.menu_layout_seting, R.id.menu_layout_suggest};
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{PersonalCenterAct.class, MatchHistoryActivity.class, MyGameActivity.class, SetActivity.class, SuggestActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            opens(screens[i], shadowOf(home).getNextStartedActivity());
        }

        ViewPager vp = (ViewPager) home.findViewById(R.id.match_vp);
        TextView button = (TextView) home.findViewById(R.id.match_tv1);
        Set<String> seen = new HashSet<String>();
        // Each page is selected in turn and the looper is idled so the shared button picks up that
        // page's label before it is clicked. Labels other than the three handled here are skipped
        // through continue.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            vp.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            String label = button.getText().toString();
            tap();
            button.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (label.equals("监控")) {
                opens(MonitorActivity.class, opened);
                assertEquals(mine, opened.getStringExtra("flag"));
            } else if (label.equals("进入比赛")) {
                opens(OppoentAndMeActivity.class, opened);
                assertEquals(battle, opened.getStringExtra("phone"));
            } else if (label.equals("报名参加")) {
                opens(JoinMatchLuShiActivity.class, opened);
                assertEquals("2", opened.getStringExtra("flag"));
            } else continue;
            seen.add(label);
        }
        // A result of three shows that each kind of button appeared on at least one page and
        // opened its own screen.
        assertEquals(3, seen.size());

        // Once the player is logged out, the title's left button starts the phone login instead of
        // opening the drawer.
        AppGlobal.setLogin(false);
        tap();
        home.findViewById(R.id.title_left).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushActsFromTheJpushExtraAndALinkReachTheHome() throws Exception {
        String game = server.addGame("推送游戏");
        logIn("推送玩家");
        String rival = server.addUser("13933330001", "abc12345", "推送对手");
        String match = server.addMatch(game, "推送杯");
        // The battle has the rival on one side and an empty second player.
        String battle = server.addBattle(match, rival, "");

        // push() builds home with a JSON payload, and the "act" value selects the screen it
        // starts. Here "pk" opens OppoentAndMeActivity with the battle id in the "phone" extra.
        Intent opened = shadowOf(push("{\"act\":\"pk\",\"battle_id\":\"" + battle + "\"}")).getNextStartedActivity();
        opens(OppoentAndMeActivity.class, opened);
        assertEquals(battle, opened.getStringExtra("phone"));
        opened = shadowOf(push("{\"act\":\"monitor\",\"battle_id\":\"" + battle + "\"}")).getNextStartedActivity();
        opens(MonitorDetailActivity.class, opened);
        // The left and right scores are joined into the "flag" extra: left "2" and right "1" give
        // "2:1".
        opened = shadowOf(push("{\"act\":\"confirm_points\",\"gaming_id\":\"" + battle + "\",\"left\":\"2\",\"right\":\"1\",\"is_pk\":\"0\",\"game_id\":\"9\"}")).getNextStartedActivity();
        opens(ConfirmResultActivity.class, opened);
        assertEquals("2:1", opened.getStringExtra("flag"));
        assertEquals(battle, opened.getStringExtra("gaming_id"));
        opened = shadowOf(push("{\"act\":\"match_history\",\"match_id\":\"" + match + "\",\"is_pk\":\"0\",\"name_cn\":\"推送杯\"}")).getNextStartedActivity();
        opens(MatchHistoryDetailActivity.class, opened);

        // "pk_invite" starts no other screen. Home itself switches to all games and shows the
        // invited match with the button label "应战".
        MatchActivity invited = push("{\"act\":\"pk_invite\",\"pk_id\":\"" + battle + "\"}");
        // The manifest declares home as singleTask. The deep link below is expected to reach this
        // same instance, which is why the invited home shows the linked match.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, invited.getPackageManager().getActivityInfo(invited.getComponentName(), 0).launchMode);
        assertEquals("全部游戏", ((TextView) invited.findViewById(R.id.title_mid)).getText().toString());
        awaitPages(invited, "推送杯");
        assertEquals("应战", ((TextView) invited.findViewById(R.id.match_tv1)).getText().toString());

        String linked = server.addMatch(game, "链接杯");
        // The link carries URL-encoded JSON holding match_id in its argc query parameter.
        String argc = Uri.encode("{\"match_id\":\"" + linked + "\"}");
        Robolectric.buildActivity(TransparentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mm://match?argc=" + argc))).setup();
        awaitPages(invited, "链接杯");
    }

    @Test
    public void openedNotificationAndScannedShareLinkReachTheHome() throws Exception {
        String game = server.addGame("通知游戏");
        logIn("通知玩家");
        String scanned = server.addMatch(game, "扫码杯");
        String match = server.addMatch(game, "通知杯");
        String battle = server.addBattle(match, TestServer.player("通知对手"), "");

        // With no home running yet, the receiver starts home from the application context with a
        // "flag" of "jpush".
        notificationOpened("{\"act\":\"list\",\"match_id\":\"" + match + "\"}");
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("jpush", launched.getStringExtra("flag"));
        MatchActivity home = start(MatchActivity.class, launched);
        awaitPages(home, "通知杯");
        // Once home is running, the next opened notification starts its screen from home, so the
        // intent is read from home's shadow.
        notificationOpened("{\"act\":\"pk\",\"battle_id\":\"" + battle + "\"}");
        Intent opened = shadowOf(home).getNextStartedActivity();
        opens(OppoentAndMeActivity.class, opened);
        assertEquals(battle, opened.getStringExtra("phone"));

        tap();
        home.findViewById(R.id.title_qrcode).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The capture screen decodes this frame, which was built from the match id.
        CameraStandIn.setFrame(qrCode(scanned));
        Activity capture = start(CaptureActivity.class, scan);
        shadowOf(Looper.getMainLooper()).idle();
        // The capture screen finishes without starting anything, and the scanned match appears on
        // the home pages instead.
        assertTrue(capture.isFinishing());
        assertNull(shadowOf(capture).getNextStartedActivity());
        awaitPages(home, "扫码杯");
    }

    @Test
    public void searchListsMatchesKeepsSixQueriesAndAnEmptyKeywordStays() throws Exception {
        server.addGame("6", "刀塔");
        server.addMatch("6", "冰川杯甲");
        server.addMatch("6", "冰川杯乙");
        server.addMatch("6", "火山杯");
        MatchActivity home = homeOf("6");
        awaitPages(home, "冰川杯甲", "冰川杯乙", "火山杯");
        tap();
        home.findViewById(R.id.title_serch).performClick();
        final SerchActivity serch = start(SerchActivity.class, shadowOf(home).getNextStartedActivity());
        final EditText box = (EditText) serch.findViewById(R.id.serch_edi);
        final ListView list = (ListView) serch.findViewById(R.id.serch_lv);
        // An empty keyword only shows a toast: the request count stays the same.
        int requests = server.requests().size();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());

        // A wait on the toast count after each query makes sure each reply lands before the next
        // query is typed.
        for (String q : new String[]{"壹", "贰", "叁", "肆", "伍", "陆"}) {
            final int toasts = ShadowToast.shownToastCount();
            box.setText(q);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            TestServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.shownToastCount() > toasts;
                }
            });
            assertEquals("没有搜索到比赛", ShadowToast.getTextOfLatestToast());
        }
        // "冰川" matches two of the three matches. The result list replaces the hint and holds them
        // in the server's order, so the second row is "冰川杯乙".
        box.setText("冰川");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return serch.findViewById(R.id.serch_tv).getVisibility() == View.GONE && list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("冰川杯乙", list.getAdapter().getItem(1));
        // Clearing the box brings back the history list. Seven keywords were searched but six are
        // listed, with the first keyword at the top and the latest, "冰川", in the last row.
        box.setText("");
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("壹", list.getAdapter().getItem(0));
        assertEquals("冰川", list.getAdapter().getItem(5));

        // Clicking a history row copies its keyword into the box; searching again shows the
        // results.
        list.performItemClick(null, 5, 5);
        assertEquals("冰川", box.getText().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return serch.findViewById(R.id.serch_tv).getVisibility() == View.GONE;
            }
        });
        // Picking a result finishes the search screen, and home then shows only that match.
        list.performItemClick(null, 1, 1);
        assertTrue(serch.isFinishing());
        awaitPages(home, "冰川杯乙");
    }

    @Test
    public void phoneLoginStoresTheSessionAndRefusesEmptyOrWrongInput() throws Exception {
        String phone = "13944440001";
        String uid = server.addUser(phone, "pass1234", "手机玩家");
        server.addUser("13944440002", "other999x", "另一个玩家");
        // Logged out, so the title's left button leads to the phone login.
        AppGlobal.setLogin(false);
        MatchActivity home = homeOf("0");
        tap();
        home.findViewById(R.id.title_left).performClick();
        PhoneLoginActivity login = start(PhoneLoginActivity.class, shadowOf(home).getNextStartedActivity());
        // With both fields empty, the screen shows a toast without logging in.
        click(login, R.id.phone_bt);
        assertEquals("手机号或密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_call, phone);
        // This is another user's password, so the server answers "密码错误" and the session stays
        // logged out.
        type(login, R.id.phone_password, "other999x");
        click(login, R.id.phone_bt);
        awaitToast("密码错误");
        assertFalse(AppGlobal.getLogin());
        type(login, R.id.phone_password, "pass1234");
        click(login, R.id.phone_bt);
        // A correct login starts home, finishes the login screen and stores the server's uid and
        // nickname in AppGlobal.
        Intent next = awaitStarted(login);
        assertEquals(MatchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(AppGlobal.getLogin());
        assertEquals(uid, AppGlobal.getInstance().getUserInfo().uid);
        assertEquals("手机玩家", AppGlobal.getInstance().getUserInfo().nick_name);
    }

    @Test
    public void registerWithSmsCodeResendAndPassword() throws Exception {
        server.addUser("13955550001", "abc12345", "已注册玩家");
        PhoneLoginActivity login = start(PhoneLoginActivity.class, new Intent());
        // The register button leads to the phone-entry screen.
        click(login, R.id.phone_bt_regist);
        LoginActivity enter = start(LoginActivity.class, shadowOf(login).getNextStartedActivity());
        click(enter, R.id.login_bt);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.login_call, "13955550001");
        click(enter, R.id.login_bt);
        // A phone number the server already knows is refused with a toast.
        awaitToast("该手机号已注册");
        String phone = "13955550002";
        type(enter, R.id.login_call, phone);
        click(enter, R.id.login_bt);
        Intent next = awaitStarted(enter);
        // A new number is accepted and passed on to VerifyActivity with the "flag" value "1".
        assertEquals("1", next.getStringExtra("flag"));
        VerifyActivity verify = start(VerifyActivity.class, next);
        String sent = server.smsCode(phone);

        TextView resend = (TextView) verify.findViewById(R.id.verify_tv_code_right);
        // The resend label shows the seconds left. After 30 s of looper time it reads "30", and 31
        // s more run it out, which enables it again with "重新发送".
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30", resend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());
        int requests = server.requests().size();
        click(verify, R.id.verify_tv_code_right);
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests().size() > requests;
            }
        });
        // The first request recorded after the click must be "sendSms", and the button is disabled
        // again for a new countdown.
        assertEquals("sendSms", server.requests().get(requests));
        assertFalse(resend.isEnabled());

        // The wrong code is picked so that it differs from the real one: if the server's code is
        // "000000", "111111" is typed instead.
        type(verify, R.id.verify_tv_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(verify, R.id.verify_bt);
        awaitToast("验证码错误");
        type(verify, R.id.verify_tv_code, server.smsCode(phone));
        click(verify, R.id.verify_bt);
        next = awaitStarted(verify);
        assertEquals(SetPassActivity.class.getName(), next.getComponent().getClassName());
        SetPassActivity setPass = start(SetPassActivity.class, next);
        type(setPass, R.id.setpass_newpass, "new12345");
        type(setPass, R.id.setpass_newpass_sure, "new12346");
        click(setPass, R.id.setpass_bt);
        // Mismatched passwords are caught on the device with a toast.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(setPass, R.id.setpass_newpass_sure, "new12345");
        click(setPass, R.id.setpass_bt);
        awaitToast("注册成功");
        // A successful registration closes the whole chain of password, verify and phone-entry
        // screens, and the server stores the new password.
        assertTrue(setPass.isFinishing() && verify.isFinishing() && enter.isFinishing());
        assertEquals("new12345", server.userByPhone(phone).passwd);
        assertNotNull(sent);
    }

    @Test
    public void forgotPasswordBySmsAndByMail() throws Exception {
        String phone = "13966660001";
        String uid = server.addUser(phone, "old12345", "忘记玩家");
        PhoneLoginActivity login = start(PhoneLoginActivity.class, new Intent());
        click(login, R.id.phone_bt_forget);
        ForgetActivity forget = start(ForgetActivity.class, shadowOf(login).getNextStartedActivity());
        // A phone number that was never registered is refused.
        type(forget, R.id.forget_call, "13966660009");
        click(forget, R.id.forget_bt);
        awaitToast("该手机号未注册");
        type(forget, R.id.forget_call, phone);
        click(forget, R.id.forget_bt);
        Intent next = awaitStarted(forget);
        // The forgot-password path opens VerifyActivity with the "flag" value "3". After the code
        // is checked, it passes "2" and the user's uid in the "phone" extra on to SetPassActivity.
        assertEquals("3", next.getStringExtra("flag"));
        VerifyActivity verify = start(VerifyActivity.class, next);
        click(verify, R.id.verify_bt);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.verify_tv_code, server.smsCode(phone));
        click(verify, R.id.verify_bt);
        next = awaitStarted(verify);
        assertEquals("2", next.getStringExtra("flag"));
        assertEquals(uid, next.getStringExtra("phone"));
        SetPassActivity setPass = start(SetPassActivity.class, next);
        type(setPass, R.id.setpass_newpass, "sms12345");
        type(setPass, R.id.setpass_newpass_sure, "sms12345");
        click(setPass, R.id.setpass_bt);
        awaitToast("修改成功");
        assertEquals("sms12345", server.user(uid).passwd);

        // The mail path looks up accounts by e-mail, and the server keys its verification code by
        // the address.
        String mailUid = mailUser("old@mail.example", "mail1234", "邮箱玩家");
        MailboxLoginActivity mailLogin = start(MailboxLoginActivity.class, new Intent());
        click(mailLogin, R.id.mailbox_bt_forget);
        forget = start(ForgetActivity.class, shadowOf(mailLogin).getNextStartedActivity());
        type(forget, R.id.forget_call, "nobody@mail.example");
        click(forget, R.id.forget_bt);
        awaitToast("该邮箱未注册");
        type(forget, R.id.forget_call, "old@mail.example");
        click(forget, R.id.forget_bt);
        next = awaitStarted(forget);
        MailboxVerifyActivity mailVerify = start(MailboxVerifyActivity.class, next);
        // Any code other than the server's, such as "x", is refused with "验证码错误".
        type(mailVerify, R.id.mverify_tv_code, "x");
        click(mailVerify, R.id.mverify_bt);
        awaitToast("验证码错误");
        type(mailVerify, R.id.mverify_tv_code, server.smsCode("old@mail.example"));
        click(mailVerify, R.id.mverify_bt);
        next = awaitStarted(mailVerify);
        assertEquals(mailUid, next.getStringExtra("phone"));
        setPass = start(SetPassActivity.class, next);
        type(setPass, R.id.setpass_newpass, "mail5678");
        type(setPass, R.id.setpass_newpass_sure, "mail5678");
        click(setPass, R.id.setpass_bt);
        awaitToast("修改成功");
        assertEquals("mail5678", server.user(mailUid).passwd);
        // After the reset, the mail verify and forget screens are both finishing.
        assertTrue(mailVerify.isFinishing() && forget.isFinishing());
    }

    @Test
    public void mailLoginBindsAPhoneAndLogsIn() throws Exception {
        String mailUid = mailUser("bind@mail.example", "mail1234", "绑定玩家");
        PhoneLoginActivity login = start(PhoneLoginActivity.class, new Intent());
        ((ViewGroup) login.findViewById(R.id.title_bar_rigth)).getChildAt(0).performClick();
        MailboxLoginActivity mailLogin = start(MailboxLoginActivity.class, shadowOf(login).getNextStartedActivity());
        type(mailLogin, R.id.mailbox_email, "bind@mail.example");
        type(mailLogin, R.id.mailbox_password, "wrong1234");
        click(mailLogin, R.id.mailbox_bt);
        awaitToast("密码错误");
        type(mailLogin, R.id.mailbox_password, "mail1234");
        click(mailLogin, R.id.mailbox_bt);
        Intent next = awaitStarted(mailLogin);
        // A mail login by an account with no phone goes on to LoginActivity with the "flag" value
        // "2". That screen then forwards the phone number to VerifyActivity with "5".
        assertEquals("2", next.getStringExtra("flag"));
        LoginActivity enter = start(LoginActivity.class, next);
        String phone = "13977770002";
        type(enter, R.id.login_call, phone);
        click(enter, R.id.login_bt);
        next = awaitStarted(enter);
        assertEquals("5", next.getStringExtra("flag"));
        VerifyActivity verify = start(VerifyActivity.class, next);
        type(verify, R.id.verify_tv_code, server.smsCode(phone));
        click(verify, R.id.verify_bt);
        // Verifying binds the phone to the mail account and shows a dialog, which the test waits
        // for before reading its title.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        });
        assertEquals("登入成功", dialogTitle());
        assertEquals(phone, server.user(mailUid).phone);
        // Clicking the dialog's cancel button leaves the session logged in as the mail account and
        // starts home from the verify screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertTrue(AppGlobal.getLogin());
        assertEquals(mailUid, AppGlobal.getInstance().getUserInfo().uid);
        assertEquals(MatchActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the screen through create, start and resume. The controller is recorded so
        // tearDown destroys the screen after the test.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** An account of the first generation that has an e-mail and no phone yet; returns the uid. */
    private String mailUser(String email, String password, String nick) {
        // The account is created with an empty phone, and the e-mail is set on the user record
        // afterwards.
        String uid = server.addUser("", password, nick);
        server.user(uid).email = email;
        return uid;
    }

    /** The intent starts that screen, and the screen opens from it. */
    private void opens(Class<? extends Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // start() also records the screen for teardown; a screen that finished while it was being
        // set up fails this check.
        assertFalse(start(type, intent).isFinishing());
    }

    /** The home with the game filter set as the picker leaves it. */
    private MatchActivity homeOf(String gameId) {
        // The game filter and "isfirst" are written to the application's preferences before home
        // is built, so home reads them when it is created.
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveString(app, "game_id", gameId);
        SharedPreferencesUtils.saveBoolean(app, "isfirst", false);
        return start(MatchActivity.class, new Intent());
    }

    private static ListView gamePicker(MatchActivity home) throws InterruptedException {
        tap();
        // Clicking the title opens a PopupWindow, and the picker list is taken from the latest
        // popup.
        home.findViewById(R.id.title_mid).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) picker.getContentView().findViewById(R.id.selectGame_lv);
    }

    /** JPush's broadcast for a notification the user opened, with the notification's extras. */
    private static void notificationOpened(String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // Idling the looper delivers the broadcast to the app's receiver before the caller checks
        // which screen started.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MatchActivity push(String json) {
        Intent intent = new Intent();
        // Home reads a push through the "flag" value "jpush", with the JSON carried in the "phone"
        // extra.
        intent.putExtra("flag", "jpush");
        intent.putExtra("phone", json);
        return start(MatchActivity.class, intent);
    }

    /** The match names on the home pages once they are exactly these (any names if none are given). */
    private static Set<String> awaitPages(final MatchActivity home, final String... exact) throws Exception {
        final ViewPager vp = (ViewPager) home.findViewById(R.id.match_vp);
        // For example, awaitPages(home, "a", "b") passes only once the adapter holds 2 pages and
        // the set of shown names is exactly {"a", "b"}.
        final Set<String> expected = new HashSet<String>(java.util.Arrays.asList(exact));
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                int count = vp.getAdapter().getCount();
                vp.setOffscreenPageLimit(Math.max(1, count)); // every page is built, none is selected (a selection reloads it)
                // With no names given, the wait ends once the adapter has pages and every page has
                // been built as a pager child.
                return exact.length == 0 ? count > 0 && vp.getChildCount() == count : count == exact.length && expected.equals(shownNames(vp));
            }
        });
        return shownNames(vp);
    }

    /** The match names on the pages the pager holds now. */
    private static Set<String> shownNames(ViewPager vp) {
        Set<String> names = new HashSet<String>();
        for (int c = 0; c < vp.getChildCount(); c++)
            for (int id : new int[]{R.id.match_game_name, R.id.friend_bottom_game_name, R.id.brother_bottom_game_name}) {
                TextView name = (TextView) vp.getChildAt(c).findViewById(id);
                if (name != null) names.add(name.getText().toString());
            }
        return names;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void awaitToast(final String text) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Only the most recent toast is compared, so a toast that another one has replaced
                // does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String dialogTitle() {
        // Reads the single-title text of the most recent dialog; a dialog must have been shown
        // before this is called.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_single_title)).getText().toString();
    }
}
