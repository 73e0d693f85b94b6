/*
 * Drives two players' detail screens of a single two-place match through the battle steps against
 * the in-process match server: rescheduling, start-now requests, check-in, hero picks and bans,
 * and result submission and confirmation. Each test builds a Duel, which seeds the server with a
 * match, two signed-up users and their battle, and then opens one MatchDetailAct per player. The
 * logged-in user is held in one AppGlobal, so every step that acts for a player first calls
 * as(uid). A screen only shows the other player's move after refresh reloads it. The await helpers
 * idle the main looper until a text, dialog or toast appears, and then the test checks the
 * server's Battle record.
 */
package com.renrolio.mm.battle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Battles: two signed-up players of one match, each on an own detail screen, step by step. */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {

    /**
     * BUTTON is the bottom action button, whose text names the player's next step, and tapButton
     * clicks it. WAITING is the text shown while the opponent must act. awaitText and refresh both
     * compare against these two views.
     */
    static final int BUTTON = R.id.match_detail_title_bottom_tv3, WAITING = R.id.match_detail_title_layout2_tv1;

    /**
     * Held for reading match state after a battle, such as the status checked at the end of the
     * first test.
     */
    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void anEarlierTimeThenCheckInSubmitAndConfirm() throws Exception {
        // The battle is due in three days (3 * 86400 seconds) without heroes, so A's screen starts
        // on the reschedule button "申请改期".
        Duel duel = new Duel("改期", 3 * 86400, false);
        String a = duel.a, b = duel.b;
        MatchServer.Battle battle = duel.battle;

        // Player A opens the reschedule choices and confirms the time picker without touching its
        // choices.
        ActivityController<MatchDetailAct> screenA = duel.screen(a, "申请改期");
        press(screenA, "指定比赛时间");
        awaitDialog();
        click(R.id.dialog_select_time_ok);
        // An empty wanted text only waits for the success view to exist. Its content is checked
        // against the server's askedTime on the next lines.
        awaitDialogText(R.id.dialog_time_success_time, "");
        assertEquals("time", battle.asked);
        // day formats askedTime in seconds the same way the dialog shows it, so the strings match
        // only if the server stored the time A confirmed.
        assertEquals(day(battle.askedTime), dialogText(R.id.dialog_time_success_time));
        awaitText(screenA, WAITING, "等待对手回应改期");

        // B's screen is opened only now, so it loads with A's request already pending and shows it
        // on the button.
        ActivityController<MatchDetailAct> screenB = duel.screen(b, "对手申请\n改期");
        tapButton(screenB);
        awaitDialogText(R.id.dialog_op_suppot_tv_time2, day(battle.askedTime));
        click(R.id.dialog_op_suppot_tv_ok);
        // Accepting moves the battle time: the toast and the server's time both equal the asked
        // time afterwards.
        awaitToast("比赛时间已改为 " + day(battle.askedTime));
        assertEquals(battle.askedTime, battle.time);
        awaitText(screenB, BUTTON, "立即签到");

        // B checks in first and is told to wait. A must refresh to see the check-in button, and
        // A's check-in, as the second one, starts the game.
        tapButton(screenB);
        awaitDialogText(R.id.tv_dialog_single_bottom, "请等待对手签到");
        awaitText(screenB, WAITING, "等待对手签到");
        refresh(a, screenA, "立即签到");
        tapButton(screenA);
        awaitDialogText(R.id.tv_dialog_single_bottom, "开始吧");
        awaitText(screenA, BUTTON, "提交结果");

        // A submits a win, which B must then confirm.
        tapButton(screenA);
        awaitDialog();
        click(R.id.dialog_number_bt_yes);
        awaitDialogText(R.id.dialog_number_success_number, "我胜，等待对手确认");
        awaitText(screenA, WAITING, "等待对手确认结果");

        // After B reloads, the dialog names A by the game account given at sign-up, "改期甲#1", and
        // confirming records A as the winner.
        refresh(b, screenB, "对方已提交\n比赛结果");
        tapButton(screenB);
        awaitDialogText(R.id.dialog_sure_success_tv_name, "以下的“他”指:改期甲#1");
        awaitDialogText(R.id.dialog_sure_success_tv_number, "他胜利");
        click(R.id.dialog_sure_success_tv_ok);
        awaitDialogText(R.id.dialog_sure_number_success_tv2, "改期甲#1他胜利");
        assertEquals(a, battle.winner);
        // Confirmation also sets the match's status on the server to "20".
        assertEquals("20", server.match(duel.matchId).status);
        awaitText(screenB, BUTTON, "全部排名");
    }

    @Test
    public void aStartNowIsRefusedThenAgreedAndAResultComesTwice() throws Exception {
        // Both players open their screens before any request, so B's screen must be refreshed to
        // see each start-now request.
        Duel duel = new Duel("立即", 3 * 86400, false);
        String a = duel.a, b = duel.b;
        MatchServer.Battle battle = duel.battle;
        ActivityController<MatchDetailAct> screenA = duel.screen(a, "申请改期"), screenB = duel.screen(b, "申请改期");

        askToStartNow(a, screenA);
        // The first request is refused, after which A's screen returns to offering a reschedule,
        // and the same request is then sent again.
        answer(b, screenB, R.id.dialog_now_time_accept_bt_no);
        awaitDialogText(R.id.tv_dialog_single_title, "拒绝申请成功");
        refresh(a, screenA, "申请改期");

        askToStartNow(a, screenA);
        answer(b, screenB, R.id.dialog_now_time_accept_bt_ok);
        awaitDialogText(R.id.tv_dialog_single_bottom, "比赛已经开始，GG.GL.HF!");
        // Agreeing checks both players in at once, so both land on the submit step without a
        // separate check-in.
        assertTrue(battle.checkedIn.containsAll(Arrays.asList(a, b)));
        awaitText(screenB, BUTTON, "提交结果");
        refresh(a, screenA, "提交结果");

        // A submits "I won" and, before the screen reloads, submits again: the server refuses
        tapButton(screenA);
        awaitDialog();
        click(R.id.dialog_number_bt_yes);
        TestServer.await(dialogShows(R.id.dialog_number_success_number, "我胜，等待对手确认"));
        // Tapping A's button again without a reload reopens the submit dialog. The server's answer
        // to the second submission comes back as the toast "您已提交过比赛结果".
        tapButton(screenA);
        TestServer.await(dialogShows(R.id.dialog_number_tv_title, "提交“我胜”，需要对手确认"));
        click(R.id.dialog_number_bt_yes);
        TestServer.await(toastIs("您已提交过比赛结果"));

        // B's screen still offers a submission; A's result waiting for B turns it into the confirmation
        as(b);
        // as(b) only switches the logged-in user; B's screen is not reloaded before its button is
        // tapped.
        tapButton(screenB);
        awaitDialogText(R.id.dialog_sure_success_tv_name, "以下的“他”指:立即甲#1");
        click(R.id.dialog_sure_success_tv_ok);
        awaitDialogText(R.id.dialog_sure_number_success_tv2, "立即甲#1他胜利");
        assertEquals(a, battle.winner);
    }

    @Test
    public void heroesPickedAtCheckInThenEachBansOne() throws Exception {
        // With heroes on and the battle due in an hour, A's screen opens on check-in, and each
        // player picks two heroes as part of checking in.
        Duel duel = new Duel("征服", 3600, true);
        String a = duel.a, b = duel.b;
        MatchServer.Battle battle = duel.battle;
        ActivityController<MatchDetailAct> screenA = duel.screen(a, "立即签到");

        tapButton(screenA);
        awaitDialogText(R.id.dialog_pick_tv1, "签到-征服2");
        // Grid places 0 and 1 become hero ids "1" and "2" on the server, as the assertion below
        // shows.
        pickHeroes(0, 1);
        awaitDialogText(R.id.dialog_qiandao_pick_tv1, "征服2");
        assertEquals(Arrays.asList("1", "2"), battle.picks.get(a));
        awaitText(screenA, WAITING, "等待对手签到");

        ActivityController<MatchDetailAct> screenB = duel.screen(b, "立即签到");
        tapButton(screenB);
        awaitDialogText(R.id.dialog_pick_tv1, "签到-征服2");
        // B picks places 2 and 3. As the second player to check in, B goes straight to the BAN
        // step.
        pickHeroes(2, 3);
        awaitText(screenB, BUTTON, "BAN");

        tapButton(screenB);
        awaitDialogText(R.id.dialog_pick_tv2, "对方已选择了2个职业\n请任意BAN掉一个职业");
        // The ban grid lists the opponent's picks, so B's place 1 bans A's second hero, id "2".
        pickHeroes(1);
        awaitText(screenB, WAITING, "等待对手BAN");
        assertEquals("2", battle.bans.get(b));

        refresh(a, screenA, "BAN");
        tapButton(screenA);
        awaitDialog();
        // A bans place 0 of B's picks, which is stored as id "3".
        pickHeroes(0);
        awaitText(screenA, BUTTON, "提交结果");
        assertEquals("3", battle.bans.get(a));

        // the chat tab's strip: my one hero left and the banned one; the opponent's badge, hero and ban
        final ViewGroup mine = (ViewGroup) screenA.get().findViewById(R.id.liaotian_right_pick);
        final ViewGroup theirs = (ViewGroup) screenA.get().findViewById(R.id.liaotian_left_pick);
        // Both strips are polled together, since either may fill later than the button text.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getChildCount() == 2 && theirs.getChildCount() == 3;
            }
        });
    }

    @Test
    public void aStartNowWithHeroesRefusedByPickingNoneThenAgreed() throws Exception {
        // With heroes on and the battle three days off, the start-now request itself carries A's
        // two heroes.
        Duel duel = new Duel("立征", 3 * 86400, true);
        ActivityController<MatchDetailAct> screenA = duel.screen(duel.a, "申请改期"), screenB = duel.screen(duel.b, "申请改期");

        applyWithHeroes(duel.a, screenA);
        // B refuses with the hero dialog's no button. Afterwards the server holds no picks for A,
        // so refused picks are not kept.
        answer(duel.b, screenB, R.id.dialog_sure_number_success_bt_no);
        awaitToast("已拒绝对手的立即比赛申请");
        assertNull(duel.battle.picks.get(duel.a));
        refresh(duel.a, screenA, "申请改期");

        applyWithHeroes(duel.a, screenA);
        // B accepts the second request by picking two heroes of its own, places 4 and 5, which are
        // stored as ids "5" and "6".
        refresh(duel.b, screenB, "对手申请\n立即比赛");
        tapButton(screenB);
        awaitDialogText(R.id.dialog_pick_tv1, "征服2,请选择2个职业\n比赛中，获胜过的职业不可再次使用");
        pickHeroes(4, 5);
        awaitDialogText(R.id.dialog_agree_success_tv, "征服2");
        assertEquals(Arrays.asList("5", "6"), duel.battle.picks.get(duel.b));
        awaitText(screenB, BUTTON, "BAN");
        // Both screens now reach the BAN step, the same as after two check-ins with picks.
        refresh(duel.a, screenA, "BAN");
    }

    // ---- steps ----

    private void askToStartNow(String uid, ActivityController<MatchDetailAct> screen) throws Exception {
        // Acts as the requester. On a battle without heroes, the "现在就打" choice opens a confirm
        // dialog that shows a time.
        as(uid);
        press(screen, "现在就打");
        awaitDialogText(R.id.dialog_now_time_tv_time, "");
        click(R.id.dialog_now_time_bt_ok);
        // After the confirm, a further dialog must appear before the screen's waiting text is
        // checked.
        awaitDialog();
        awaitText(screen, WAITING, "等待对手回应立即比赛");
    }

    private void applyWithHeroes(String uid, ActivityController<MatchDetailAct> screen) throws Exception {
        as(uid);
        press(screen, "现在就打");
        // With heroes, the same choice opens the pick dialog instead, titled with the match's pick
        // rule.
        awaitDialogText(R.id.dialog_pick_tv1, "征服2,请选择2个职业\n比赛中，获胜过的职业不可再次使用");
        pickHeroes(0, 2);
        awaitDialogText(R.id.dialog_apply_success_tv, "征服2");
        awaitText(screen, WAITING, "等待对手回应立即比赛");
    }

    /** The opponent comes back to the screen, opens the start-now request and answers with this button. */
    private static void answer(String uid, ActivityController<MatchDetailAct> screen, int button) throws Exception {
        // Waits for the request's button text, so the test fails if the request has not reached
        // the opponent's screen.
        refresh(uid, screen, "对手申请\n立即比赛");
        tapButton(screen);
        awaitDialog();
        click(button);
    }

    /** In the latest hero dialog: taps these grid places, then confirms. */
    private static void pickHeroes(int... places) throws Exception {
        // The dialog is taken once, before waiting, so every tap and the confirm go to the same
        // dialog.
        final Dialog d = ShadowDialog.getLatestDialog();
        final GridView grid = (GridView) d.findViewById(R.id.dialog_pick_grid);
        // The grid fills only after its heroes load; clicking earlier would hit an empty adapter.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        // Each place gets a freshly built item view, and the place is passed as both the position
        // and the id.
        for (int i : places) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // The pick dialog and the ban dialog share this confirm button id.
        d.findViewById(R.id.dialog_sure_number_success_bt_ok).performClick();
    }

    /** The bottom button's choice dialog ("现在就打" / "指定比赛时间"): taps the one with this text. */
    private void press(ActivityController<MatchDetailAct> screen, String choice) throws Exception {
        tapButton(screen);
        // The choices are the dialog's TextView children. Every child whose text equals choice is
        // clicked, and an absent choice clicks nothing.
        ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent);
        for (int i = 0; i < choices.getChildCount(); i++)
            if (choices.getChildAt(i) instanceof TextView && choice.equals(((TextView) choices.getChildAt(i)).getText().toString()))
                choices.getChildAt(i).performClick();
    }

    // ---- players, screens, dialogs ----

    /**
     * "NAME比赛", a match of one round (two places) whose battle between NAME甲 and NAME乙 (game
     * accounts NAME甲#1, NAME乙#1) is due this many seconds from now; with heroes each picks two.
     */
    static class Duel {
        final MatchServer server = TestServer.get();
        final String matchId, a, b;
        final MatchServer.Battle battle;

        /**
         * name prefixes every created name, so each test's game, match, players and game accounts
         * stay distinguishable.
         */
        Duel(String name, long in, boolean heroes) {
            matchId = server.addMatch(server.addGame(name + "游戏"), name + "比赛");
            MatchServer.Match m = server.match(matchId);
            m.startPlaces = "2";
            // startTime is in epoch seconds, now plus in; for example, 3600 puts the battle an
            // hour ahead.
            m.startTime = System.currentTimeMillis() / 1000 + in;
            // With heroes, isCheckin is "2", pickNum is "2" and gamingBon is "3". These are the
            // settings under which both players pick two heroes in these tests.
            if (heroes) {
                m.isCheckin = "2";
                m.pickNum = "2";
                m.gamingBon = "3";
            }
            a = player(name + "甲");
            b = player(name + "乙");
            server.signUp(matchId, a, name + "甲#1");
            server.signUp(matchId, b, name + "乙#1");
            // The battle is added after both sign-ups. It is kept so tests can read the server's
            // record of asks, check-ins, picks, bans and the winner.
            battle = server.battle(server.addBattle(matchId, a, b));
        }

        /** The player's detail screen, once it shows this bottom button (null: not waited for). */
        ActivityController<MatchDetailAct> screen(String uid, String button) throws Exception {
            ActivityController<MatchDetailAct> screen = open(uid, matchId);
            // Waiting for the bottom button also makes sure the first load has finished before the
            // test acts.
            if (button != null) awaitText(screen, BUTTON, button);
            return screen;
        }
    }

    static String player(String nick) {
        // Builds an 11-digit phone number: "136" plus 10000000 + nanoTime % 90000000, which is an
        // 8-digit value from 10000000 to 99999999 for a non-negative nanoTime. Each player also
        // gets the fixed password "abc12345".
        return TestServer.get().addUser("136" + (10000000 + System.nanoTime() % 90000000), "abc12345", nick);
    }

    /** Makes this user the logged-in one, as the login screens store it. */
    static void as(String uid) {
        // Only uid, nick name and an empty portrait are filled in, and the nick comes from the
        // server's user record.
        LoginBean user = new LoginBean();
        user.uid = uid;
        user.nick_name = TestServer.get().user(uid).nick;
        user.portrait = "";
        // There is one global user, so two screens cannot act at once as different players, and
        // every step sets the user first.
        AppGlobal.getInstance().setUserInfo(user);
        AppGlobal.setLogin(true);
    }

    static ActivityController<MatchDetailAct> open(String uid, String matchId) {
        as(uid);
        // The match id travels as the "match_id" extra, and setup runs the activity's lifecycle up
        // to resumed.
        return Robolectric.buildActivity(MatchDetailAct.class, new Intent().putExtra("match_id", matchId)).setup();
    }

    /** The player comes back to the screen (it reloads) and finds the button or the waiting text. */
    private static void refresh(String uid, ActivityController<MatchDetailAct> screen, String want) throws Exception {
        as(uid);
        // The pause/resume pair stands for the player leaving the screen and coming back.
        screen.pause().resume();
        final MatchDetailAct act = screen.get();
        final String text = want;
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The wanted text counts either on the button with layout1 visible or as the
                // waiting text with layout2 visible. This way a stale text in a hidden layout does
                // not count.
                return text.equals(text(act, BUTTON)) && act.findViewById(R.id.match_detail_title_layout1).getVisibility() == View.VISIBLE
                        || text.equals(text(act, WAITING)) && act.findViewById(R.id.match_detail_title_layout2).getVisibility() == View.VISIBLE;
            }
        });
    }

    static void tapButton(ActivityController<MatchDetailAct> screen) throws InterruptedException {
        tap();
        screen.get().findViewById(BUTTON).performClick();
    }

    static void click(int id) {
        // Clicks in the newest dialog Robolectric has recorded, whether or not that dialog is
        // still showing.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String day(long seconds) {
        // Seconds are turned into milliseconds and formatted in the default zone as "MM.dd HH:mm",
        // the form that the dialogs and toasts are compared against.
        return new java.text.SimpleDateFormat("MM.dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    /** Idles the main looper, its clock running on (delayed reloads come too), until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Gives up with an AssertionError after 10 seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round runs 100 ms of the main looper's clock, so tasks posted with a delay
            // become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep leaves time for work on other threads before the condition is
            // checked again.
            Thread.sleep(10);
        }
    }

    static void awaitText(ActivityController<MatchDetailAct> screen, final int id, final String want) throws Exception {
        final MatchDetailAct act = screen.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return want.equals(text(act, id));
            }
        });
    }

    static Callable<Boolean> dialogShows(final int id, final String want) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Needs a showing latest dialog whose view with this id is a TextView. An empty
                // want accepts any text.
                return d != null && d.isShowing() && d.findViewById(id) instanceof TextView
                        && (want.isEmpty() || want.equals(((TextView) d.findViewById(id)).getText().toString()));
            }
        };
    }

    /** Waits for the latest dialog to show the view with this id (and this text, unless it is ""). */
    static void awaitDialogText(int id, String want) throws Exception {
        await(dialogShows(id, want));
    }

    /** Waits for a new dialog to show. */
    static void awaitDialog() throws Exception {
        // The dialog that is latest when this is called is excluded, so the wait passes only once
        // a different dialog shows.
        final Dialog before = ShadowDialog.getLatestDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d != before && d.isShowing();
            }
        });
    }

    static Callable<Boolean> toastIs(final String want) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Compares only the latest toast, so an earlier toast with the same text also
                // satisfies it.
                return want.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    static void awaitToast(String want) throws Exception {
        await(toastIs(want));
    }
}
