package com.renrolio.mm.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.activity.mian.SerchActivity;
import com.renrolio.mm.activity.mian.TransparentActivity;
import com.renrolio.mm.activity.mian.WelcomeActivity;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.fragment.ListViewFragment;
import com.renrolio.mm.fragment.SerchFragment;
import com.renrolio.mm.zxing.CameraStandIn;
import com.renrolio.mm.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.qrCode;
import static com.renrolio.mm.TestServer.tap;
import static org.robolectric.Shadows.shadowOf;

/** Launch, home, search, scan: from the launched screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void launcherAndLinkReachHomeAndTheLinkedMatch() throws Exception {
        String gid = server.addGame("启动游戏");
        String matchId = server.addMatch(gid, "链接比赛");
        // A plain ACTION_MAIN launch forwards to WelcomeActivity and finishes the launcher.
        Activity launcher = Robolectric.buildActivity(TransparentActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        String argc = Uri.encode("{\"match_id\":\"" + matchId + "\"}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mm://match?argc=" + argc));
        // The argc query value is decoded and passed to the splash as the raw JSON string in the
        // "browsable" extra.
        splash = shadowOf(Robolectric.buildActivity(TransparentActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals("{\"match_id\":\"" + matchId + "\"}", splash.getStringExtra("browsable"));

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
        // The splash starts home only after three seconds of looper time, and it finishes then.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MacthActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The player logs in before home is built from the splash's intent. Home then starts
        // MatchDetailAct for the linked match by itself, with the match id passed through from the
        // link.
        logIn("链接玩家");
        final MacthActivity macth = Robolectric.buildActivity(MacthActivity.class, home).setup().get();
        Intent detail = awaitStarted(macth);
        assertEquals(MatchDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(matchId, detail.getStringExtra("match_id"));
    }

    @Test
    public void homeTabsPageRefreshOpenAMatchAndPopTheFeed() throws Exception {
        String gid = server.addGame("首页游戏");
        String first = server.addMatch(gid, "首页比赛1");
        // Twelve matches are seeded. The first load shows 10 rows, onLoadMore adds the remaining 2
        // for 12, and after a thirteenth match a refresh reloads only the first 10 rows while the
        // header reports 13.
        for (int i = 2; i <= 12; i++) server.addMatch(gid, "首页比赛" + i);
        String uid = logIn("首页玩家");
        // The feed entry for the player is expected to appear as a dialog with this title after
        // the match is opened.
        server.addDynamic(uid, first, "首页动态标题", "请签到");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_title_layout_login).getVisibility());
        assertEquals("首页玩家", ((TextView) home.findViewById(R.id.match_title_tv_nickname)).getText().toString());

        final ListViewFragment tab = tab(home, "首页游戏");
        final ListView list = (ListView) tab.getView().findViewById(R.id.match_frag_lv);
        awaitRows(list, 10);
        tab.onLoadMore();
        awaitRows(list, 12);
        server.addMatch(gid, "刷新出的比赛");
        tab.onRefresh();
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return headerText(list).equals("共有13个比赛");
            }
        });
        assertEquals(10, rows(list).getCount());

        tap();
        // Position 1 is the header that headerText reads, and clicking position 2 opens the first
        // seeded match, so data rows start at position 2 here.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("match_id"));

        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        });
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dt_pt_tv_title);
        assertEquals("首页动态标题", title.getText().toString());
    }

    @Test
    public void emptyGameShowsItsEmptyPictureAndANewVersionIsOffered() throws Exception {
        server.addGame("空的游戏");
        server.setVersion("9.9.9", "0");
        try {
            MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
            // No one is logged in, so the title shows its logged-out layout.
            assertEquals(View.VISIBLE, home.findViewById(R.id.match_title_layout_nologin).getVisibility());
            // A server version of "9.9.9" is newer than the app's, so a dialog offering the update
            // appears.
            TestServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() != null;
                }
            });
            // The game has no matches, so its tab shows the empty view instead of rows.
            final View empty = tab(home, "空的游戏").getView().findViewById(R.id.match_frag_lv_empty);
            TestServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return empty.getVisibility() == View.VISIBLE;
                }
            });
        } finally {
            server.setVersion("1.0.0", "0");
        }
    }

    @Test
    public void anOlderServerVersionIsNotOffered() throws Exception {
        server.setVersion("0.9.9", "0");
        try {
            // The number of "version" requests is counted first, so the wait below ends only when
            // this screen has asked.
            final int asked = Collections.frequency(server.requests(), "version");
            Robolectric.buildActivity(MacthActivity.class).setup();
            TestServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return Collections.frequency(server.requests(), "version") > asked;
                }
            });
            // About half a second of idling and sleeping gives the reply time to be handled. After
            // that, any dialog shown must not be the offer of a new version.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView offer = shown == null ? null : (TextView) shown.findViewById(R.id.tv_dialog_single_bottom);
            assertTrue(offer == null || !offer.getText().toString().startsWith("发现新版本"));
        } finally {
            server.setVersion("1.0.0", "0");
        }
    }

    @Test
    public void searchFromHomeListsMatchesPerStatusAndAnEmptyKeywordStays() throws Exception {
        String gid = server.addGame("搜索游戏");
        server.addMatch(gid, "冰霜杯报名赛");
        // The third argument gives this match a status other than the default, so the two status
        // pages differ.
        server.addMatch(gid, "冰霜杯决赛", "10");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        EditText box = searchBox(home);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword starts no search screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        box.setText("冰霜杯");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SerchActivity.class.getName(), search.getComponent().getClassName());
        // The keyword travels to SerchActivity in the "info" extra.
        assertEquals("冰霜杯", search.getStringExtra("info"));

        SerchActivity serch = Robolectric.buildActivity(SerchActivity.class, search).setup().get();
        ViewPager pager = (ViewPager) serch.findViewById(R.id.serch_vp);
        final ListView all = list((SerchFragment) page(pager, 0));
        final ListView signingUp = list((SerchFragment) page(pager, 1));
        // Page 0 lists both matches, while page 1 lists only one of them.
        awaitRows(all, 2);
        awaitRows(signingUp, 1);
    }

    @Test
    public void scannedMatchCodeOpensTheMatchAndAnUnreadableCodeStays() throws Exception {
        String matchId = server.addMatch(server.addGame("扫码游戏"), "扫码比赛");
        logIn("扫码玩家");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        tap();
        home.findViewById(R.id.match_title_bt_qrcode).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // A blank 200×200 bitmap holds no code. The capture screen stays open, starts nothing and
        // shows R.string.scan_failed.
        CameraStandIn.setFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        CaptureActivity unreadable = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unreadable.isFinishing());
        assertNull(shadowOf(unreadable).getNextStartedActivity());
        assertEquals(unreadable.getString(R.string.scan_failed),
                ((TextView) unreadable.findViewById(R.id.preview_text)).getText().toString());

        CameraStandIn.setFrame(qrCode(matchId));
        // A fresh capture screen is built from the same intent, with the match's code as the
        // camera frame. It opens MatchDetailAct with that id and finishes.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(capture).getNextStartedActivity();
        assertEquals(MatchDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(matchId, detail.getStringExtra("match_id"));
        assertTrue(capture.isFinishing());
    }

    // ---- helpers ----

    private static EditText searchBox(MacthActivity home) throws Exception {
        tap();
        home.findViewById(R.id.match_title_bt_serch).performClick();
        // The search button opens a dialog, and the keyword box is taken from the latest dialog.
        return (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.first_ib_center);
    }

    private static ListViewFragment tab(MacthActivity home, final String game) throws Exception {
        final ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // The tabs are built only after the server's game list arrives, so the pager's adapter is
        // null until then.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (game.equals(pager.getAdapter().getPageTitle(i).toString())) {
                pager.setCurrentItem(i); // a tab past the pager's offscreen limit has no view until it is shown
                return (ListViewFragment) page(pager, i);
            }
        throw new AssertionError("no tab " + game);
    }

    private static Object page(ViewPager pager, int i) {
        // The adapter is cast to FragmentAdapter so the item can be used as the tab's fragment.
        return ((FragmentAdapter) pager.getAdapter()).getItem(i);
    }

    private static ListView list(SerchFragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.match_frag_lv);
    }

    private static ListAdapter rows(ListView list) {
        // The wrapped adapter holds only the data rows, so header views are not counted.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String headerText(ListView list) {
        // Position 1 of the header-wrapped adapter is the header view holding the match total.
        View header = list.getAdapter().getView(1, null, list);
        return ((TextView) header.findViewById(R.id.match_frag_number)).getText().toString();
    }

    private static void awaitRows(final ListView list, final int count) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The wait needs the header wrapper in place and an exact row count: waiting for
                // 10 rows keeps going while 12 are shown.
                return list.getAdapter() instanceof HeaderViewListAdapter && rows(list) != null && rows(list).getCount() == count;
            }
        });
    }
}
