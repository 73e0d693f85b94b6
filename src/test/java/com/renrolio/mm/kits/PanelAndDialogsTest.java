/*
 * Drives the app's main panel under Robolectric against the shared match server: it clicks the
 * panel's entries and checks which screen or dialog each one opens, then walks the chains of
 * dialogs that some of them start. Each test builds a fresh MainActivity, often after logIn
 * registers a player on the server. The helpers open, text and rows all read the newest dialog
 * through ShadowDialog, so each check relies on the click just before it having shown that dialog.
 * awaitDialog polls through TestServer.await for dialogs that appear only after a server reply.
 * The last two tests call DialogUtil directly to reach dialogs that other screens open.
 */
package com.renrolio.mm.kits;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.MainActivity;
import com.renrolio.mm.activity.login.BackPasswordAct;
import com.renrolio.mm.activity.login.ModifyPassAct;
import com.renrolio.mm.activity.me.HelpAct;
import com.renrolio.mm.activity.me.PersonalCenterAct;
import com.renrolio.mm.activity.me.SetActivity;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.utils.dialog.QianDaoDialog;
import com.renrolio.mm.utils.dialog.RegeistDialog;
import com.renrolio.mm.utils.dialog.ShensuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The panel (activity/MainActivity, started by intent) and the dialogs it and the other screens open. */
@RunWith(RobolectricTestRunner.class)
public class PanelAndDialogsTest {

    /**
     * Server returned by TestServer.get(); the tests read its request log to confirm that a dialog
     * fetched its data.
     */
    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void panelEntriesOpenTheirScreensAndDialogs() throws Exception {
        logIn("面板玩家");
        MainActivity panel = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays run in parallel: entry screenIds[i] must start screens[i], so a new entry
        // needs an element in both arrays at the same index.
        int[] screenIds = {R.id.main_tv2, R.id.main_tv3, R.id.main_tv4, R.id.main_tv5, R.id.main_tv6};
        Class<?>[] screens = {BackPasswordAct.class, ModifyPassAct.class, PersonalCenterAct.class, MacthActivity.class, SetActivity.class};
        for (int i = 0; i < screenIds.length; i++) {
            panel.findViewById(screenIds[i]).performClick();
            // getNextStartedActivity pops the intent off the shadow's queue, so each loop pass
            // sees only the intent from its own click; if the click started nothing, this is null
            // and the next line fails with a NullPointerException.
            Intent next = shadowOf(panel).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup().get();
            assertFalse(screen.isFinishing());
        }
        // Entries 1 and 11 both open RegeistDialog; the next test tells them apart by their texts
        // and buttons.
        assertSame(RegeistDialog.class, open(panel, R.id.main_tv1).getClass());
        assertSame(QianDaoDialog.class, open(panel, R.id.main_tv7).getClass());
        assertSame(ShensuDialog.class, open(panel, R.id.main_tv8).getClass());
        assertNotNull(open(panel, R.id.main_tv9).findViewById(R.id.dialog_number_bt_yes));
        // rows counts only TextView children, so 2 means the sheet lists two choices, whatever
        // other views it holds.
        assertEquals(2, rows(open(panel, R.id.main_tv10)).size());
        assertSame(RegeistDialog.class, open(panel, R.id.main_tv11).getClass());
    }

