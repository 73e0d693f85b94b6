/*
 * Walks the create-match wizard and the organiser's settings screens against the in-process match
 * server. The wizard is driven page by page: pickGameAndSize chooses a game and a size, pickTimes
 * fills each round's time through the picker, and release names and publishes the match. The
 * server's record of the new match is then looked up by name through the search endpoint. Settings
 * tests open each child screen from the intent that MatchSetAct records, then wait with
 * awaitStored until the server holds the expected recommend flag, name and description. Validation
 * cases check toasts and that no createMatch request reached the server.
 */
package com.renrolio.mm.create;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.CreateGroupAct;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.activity.mian.MatchSetAct;
import com.renrolio.mm.activity.mian.MondifyMatchNameAct;
import com.renrolio.mm.activity.mian.NoticeRecordAct;
import com.renrolio.mm.activity.mian.ReleaseNoticeAct;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.fragment.ListViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.await;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.pickListItem;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a match, organiser settings: from the launched screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {

    private MatchServer server;

    @Before
    public void setUp() {
        // Tests page to the second game, so games are added until getGame lists at least two.
        server = TestServer.get();
        while (((List<?>) reply("getGame").get("res")).size() < 2) server.addGame("创建游戏");
    }

    @Test
    public void createTwoMatchesShareOneAndOpenTheOtherFromTheHomeList() throws Exception {
        // logIn returns the user id, which is later compared with the new match's creator.
        String uid = logIn("组织者甲");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        tap();
        // The home screen's floating button starts the wizard. Its intent is captured and reused
        // to build the wizard twice.
        home.findViewById(R.id.match_frag_xuanfu).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateGroupAct.class.getName(), create.getComponent().getClassName());
        // The game list is read in the wizard's paging order, so pager page i corresponds to
        // games.get(i), as the gameId assertions show.
        List<?> games = (List<?>) reply("getGame").get("res");

        CreateGroupAct wizard = Robolectric.buildActivity(CreateGroupAct.class, create).setup().get();
        // Game page 0 with the second size choice gives 8 places, while the first size choice,
        // used later, gives 4.
        pickGameAndSize(wizard, 0, R.id.fragment_select_tv2);
        pickTimes(wizard, 0, 3);
        release(wizard, "创建杯一号");
        MatchServer.Match one = byName("创建杯一号");
        assertEquals(gid(games, 0), one.gameId);
        assertEquals("8", one.startPlaces);
        assertEquals(uid, one.creatorUid);
        // A match is recommended ("1") unless the publish switch is tapped, which the second match
        // shows with "0".
        assertEquals("1", one.isRecomm);
        assertEquals(3, one.roundTimes.size());
        // Round times must come out strictly increasing, since each picker is confirmed on its
        // first free time.
        assertTrue(one.roundTimes.get(0) < one.roundTimes.get(1) && one.roundTimes.get(1) < one.roundTimes.get(2));
        // Sharing is done from the published dialog before the wizard is rebuilt.
        shareToQq(wizard);

        // A new wizard built from the same intent starts again at page 0.
        wizard = Robolectric.buildActivity(CreateGroupAct.class, create).setup().get();
        pickGameAndSize(wizard, 1, R.id.fragment_select_tv1);
        pickTimes(wizard, 0, 2);
        tap();
        wizard.findViewById(R.id.fragment_relese_switch).performClick();
        release(wizard, "创建杯二号");
        MatchServer.Match two = byName("创建杯二号");
        assertEquals(gid(games, 1), two.gameId);
        assertEquals("4", two.startPlaces);
        assertEquals("0", two.isRecomm);
        assertEquals(2, two.roundTimes.size());

        // The published dialog's back choice opens the new match's detail screen and finishes the
        // wizard.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fabu_back).performClick();
        Intent detail = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MatchDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(two.id, detail.getStringExtra("match_id"));
        assertTrue(wizard.isFinishing());
        // The detail screen built from that intent must load the match's name.
        final TextView name = (TextView) Robolectric.buildActivity(MatchDetailAct.class, detail).setup().get()
                .findViewById(R.id.match_detail_title_tv_name);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().toString().equals("创建杯二号");
            }
        });
        // The home screen, still alive from the start, must list the second match on its page 1
        // tab.
        awaitListed(home, 1, "创建杯二号");
    }

    @Test
    public void aGameWithoutAPictureHasItsOwnPage() throws Exception {
        logIn("组织者丙");
        // The added game comes last in the getGame list, so its pager page is the last one.
        server.addGame("99", "无图游戏");
        List<?> games = (List<?>) reply("getGame").get("res");
        CreateGroupAct wizard = Robolectric.buildActivity(CreateGroupAct.class).setup().get();
        pickGameAndSize(wizard, games.size() - 1, R.id.fragment_select_tv1);
        pickTimes(wizard, 0, 2);
        release(wizard, "无图杯");
        assertEquals(gid(games, games.size() - 1), byName("无图杯").gameId);
    }

    @Test
    public void roundWithoutATimeAndAnEmptyOrTakenNameStop() throws Exception {
        logIn("组织者乙");
        // A match with this name already exists, so publishing under it later must be refused.
        server.addMatch(gid((List<?>) reply("getGame").get("res"), 0), "已有的&比赛名");
        CreateGroupAct wizard = Robolectric.buildActivity(CreateGroupAct.class).setup().get();
        pickGameAndSize(wizard, 0, R.id.fragment_select_tv1);
        ListView rounds = (ListView) wizard.findViewById(R.id.fragment_set_lv);
        tap();
        // Choosing round 1 before round 0 is refused with a toast.
        rounds.performItemClick(null, 1, 1);
        assertEquals("请先选择上一个时间", ShadowToast.getTextOfLatestToast());
        tap();
        // Next with empty times is refused too, and the pager stays on page 1.
        wizard.findViewById(R.id.fragment_set_bt).performClick();
        assertEquals("请选择全部时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, wizard.viewPager.getCurrentItem());

        tap();
        rounds.performItemClick(null, 0, 0);
        // The picker here first gets a day without an hour.
        Dialog picker = awaitPicker();
        ((GridView) picker.findViewById(R.id.dialog_select_time_gv1)).performItemClick(null, 1, 1);
        // Confirming with only a day chosen toasts for the hour, and the picker stays open.
        picker.findViewById(R.id.dialog_select_time_ok).performClick();
        assertEquals("请选择小时！", ShadowToast.getTextOfLatestToast());
        ((GridView) picker.findViewById(R.id.dialog_select_time_gv2)).performItemClick(null, 2, 2);
        // Day place 1 with hour place 2 closes the picker and shows tomorrow at 10:00, the date
        // the assertion computes as now plus 86400000 ms.
        picker.findViewById(R.id.dialog_select_time_ok).performClick();
        assertFalse(picker.isShowing());
        String tomorrow = new SimpleDateFormat("MM.dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 10:00", roundTime(rounds, 0));
        tap();
        rounds.performItemClick(null, 1, 1);
        // Round 1 takes the picker's initial choice, and its text is kept to check later that it
        // stays unchanged.
        awaitPicker().findViewById(R.id.dialog_select_time_ok).performClick();
        String second = roundTime(rounds, 1);
        tap();
        rounds.performItemClick(null, 1, 1);
        picker = awaitPicker();
        ((GridView) picker.findViewById(R.id.dialog_select_time_gv2)).performItemClick(null, 2, 2); // 10:00, not after round 1: greyed
        assertEquals("不可选！！！", ShadowToast.getTextOfLatestToast());
        // Confirming after the greyed tap keeps round 1's earlier time.
        picker.findViewById(R.id.dialog_select_time_ok).performClick();
        assertEquals(second, roundTime(rounds, 1));
        // With from 2 and count 2, no picker runs: the call only checks that there are two rounds
        // and moves on to page 2.
        pickTimes(wizard, 2, 2);
        // Requests are counted now, so only those made by the publish attempts below are searched
        // for createMatch.
        int created = server.requests().size();
        tap();
        wizard.findViewById(R.id.fragment_relese_bt).performClick();
        // An empty name is refused with a toast before any request.
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) wizard.findViewById(R.id.fragment_relese_name)).setText("已有的&比赛名");
        tap();
        wizard.findViewById(R.id.fragment_relese_bt).performClick();
        // The taken name is refused only after the server replies, so this waits for the toast.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "比赛名称已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No createMatch request was sent for either of the refused publishes.
        assertFalse(server.requests().subList(created, server.requests().size()).contains("createMatch"));
    }

    @Test
    public void organiserRecommendsRenamesDescribesAndPublishesNotices() throws Exception {
        String uid = logIn("组织者丙");
        String gid = gid((List<?>) reply("getGame").get("res"), 0);
        // A second match supplies a taken name for the rename step.
        server.addMatch(gid, "设定杯旧名之外");
        final String matchId = server.addMatch(gid, "设定杯");
        // Making this user the creator and marking the match recommended ("1") gives the settings
        // toggle a known start.
        server.match(matchId).creatorUid = uid;
        server.match(matchId).isRecomm = "1";
        Intent open = new Intent().putExtra("match_id", matchId);
        MatchDetailAct detail = Robolectric.buildActivity(MatchDetailAct.class, open).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.match_detail_title_tv_name);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().toString().equals("设定杯");
            }
        });
        tap();
        // The trophy icon opens a list dialog whose "比赛设定" entry starts MatchSetAct. Its intent is
        // kept and reused later to reopen settings.
        detail.findViewById(R.id.match_detail_title_iv_jiangbei).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), "比赛设定");
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(MatchSetAct.class.getName(), settings.getComponent().getClassName());

        MatchSetAct set = openSettings(settings, "设定杯");
        tap();
        // The first press of this button stores isRecomm "2". Later presses switch it back to "1"
        // and then again to "2".
        set.findViewById(R.id.fragment_matchset_bt).performClick();
        awaitStored(matchId, "2", null, null);

        tap();
        set.findViewById(R.id.fragment_matchset_bt_name).performClick();
        // Each child screen is built from the intent that MatchSetAct has just started.
        MondifyMatchNameAct rename = Robolectric.buildActivity(MondifyMatchNameAct.class, shadowOf(set).getNextStartedActivity()).setup().get();
        EditText nameInput = (EditText) rename.findViewById(R.id.modify_match_name_name);
        assertEquals("设定杯", nameInput.getText().toString());
        nameInput.setText("设定杯旧名之外");
        tap();
        rename.findViewById(R.id.modify_match_name_bt).performClick();
        // A name held by another match gets a toast, and the screen stays open.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "比赛名称已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        nameInput.setText("设定杯新名");
        tap();
        rename.findViewById(R.id.modify_match_name_bt).performClick();
        closeResultDialog(rename);
        // The settings screen shows the new name without being reopened.
        assertEquals("设定杯新名", ((TextView) set.findViewById(R.id.fragment_matchset_tv_name)).getText().toString());

        tap();
        set.findViewById(R.id.fragment_matchset_bt_jianjie).performClick();
        ReleaseNoticeAct intro = Robolectric.buildActivity(ReleaseNoticeAct.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) intro.findViewById(R.id.release_notice_edi)).setText("新的比赛简介");
        tap();
        intro.findViewById(R.id.release_notice_bt).performClick();
        closeResultDialog(intro);
        // Name and description are now both stored, with isRecomm still "2".
        awaitStored(matchId, "2", "设定杯新名", "新的比赛简介");

        ViewPager tabs = (ViewPager) set.findViewById(R.id.view_pager);
        tabs.setCurrentItem(1);
        // The notices tab is page 1, and its fragment's view holds the publish and record entries.
        View notices = ((Fragment) ((FragmentAdapter) tabs.getAdapter()).getItem(1)).getView();
        tap();
        notices.findViewById(R.id.fragment_jilv_layout2).performClick();
        ReleaseNoticeAct notice = Robolectric.buildActivity(ReleaseNoticeAct.class, shadowOf(set).getNextStartedActivity()).setup().get();
        tap();
        notice.findViewById(R.id.release_notice_bt).performClick();
        // An empty notice is refused with a toast.
        assertEquals("文字不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.release_notice_edi)).setText("周六晚八点开赛");
        tap();
        notice.findViewById(R.id.release_notice_bt).performClick();
        closeResultDialog(notice);

        tap();
        notices.findViewById(R.id.fragment_jilv_layout1).performClick();
        NoticeRecordAct record = Robolectric.buildActivity(NoticeRecordAct.class, shadowOf(set).getNextStartedActivity()).setup().get();
        final TextView total = (TextView) record.findViewById(R.id.notice_recore_tv);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The record's total line counts two notices.
                return total.getText().toString().equals("共发布过2个比赛公告");
            }
        });
        ListView list = (ListView) record.findViewById(R.id.notice_recore_lv);
        // The first row of the record list holds the notice just published.
        assertEquals("周六晚八点开赛", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_notice_record_content)).getText().toString());

        tap();
        set.findViewById(R.id.fragment_matchset_bt).performClick();
        awaitStored(matchId, "1", "设定杯新名", "新的比赛简介");
        // Reopening settings from the saved intent shows the stored new name, and a press there
        // switches recommend again.
        MatchSetAct again = openSettings(settings, "设定杯新名");
        tap();
        again.findViewById(R.id.fragment_matchset_bt).performClick();
        awaitStored(matchId, "2", "设定杯新名", "新的比赛简介");
    }

    // ---- helpers ----

    private Map<String, Object> reply(String name, String... kv) {
        // kv is read as key-value pairs, and a trailing key without a value is skipped. For
        // example, ("keywords", "x") gives {keywords=x, app_key=k, time=1, sign=s}.
        Map<String, String> q = new HashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        // Asks the server directly, without any screen, and returns its reply map.
        return server.answer(name, q);
    }

    private static String gid(List<?> games, int i) {
        // Each game row is a map, and its "gid" entry is the game id.
        return (String) ((Map<?, ?>) games.get(i)).get("gid");
    }

    private MatchServer.Match byName(String name) {
        // Searches with the name as keyword and takes only a result whose name_cn equals it
        // exactly. It then returns the server's own record by match_id.
        for (Object row : (List<?>) ((Map<?, ?>) reply("searchMatch", "keywords", name).get("res")).get("list")) {
            Map<?, ?> m = (Map<?, ?>) row;
            if (name.equals(m.get("name_cn"))) return server.match((String) m.get("match_id"));
        }
        // Finding no exact match fails the test.
        throw new AssertionError("no match " + name);
    }

    private static void awaitNoLoading() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Keeps waiting while any showing dialog is neither the time picker nor the
                // published dialog.
                return d == null || !d.isShowing() || d.findViewById(R.id.dialog_select_time_ok) != null
                        || d.findViewById(R.id.dialog_fabu_share) != null;
            }
        });
    }

    /** Page 0: the game on the pager page, a size; then on to the rounds. */
    private static void pickGameAndSize(CreateGroupAct wizard, int page, int size) throws Exception {
        final ViewPager games = (ViewPager) wizard.findViewById(R.id.fragment_select_vp);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The game pager gets its adapter once the game list has loaded.
                return games.getAdapter() != null;
            }
        });
        awaitNoLoading();
        // Each step waits until no other dialog is showing.
        games.setCurrentItem(page);
        awaitNoLoading();
        tap();
        wizard.findViewById(size).performClick();
        awaitNoLoading();
        tap();
        wizard.findViewById(R.id.fragment_select_bt).performClick();
        // The next button moves the wizard's pager to page 1, the rounds.
        assertEquals(1, wizard.viewPager.getCurrentItem());
        final ListView rounds = (ListView) wizard.findViewById(R.id.fragment_set_lv);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The rounds list must be filled before pickTimes reads its count.
                return rounds.getAdapter() != null && rounds.getAdapter().getCount() > 0;
            }
        });
    }

    /** Page 1: each round's time through the time picker (its first free day and hour), then on. */
    private static void pickTimes(CreateGroupAct wizard, int from, int count) throws Exception {
        ListView rounds = (ListView) wizard.findViewById(R.id.fragment_set_lv);
        // count is the number of rounds the chosen size gives, for example 3 for 8 places and 2
        // for 4 places in the first test.
        assertEquals(count, rounds.getAdapter().getCount());
        for (int i = from; i < count; i++) {
            tap();
            rounds.performItemClick(null, i, i);
            awaitPicker().findViewById(R.id.dialog_select_time_ok).performClick();
            // After confirming, the round's text must differ from "请选择时间".
            assertFalse(roundTime(rounds, i).equals("请选择时间"));
        }
        tap();
        wizard.findViewById(R.id.fragment_set_bt).performClick();
        // Next moves the pager to page 2, the publish page.
        assertEquals(2, wizard.viewPager.getCurrentItem());
    }

    private static Dialog awaitPicker() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The picker counts as ready when the latest dialog is showing and holds the
                // picker's confirm button.
                return d.isShowing() && d.findViewById(R.id.dialog_select_time_ok) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String roundTime(ListView rounds, int i) {
        // Reads the row's right-hand text through a freshly built row view.
        return ((TextView) rounds.getAdapter().getView(i, null, rounds).findViewById(R.id.item_set_right)).getText().toString();
    }

    /** Page 2: the name, then publish; waits for the published dialog. */
    private static void release(CreateGroupAct wizard, String name) throws Exception {
        ((EditText) wizard.findViewById(R.id.fragment_relese_name)).setText(name);
        tap();
        wizard.findViewById(R.id.fragment_relese_bt).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Publishing is done when the dialog with the share entry shows.
                return d.isShowing() && d.findViewById(R.id.dialog_fabu_share) != null;
            }
        });
    }

    private void shareToQq(CreateGroupAct wizard) throws Exception {
        // First waits for a getShareUrl request recorded later than the last createMatch request.
        final int asked = server.requests().lastIndexOf("createMatch");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests().lastIndexOf("getShareUrl") > asked;
            }
        });
        // Then a further second of real time passes, with the looper idling, before the share
        // entry is tapped.
        final long replied = System.currentTimeMillis() + 1000;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > replied;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fabu_share).performClick();
        // Picking the QQ entry in the share list must end with the toast "分享成功".
        pickListItem(ShadowDialog.getLatestDialog(), "分享到 QQ/群");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the result dialog of a settings screen, taps its button and sees the screen close. */
    private static void closeResultDialog(final BaseActivity screen) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The result dialog is told apart by its tv_settings_quit_cancel view.
                return d.isShowing() && d.findViewById(R.id.tv_settings_quit_cancel) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        // Tapping that view must finish the settings child screen.
        assertTrue(screen.isFinishing());
    }

    private void awaitStored(final String matchId, final String recomm, final String name, final String desc) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                MatchServer.Match m = server.match(matchId);
                // recomm is always compared, while a null name or desc is not checked.
                return recomm.equals(m.isRecomm) && (name == null || name.equals(m.name)) && (desc == null || desc.equals(m.desc));
            }
        });
    }

    private static MatchSetAct openSettings(Intent settings, final String name) throws Exception {
        MatchSetAct set = Robolectric.buildActivity(MatchSetAct.class, settings).setup().get();
        // The screen is returned only once the name shows, so a test acts on a loaded screen.
        final TextView shown = (TextView) set.findViewById(R.id.fragment_matchset_tv_name);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shown.getText().toString().equals(name);
            }
        });
        return set;
    }

    /** The home tab of the game on this page lists the match (loading more pages as needed). */
    private static void awaitListed(MacthActivity home, final int page, final String name) throws Exception {
        final ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // asked and last are arrays so the anonymous class can update them between polls. asked is
        // the row count for which more rows were last requested, and last is the tab fragment seen
        // on the previous poll.
        final int[] asked = {0};
        final Object[] last = {null};
        await(new Callable<Boolean>() {
            public Boolean call() {
                pager.setCurrentItem(page);
                ListViewFragment tab = (ListViewFragment) ((FragmentAdapter) pager.getAdapter()).getItem(page);
                // A different fragment instance resets asked, so its rows can be paged again.
                if (tab != last[0]) asked[0] = 0;
                last[0] = tab;
                if (tab.getView() == null) return false;
                ListView list = (ListView) tab.getView().findViewById(R.id.match_frag_lv);
                // Rows are read from the adapter that the list wraps with headers; until that
                // adapter exists, the poll fails.
                ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
                if (rows == null) return false;
                for (int i = 0; i < rows.getCount(); i++)
                    if (name.equals(((MatchModel.ResEntity.ListEntity) rows.getItem(i + 2)).name_cn)) return true;
                // More rows are requested only when the rows fill whole pages and have grown since
                // the last request. With a page size of 10: 10 rows ask once, 10 again asks
                // nothing, 20 asks again, and 15 means the last page has come, so nothing more is
                // asked.
                if (rows.getCount() > asked[0] && rows.getCount() % MatchServer.PAGE_SIZE == 0) {
                    asked[0] = rows.getCount();
                    tab.onLoadMore();
                }
                return false;
            }
        });
    }
}
