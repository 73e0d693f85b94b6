/*
 * Tests the match screens' side entries: appeals, battle chat, deep links and pushes, with two
 * players of one BattleJobsTest.Duel on the shared server. Tests set the scene by changing the
 * server's match and battle objects directly, then build activities from intents read off the
 * shadows. Chat goes through RongIMClient: connect waits until the client reports the user as
 * current, receiveMessage injects incoming messages, and awaitLines reads the conversation view's
 * title and list rows. The helpers at the end locate views by type inside the conversation
 * fragment's tree.
 */
package com.renrolio.mm.battle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.DisputeActivity;
import com.renrolio.mm.activity.mian.ErrorResugestAct;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.activity.mian.NoHitActivity;
import com.renrolio.mm.activity.mian.NoPeopleActivity;
import com.renrolio.mm.activity.mian.PlayDynamicAct;
import com.renrolio.mm.activity.mian.PlayerChatAct;
import com.renrolio.mm.activity.mian.TransparentActivity;
import com.renrolio.mm.activity.mian.TransparentActivity2;
import com.renrolio.mm.adapter.FragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.tap;
import static com.renrolio.mm.battle.BattleJobsTest.BUTTON;
import static com.renrolio.mm.battle.BattleJobsTest.WAITING;
import static com.renrolio.mm.battle.BattleJobsTest.as;
import static com.renrolio.mm.battle.BattleJobsTest.await;
import static com.renrolio.mm.battle.BattleJobsTest.awaitDialogText;
import static com.renrolio.mm.battle.BattleJobsTest.awaitText;
import static com.renrolio.mm.battle.BattleJobsTest.awaitToast;
import static com.renrolio.mm.battle.BattleJobsTest.click;
import static com.renrolio.mm.battle.BattleJobsTest.player;
import static com.renrolio.mm.battle.BattleJobsTest.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appeals, chat, push and link entries: two players of one match against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BattleEntriesTest {

    @Test
    public void appealsFromTheThreeScreensTheAppealDetailAndTheArbiter() throws Exception {
        MatchServer server = TestServer.get();
        BattleJobsTest.Duel duel = new BattleJobsTest.Duel("申诉", 3600, false);
        String matchId = duel.matchId, a = duel.a, b = duel.b, organiser = player("申诉组织者");
        // The match is tied to game id "5", which decides which options the no-hit screen shows
        // later.
        server.addGame("5", "申诉游戏");
        server.match(matchId).gameId = "5";
        // The organiser becomes the match's creator; later, its opening of the battle chat changes
        // what the appealed side's chat tab shows.
        server.match(matchId).creatorUid = organiser;
        final MatchServer.Battle battle = duel.battle;
        // Both players are checked in and a result is recorded under a, so b's screen shows the
        // state where the opponent has already submitted.
        battle.checkedIn.addAll(Arrays.asList(a, b));
        battle.results.put(a, "1:0");
        battle.at = System.currentTimeMillis() / 1000;

        ActivityController<MatchDetailAct> screenB = duel.screen(b, "对方已提交\n比赛结果");
        // The confirm dialog names the opponent, and its appeal link starts DisputeActivity with
        // the battle id.
        tapButton(screenB);
        awaitDialogText(R.id.dialog_sure_success_tv_name, "以下的“他”指:申诉甲#1");
        click(R.id.dialog_sure_success_tv_shensu);
        Intent dispute = shadowOf(screenB.get()).getNextStartedActivity();
        assertEquals(battle.id, dispute.getStringExtra("battle_id"));

        // the opponent's result is wrong: the chosen game and side go with the appeal
        Activity disputeScreen = Robolectric.buildActivity(DisputeActivity.class, dispute).setup().get();
        // This appeal sets a number and a side and then confirms; the server's last recorded
        // appeal is checked field by field.
        Activity wrong = choose(disputeScreen, R.id.dispute_layout3, ErrorResugestAct.class);
        wrong.findViewById(R.id.error_resugest_tv_number3).performClick();
        wrong.findViewById(R.id.error_resugest_bt_op).performClick();
        wrong.findViewById(R.id.error_resugest_bt_sure).performClick();
        submitted();
        assertTrue(wrong.isFinishing() && disputeScreen.isFinishing());
        assertAppeal(battle, "point_type", "2", "win", "2", "mission", "3");
        // After submitting, b's screen shows the waiting-for-organiser text.
        awaitText(screenB, WAITING, "申诉处理中, 请等待组织者判定");

        // never played: game 5 offers the friend reasons
        Activity noHit = choose(Robolectric.buildActivity(DisputeActivity.class, dispute).setup().get(), R.id.dispute_layout1, NoHitActivity.class);
        assertEquals(View.GONE, noHit.findViewById(R.id.nohit_layout1).getVisibility());
        // The view is clicked directly, so tap() is needed to space it past the click guard.
        tap();
        noHit.findViewById(R.id.nohit_layout3).performClick();
        submitted();
        assertAppeal(battle, "point_type", "11", "friend_type", "1");

        // the opponent went missing in a game
        Activity noPeople = choose(Robolectric.buildActivity(DisputeActivity.class, dispute).setup().get(), R.id.dispute_layout2, NoPeopleActivity.class);
        final ListView games = (ListView) noPeople.findViewById(R.id.no_people_lv);
        // The game list is filled from a server reply and must hold 3 rows before one is picked.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return games.getAdapter() != null && games.getAdapter().getCount() == 3;
            }
        });
        tap();
        // Row position 1 is picked with no row view; the recorded appeal shows it as mission "2".
        games.performItemClick(null, 1, 1);
        submitted();
        assertAppeal(battle, "point_type", "12", "mission", "2");

        // the appealed player sees the appeal, and in the chat tab whether the organiser has come
        final ActivityController<MatchDetailAct> screenA = duel.screen(a, null);
        // The appealed side's screen shows the appeal dialog, and its chat tab first reports that
        // no arbiter has come.
        awaitDialogText(R.id.dialog_shensu_tv1, "您被对手申诉");
        awaitText(screenA, R.id.liaottian_tv, "等待仲裁者");
        as(organiser);
        Intent chat = new Intent().putExtra("targetId", battle.id).putExtra("title", "申诉").putExtra("status", "-3")
                .putExtra("battle_id", battle.id).putExtra("match_id", matchId).putExtra("red", "申诉甲").putExtra("blue", "申诉乙");
        ((ViewPager) Robolectric.buildActivity(PlayDynamicAct.class, chat).setup().get().findViewById(R.id.view_pager)).setCurrentItem(1);
        // Once PlayDynamicAct's chat page (index 1) is opened, a's chat tab reports the arbiter
        // online.
        awaitText(screenA, R.id.liaottian_tv, "仲裁者已在线");

        // once the battle is decided an appeal is refused
        battle.winner = a;
        as(b);
        Activity late = choose(Robolectric.buildActivity(DisputeActivity.class, dispute).setup().get(), R.id.dispute_layout1, NoHitActivity.class);
        tap();
        late.findViewById(R.id.nohit_layout4).performClick();
        awaitToast("本场比赛结果已确定");
        // Only the three earlier appeals are recorded; the refused one adds nothing.
        assertEquals(3, battle.appeals.size());
    }

    @Test
    public void battleChatOfBothPlayersAndTheOrganisersPlayerChat() throws Exception {
        MatchServer server = TestServer.get();
        BattleJobsTest.Duel duel = new BattleJobsTest.Duel("聊天", 3600, false);
        String matchId = duel.matchId, a = duel.a, b = duel.b, organiser = player("聊天组织者");
        server.match(matchId).creatorUid = organiser;

        // Connecting before building the screen makes the chat client belong to this player.
        connect(a);
        ActivityController<MatchDetailAct> screenA = duel.screen(a, null);
        // The opponent's name appearing shows the detail screen has loaded its battle.
        awaitText(screenA, R.id.liaotian_op_name, "聊天乙#1");
        ViewGroup chatA = chat(screenA.get());
        say(chatA, "你好");
        // The conversation title is the match name plus the round, and each row reads "nick:
        // text".
        awaitLines(chatA, "聊天比赛 第1轮", "聊天甲: 你好");

        connect(b);
        ActivityController<MatchDetailAct> screenB = duel.screen(b, null);
        awaitText(screenB, R.id.liaotian_op_name, "聊天甲#1");
        ViewGroup chatB = chat(screenB.get());
        // b sees a's earlier message before adding its own.
        awaitLines(chatB, "聊天比赛 第1轮", "聊天甲: 你好");
        say(chatB, "收到");
        awaitLines(chatB, "聊天比赛 第1轮", "聊天甲: 你好", "聊天乙: 收到");

        // the organiser's chat with all players of the match, from the trophy menu
        connect(organiser);
        ActivityController<MatchDetailAct> screenO = duel.screen(organiser, "立即参赛");
        tap();
        screenO.get().findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        int row = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if ("选手聊天".equals(menu.getAdapter().getView(i, null, menu).getTag())) row = i;
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, 0);
        Intent players = shadowOf(screenO.get()).getNextStartedActivity();
        // The organiser's chat targets "match_" plus the match id, covering all players of the
        // match.
        assertEquals("match_" + matchId, players.getStringExtra("targetId"));
        PlayerChatAct playerChat = Robolectric.buildActivity(PlayerChatAct.class, players).setup().get();
        ViewGroup chatO = (ViewGroup) playerChat.findViewById(R.id.activity_player);
        say(chatO, "欢迎");
        awaitLines(chatO, "聊天比赛 选手聊天", "聊天组织者: 欢迎");
    }

    @Test
    public void linksPushesAndChatNoticesWhileTheAppRunsOrNot() throws Exception {
        BattleJobsTest.Duel duel = new BattleJobsTest.Duel("推送", 3600, false);
        String matchId = duel.matchId, a = duel.a, b = duel.b;
        MatchServer.Battle battle = duel.battle;
        ActivityController<MacthActivity> home = connect(a);

        String argc = Uri.encode("{\"match_id\":\"" + matchId + "\"}");
        Robolectric.buildActivity(TransparentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mm://match?argc=" + argc))).setup();
        // Both the link and the info entry make the running home screen open this match.
        assertOpens(home.get(), matchId);
        String info = "{\"act\":\"match_dynamic\",\"match_id\":\"" + matchId + "\"}";
        Robolectric.buildActivity(TransparentActivity2.class, new Intent().putExtra("info", info)).setup();
        assertOpens(home.get(), matchId);

        // a chat message while the app is in the background comes as a push naming the battle
        inForeground(false);
        // With the process marked cached, the incoming message is delivered as a push that starts
        // an activity on the application.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, battle.id, b, TextMessage.obtain("在吗"));
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Read from the application's shadow, not an activity's, since the start comes
                // from outside any screen.
                return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
            }
        });
        Intent push = started[0];
        assertEquals(TransparentActivity2.class.getName(), push.getComponent().getClassName());
        Robolectric.buildActivity(TransparentActivity2.class, push).setup();
        assertOpens(home.get(), matchId);
        // Restores the foreground state for the rest of the test.
        inForeground(true);

        // a system notice of the battle goes into its chat; the open chat tab marks the notice read
        ActivityController<MatchDetailAct> screen = duel.screen(a, null);
        awaitText(screen, R.id.liaotian_op_name, "推送乙#1");
        ViewGroup chat = chat(screen.get());
        TextMessage notice = TextMessage.obtain("对手已签到");
        // The extra's battle id links the system notice to this battle's chat, which shows it as a
        // system line.
        notice.setExtra("{\"battle_id\":\"" + battle.id + "\"}");
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.SYSTEM, battle.id + "_chart", "system", notice);
        awaitLines(chat, "推送比赛 第1轮", "推送乙: 在吗", "系统消息: 对手已签到");
        // The chat tab is open, so the notice's conversation has no unread messages left.
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, battle.id + "_chart"));
        // a system notice that names no battle is received too
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.SYSTEM, "system", "system", TextMessage.obtain("系统维护"));

        // a push while the app is not running starts the home screen, which opens the match
        screen.pause().stop().destroy();
        // With both screens destroyed, TransparentActivity2 starts MacthActivity instead, and the
        // new home opens the match itself.
        home.pause().stop().destroy();
        Activity entry = Robolectric.buildActivity(TransparentActivity2.class, new Intent().putExtra("info", info)).setup().get();
        Intent start = shadowOf(entry).getNextStartedActivity();
        assertEquals(MacthActivity.class.getName(), start.getComponent().getClassName());
        assertOpens(Robolectric.buildActivity(MacthActivity.class, start).setup().get(), matchId);
    }

    // ---- helpers ----

    /** In a dispute screen: taps an option and builds the appeal screen it starts. */
    private static Activity choose(Activity dispute, int option, Class<? extends Activity> screen) throws Exception {
        // Taps a dispute option, checks it started the expected screen class, and builds that
        // screen from the intent.
        tap();
        dispute.findViewById(option).performClick();
        Intent next = shadowOf(dispute).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The appeal's success dialog, closed by its button. */
    private static void submitted() throws Exception {
        // Waits for the success dialog and closes it with its button.
        awaitDialogText(R.id.tv_dialog_single_title, "申诉提交成功，请保持在线");
        click(R.id.tv_settings_quit_cancel);
    }

    /**
     * Takes key and value pairs (kv must have an even length); for example, ("point_type", "2")
     * checks that the last appeal's point_type equals "2", using the key as the failure message.
     */
    private static void assertAppeal(MatchServer.Battle battle, String... kv) {
        Map<String, String> last = battle.appeals.get(battle.appeals.size() - 1);
        for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i], kv[i + 1], last.get(kv[i]));
    }

    /** The home screen of this user, which connects the chat service with the server's token. */
    private static ActivityController<MacthActivity> connect(final String uid) throws Exception {
        // The home screen makes the connection; the wait ends when RongIMClient reports this uid
        // as its current user.
        as(uid);
        ActivityController<MacthActivity> home = Robolectric.buildActivity(MacthActivity.class).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return uid.equals(RongIMClient.getInstance().getCurrentUserId());
            }
        });
        return home;
    }

    private static void inForeground(boolean foreground) {
        // Replaces the shadow's process list with a single entry for this package, marked
        // foreground or cached.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(process));
    }

    private static void assertOpens(Activity home, String matchId) throws Exception {
        // Waits for home to start MatchDetailAct with this match id.
        Intent detail = awaitStarted(home);
        assertEquals(MatchDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(matchId, detail.getStringExtra("match_id"));
    }

    /** The conversation of the detail screen's chat tab (its first page for a player). */
    private static ViewGroup chat(MatchDetailAct detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        // Item 0 of the pager's FragmentAdapter, whose child fragment at R.id.conversation is the
        // ConversationFragment.
        Fragment tab = ((FragmentAdapter) pager.getAdapter()).getItem(0);
        ConversationFragment conversation = (ConversationFragment) tab.getChildFragmentManager().findFragmentById(R.id.conversation);
        return (ViewGroup) conversation.getView();
    }

    /** Types the text into the conversation's input and sends it. */
    private static void say(ViewGroup chat, String text) {
        ((EditText) find(chat, EditText.class)).setText(text);
        // The first Button in the conversation tree is taken as the send button.
        find(chat, Button.class).performClick();
    }

    /** Waits for the conversation to show its title and these lines. */
    private static void awaitLines(final ViewGroup chat, String title, String... lines) throws Exception {
        // The title followed by the lines in order; the match is exact, so extra or reordered rows
        // keep it waiting.
        final List<String> want = new ArrayList<String>(Arrays.asList(lines));
        want.add(0, title);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Returns false until both views exist; each row's text comes from String.valueOf
                // of the adapter item.
                View title = find(chat, TextView.class), list = find(chat, ListView.class);
                if (title == null || list == null) return false;
                List<String> shown = new ArrayList<String>();
                shown.add(((TextView) title).getText().toString());
                ListAdapter rows = ((ListView) list).getAdapter();
                for (int i = 0; i < rows.getCount(); i++) shown.add(String.valueOf(rows.getItem(i)));
                return shown.equals(want);
            }
        });
    }

    /** The first view of this type in the tree (depth first). */
    private static View find(View root, Class<?> type) {
        // Button and EditText extend TextView, so they are skipped when TextView is sought; in a
        // tree of an EditText then a label, the label is returned.
        if (type.isInstance(root) && !(root instanceof Button && type == TextView.class) && !(root instanceof EditText && type == TextView.class)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        // No view of this type anywhere under root.
        return null;
    }
}
