/*
 * Drives the personal centre, my-matches lists, help pages and both feedback screens from the
 * screens that open them, under Robolectric. Each click only records a started intent, which the
 * test then builds into the next activity by hand. Tests log a player in, seed the MatchServer
 * from TestServer, and poll until dialogs, lists or server records change. The avatar path must
 * run in order: pick list, then album or camera result, then the ClipImageActivity crop result,
 * then upload. Each stage consumes the intent the previous one started.
 */
package com.renrolio.mm.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.activity.me.ClipImageActivity;
import com.renrolio.mm.activity.me.HelpAct;
import com.renrolio.mm.activity.me.HelpAndFeedbackAct;
import com.renrolio.mm.activity.me.HelpDetailAct;
import com.renrolio.mm.activity.me.MyMatchAct;
import com.renrolio.mm.activity.me.PersonalCenter1Act;
import com.renrolio.mm.activity.me.SuggestActivity;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.activity.mian.SuggestAct;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.AppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.MatchServer;
import stubserver.MeEndpoints;

import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.pickListItem;
import static com.renrolio.mm.TestServer.read;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre, my matches, help, feedback: from the launched screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Seeded and read back directly; MeEndpoints.feedback reads the feedback it has stored.
     */
    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // External storage is marked mounted before each test, as the camera path hands out a file
        // Uri for the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void nicknameAndAvatarFromAlbumAndCameraAreCroppedUploadedAndShown() throws Exception {
        final String uid = logIn("中心玩家");
        // The home screen stays alive, so its header can be checked after each change made in the
        // centre.
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        tap();
        home.findViewById(R.id.match_title_iv_head).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalCenter1Act.class.getName(), open.getComponent().getClassName());
        PersonalCenter1Act centre = Robolectric.buildActivity(PersonalCenter1Act.class, open).setup().get();
        EditText nick = (EditText) centre.findViewById(R.id.personal_tv_nickname);
        assertEquals("中心玩家", nick.getText().toString());

        nick.setText("  ");
        tap();
        centre.findViewById(R.id.personal_tv_keep).performClick();
        // A nickname of only spaces is refused with a toast.
        assertEquals("昵称格式错误！", ShadowToast.getTextOfLatestToast());
        // The & must reach the server, AppGlobal and the home header unchanged.
        nick.setText("新&昵称");
        tap();
        centre.findViewById(R.id.personal_tv_keep).performClick();
        awaitDialogText("昵称设定成功");
        assertEquals("新&昵称", server.user(uid).nick);
        assertEquals("新&昵称", AppGlobal.getInstance().getUserInfo().nick_name);
        assertEquals("新&昵称", ((TextView) home.findViewById(R.id.match_title_tv_nickname)).getText().toString());

        // Cancel starts nothing, so pick returns null.
        assertNull(pick(centre, "取消"));
        ShadowActivity.IntentForResult album = pick(centre, "从相册中选择");
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(centre).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        // A cancelled album result starts no crop screen.
        assertNull(shadowOf(centre).getNextStartedActivityForResult());
        // A 400×200 JPEG in the cache dir is returned by file Uri as the album's pick.
        File picked = picture(new File(centre.getCacheDir(), "album.jpg"), 400, 200);
        shadowOf(centre).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String first = cropAndUpload(centre, home, picked.getPath(), uid);

        ShadowActivity.IntentForResult camera = pick(centre, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 200×500 picture at the EXTRA_OUTPUT path the app chose, then delivers
        // RESULT_OK with no data intent.
        picture(new File(output.getPath()), 200, 500);
        shadowOf(centre).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String second = cropAndUpload(centre, home, output.getPath(), uid);
        // Each upload ends at a URL of its own.
        assertNotEquals(first, second);
    }

    @Test
    public void myMatchesListCurrentAndPastPagedAndOpenTheMatch() throws Exception {
        String uid = logIn("我的比赛玩家");
        String gid = server.addGame("我的比赛游戏");
        String current = server.addMatch(gid, "当前比赛1");
        server.signUp(current, uid, "me#1");
        // Eleven more current matches alternate status "10" (even i) and "6" (odd i), giving 12
        // current rows with the first. Two past matches have status "20", and one the player never
        // joined must not appear.
        for (int i = 2; i <= 12; i++) server.signUp(server.addMatch(gid, "当前比赛" + i, i % 2 == 0 ? "10" : "6"), uid, "me#1");
        String past = server.addMatch(gid, "历史比赛1", "20");
        server.signUp(past, uid, "me#1");
        server.signUp(server.addMatch(gid, "历史比赛2", "20"), uid, "me#1");
        server.addMatch(gid, "别人的比赛");

        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        tap();
        home.findViewById(R.id.match_title_layout_bottom).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyMatchAct.class.getName(), open.getComponent().getClassName());
        MyMatchAct myMatch = Robolectric.buildActivity(MyMatchAct.class, open).setup().get();
        ViewPager pager = (ViewPager) myMatch.findViewById(R.id.view_pager);
        assertEquals("当前比赛", pager.getAdapter().getPageTitle(0).toString());
        ListView currentList = list(page(pager, 0));
        // The first page shows 10 rows; onLoadMore brings the other 2.
        awaitRows(currentList, 10);
        ((com.renrolio.mm.fragment.CurrentGameFragment) page(pager, 0)).onLoadMore();
        awaitRows(currentList, 12);
        assertEquals("当前比赛1", rowText(currentList, 0, R.id.item_current_name));
        assertEquals("报名中", rowText(currentList, 0, R.id.item_current_status));
        tap();
        // Click position 1 is the first own row after the header, 当前比赛1.
        currentList.performItemClick(null, 1, 0);
        Intent detail = shadowOf(myMatch).getNextStartedActivity();
        assertEquals(MatchDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(current, detail.getStringExtra("match_id"));

        ListView pastList = list(page(pager, 1));
        awaitRows(pastList, 2);
        assertEquals("已结束", rowText(pastList, 0, R.id.item_current_status));
        tap();
        // Position 1 likewise opens the first past row, 历史比赛1.
        pastList.performItemClick(null, 1, 0);
        assertEquals(past, shadowOf(myMatch).getNextStartedActivity().getStringExtra("match_id"));
    }

    @Test
    public void helpTabsPerEntryOpenTheirPagesAndHelpAndFeedbackShowsItsTabs() throws Exception {
        logIn("帮助玩家");
        MyMatchAct myMatch = Robolectric.buildActivity(MyMatchAct.class).setup().get();
        ((ViewGroup) myMatch.findViewById(R.id.title_bar_rigth)).getChildAt(0).performClick();
        Intent open = shadowOf(myMatch).getNextStartedActivity();
        assertEquals(HelpAct.class.getName(), open.getComponent().getClassName());
        HelpAct help = Robolectric.buildActivity(HelpAct.class, open).setup().get();
        final ViewPager pager = (ViewPager) help.findViewById(R.id.view_pager);
        // The pager's adapter is set after creation, so the test polls for it before counting
        // tabs.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("比赛", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        // Idling the main looper lets the selected page build its view before its list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView entries = list(page(pager, 1));
        // This count is on the adapter as the list holds it, not unwrapped.
        assertEquals(2, entries.getAdapter().getCount());
        tap();
        // Position 1 picks the entry titled 如何提交比赛结果, which is passed on as the title extra and
        // shown in the title bar.
        entries.performItemClick(null, 1, 1);
        Intent detail = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("如何提交比赛结果", detail.getStringExtra("title"));
        HelpDetailAct shown = Robolectric.buildActivity(HelpDetailAct.class, detail).setup().get();
        assertEquals("如何提交比赛结果", ((TextView) ((ViewGroup) shown.findViewById(R.id.title_bar_center)).getChildAt(0)).getText().toString());
        final ImageView page = (ImageView) shown.findViewById(R.id.help_detail_iv);
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.getDrawable() != null;
            }
        });
        // The help image loads after the screen is built; 640 is its intrinsic height.
        assertEquals(640, page.getDrawable().getIntrinsicHeight());

        HelpAndFeedbackAct both = Robolectric.buildActivity(HelpAndFeedbackAct.class).setup().get();
        ViewPager tabs = (ViewPager) both.findViewById(R.id.view_pager);
        ListView samples = list(page(tabs, 0));
        assertEquals(3, samples.getAdapter().getCount());
        tap();
        // The third sample entry passes its title 我是看看.
        samples.performItemClick(null, 2, 2);
        assertEquals("我是看看", shadowOf(both).getNextStartedActivity().getStringExtra("title"));
        TextView version = (TextView) page(tabs, 1).getView().findViewById(R.id.fragment_feedback_version);
        assertTrue(version.getText().toString().startsWith("版本号: "));
    }

    @Test
    public void feedbackFromTheHomeSettingsAndTheSideMenuReachesTheServer() throws Exception {
        String uid = logIn("反馈玩家");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        tap();
        home.findViewById(R.id.match_title_bt_set).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), "反馈及建议");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SuggestAct.class.getName(), open.getComponent().getClassName());
        SuggestAct suggest = Robolectric.buildActivity(SuggestAct.class, open).setup().get();
        // Counting first lets the new entry be found at index before.
        int before = MeEndpoints.feedback(server).size();
        tap();
        suggest.findViewById(R.id.release_notice_bt).performClick();
        // An empty box is refused with a toast.
        assertEquals("文字不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.release_notice_edi)).setText(" 希望多办比赛 & 直播 ");
        tap();
        suggest.findViewById(R.id.release_notice_bt).performClick();
        awaitDialogText("发送成功");
        List<Map<String, String>> sent = MeEndpoints.feedback(server);
        assertEquals(before + 1, sent.size());
        assertEquals(uid, sent.get(before).get("uid"));
        assertEquals("希望多办比赛 & 直播", sent.get(before).get("content"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        // Closing the success dialog finishes SuggestAct.
        assertTrue(suggest.isFinishing());

        ActivityController<MatchActivity> started = Robolectric.buildActivity(MatchActivity.class).setup();
        MatchActivity homeA = started.get();
        homeA.findViewById(R.id.menu_layout_suggest).performClick();
        open = shadowOf(homeA).getNextStartedActivity();
        started.pause().stop().destroy(); // off the (process-wide) event bus
        assertEquals(SuggestActivity.class.getName(), open.getComponent().getClassName());
        SuggestActivity suggestA = Robolectric.buildActivity(SuggestActivity.class, open).setup().get();
        EditText box = (EditText) suggestA.findViewById(R.id.suggest_edi);
        TextView left = (TextView) suggestA.findViewById(R.id.suggest_tv);
        box.setText("界面很好看");
        // Five characters typed leave 295, so the limit is 300.
        assertEquals("295", left.getText().toString());
        box.setText(new String(new char[300]).replace('\0', '字'));
        box.setSelection(300);
        // Inserting a 301st character at the end leaves the text at 300 and shows 超过字数限制.
        box.getText().insert(300, "多");
        assertEquals(300, box.getText().length());
        assertEquals("超过字数限制", ShadowToast.getTextOfLatestToast());
        box.setText("界面很好看");
        tap();
        suggestA.findViewById(R.id.suggest_bt).performClick();
        awaitDialogText("感谢您的反馈");
        sent = MeEndpoints.feedback(server);
        // The newest stored entry is this one.
        assertEquals("界面很好看", sent.get(sent.size() - 1).get("content"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertTrue(suggestA.isFinishing());
    }

    // ---- helpers ----

    /** Opens the avatar pick list and taps the item; returns what it started for a result (or null). */
    private static ShadowActivity.IntentForResult pick(PersonalCenter1Act centre, String item) throws Exception {
        while (shadowOf(centre).getNextStartedActivityForResult() != null) ;
        tap();
        centre.findViewById(R.id.personal_tv_sethead).performClick();
        pickListItem(ShadowDialog.getLatestDialog(), item);
        return shadowOf(centre).getNextStartedActivityForResult();
    }

    /** The crop screen for the picked path, confirmed; its result goes back, the upload is awaited and the home header shows it. */
    private String cropAndUpload(PersonalCenter1Act centre, MacthActivity home, String path, final String uid) throws Exception {
        // The album or camera result made the centre start the crop screen with request code 3 and
        // the picked path.
        ShadowActivity.IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.requestCode);
        assertEquals(path, crop.intent.getStringExtra("path"));
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        ((ViewGroup) clip.findViewById(R.id.title_bar_rigth)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        final String before = server.user(uid).portrait;
        final ImageView head = (ImageView) home.findViewById(R.id.match_title_iv_head);
        // The old portrait and drawable are kept to detect when the upload and the home header's
        // reload have happened.
        final Drawable shown = head.getDrawable();
        // Sending the crop screen's own result intent back to the centre starts the upload.
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !before.equals(server.user(uid).portrait);
            }
        });
        awaitDialogText("头像设定成功");
        String url = server.user(uid).portrait;
        assertEquals(url, AppGlobal.getInstance().getUserInfo().portrait);
        // Both the shown bitmap's width and the uploaded image's height are 300, for the 400×200
        // album picture and the 200×500 camera picture alike.
        assertEquals(300, ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.personal_iv)).getDrawable()).getBitmap().getWidth());
        byte[] uploaded = read(url);
        assertEquals(300, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getHeight());
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Identity comparison: a new Drawable object means the header reloaded.
                return head.getDrawable() != null && head.getDrawable() != shown;
            }
        });
        return url;
    }

    private static void awaitDialogText(final String text) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only the single-dialog title is compared; d is null until any dialog has shown.
                TextView title = d == null ? null : (TextView) d.findViewById(R.id.tv_dialog_single_title);
                return d != null && d.isShowing() && title != null && text.equals(title.getText().toString());
            }
        });
    }

    private static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3f51b5);
        // Writes a solid-colour JPEG at quality 90 and returns the same File for the caller to
        // pass on.
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static android.support.v4.app.Fragment page(ViewPager pager, int i) {
        // Casts the pager's adapter to FragmentAdapter and asks for item i.
        return ((FragmentAdapter) pager.getAdapter()).getItem(i);
    }

    private static ListView list(android.support.v4.app.Fragment fragment) {
        // The pages read here keep their list under the id match_frag_lv.
        return (ListView) fragment.getView().findViewById(R.id.match_frag_lv);
    }

    private static ListAdapter rows(ListView list) {
        // Returns null unless the adapter is header-wrapped, so awaitRows keeps waiting until the
        // list has both adapter and header.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
    }

    private static String rowText(ListView list, int row, int id) {
        // row is an index among the list's own rows, one less than the click positions used above.
        return ((TextView) rows(list).getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static void awaitRows(final ListView list, final int count) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The count is compared only once rows() is no longer null.
                return rows(list) != null && rows(list).getCount() == count;
            }
        });
    }
}