    @Test
    public void panelDialogsShowTheirTextsAndTheirButtonsLeadOn() throws Exception {
        logIn("对话框玩家");
        MainActivity panel = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog done = open(panel, R.id.main_tv1);
        assertEquals("申诉提交成功，请保持在线", text(done, R.id.tv_dialog_single_title));
        assertEquals("赛事组织者将马上前往仲裁", text(done, R.id.tv_dialog_single_bottom));
        assertEquals("完成", text(done, R.id.tv_settings_quit_cancel));
        // The second button of this one-button dialog is hidden with GONE, so it takes no space
        // but stays findable.
        assertEquals(View.GONE, done.findViewById(R.id.tv_settings_quit_cance3).getVisibility());
        done.findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertFalse(done.isShowing());

        Dialog late = open(panel, R.id.main_tv11);
        assertEquals("关闭", text(late, R.id.tv_settings_quit_cancel));
        late.findViewById(R.id.tv_settings_quit_cancel).performClick();
        // Closing the late dialog starts a chain, first the promotion dialog and then the ranking
        // dialog; each getLatestDialog call must come right after the click that showed that
        // dialog.
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertTrue(promotion.isShowing());
        promotion.findViewById(R.id.dialog_promotion_ok).performClick();
        Dialog ranking = ShadowDialog.getLatestDialog();
        // The ok click both closes the promotion dialog and opens the ranking dialog, so this
        // check follows the read of ranking.
        assertFalse(promotion.isShowing());
        assertEquals("您获得了冠军", text(ranking, R.id.dialog_ranking_tv_number));
        ranking.findViewById(R.id.dialog_ranking_tv_ok).performClick();
        assertFalse(ranking.isShowing());

        Dialog sheet = open(panel, R.id.main_tv10);
        List<TextView> choices = rows(sheet);
        assertEquals("指定比赛时间", choices.get(1).getText().toString());
        choices.get(1).performClick();
        // Picking row 1 makes the sheet toast the index "1" and close before the time dialog
        // appears.
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // The time dialog shows only after the app's getSelectTime request returns, so it is
        // polled for rather than read at once.
        final Dialog time = awaitDialog(R.id.dialog_select_time_ok);
        assertTrue(server.requests().contains("getSelectTime"));
        time.findViewById(R.id.dialog_select_time_ok).performClick();
        assertFalse(time.isShowing());
        // After the time dialog closes, a further dialog is showing; only the fact that one is
        // showing is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWithdrawPeriodLinksToHelpAndAListWithoutItemsOnlyToasts() throws Exception {
        MainActivity panel = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened directly rather than from the panel, so this test needs no logIn.
        RegeistDialog late = DialogUtil.showRegeistDialog(panel, "退赛失败", "已超过可退赛时间段", true, null, true, "返回", 0, 0, 0, 0);
        // The bottom line is expected to hold only the leading words of the given text, and the
        // separate view tv_dialog_single_bottom1 acts as the link that starts HelpAct and closes
        // the dialog.
        assertEquals("已超过", text(late, R.id.tv_dialog_single_bottom));
        late.findViewById(R.id.tv_dialog_single_bottom1).performClick();
        assertEquals(HelpAct.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        assertFalse(late.isShowing());

        // With a null item array the list dialog shows no sheet, only the network toast;
        // getLatestDialog still returning late proves that no new dialog appeared.
        DialogUtil.showSelecListtDialog(panel, "选择服务器", (String[]) null, R.color.black, null);
        assertEquals("网络状态不佳或服务器异常......", ShadowToast.getTextOfLatestToast());
        assertSame(late, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theGenerationADialogsCarryTheirLabelsAndTagsAndTheTipClosesItself() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<Object> taps = new ArrayList<Object>();
        // Both listeners write to taps: confirm adds a fixed marker, while share adds the tag of
        // the clicked view, so the list records which callbacks ran and in what order.
        View.OnClickListener confirm = v -> taps.add("confirm"), share = v -> taps.add(v.getTag());
        Dialog two = DialogUtil.showForTwoButton(screen, "邀请队友", "队伍还差一人", "取消", "邀请队友", confirm, v -> taps.add("dismiss"));
        assertEquals("队伍还差一人", text(two, R.id.tv_dialog_double_title1));
        assertEquals("取消", text(two, R.id.tv_settings_quit_cancel));
        // The ok button runs confirm and closes the dialog; the dismiss listener adds nothing
        // here, as the list checked below shows.
        two.findViewById(R.id.tv_settings_quit_ok).performClick();
        assertFalse(two.isShowing());
        Dialog sheet = DialogUtil.showShare(screen, share);
        // The share sheet hands the clicked view to the listener, so "wx" in taps is that button's
        // tag.
        sheet.findViewById(R.id.dialog_share_wx).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("confirm", "wx"), taps);

        Dialog one = DialogUtil.showForOneButton(screen, "提交成功", "等待对手确认", true, confirm, true);
        assertEquals("等待对手确认", text(one, R.id.tv_dialog_single_bottom));
        // The cancel button of the one-button dialog also runs confirm, which adds the third
        // entry.
        one.findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertFalse(one.isShowing());
        assertEquals(Arrays.asList("confirm", "wx", "confirm"), taps);
        Dialog info = DialogUtil.showTvTwo(screen, "10001", "2001");
        // showTvTwo puts a label before the first id; only that first line is checked.
        assertEquals("组织者ID：10001", text(info, R.id.dialog_tv_two_tv1));
        info.findViewById(R.id.dialog_tv_two_ok).performClick();
        assertFalse(info.isShowing());
        Dialog tip = DialogUtil.showOne(screen, "昵称设定成功");
        assertEquals("昵称设定成功", text(tip, R.id.tv_dialog_single_title));
        // showOne closes on a timer, so moving the main looper two seconds ahead lets it close
        // without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tip.isShowing());
    }

    /**
     * Returns the newest dialog and fails unless it is showing; it must be called right after the
     * click it is meant to observe.
     */
    private static Dialog open(Activity panel, int entry) {
        panel.findViewById(entry).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Casts to TextView, so an id that names another view type throws ClassCastException, and an
     * id the dialog lacks throws NullPointerException.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The choice rows of a showSelectDialog sheet. */
    private static List<TextView> rows(Dialog sheet) {
        // Children that are not TextViews are skipped, and the rows keep their child order, which
        // lets callers pick a choice by index.
        ViewGroup content = (ViewGroup) sheet.findViewById(R.id.dialogContent);
        List<TextView> rows = new ArrayList<TextView>();
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof TextView) rows.add((TextView) content.getChildAt(i));
        return rows;
    }

    /**
     * TestServer.await repeats the check until it returns true; the dialog is then read again for
     * the caller.
     */
    private static Dialog awaitDialog(final int id) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
