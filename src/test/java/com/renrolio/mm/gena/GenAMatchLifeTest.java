/*
 * Drives the app's match screens end to end under Robolectric, with two or three users, against
 * the MatchServer from TestServer. Each test logs a user in, seeds server state by calling
 * endpoints directly through reply, taps through the activities, and checks both the views and the
 * server's records. To follow navigation, the test reads the intent an activity started
 * (awaitStarted) and builds the next activity from it with open or next, so it holds every screen
 * of a flow and can check which ones finished. Taps made through click are spaced past the app's
 * click throttle, and asynchronous replies are polled with await.
 */
package com.renrolio.mm.gena;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.main.ConfirmResultActivity;
import com.renrolio.mm.activity.main.ConfirmSuccessActivity;
import com.renrolio.mm.activity.main.CreateBigBrotherActivity;
import com.renrolio.mm.activity.main.CreateBigBrotherActivity1;
import com.renrolio.mm.activity.main.CreateCircleMatchActivity;
import com.renrolio.mm.activity.main.CreateCircleMatchActivity1;
import com.renrolio.mm.activity.main.CreateCircleMatchActivity2;
import com.renrolio.mm.activity.main.CreateFriendMatchActivity;
import com.renrolio.mm.activity.main.CreateFriendMatchActivity1;
import com.renrolio.mm.activity.main.CreateFriendMatchActivity2;
import com.renrolio.mm.activity.main.DisputeActivity;
import com.renrolio.mm.activity.main.ErrorResultActivity;
import com.renrolio.mm.activity.main.JoinMatchActivity;
import com.renrolio.mm.activity.main.JoinMatchLuShiActivity;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.activity.main.NoHitActivity;
import com.renrolio.mm.activity.main.NoPeopleActivity;
import com.renrolio.mm.activity.main.OppoentAndMeActivity;
import com.renrolio.mm.activity.main.SingupListActivity;
import com.renrolio.mm.activity.main.SingupListDeatilActivity;
import com.renrolio.mm.activity.main.SubmitResultActivity;
import com.renrolio.mm.activity.main.SubmitSuccessActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.eventbus.EventString;
import com.renrolio.mm.fragment.MatchMeFragment;
import com.renrolio.mm.fragment.MatchOpFragment;
import com.renrolio.mm.utils.DateSwitchUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.pickListItem;
import static com.renrolio.mm.TestServer.player;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create, join, results, appeals of generation A, two players, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GenAMatchLifeTest {

    /**
     * Wall-clock time of the last spaced tap. It is static so the one-second spacing also holds
     * across tests, because JUnit makes a new instance for each test method.
     */
    private static long lastClick;
    /**
     * Tests read and change its matches, battles and users directly, alongside the requests the
     * app makes.
     */
    private MatchServer server;
    /** The homes, which register on the (process-wide) event bus; destroyed after each test. */
    private final java.util.List<ActivityController<MatchActivity>> homes = new java.util.ArrayList<ActivityController<MatchActivity>>();

    @Before
    public void setUp() {
        // Tests add their own games and users and look matches up by returned ids or by name, so
        // they do not depend on ids that other tests produced.
        server = TestServer.get();
    }

    @After
    public void tearDown() {
        // Runs pause, stop and destroy in that order on each home built by home(). Other
        // activities a test builds are not tracked here.
        for (ActivityController<MatchActivity> c : homes) c.pause().stop().destroy();
    }

    @Test
    public void circleMatchIsCreatedInThreeStepsAndShowsOnTheHomeList() throws Exception {
        // logIn returns the uid that the created match must later carry as creatorUid.
        String uid = logIn("圈主");
        MatchActivity home = home();
        click(home, R.id.match_game_start);
        CreateCircleMatchActivity step0 = next(home, CreateCircleMatchActivity.class);
        click(step0, R.id.circle_layout_number);
        pick("16");
        assertEquals("16", text(step0, R.id.circle_tv_number));
        // With only the player count picked, the first step refuses to advance and shows the
        // warning toast.
        click(step0, R.id.create_bt);
        assertEquals(step0.getString(R.string.wraing), ShadowToast.getTextOfLatestToast());
        click(step0, R.id.circle_layout_ts);
        pick("16人单败淘汰");
        click(step0, R.id.create_bt);

        CreateCircleMatchActivity1 step1 = next(step0, CreateCircleMatchActivity1.class);
        click(step1, R.id.circle1_match_layout_server);
        pick("亚服");
        ((EditText) step1.findViewById(R.id.circle1_match_edi_name)).setText("周");
        click(step1, R.id.create_bt);
        assertEquals("比赛名称字符长度不正确！", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.circle1_match_edi_name)).setText("周末圈内赛");
        click(step1, R.id.create_bt);

        CreateCircleMatchActivity2 step2 = next(step1, CreateCircleMatchActivity2.class);
        // The end-time dialog is saved first; after that the day list holds four rows. Each row
        // opens its own time dialog, which is saved as shown, giving the four round times asserted
        // further down.
        click(step2, R.id.circle2_tv_end);
        saveTime();
        ListView days = (ListView) step2.findViewById(R.id.circle2_lv);
        assertEquals(4, days.getCount());
        for (int i = 0; i < days.getCount(); i++) {
            // These item clicks bypass click(), so they are not spaced; saveTime needs the dialog
            // each click opened.
            days.performItemClick(null, i, i);
            saveTime();
        }
        click(step2, R.id.circle_bt);
        // Finishing the last step also finishes the two earlier steps.
        await(step2::isFinishing);
        assertTrue(step0.isFinishing() && step1.isFinishing());
        // Scans consecutive ids from 1001 until the server returns null, keeping the last match
        // with this name. For example, if 1001 to 1004 exist, the loop stops at 1005.
        MatchServer.Match created = null;
        for (int id = 1001; server.match(String.valueOf(id)) != null; id++)
            if ("周末圈内赛".equals(server.match(String.valueOf(id)).name)) created = server.match(String.valueOf(id));
        assertEquals(uid, created.creatorUid);
        assertEquals("3", created.gameId);
        // Joins three fields into one string so a single assertion checks them, e.g. "16 亚服 4".
        assertEquals("16 亚服 4", created.startPlaces + " " + created.serverName + " " + created.roundTimes.size());
        await(() -> homeShows(home, "周末圈内赛"));
        // The home row shows the period as two getStringMonth-formatted times joined by a hyphen:
        // the match start and created.roundStart(4).
        assertTrue(homeShows(home, DateSwitchUtil.getStringMonth(created.startTime + "") + "-" + DateSwitchUtil.getStringMonth(created.roundStart(4) + "")));
    }

    @Test
    public void pkCupAndFriendlyMatchOpenTheirNewBattle() throws Exception {
        // The game is added before anything opens, so the game picker of both creation flows lists
        // it.
        server.addGame("约战游戏");
        String uid = logIn("擂主"); // a new user: no portrait
        CreateBigBrotherActivity pk = Robolectric.buildActivity(CreateBigBrotherActivity.class).setup().get();
        click(pk, R.id.big_match_layout_select_xm);
        pick("约战游戏");
        click(pk, R.id.big_match_layout_select_server);
        pick("国服");
        click(pk, R.id.big_match_layout_select_time);
        saveTime();
        click(pk, R.id.create_bt);
        CreateBigBrotherActivity1 pk1 = next(pk, CreateBigBrotherActivity1.class);
        // The id field is filled asynchronously with the user's nickname, so the test waits for it
        // instead of reading it at once.
        await(() -> text(pk1, R.id.big_brother1_edi_id).equals("擂主"));
        ((EditText) pk1.findViewById(R.id.big_brother1_edi_name)).setText("leizhu#100");
        click(pk1, R.id.create_bt);
        // Without a bon picked, the second PK step refuses with the warning toast.
        assertEquals(pk1.getString(R.string.wraing), ShadowToast.getTextOfLatestToast());
        click(pk1, R.id.big_brother1_layout_bon);
        pick("3");
        click(pk1, R.id.create_bt);
        OppoentAndMeActivity battle = next(pk1, OppoentAndMeActivity.class);
        assertTrue(pk.isFinishing() && pk1.isFinishing());
        // Flag "1" marks the PK flow here and "2" the friendly flow below. The "phone" extra
        // carries the battle id that server.battle accepts.
        assertEquals("1", battle.getIntent().getStringExtra("flag"));
        MatchServer.Battle b = server.battle(battle.getIntent().getStringExtra("phone"));
        assertEquals(uid, b.red);
        // The match's signups map the creator's uid to the game account typed on the second step.
        assertEquals("leizhu#100", server.match(b.matchId).signups.get(uid));
        await(() -> text(battle, R.id.fragment_iv_invitation_center).equals("邀请对手"));

        CreateFriendMatchActivity friendly = Robolectric.buildActivity(CreateFriendMatchActivity.class).setup().get();
        click(friendly, R.id.friend_layout1);
        pick("约战游戏");
        click(friendly, R.id.friend_layout2);
        pick("亚服");
        click(friendly, R.id.friend_layout3);
        saveTime();
        click(friendly, R.id.create_bt);
        CreateFriendMatchActivity1 friendly1 = next(friendly, CreateFriendMatchActivity1.class);
        // The friendly form pre-fills the game account this user entered for the PK cup above.
        await(() -> text(friendly1, R.id.friend_tv2).equals("leizhu#100"));
        click(friendly1, R.id.friend_layout3);
        pick("3");
        click(friendly1, R.id.create_bt);
        CreateFriendMatchActivity2 friendly2 = next(friendly1, CreateFriendMatchActivity2.class);
        // A new user has no portrait, so the team image is a BitmapDrawable with no bitmap. The
        // cast fails if another drawable type is set.
        assertEquals(null, ((android.graphics.drawable.BitmapDrawable) ((ImageView) friendly2.findViewById(R.id.friend_iv1)).getDrawable()).getBitmap());
        click(friendly2, R.id.create_bt);
        assertEquals("请填写队伍名称", ShadowToast.getTextOfLatestToast());
        ((EditText) friendly2.findViewById(R.id.friend_tv1)).setText("擂台队");
        click(friendly2, R.id.create_bt);
        OppoentAndMeActivity team = next(friendly2, OppoentAndMeActivity.class);
        assertTrue(friendly.isFinishing() && friendly1.isFinishing() && friendly2.isFinishing());
        assertEquals("2", team.getIntent().getStringExtra("flag"));
        MatchServer.Match made = server.match(server.battle(team.getIntent().getStringExtra("phone")).matchId);
        // The match start must equal initDate applied to the time text shown on the first friendly
        // screen.
        assertEquals(DateSwitchUtil.initDate(text(friendly, R.id.friend_tv3)) + " 亚服 擂主 " + uid, made.startTime + " " + made.serverName + " " + made.createUser + " " + made.creatorUid);
        await(() -> text(team, R.id.fragment_opandme_team_name).startsWith("队伍:"));
    }

    @Test
    public void playersSignUpJoinATeamAndSeeTheSignUpList() throws Exception {
        String gid = server.addGame("报名游戏");
        String a = player("甲");
        // Both matches are created for user a through the endpoints, without screens; only the
        // returned ids are kept.
        String cup = (String) reply("createPkMatch", "uid", a, "game_id", gid, "server_id", "1", "name", "甲", "game_account", "jia#1", "bon", "3").get("match_id");
        Map<String, Object> corps = reply("createCorpsMatch", "uid", a, "game_id", gid, "server_id", "1", "bon", "3", "team_name", "甲队", "name", "甲", "game_account", "jia#1");
        String friendly = (String) corps.get("match_id"), teamBattleId = (String) corps.get("battle_id");
        server.match(cup).name = "甲的擂台";
        server.match(friendly).name = "甲队友谊赛";
        // The sign_id of a's team battle, read back so the link below can invite b into that team.
        String sign = (String) reply("getMatchByBattleId", "uid", a, "battle_id", teamBattleId).get("sign_id");

        String b = logIn("乙");
        MatchActivity home = home();
        // A link carrying only match_id offers sign-up on the home button.
        link(home, "{\"match_id\":\"" + cup + "\"}", "报名参加");
        click(home, R.id.match_tv1);
        JoinMatchLuShiActivity join = next(home, JoinMatchLuShiActivity.class);
        assertEquals("1", join.getIntent().getStringExtra("flag"));
        await(() -> text(join, R.id.join_edi_name).equals("乙"));
        ((EditText) join.findViewById(R.id.join_edi_game_account)).setText("10086");
        click(join, R.id.create_bt);
        assertEquals("战网昵称格式错误!", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.join_edi_name)).setText("乙#2001");
        click(join, R.id.create_bt);
        OppoentAndMeActivity battle = next(join, OppoentAndMeActivity.class);
        assertEquals("乙#2001", server.match(cup).signups.get(b));
        View op = fragment(battle, MatchOpFragment.class).getView();
        // The opponent page shows a's name and, on its bottom line, a's game account.
        await(() -> text(op, R.id.fragment_opandme_name).equals("甲") && text(op, R.id.fragment_opandme_name_bottom).equals("jia#1"));
        // After this tab tap, the MatchMeFragment page shows b's own name.
        click(battle, R.id.item_meandop_op);
        View me = fragment(battle, MatchMeFragment.class).getView();
        await(() -> text(me, R.id.fragment_opandme_name).equals("乙"));

        // Adding sign_id to the link changes the button to joining with the team, and opens the
        // join screen with flag "3".
        link(home, "{\"match_id\":\"" + friendly + "\",\"sign_id\":\"" + sign + "\"}", "随队参赛");
        click(home, R.id.match_tv1);
        JoinMatchLuShiActivity team = next(home, JoinMatchLuShiActivity.class);
        assertEquals("3", team.getIntent().getStringExtra("flag"));
        ((EditText) team.findViewById(R.id.join_edi_name)).setText("乙#2001");
        ((EditText) team.findViewById(R.id.join_edi_game_account)).setText("10086");
        click(team, R.id.create_bt);
        OppoentAndMeActivity teamBattle = next(team, OppoentAndMeActivity.class);
        // Joining through the sign id puts b into a's existing team battle, so the battle id is
        // the same.
        assertEquals(teamBattleId, teamBattle.getIntent().getStringExtra("phone"));

        logIn("丙");
        MatchActivity third = home();
        // The third user gets the link without sign_id and so sees the plain sign-up button.
        link(third, "{\"match_id\":\"" + friendly + "\"}", "报名参加");
        click(third, R.id.match_people);
        SingupListActivity list = next(third, SingupListActivity.class);
        ListView units = (ListView) list.findViewById(R.id.singup_lv);
        // The sign-up list shows one row, for a's team, once it has loaded. Its detail lists two
        // members, with b in row 1.
        await(() -> units.getCount() == 1 && shows(units.getAdapter().getView(0, null, units), "甲队"));
        units.performItemClick(null, 0, 0);
        SingupListDeatilActivity detail = next(list, SingupListDeatilActivity.class);
        ListView members = (ListView) detail.findViewById(R.id.singup_lv);
        assertEquals(2, members.getCount());
        assertTrue(shows(members.getAdapter().getView(1, null, members), "乙"));

        click(third, R.id.match_tv1);
        Intent form = awaitStarted(third);
        // The started intent is rebuilt against JoinMatchActivity with its extras kept, so the
        // plain join form is what gets exercised, whichever class the intent named.
        JoinMatchActivity plain = Robolectric.buildActivity(JoinMatchActivity.class, form.setClass(third, JoinMatchActivity.class)).setup().get();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.join_layout_team).getVisibility());
        ((EditText) plain.findViewById(R.id.join_edi_game_account)).setText("bing-300");
        ((EditText) plain.findViewById(R.id.join_edi_team)).setText("丙队");
        await(() -> text(plain, R.id.join_edi_name).equals("丙"));
        click(plain, R.id.create_bt);
        OppoentAndMeActivity rival = next(plain, OppoentAndMeActivity.class);
        // The third user's team is placed against a's team in the same battle, and its opponent
        // page names a's team.
        assertEquals(teamBattleId, rival.getIntent().getStringExtra("phone"));
        View rivalOp = fragment(rival, MatchOpFragment.class).getView();
        await(() -> text(rivalOp, R.id.fragment_opandme_team_name).equals("队伍:甲队"));
    }

    @Test
    public void oneSubmitsTheResultOnceAndTheOtherConfirmsIt() throws Exception {
        String gid = server.addGame("比分游戏");
        // b is created without a session, then a is logged in; b's sign-up through the endpoint
        // yields the battle both users share.
        String b = player("乙方");
        String a = logIn("甲方");
        String cup = (String) reply("createPkMatch", "uid", a, "match_name", "比分擂台", "game_id", gid, "server_id", "1", "name", "甲方", "game_account", "jf#1", "bon", "3").get("match_id");
        String battleId = (String) reply("signup", "uid", b, "match_id", cup, "name", "乙方", "game_account", "yf#2").get("battle_id");

        MatchActivity home = home();
        link(home, "{\"match_id\":\"" + cup + "\"}", "进入比赛");
        click(home, R.id.match_tv1);
        OppoentAndMeActivity battle = next(home, OppoentAndMeActivity.class);
        View op = fragment(battle, MatchOpFragment.class).getView();
        submitOn(op);
        // The submit intent is kept so the same screen can be opened a second time below.
        Intent submitIntent = awaitStarted(battle);
        SubmitResultActivity submit = open(SubmitResultActivity.class, submitIntent);
        // Waits until sub_result_loop shows before submitting; the form is sent as it stands,
        // which yields 2:1.
        await(() -> submit.findViewById(R.id.sub_result_loop).getVisibility() == View.VISIBLE);
        click(submit, R.id.sub_result_bt);
        SubmitSuccessActivity done = next(submit, SubmitSuccessActivity.class);
        assertEquals("2:1", text(done, R.id.submit_success));
        assertEquals("2:1", server.battle(battleId).results.get(a));
        // After one side submits, the home button changes to waiting for confirmation.
        link(home, "{\"match_id\":\"" + cup + "\"}", "等待确认");

        SubmitResultActivity again = open(SubmitResultActivity.class, submitIntent);
        await(() -> again.findViewById(R.id.sub_result_loop).getVisibility() == View.VISIBLE);
        click(again, R.id.sub_result_bt);
        // The second submission from a fresh screen is refused with a toast, and that screen stays
        // open.
        await(() -> "您已经提交过比分了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        ((ViewGroup) done.findViewById(R.id.title_bar_left)).getChildAt(0).performClick();
        assertTrue(battle.isFinishing() && again.isFinishing());

        // Switches the session to b without creating a user, unlike logIn.
        session(b);
        MatchActivity rivalHome = home();
        link(rivalHome, "{\"match_id\":\"" + cup + "\"}", "确认比分");
        click(rivalHome, R.id.match_tv1);
        OppoentAndMeActivity rivalBattle = next(rivalHome, OppoentAndMeActivity.class);
        View rivalOp = fragment(rivalBattle, MatchOpFragment.class).getView();
        submitOn(rivalOp);
        // For the other side, the same result button opens the confirmation screen directly,
        // showing a's 2:1.
        ConfirmResultActivity confirm = next(rivalBattle, ConfirmResultActivity.class);
        assertEquals("2:1", text(confirm, R.id.con_result_tv_number));
        // Here the dispute control stays invisible; in the team battle of the next test it is
        // visible.
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.con_result_sub_no).getVisibility());
        await(() -> text(confirm, R.id.con_result_tv_time).startsWith("请在"));
        click(confirm, R.id.con_result_bt_sub);
        next(confirm, ConfirmSuccessActivity.class);
        assertTrue(confirm.isFinishing() && rivalBattle.isFinishing());
        // Confirming makes the submitter the winner, and the match shows as ended.
        assertEquals(a, server.battle(battleId).winner);
        link(rivalHome, "{\"match_id\":\"" + cup + "\"}", "已结束");
    }

    @Test
    public void theOtherSideDisputesTheResultInEachOfTheFourWays() throws Exception {
        String gid = server.addGame("申诉游戏");
        String a = player("甲队长");
        String b = logIn("乙队长");
        // a creates the team match through the endpoint, and b joins it as the rival team through
        // tempSignup.
        Map<String, Object> corps = reply("createCorpsMatch", "uid", a, "game_id", gid, "server_id", "1", "bon", "3", "team_name", "甲队", "name", "甲队长", "game_account", "jd#1");
        String matchId = (String) corps.get("match_id"), battleId = (String) corps.get("battle_id");
        server.match(matchId).name = "申诉友谊赛";
        reply("tempSignup", "uid", b, "match_id", matchId, "name", "乙队长", "game_account", "yd#2", "team_name", "乙队");

        MatchActivity home = home();
        link(home, "{\"match_id\":\"" + matchId + "\"}", "进入比赛");
        click(home, R.id.match_tv1);
        OppoentAndMeActivity battle = next(home, OppoentAndMeActivity.class);
        click(battle, R.id.item_meandop_op);
        View me = fragment(battle, MatchMeFragment.class).getView();
        // b opens the submit screen from the own-side page. While it is open, a submits 2:0
        // through the endpoint, so b's submit tap leads to confirmation instead.
        submitOn(me);
        SubmitResultActivity submit = next(battle, SubmitResultActivity.class);
        reply("submitPoints", "uid", a, "gaming_id", battleId, "left", "2", "right", "0");
        await(() -> submit.findViewById(R.id.sub_result_loop).getVisibility() == View.VISIBLE);
        click(submit, R.id.sub_result_bt);
        ConfirmResultActivity confirm = next(submit, ConfirmResultActivity.class);
        assertEquals("2:0", text(confirm, R.id.con_result_tv_number));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.con_result_sub_no).getVisibility());
        click(confirm, R.id.con_result_sub_no);
        // Each of the four dispute routes ends back home, so every route opens a fresh
        // DisputeActivity from this kept intent.
        Intent disputeIntent = awaitStarted(confirm);

        DisputeActivity dispute = open(DisputeActivity.class, disputeIntent);
        click(dispute, R.id.dispute_layout1);
        NoHitActivity noHit = next(dispute, NoHitActivity.class);
        // gid is whatever id addGame handed out. For ids "3" and "5", nohit_layout1 must be hidden
        // and nohit_layout3 is tapped; otherwise the reverse applies.
        boolean cardGame = "3".equals(gid) || "5".equals(gid);
        assertEquals(View.GONE, noHit.findViewById(cardGame ? R.id.nohit_layout1 : R.id.nohit_layout3).getVisibility());
        click(noHit, cardGame ? R.id.nohit_layout3 : R.id.nohit_layout1);
        backHome(noHit);

        dispute = open(DisputeActivity.class, disputeIntent);
        click(dispute, R.id.dispute_layout2);
        NoPeopleActivity noPeople = next(dispute, NoPeopleActivity.class);
        ListView missions = (ListView) noPeople.findViewById(R.id.no_people_lv);
        // The list loads three entries; spaced() runs first because performItemClick does not go
        // through click().
        await(() -> missions.getCount() == 3);
        spaced();
        missions.performItemClick(null, 1, 1);
        backHome(noPeople);

        dispute = open(DisputeActivity.class, disputeIntent);
        click(dispute, R.id.dispute_layout3);
        SubmitResultActivity wrong = next(dispute, SubmitResultActivity.class);
        // The wrong-result route reuses SubmitResultActivity with flag "1".
        assertEquals("1", wrong.getIntent().getStringExtra("flag"));
        await(() -> wrong.findViewById(R.id.sub_result_loop).getVisibility() == View.VISIBLE);
        click(wrong, R.id.sub_result_bt);
        backHome(wrong);

        dispute = open(DisputeActivity.class, disputeIntent);
        click(dispute, R.id.dispute_layout4);
        ErrorResultActivity cheat = next(dispute, ErrorResultActivity.class);
        // Takes a before count so the check does not depend on appeals made earlier. The tap with
        // an empty reason only toasts, and the total rises by exactly one.
        int appeals = count("createAppeal");
        click(cheat, R.id.error_result_bt);
        assertEquals("请填写理由", ShadowToast.getTextOfLatestToast());
        ((EditText) cheat.findViewById(R.id.error_result_edi)).setText("对方使用外挂");
        click(cheat, R.id.error_result_bt);
        backHome(cheat);
        assertEquals(appeals + 1, count("createAppeal"));
        // An appeal leaves the battle with no winner, and the home button shows processing.
        assertEquals(null, server.battle(battleId).winner);
        link(home, "{\"match_id\":\"" + matchId + "\"}", "系统处理中");
    }

    // ---- helpers ----

    private int count(String endpoint) {
        // Counts entries of server.requests() equal to the endpoint name.
        return java.util.Collections.frequency(server.requests(), endpoint);
    }

    /** An appeal screen went back to the home screen and closed. */
    private static void backHome(Activity appeal) throws Exception {
        // The screen must have started MatchActivity and be finishing itself.
        assertEquals(MatchActivity.class.getName(), awaitStarted(appeal).getComponent().getClassName());
        assertTrue(appeal.isFinishing());
    }

    /** Makes an existing user of the server the logged-in session. */
    private void session(String uid) {
        // Builds the session user from the server's record for this uid, copying its nick and
        // portrait into AppGlobal.
        LoginBean user = new LoginBean();
        user.uid = uid;
        user.nick_name = server.user(uid).nick;
        user.portrait = server.user(uid).portrait;
        AppGlobal.getInstance().setUserInfo(user);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        // Fails fast if the intent targets another screen, then runs Robolectric's full setup on
        // the activity.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The "res" of a call to the server, as a test seeds through the endpoints the app calls. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> reply(String name, String... kv) {
        // Fixed app_key, time and sign fields come first; the key-value pairs follow and override
        // them on a clash. For example, reply("signup", "uid", "7") sends {app_key=k, time=1,
        // sign=s, uid=7}. An odd-length kv array throws on the last key.
        Map<String, String> q = new HashMap<String, String>();
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        for (int i = 0; i < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        Map<String, Object> reply = server.answer(name, q);
        // Prints the whole reply when the code is not OK, then returns its "res" map, or null if
        // it has none.
        assertEquals(reply.toString(), MatchServer.OK, reply.get("code"));
        return (Map<String, Object>) reply.get("res");
    }

    /** Opens a match on the home screen as a link does, and waits for its page and button. */
    private void link(MatchActivity home, String argc, String button) throws Exception {
        // Extracts the digits after match_id, e.g. "1005" from {"match_id":"1005","sign_id":"9"}.
        // argc must carry a numeric match_id for the name lookup to find a match.
        String name = server.match(argc.replaceAll(".*\"match_id\":\"(\\d+)\".*", "$1")).name;
        // Posts on the default EventBus, which the home activities listen on.
        EventBus.getDefault().post(new EventString(argc));
        ViewPager pager = (ViewPager) home.findViewById(R.id.match_vp);
        // Waits until the pager holds exactly one page, that page shows the match name, and the
        // home button reads the expected text.
        await(() -> pager.getAdapter().getCount() == 1 && homeShows(home, name) && text(home, R.id.match_tv1).equals(button));
    }

    /** Taps a battle page's result button once the page has loaded the battle. */
    private static void submitOn(View page) throws Exception {
        // Waits for the page's hint text and enabled button, then clicks directly, without
        // spacing.
        await(() -> text(page, R.id.share_instation_tv_time).equals("比赛开始后提交比分") && page.findViewById(R.id.share_instation).isEnabled());
        page.findViewById(R.id.share_instation).performClick();
    }

    private static Fragment fragment(OppoentAndMeActivity battle, Class<? extends Fragment> cls) {
        // Runs pending main-looper tasks so that fragments added by posted work are in the
        // manager's list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : battle.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }


    private MatchActivity home() throws Exception {
        // Kept in homes so tearDown can destroy it after the test.
        ActivityController<MatchActivity> c = Robolectric.buildActivity(MatchActivity.class).setup();
        homes.add(c);
        return c.get();
    }

    /** The home pager holds a page whose views show this text. */
    private static boolean homeShows(MatchActivity home, String text) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.match_vp);
        // Returns false until the pager has an adapter, which lets await keep polling.
        if (pager.getAdapter() == null) return false;
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (shows((View) pager.getAdapter().instantiateItem(pager, i), text)) return true;
        return false;
    }

    private static boolean shows(View v, String text) {
        // A depth-first search with exact whole-text matching, so "甲队" does not match a view
        // showing "队伍:甲队".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void click(Activity a, int id) throws Exception {
        // Spacing first means the app's click throttle never swallows this tap.
        spaced();
        a.findViewById(id).performClick();
    }

    /**
     * Before a tap that ClickUtil checks: past 1 s from the last one, after the replies that arrived;
     * tap() comes last, so that the taps of other tests are spaced from this one.
     */
    private static void spaced() throws Exception {
        // Sleeps until 1100 ms after the last tap, e.g. lastClick=10000 and now=10300 sleeps 800
        // ms. With lastClick still 0, the max gives no sleep.
        Thread.sleep(Math.max(0, lastClick + 1100 - System.currentTimeMillis()));
        // Runs replies already queued before the tap; the second idle runs the work the tap
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        tap();
        shadowOf(Looper.getMainLooper()).idle();
        lastClick = System.currentTimeMillis();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void pick(String label) {
        // Picks by label in the most recently shown dialog, so it must follow the click that
        // opened that dialog.
        pickListItem(ShadowDialog.getLatestDialog(), label);
    }

    private static void saveTime() {
        // Saves whatever time the latest dialog shows, without changing it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_time_save).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // Combines awaitStarted and open: waits for the intent `from` started, checks its target
        // and builds the next screen.
        return open(cls, awaitStarted(from));
    }

    private static void await(Callable<Boolean> c) throws Exception {
        // Polls the condition through TestServer.await until it holds.
        TestServer.await(c);
    }
}
