package com.renrolio.mm.match;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.MatchDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 match detail, J15 sign-up, J16 rankings, battles and rulings, J17 bracket, records and introduction. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void j14DetailShowsTheMatchItsTabsMenusAndUnreadDynamics() throws Exception {
        String gid = server.addGame("详情游戏");
        String other = server.addMatch(gid, "另一场比赛");
        String matchId = server.addMatch(gid, "详情比赛");
        String uid = logIn("详情玩家");
        String rival = player("详情对手");
        server.match(matchId).creatorUid = uid;
        server.signUp(matchId, uid, "me#1");
        server.signUp(matchId, rival, "rival#1");
        server.addBattle(matchId, uid, rival);
        server.addDynamic(uid, matchId, "详情动态", "请签到");
        server.addDynamic(uid, other, "别场动态", "别场内容");

        final MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即签到");
        assertEquals("详情比赛", text(detail, R.id.match_detail_title_tv_name));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(java.util.Arrays.asList("监控比赛", "本轮对手", "对阵图", "场次记录", "比赛介绍"), titles);

        // the match's unread dynamic pops up once and is read from then on; the other match's stays unread
        awaitDialogText(R.id.dt_pt_tv_title, "详情动态");
        assertEquals(0, ((Number) res(call("getMatchDynamicNumByMatchIdAndUid", "uid", uid, "match_id", matchId)).get("num")).intValue());
        assertEquals("1", res(call("getMatchDynamicNumByUid", "uid", uid)).get("total"));

        tap();
        detail.findViewById(R.id.match_detail_title_iv_share).performClick();
        choose("分享到 微信");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        assertEquals(java.util.Arrays.asList("赛事动态", "修改参赛信息", "参赛帮助", "比赛设定", "取消"), menu());
        choose("赛事动态");
        awaitDialogText(R.id.dt_pt_tv_title, "详情动态");
    }

    @Test
    public void j15SignUpEditTheGameAccountQuitAndCheckTheSignUp() throws Exception {
        String gid = server.addGame("报名游戏");
        String earlier = server.addMatch(gid, "早前的比赛", "20");
        String matchId = server.addMatch(gid, "报名比赛");
        String uid = logIn("报名玩家");
        server.signUp(earlier, uid, "old#9");
        MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");

        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        account("old#9", "me#2");
        awaitDialogText(R.id.tv_dialog_single_title, "报名成功");
        assertEquals("me#2", server.match(matchId).signups.get(uid));
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "等待对手");

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        choose("修改参赛信息");
        account("me#2", "me#3");
        awaitDialogText(R.id.tv_dialog_single_title, "报名信息修改成功");
        assertEquals("me#3", server.match(matchId).signups.get(uid));

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        choose("退赛");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        awaitDialogText(R.id.tv_dialog_single_title, "退赛成功");
        assertFalse(server.match(matchId).signups.containsKey(uid));
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");

        // a game account another player of the match holds is refused; closing that checks the sign-up
        call("signup", "uid", player("占名玩家"), "match_id", matchId, "game_account", "taken#1");
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        account("old#9", "taken#1");
        awaitDialogText(R.id.tv_dialog_single_bottom, "游戏昵称 taken#1 已被本次比赛的其他选手使用");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        awaitDialogText(R.id.tv_dialog_single_title, "尚未报名");
        assertEquals("还有 7 个名额, 请换一个游戏昵称报名", dialogText(R.id.tv_dialog_single_bottom));
    }

    @Test
    public void j15AFullMatchAndASecondSignUpAreRefused() throws Exception {
        String gid = server.addGame("满员游戏");
        String full = server.addMatch(gid, "满员比赛");
        server.match(full).startPlaces = "4";
        for (int i = 1; i <= 4; i++) call("signup", "uid", player("满员" + i), "match_id", full, "game_account", "full#" + i);
        String open = server.addMatch(gid, "再报名比赛");
        String uid = logIn("迟到玩家");

        MatchDetailAct detail = open(full);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        awaitDialogText(R.id.tv_dialog_single_bottom, "本次比赛名额已满");
        assertEquals("报名不成功", dialogText(R.id.tv_dialog_single_title));
        assertEquals(4, server.match(full).signups.size());

        detail = open(open);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");
        server.signUp(open, uid, "early#1");
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        awaitDialogText(R.id.tv_dialog_single_title, "无法重复报名");
        assertEquals("early#1", server.match(open).signups.get(uid));
    }

    // ---- helpers ----

    /** As TestServer.await, but the main looper's clock runs on, so delayed reloads (scheduleReload) come too. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** In the game-account dialog: waits for the account the server filled in, types another and confirms. */
    private static void account(String filled, String typed) throws Exception {
        awaitDialogText(R.id.dialog_sing_up_lushi_edi, filled);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dialog_sing_up_lushi_edi)).setText(typed);
        d.findViewById(R.id.dialog_sing_up_lushi_ok).performClick();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** A call to the server as the app makes it (with app_key, time and sign); returns the whole reply. */
    private Map<String, Object> call(String name, String... kv) {
        Map<String, String> q = new HashMap<String, String>();
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        for (int i = 0; i + 1 < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        return server.answer(name, q);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> res(Map<String, Object> reply) {
        return (Map<String, Object>) reply.get("res");
    }

    /** The rows of the latest list dialog (share and trophy menus), by their labels. */
    private static List<String> menu() {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            labels.add(list.getAdapter().getView(i, null, list).getTag().toString());
        return labels;
    }

    private static void choose(String label) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        int i = menu().indexOf(label);
        assertTrue(label, i >= 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
    }

    /** Waits for the latest dialog to show the text in the view with this id. */
    private static void awaitDialogText(final int id, final String want) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(id) instanceof TextView
                        && want.equals(((TextView) d.findViewById(id)).getText().toString());
            }
        });
    }

    private String player(String nick) {
        return server.addUser("137" + (10000000 + System.nanoTime() % 90000000), "abc12345", nick);
    }

    private static MatchDetailAct open(String matchId) {
        Intent intent = new Intent().putExtra("match_id", matchId);
        return Robolectric.buildActivity(MatchDetailAct.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitText(final android.app.Activity a, final int id, final String want) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return want.equals(text(a, id));
            }
        });
    }
}
