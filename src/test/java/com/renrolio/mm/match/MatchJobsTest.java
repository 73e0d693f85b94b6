/*
 * Drives the match detail screen and the screens it launches (rankings, all battles, battle
 * dynamics and ruling, introduction) under Robolectric. Tests seed the MatchServer held by
 * TestServer, log a player in, open MatchDetailAct by match id, and click through the UI. After
 * each click they poll until views, dialogs or toasts show the expected text. Assertions check the
 * UI and the server's records (sign-ups, winners, request names), so each step waits for the reply
 * before the next click. The helpers unwrap header-wrapped list adapters, read dialog text and
 * advance the main looper's clock while they poll.
 */
package com.renrolio.mm.match;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.AllRankingAct;
import com.renrolio.mm.activity.mian.AllSiteActivity;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.activity.mian.PlayDynamicAct;
import com.renrolio.mm.activity.mian.SaichengAct;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.event.MatchDescChangedEvent;
import com.renrolio.mm.fragment.AgainstFragment;
import com.renrolio.mm.fragment.AppealFragment;
import com.renrolio.mm.fragment.MonitoringFragment;
import com.renrolio.mm.fragment.RecordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.text;
import static com.renrolio.mm.TestServer.pickListItem;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.player;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Match detail, sign-up, rankings, battles and rulings, bracket, records and introduction. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    /**
     * Seeded directly through addGame, addMatch, signUp and field writes, then read back to check
     * what the app sent; the ids addGame and addMatch return are the handles every later call
     * uses.
     */
    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void detailShowsTheMatchItsTabsMenusAndUnreadDynamics() throws Exception {
        String gid = server.addGame("详情游戏");
        // A second match of the same game carries its own dynamic, so the unread counts below can
        // tell the opened match apart from another one.
        String other = server.addMatch(gid, "另一场比赛");
        String matchId = server.addMatch(gid, "详情比赛");
        String uid = logIn("详情玩家");
        String rival = player("详情对手");
        server.match(matchId).creatorUid = uid;
        server.signUp(matchId, uid, "me#1");
        server.signUp(matchId, rival, "rival#1");
        // With both players signed up and a battle between them, the bottom button reads 立即签到 and
        // the opponent tab names rival#1.
        server.addBattle(matchId, uid, rival);
        server.addDynamic(uid, matchId, "详情动态", "请签到");
        server.addDynamic(uid, other, "别场动态", "别场内容");

        final MatchDetailAct detail = open(matchId);
        // Waiting on the bottom button first means the detail reply has been applied before the
        // title and tabs are read.
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即签到");
        assertEquals("详情比赛", text(detail, R.id.match_detail_title_tv_name));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<String>();
        // Titles come from the pager's adapter, so all five are checked without swiping to any
        // page.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(java.util.Arrays.asList("监控比赛", "本轮对手", "对阵图", "场次记录", "比赛介绍"), titles);
        awaitText(detail, R.id.liaotian_op_name, "rival#1");

        // the match's unread dynamic pops up once and is read from then on; the other match's stays unread
        awaitDialogText(R.id.dt_pt_tv_title, "详情动态");
        // getMatchDynamicNumByMatchIdAndUid answers num as a number, read through Number, while
        // getMatchDynamicNumByUid answers total as the string "1", the other match's dynamic.
        assertEquals(0, ((Number) res(call("getMatchDynamicNumByMatchIdAndUid", "uid", uid, "match_id", matchId)).get("num")).intValue());
        assertEquals("1", res(call("getMatchDynamicNumByUid", "uid", uid)).get("total"));

        tap();
        detail.findViewById(R.id.match_detail_title_iv_share).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), "分享到 微信");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        // menu() reads each row's tag, not its visible text, so this is the label order the
        // dialog's adapter holds.
        assertEquals(java.util.Arrays.asList("赛事动态", "修改参赛信息", "参赛帮助", "比赛设定", "取消"), menu());
        pickListItem(ShadowDialog.getLatestDialog(), "赛事动态");
        // Picking 赛事动态 shows the same dynamic again in a dialog.
        awaitDialogText(R.id.dt_pt_tv_title, "详情动态");
    }

    @Test
    public void signUpEditTheGameAccountQuitAndCheckTheSignUp() throws Exception {
        String gid = server.addGame("报名游戏");
        // An ended match (status "20") the player joined earlier as old#9; the sign-up dialog
        // later prefills that account.
        String earlier = server.addMatch(gid, "早前的比赛", "20");
        String matchId = server.addMatch(gid, "报名比赛");
        String uid = logIn("报名玩家");
        server.signUp(earlier, uid, "old#9");
        MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");

        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        // account waits for old#9 to appear before typing me#2, so the prefill is checked as well
        // as the new value reaching the server.
        account("old#9", "me#2");
        awaitDialogText(R.id.tv_dialog_single_title, "报名成功");
        assertEquals("me#2", server.match(matchId).signups.get(uid));
        // Signed up with no opponent yet, the bottom button changes to 等待对手.
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "等待对手");

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), "修改参赛信息");
        // Editing prefills the current account me#2, not the one from the earlier match.
        account("me#2", "me#3");
        awaitDialogText(R.id.tv_dialog_single_title, "报名信息修改成功");
        assertEquals("me#3", server.match(matchId).signups.get(uid));

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), "退赛");
        // In the confirmation dialog, the view with id tv_settings_quit_cancel carries out the
        // quit, as the 退赛成功 dialog and the removed sign-up show.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        awaitDialogText(R.id.tv_dialog_single_title, "退赛成功");
        assertFalse(server.match(matchId).signups.containsKey(uid));
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");

        // a game account another player of the match holds is refused; closing that checks the sign-up
        call("signup", "uid", player("占名玩家"), "match_id", matchId, "game_account", "taken#1");
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        // After the quit the prefill is old#9 again; the player types the account already held.
        account("old#9", "taken#1");
        awaitDialogText(R.id.tv_dialog_single_bottom, "游戏昵称 taken#1 已被本次比赛的其他选手使用");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        // Closing the refusal leads to a sign-up check that reports 尚未报名.
        awaitDialogText(R.id.tv_dialog_single_title, "尚未报名");
        // With one other player signed up, the dialog reports 7 places left.
        assertEquals("还有 7 个名额, 请换一个游戏昵称报名", dialogText(R.id.tv_dialog_single_bottom));
    }

    @Test
    public void aFullMatchAndASecondSignUpAreRefused() throws Exception {
        String gid = server.addGame("满员游戏");
        String full = server.addMatch(gid, "满员比赛");
        // startPlaces is a string on the server model; four sign-ups through the endpoint then
        // fill all four places.
        server.match(full).startPlaces = "4";
        for (int i = 1; i <= 4; i++) call("signup", "uid", player("满员" + i), "match_id", full, "game_account", "full#" + i);
        String open = server.addMatch(gid, "再报名比赛");
        String uid = logIn("迟到玩家");

        MatchDetailAct detail = open(full);
        // The full match still offers 立即参赛; the refusal only comes after the click.
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        awaitDialogText(R.id.tv_dialog_single_bottom, "本次比赛名额已满");
        assertEquals("报名不成功", dialogText(R.id.tv_dialog_single_title));
        // The refused request stored no fifth sign-up.
        assertEquals(4, server.match(full).signups.size());

        detail = open(open);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");
        // The sign-up is written after the page has loaded, so the screen still offers 立即参赛 and
        // only the server's reply (无法重复报名) catches the duplicate.
        server.signUp(open, uid, "early#1");
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        awaitDialogText(R.id.tv_dialog_single_title, "无法重复报名");
        // The stored account stays early#1; the refused request changed nothing.
        assertEquals("early#1", server.match(open).signups.get(uid));
    }

    @Test
    public void rankingsFromAnEndedMatch() throws Exception {
        String gid = server.addGame("排名游戏");
        String matchId = server.addMatch(gid, "排名比赛");
        server.match(matchId).startPlaces = "4";
        String a = logIn("排名甲");
        String b = player("排名乙"), c = player("排名丙"), d = player("排名丁");
        for (String uid : new String[]{a, b, c, d}) call("signup", "uid", uid, "match_id", matchId, "game_account", "rank#" + uid);
        // After the four sign-ups battles() already holds the match's battles; each one is won by
        // its red side.
        for (MatchServer.Battle battle : server.battles(matchId)) battle.winner = battle.red;
        // The added battle a against c is won by a; with the red sides winning before, the
        // expected order is a first, c second, and b and d sharing third.
        server.battle(server.addBattle(matchId, a, c)).winner = a;
        // Status "20" makes the bottom button read 全部排名 and the left label show the player's
        // place.
        server.match(matchId).status = "20";

        MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "全部排名");
        assertEquals("第1名", text(detail, R.id.match_detail_title_bottom_left));
        tap();
        detail.findViewById(R.id.match_detail_title_bottom_tv3).performClick();
        // The click only records the started intent; the ranking screen is then built from that
        // intent by hand.
        Intent ranking = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllRankingAct.class.getName(), ranking.getComponent().getClassName());
        AllRankingAct act = Robolectric.buildActivity(AllRankingAct.class, ranking).setup().get();
        assertEquals("排名比赛", text(act, R.id.all_ranking_tv_name));
        ListView list = (ListView) act.findViewById(R.id.all_ranking_lv);
        // awaitRows counts the unwrapped adapter, so a header row is not among the four.
        awaitRows(list, 4);
        assertEquals("第1名 排名甲", row(list, 0, R.id.item_allranking_tv_mingci, R.id.item_allranking_tv_name));
        assertEquals("第2名 排名丙", row(list, 1, R.id.item_allranking_tv_mingci, R.id.item_allranking_tv_name));
        assertEquals("第3名 排名乙", row(list, 2, R.id.item_allranking_tv_mingci, R.id.item_allranking_tv_name));
        assertEquals("第3名 排名丁", row(list, 3, R.id.item_allranking_tv_mingci, R.id.item_allranking_tv_name));
    }

    @Test
    public void monitoringAllBattlesPagedAndTheRulingOfAnAppeal() throws Exception {
        String gid = server.addGame("监控游戏");
        String matchId = server.addMatch(gid, "监控比赛");
        // 22 players in a 32-place match give the all-battles list ten rows on its first page and
        // an eleventh after one load-more.
        server.match(matchId).startPlaces = "32";
        String[] players = new String[22];
        for (int i = 0; i < players.length; i++) {
            players[i] = player("监控选手" + i);
            call("signup", "uid", players[i], "match_id", matchId, "game_account", "watch#" + i);
        }
        List<MatchServer.Battle> battles = server.battles(matchId);
        // The list positions clicked below map onto these indices: battles.get(0) gets a winner,
        // battles.get(1) is appealed by its red player.
        MatchServer.Battle appealed = battles.get(1), ended = battles.get(0);
        ended.winner = ended.red;
        // The appeal fills the monitoring list's single row.
        call("createAppeal", "uid", appealed.red, "battle_id", appealed.id, "point_type", "2", "win", "1");
        // The organiser logs in only after the appeal was filed by appealed.red.
        server.match(matchId).creatorUid = logIn("监控组织者");

        MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即参赛");
        // page() takes the fragment from FragmentAdapter.getItem, so index 0 is the monitoring
        // fragment without swiping.
        MonitoringFragment monitoring = (MonitoringFragment) page((ViewPager) detail.findViewById(R.id.view_pager), 0);
        ListView appeals = (ListView) monitoring.getView().findViewById(R.id.fragment_monitoring_lv);
        awaitRows(appeals, 1);

        tap();
        monitoring.getView().findViewById(R.id.fragment_monitoring_bt_all).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllSiteActivity.class.getName(), all.getComponent().getClassName());
        AllSiteActivity site = Robolectric.buildActivity(AllSiteActivity.class, all).setup().get();
        ListView sites = (ListView) site.findViewById(R.id.all_site_lv);
        awaitRows(sites, 10);
        // On the first page the counter text reads 10-1-0.
        assertEquals("10-1-0", text(site, R.id.all_site_tv));
        // onLoadMore is called directly instead of scrolling and appends the eleventh battle.
        site.onLoadMore();
        awaitRows(sites, 11);
        call("signup", "uid", player("监控新选手"), "match_id", matchId, "game_account", "watch#new");
        // After one more sign-up, onRefresh reloads from the first page: the counter's last figure
        // becomes 1 and the rows drop back to 10.
        site.onRefresh();
        awaitText(site, R.id.all_site_tv, "10-1-1");
        assertEquals(10, rows(sites).getCount());
        // Click positions count the header row: position 1 is battles.get(0), which has a winner
        // and only toasts, and position 3 opens battles.get(2).
        sites.performItemClick(null, 1, 0);
        assertEquals("结果已确定", ShadowToast.getTextOfLatestToast());
        sites.performItemClick(null, 3, 0);
        Intent dynamics = shadowOf(site).getNextStartedActivity();
        assertEquals(PlayDynamicAct.class.getName(), dynamics.getComponent().getClassName());
        assertEquals(battles.get(2).id, dynamics.getStringExtra("battle_id"));

        // In the monitoring list, position 0 opens the appealed battle.
        appeals.performItemClick(null, 0, 0);
        dynamics = shadowOf(detail).getNextStartedActivity();
        assertEquals(appealed.id, dynamics.getStringExtra("battle_id"));
        PlayDynamicAct play = Robolectric.buildActivity(PlayDynamicAct.class, dynamics).setup().get();
        ViewPager pager = (ViewPager) play.findViewById(R.id.view_pager);
        // Page 0 of PlayDynamicAct is a feed; its second row reports the appeal by 监控选手2.
        ListView feed = (ListView) ((Fragment) page(pager, 0)).getView().findViewById(R.id.fragment_alldynamic_lv);
        awaitRows(feed, 2);
        assertEquals("监控选手2 提出了申诉", row(feed, 1, R.id.item_alldynamict_name, R.id.item_alldynamict_dynamict));
        pager.setCurrentItem(1);
        // Page 1 sends ChatJoinGroup; waiting on the server's request log keeps the ruling steps
        // below from running before it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests().contains("ChatJoinGroup");
            }
        });

        // Page 2 is the ruling: choosing fragment_appeal_tv2, submitting and confirming the dialog
        // makes the blue side the winner.
        AppealFragment ruling = (AppealFragment) page(pager, 2);
        tap();
        ruling.getView().findViewById(R.id.fragment_appeal_tv2).performClick();
        tap();
        ruling.getView().findViewById(R.id.fragment_appeal_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_shensu_tv1).performClick();
        awaitDialogText(R.id.tv_dialog_single_title, "比赛处理完成");
        assertEquals(appealed.blue, appealed.winner);
        // The ruling adds a third row to the same feed.
        awaitRows(feed, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        // Closing the last dialog finishes PlayDynamicAct.
        assertTrue(play.isFinishing());
    }

    @Test
    public void bracketPictureAndItsSaveRecordsAndTheIntroduction() throws Exception {
        String gid = server.addGame("对阵游戏");
        String matchId = server.addMatch(gid, "对阵比赛");
        server.match(matchId).startPlaces = "4";
        server.match(matchId).desc = "四人淘汰赛";
        String a = logIn("对阵甲");
        String[] others = {player("对阵乙"), player("对阵丙"), player("对阵丁")};
        call("signup", "uid", a, "match_id", matchId, "game_account", "bracket#a");
        for (String uid : others) call("signup", "uid", uid, "match_id", matchId, "game_account", "bracket#" + uid);
        server.battles(matchId).get(0).winner = a;
        server.match(matchId).status = "10";
        // Times are in seconds: the first round two hours after startTime, the second 86400
        // seconds (a day) later; the assertions multiply by 1000 for SimpleDateFormat.
        long first = server.match(matchId).startTime + 7200, second = first + 86400; // the organiser's round times
        server.match(matchId).roundTimes.addAll(java.util.Arrays.asList(first, second));

        MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "等待对手");
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        final AgainstFragment against = (AgainstFragment) page(pager, 0);
        final ImageView picture = (ImageView) against.getView().findViewById(R.id.against_iv);
        // The bracket picture is set later than the fragment's view, so the poll waits until the
        // ImageView holds a BitmapDrawable.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return picture.getDrawable() instanceof BitmapDrawable;
            }
        });
        assertEquals(1040, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // Four players give three bracket entries; the last carries the second round time
        // formatted as MM-dd HH:mm.
        assertEquals(3, against.model.res.list.size());
        assertEquals("对阵甲", against.model.res.list.get(0).red.name);
        assertEquals("胜", against.model.res.list.get(0).red_status);
        assertEquals("对阵丁", against.model.res.list.get(1).blue.name);
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(second * 1000), against.model.res.list.get(2).start_time);
        tap();
        // Saving reports through a toast; afterwards at least one file must exist in the match
        // directory of external storage.
        against.getView().findViewById(R.id.against_dowload).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        File[] saved = new File(Environment.getExternalStorageDirectory(), "match").listFiles();
        assertTrue(saved != null && saved.length > 0);

        RecordFragment record = (RecordFragment) page(pager, 1);
        ListView records = (ListView) record.getView().findViewById(R.id.match_frag_lv);
        awaitRows(records, 1);
        // Player a's record row shows 胜 against 对阵乙, timed at the first round as yyyy.MM.dd HH:mm.
        assertEquals("胜 对阵乙", row(records, 0, R.id.item_record_tv_zt, R.id.item_record_tv_name));
        assertEquals("胜 " + new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").format(first * 1000), row(records, 0, R.id.item_record_tv_zt, R.id.item_record_tv_time));
        // One battle played, one win, no loss.
        assertEquals("共1场 1胜0负", ((TextView) record.getView().findViewById(R.id.match_frag_number)).getText().toString());

        tap();
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), "比赛介绍");
        Intent intro = shadowOf(detail).getNextStartedActivity();
        assertEquals(SaichengAct.class.getName(), intro.getComponent().getClassName());
        SaichengAct saicheng = Robolectric.buildActivity(SaichengAct.class, intro).setup().get();
        assertEquals("四人淘汰赛", text(saicheng, R.id.match_in_tv_jieshao));
        assertEquals("比赛编号:" + matchId, text(saicheng, R.id.match_in_bianhao));
        // The introduction lists one child per round time, two here.
        assertEquals(2, ((ViewGroup) saicheng.findViewById(R.id.match_in_lv)).getChildCount());
        // the organiser's new introduction (ReleaseNoticeAct posts it) hides an empty one and shows a new one
        EventBus.getDefault().post(new MatchDescChangedEvent(""));
        assertEquals(View.GONE, saicheng.findViewById(R.id.match_in_layout).getVisibility());
        EventBus.getDefault().post(new MatchDescChangedEvent("新的介绍"));
        assertEquals(View.VISIBLE, saicheng.findViewById(R.id.match_in_layout).getVisibility());
        assertEquals("新的介绍", text(saicheng, R.id.match_in_tv_jieshao));
    }

    @Test
    public void aPlayerWithoutBattlesHasAnEmptyRecord() throws Exception {
        // A single sign-up leaves the player with no battle.
        String matchId = server.addMatch(server.addGame("记录游戏"), "记录比赛");
        String uid = logIn("独自等待");
        call("signup", "uid", uid, "match_id", matchId, "game_account", "alone#1");
        MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "等待对手");
        RecordFragment record = (RecordFragment) page((ViewPager) detail.findViewById(R.id.view_pager), 1);
        final View number = record.getView().findViewById(R.id.match_frag_number_layout);
        final ListView records = (ListView) record.getView().findViewById(R.id.match_frag_lv);
        // Both the adapter and the summary layout turning INVISIBLE are awaited, so the empty
        // state is read only once the record load has been applied.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(records) != null && number.getVisibility() == View.INVISIBLE;
            }
        });
        assertEquals(0, rows(records).getCount());
        assertEquals("本场暂无记录", ((TextView) record.getView().findViewById(R.id.match_frag_lv_empty)).getText().toString());
    }

    // ---- helpers ----

    private static Object page(ViewPager pager, int i) {
        // Casts the pager's adapter to FragmentAdapter and asks for item i; callers cast the
        // result to the fragment type of that tab.
        return ((FragmentAdapter) pager.getAdapter()).getItem(i);
    }

    /**
     * Lists with header views wrap their adapter in HeaderViewListAdapter; unwrapping gives counts
     * and indices of the list's own rows, while a plain adapter or null comes back as it is.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The texts of two views of a row (of the list's own rows, past any header), joined by a space. */
    private static String row(ListView list, int i, int first, int second) {
        // getView with no recycled view builds a fresh row for index i, so header rows do not
        // shift it.
        View v = rows(list).getView(i, null, list);
        return ((TextView) v.findViewById(first)).getText() + " " + ((TextView) v.findViewById(second)).getText();
    }

    private static void awaitRows(final ListView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // getAdapter is tested first since rows() returns null for a list that has no
                // adapter yet.
                return list.getAdapter() != null && rows(list) != null && rows(list).getCount() == count;
            }
        });
    }

    /** As TestServer.await, but the main looper's clock runs on, so delayed reloads (scheduleReload) come too. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds of wall time; the condition is tested before any idling, so
        // one already true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round moves the main looper's clock 100 ms ahead and runs what fell due, then
            // sleeps 10 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** In the game-account dialog: waits for the account the server filled in, types another and confirms. */
    private static void account(String filled, String typed) throws Exception {
        // The edit field must hold the prefilled account before it is overwritten, so the prefill
        // itself is checked.
        awaitDialogText(R.id.dialog_sing_up_lushi_edi, filled);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dialog_sing_up_lushi_edi)).setText(typed);
        d.findViewById(R.id.dialog_sing_up_lushi_ok).performClick();
    }

    private static String dialogText(int id) {
        // Reads from the latest dialog without waiting; callers use it right after awaitDialogText
        // on the same dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** A call to the server as the app makes it (with app_key, time and sign); returns the whole reply. */
    private Map<String, Object> call(String name, String... kv) {
        Map<String, String> q = new HashMap<String, String>();
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        // The fixed entries go in first, so a pair with the same key overwrites them; a trailing
        // key with no value is dropped since the loop needs i + 1 < kv.length. Example:
        // call("signup", "uid", u, "match_id", m) sends five entries.
        for (int i = 0; i + 1 < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        return server.answer(name, q);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> res(Map<String, Object> reply) {
        // A reply without res gives null here.
        return (Map<String, Object>) reply.get("res");
    }

    /** The rows of the latest list dialog (share and trophy menus), by their labels. */
    private static List<String> menu() {
        // In these dialogs the list sits under the id dialogTitleDivider, and each row's tag holds
        // its label.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            labels.add(list.getAdapter().getView(i, null, list).getTag().toString());
        return labels;
    }

    /** Waits for the latest dialog to show the text in the view with this id. */
    private static void awaitDialogText(final int id, final String want) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // isShowing keeps a dismissed earlier dialog with the same text from ending the
                // wait; the instanceof check covers a dialog with no such view.
                return d != null && d.isShowing() && d.findViewById(id) instanceof TextView
                        && want.equals(((TextView) d.findViewById(id)).getText().toString());
            }
        });
    }

    private static MatchDetailAct open(String matchId) {
        Intent intent = new Intent().putExtra("match_id", matchId);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(MatchDetailAct.class, intent).setup().get();
    }

    private static void awaitText(final android.app.Activity a, final int id, final String want) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Polls TestServer.text until the view shows want; a missing view fails only by
                // timing out.
                return want.equals(text(a, id));
            }
        });
    }
}
