/*
 * Runs the monitor, arbitration, bracket, share and invite, contact, match history, game account
 * and avatar screens under Robolectric, against the MatchServer that TestServer supplies. Each
 * test seeds the server with games, matches, players and battles. It then builds the first screen
 * from the Intent that the app's ActivityTools makes (through opened) and drives it with clicks
 * and editor actions. Because the screens get their data asynchronously, the tests poll with await
 * or awaitRows until a view or a server record changes. Results are checked against the server's
 * fields directly or through call, and toasts and dialogs are read as the latest ones, so each
 * check has to follow the click that produced it.
 */
package com.renrolio.mm.gena;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.CutPicActivity;
import com.renrolio.mm.activity.main.ClashActivity;
import com.renrolio.mm.activity.main.ContactUs;
import com.renrolio.mm.activity.main.InStationActivity;
import com.renrolio.mm.activity.main.MonitorActivity;
import com.renrolio.mm.activity.main.MonitorDetailActivity;
import com.renrolio.mm.activity.main.ShareActivity;
import com.renrolio.mm.activity.main.SubmitResultActivity;
import com.renrolio.mm.activity.me.CropImagAct;
import com.renrolio.mm.activity.me.MatchHistoryActivity;
import com.renrolio.mm.activity.me.MatchHistoryDetailActivity;
import com.renrolio.mm.activity.me.ModifyActivity;
import com.renrolio.mm.activity.me.ModifyLushiActivity;
import com.renrolio.mm.activity.me.MyGameAccountAct;
import com.renrolio.mm.activity.me.MyGameActivity;
import com.renrolio.mm.activity.me.PersonalCenterAct;
import com.renrolio.mm.utils.ActivityTools;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.await;
import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.player;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Monitor, arbitration and bracket, share and invite, me: generation A's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenAMonitorShareMeTest {

    /**
     * Taken from TestServer.get() before each test; the account test checks whether game "3"
     * already exists before adding it, so the code does not assume an empty server.
     */
    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void monitorListConfirmsArbitratesAndOpensTheChat() throws Exception {
        String organiser = logIn("监控组织者");
        // The logged-in organiser is made creatorUid of the match, so the monitor screen is opened
        // by the match's owner.
        final String match = server.addMatch(server.addGame("监控游戏"), "监控杯");
        server.match(match).creatorUid = organiser;
        String a = player("监控甲"), b = player("监控乙"), c = player("监控丙"), d = player("监控丁");
        // The confirmed battle gets one reported result (a says 2:1); the disputed one gets two
        // conflicting results (c says 2:0, d says 2:1); the battle added next has an empty second
        // player.
        final String confirmed = server.addBattle(match, a, b), disputed = server.addBattle(match, c, d);
        server.addBattle(match, player("监控戊"), "");
        server.battle(confirmed).results.put(a, "2:1");
        server.battle(disputed).results.put(c, "2:0");
        server.battle(disputed).results.put(d, "2:1");

        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class,
                opened(h -> ActivityTools.goNextActivityWithFlag(h, MonitorActivity.class, match))).setup().get();
        final ListView carry = (ListView) monitor.findViewById(R.id.monitor_carry);
        final ListView end = (ListView) monitor.findViewById(R.id.monitor_end);
        // Both two-player battles start out in progress, the one with an empty opponent lands in
        // monitor_no, and nothing has ended yet.
        awaitRows(carry, 2);
        assertEquals(1, ((ListView) monitor.findViewById(R.id.monitor_no)).getAdapter().getCount());
        assertEquals(0, end.getAdapter().getCount());

        tap();
        carry.performItemClick(null, 0, 0);
        // The detail screen receives the battle id under the "phone" extra, so row 0 of the
        // in-progress list is expected to be the confirmed battle.
        Intent first = shadowOf(monitor).getNextStartedActivity();
        assertEquals(confirmed, first.getStringExtra("phone"));
        MonitorDetailActivity detail = Robolectric.buildActivity(MonitorDetailActivity.class, first).setup().get();
        awaitRows((ListView) detail.findViewById(R.id.monitor_detail_lv), 1);
        // With a single reported result the button offers to confirm the score, and clicking it
        // makes the server record a as the winner.
        assertEquals("确认比分", ((TextView) detail.findViewById(R.id.create_bt)).getText().toString());
        tap();
        detail.findViewById(R.id.create_bt).performClick();
        await(() -> server.battle(confirmed).winner != null);
        assertEquals(a, server.battle(confirmed).winner);
        await(() -> { // the screen closes 2 s after the reply reaches it
            // Each poll moves the main looper clock on by 500 ms, so the delayed close fires after
            // about four polls without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return detail.isFinishing();
        });
        awaitRows(end, 1);
        // The ended row is built as left name, the two scores around " : ", then right name, here
        // from a's reported "2:1".
        assertEquals("监控甲 2 : 1 监控乙", text(end, 0, R.id.item_monitor_left));

        tap();
        // The confirmed battle has moved to the ended list, so row 0 of the in-progress list is
        // now the disputed battle.
        carry.performItemClick(null, 0, 0);
        final MonitorDetailActivity dispute = Robolectric.buildActivity(MonitorDetailActivity.class, shadowOf(monitor).getNextStartedActivity()).setup().get();
        final TextView arbitrate = (TextView) dispute.findViewById(R.id.create_bt);
        // The conflicting results change the button to arbitration, and the detail list shows one
        // row for each of the two reports.
        await(() -> "立即仲裁".equals(arbitrate.getText().toString()));
        assertEquals(2, ((ListView) dispute.findViewById(R.id.monitor_detail_lv)).getAdapter().getCount());
        tap();
        // The image view opens a chat whose targetId is the disputed battle's id.
        dispute.findViewById(R.id.monitor_detail_iv).performClick();
        Intent chat = awaitStarted(dispute);
        assertEquals(disputed, chat.getStringExtra("targetId"));

        tap();
        arbitrate.performClick();
        Intent ruling = shadowOf(dispute).getNextStartedActivity();
        // Arbitration opens the result submission screen with flag "3".
        assertEquals("3", ruling.getStringExtra("flag"));
        SubmitResultActivity submit = Robolectric.buildActivity(SubmitResultActivity.class, ruling).setup().get();
        final View wheel = submit.findViewById(R.id.sub_result_loop);
        // Submission waits until the wheel view is visible.
        await(() -> wheel.getVisibility() == View.VISIBLE);
        tap();
        submit.findViewById(R.id.sub_result_bt).performClick();
        await(() -> server.battle(disputed).winner != null);
        // With the wheel left as it is, the submitted ruling names c, the first player of the
        // battle.
        assertEquals(c, server.battle(disputed).winner);
        await(dispute::isFinishing);
        // Both battles have now ended and the in-progress list is empty.
        awaitRows(end, 2);
        assertEquals(0, carry.getAdapter().getCount());
    }

    @Test
    public void bracketShowsEachStageAndGroupAndIsSaved() throws Exception {
        logIn("对阵观众");
        final String match = server.addMatch(server.addGame("对阵游戏"), "对阵杯");
        String[] p = new String[6];
        // Six players sign up with accounts "acc0" to "acc5"; they are paired 0-1 (already won by
        // p[0]), 2-3 and 4-5.
        for (int i = 0; i < 6; i++) server.signUp(match, p[i] = player("对阵选手" + i), "acc" + i);
        server.battle(server.addBattle(match, p[0], p[1])).winner = p[0];
        server.addBattle(match, p[2], p[3]);
        server.addBattle(match, p[4], p[5]);

        ClashActivity clash = Robolectric.buildActivity(ClashActivity.class,
                opened(h -> ActivityTools.goNextActivityWithFlag(h, ClashActivity.class, match))).setup().get();
        final ImageView picture = (ImageView) clash.findViewById(R.id.clash_iv_main);
        // The bracket picture loads asynchronously, so the tab labels and group name are read only
        // once a drawable is shown.
        await(() -> picture.getDrawable() != null);
        assertEquals("小组赛", ((TextView) clash.findViewById(R.id.item_clash_group)).getText().toString());
        assertEquals("淘汰赛", ((TextView) clash.findViewById(R.id.item_clash_knockout)).getText().toString());
        final TextView group = (TextView) clash.findViewById(R.id.clash_tv_top);
        assertEquals("A组", group.getText().toString());

        tap();
        clash.findViewById(R.id.clash_top).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.LinearLayout names = (android.widget.LinearLayout) picker.findViewById(R.id.dialogContent);
        // The group picker dialog holds three children, and clicking the third one switches the
        // label from A组 to B组.
        assertEquals(3, names.getChildCount());
        names.getChildAt(2).performClick();
        assertEquals("B组", group.getText().toString());

        tap();
        clash.findViewById(R.id.clash_refush).performClick();
        // The refresh button reports success by toast, which is awaited before switching tabs.
        await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        tap();
        clash.findViewById(R.id.item_clash_knockout).performClick();
        // After the knockout tab is chosen, the test waits until the shown bitmap has a height of
        // 280.
        await(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight() == 280);
        File gallery = new File(Environment.getExternalStorageDirectory(), "match");
        // gallery.list() is null while the folder doesn't exist yet, which counts as zero files,
        // so the save must add exactly one file.
        String[] before = gallery.list();
        tap();
        clash.findViewById(R.id.clash_down).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals((before == null ? 0 : before.length) + 1, gallery.list().length);
    }

    @Test
    public void shareShowsTheQrCodeSharesAndInvitesStationPlayers() throws Exception {
        String uid = logIn("分享发起人");
        String gid = server.addGame("分享游戏");
        String match = server.addMatch(gid, "分享杯");
        String one = player("站内好友一"), two = player("站内好友二");
        // The share screen gets a model with the match and game ids and an empty battle id, plus
        // share="match" in the extras.
        HomePageModel.ResEntity info = new HomePageModel.ResEntity();
        info.match_id = match;
        info.game_id = gid;
        info.battle_id = "";
        final Bundle extras = new Bundle();
        extras.putString("share", "match");
        extras.putSerializable("info", info);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                opened(h -> ActivityTools.goNextActivity(h, ShareActivity.class, extras))).setup().get();
        final ImageView qr = (ImageView) share.findViewById(R.id.share_iv_qrcode);
        await(() -> qr.getDrawable() != null);
        // The QR picture is decoded back to text and must equal the base URL plus
        // share.php?match_id= and the match id.
        assertEquals(server.baseUrl() + "share.php?match_id=" + match, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        tap();
        share.findViewById(R.id.share_wx).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The WeChat button shows a success toast and leaves the same URL as the share content of
        // the "com.umeng.share" service.
        assertEquals(server.baseUrl() + "share.php?match_id=" + match, UMServiceFactory.getUMSocialService("com.umeng.share").getShareContent());
        // A long click on the QR code saves the picture and reports it by toast.
        qr.performLongClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        tap();
        share.findViewById(R.id.share_instation).performClick();
        Intent inStation = shadowOf(share).getNextStartedActivity();
        InStationActivity station = Robolectric.buildActivity(InStationActivity.class, inStation).setup().get();
        EditText box = (EditText) station.findViewById(R.id.station_edi);
        final ListView list = (ListView) station.findViewById(R.id.station_lv);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search box is refused with a toast and nothing is listed.
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        box.setText("无此玩家");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> "未找到玩家！".equals(ShadowToast.getTextOfLatestToast()));
        box.setText("站内好友");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search text "站内好友" matches both invited players, so two rows appear.
        awaitRows(list, 2);
        // Clicking both rows selects both players, and sending gives each of them one unread
        // dynamic.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        tap();
        station.findViewById(R.id.station_share).performClick();
        await(station::isFinishing);
        assertEquals("1", unread(one));
        assertEquals("1", unread(two));

        // Reopening the screen with the same Intent lists the two recently invited players without
        // a search; the counts below show that row 0 is now `two`, whose count rises to 2 while
        // `one` stays at 1.
        station = Robolectric.buildActivity(InStationActivity.class, inStation).setup().get();
        ListView recent = (ListView) station.findViewById(R.id.station_lv);
        assertEquals(2, recent.getAdapter().getCount());
        recent.performItemClick(null, 0, 0);
        tap();
        station.findViewById(R.id.station_share).performClick();
        await(station::isFinishing);
        assertEquals("2", unread(two));
        assertEquals("1", unread(one));
    }

    @Test
    public void contactUsCopiesTheContact() throws Exception {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        tap();
        contact.findViewById(R.id.create_bt).performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The button copies the string resource QQQ to the clipboard and confirms by toast.
        assertEquals(contact.getString(R.string.QQQ), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsPlayedMatchesAndTheirBattles() throws Exception {
        String me = logIn("历史玩家");
        String gid = server.addGame("历史游戏");
        final String won = server.addMatch(gid, "历史胜场杯"), ended = server.addMatch(gid, "历史结束杯", "20");
        // A third match in the same game that the user never joined; "20" is passed only for the
        // ended match.
        server.addMatch(gid, "历史未赛杯");
        String rival = player("历史对手"), other = player("历史路人");
        server.signUp(won, me, "me#1");
        server.signUp(ended, me, "me#1");
        MatchServer.Battle first = server.battle(server.addBattle(won, me, rival));
        first.results.put(me, "2:0");
        // The first battle is won by the user from their own report "2:0"; the second has a stored
        // score "2:1" with the other player listed first and as winner.
        first.winner = me;
        MatchServer.Battle second = server.battle(server.addBattle(won, other, me));
        second.score = "2:1";
        second.winner = other;

        MatchHistoryActivity history = Robolectric.buildActivity(MatchHistoryActivity.class,
                opened(h -> ActivityTools.goNextActivity(h, MatchHistoryActivity.class))).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.matchHis_lv);
        // The history list must reach exactly four rows; row 1 opens the detail of `won`, as the
        // clash extra checked at the end confirms.
        await(() -> list.getAdapter().getCount() == 4);
        tap();
        list.performItemClick(null, 1, 0);
        MatchHistoryDetailActivity detail = Robolectric.buildActivity(MatchHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        final ListView battles = (ListView) detail.findViewById(R.id.matchHis_detail_lv);
        awaitRows(battles, 2);
        assertEquals("2:0", text(battles, 0, R.id.item_history_deatil_number));
        assertEquals("胜", text(battles, 0, R.id.item_history_deatil_iswin));
        assertEquals("历史路人", text(battles, 1, R.id.item_history_deatil_name));
        // The score stored as "2:1" from the other player's side is shown from the user's side as
        // "1:2", with the opponent's name and a loss.
        assertEquals("1:2", text(battles, 1, R.id.item_history_deatil_number));
        assertEquals("负", text(battles, 1, R.id.item_history_deatil_iswin));
        detail.findViewById(R.id.match_history_clash).performClick();
        Intent clash = shadowOf(detail).getNextStartedActivity();
        assertEquals(ClashActivity.class.getName(), clash.getComponent().getClassName());
        // The bracket button opens ClashActivity with the match id in the "flag" extra.
        assertEquals(won, clash.getStringExtra("flag"));
    }

    @Test
    public void gameAccountsAreAddedAndChangedAndAnEmptyFieldIsRefused() throws Exception {
        String uid = logIn("账号玩家");
        boolean hearthstone = false;
        // Scans the getGame reply for gid "3" and adds that game only when it is absent, so it is
        // never added twice.
        for (Object game : (java.util.List<?>) call("getGame").get("res")) hearthstone |= "3".equals(((Map<?, ?>) game).get("gid"));
        if (!hearthstone) server.addGame("3", "炉石");
        String gid = server.addGame("账号游戏");
        MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class,
                opened(h -> ActivityTools.goNextActivity(h, MyGameActivity.class))).setup().get();
        final ListView have = (ListView) games.findViewById(R.id.myGame_lv_have);
        final ListView none = (ListView) games.findViewById(R.id.myGame_lv_none);
        // The user has no accounts yet, so the "have" side shows the empty view while the "none"
        // list fills with games.
        await(() -> none.getAdapter() != null && none.getAdapter().getCount() > 1);
        assertEquals(View.VISIBLE, games.findViewById(R.id.empty_list_view).getVisibility());

        tap();
        none.performItemClick(null, position(none, gid), 0);
        ModifyActivity add = Robolectric.buildActivity(ModifyActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.modify_gyid)).setText("账号名一");
        ((EditText) add.findViewById(R.id.modify_zh)).setText("acc-1");
        tap();
        add.findViewById(R.id.modify_bt).performClick();
        // Saving before a server is chosen is refused with the incomplete-form toast.
        assertEquals("请填写完整上述信息", ShadowToast.getTextOfLatestToast());
        // The selector click is repeated until a dialog is showing, since the first click may come
        // before the server list is available.
        await(() -> {
            tap();
            add.findViewById(R.id.modify_select_list).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView servers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        // Choosing item 1 of the server list shows 亚服 and is stored on the server as server_id
        // "2".
        servers.performItemClick(null, 1, 1);
        assertEquals("亚服", ((TextView) add.findViewById(R.id.modify_fwq)).getText().toString());
        tap();
        add.findViewById(R.id.modify_bt).performClick();
        await(() -> have.getAdapter() != null && have.getAdapter().getCount() == 1);
        assertEquals("账号名一", gamer(uid, gid).get("name"));
        assertEquals("2", gamer(uid, gid).get("server_id"));

        tap();
        have.performItemClick(null, 0, 0);
        ModifyActivity edit = Robolectric.buildActivity(ModifyActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        final TextView server_ = (TextView) edit.findViewById(R.id.modify_fwq);
        // The edit screen fills itself asynchronously, so the server label is awaited before the
        // prefilled account is checked and replaced with "acc-2".
        await(() -> "亚服".equals(server_.getText().toString()));
        assertEquals("acc-1", ((EditText) edit.findViewById(R.id.modify_zh)).getText().toString());
        ((EditText) edit.findViewById(R.id.modify_zh)).setText("acc-2");
        tap();
        edit.findViewById(R.id.modify_bt).performClick();
        await(() -> "acc-2".equals(gamer(uid, gid).get("game_account")));

        tap();
        // Game "3" opens ModifyLushiActivity instead, where modify_fwq is an EditText whose text
        // the server stores as "qq".
        none.performItemClick(null, position(none, "3"), 0);
        ModifyLushiActivity lushi = Robolectric.buildActivity(ModifyLushiActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        ((EditText) lushi.findViewById(R.id.modify_gyid)).setText("炉石名#1234");
        ((EditText) lushi.findViewById(R.id.modify_fwq)).setText("10086");
        tap();
        lushi.findViewById(R.id.modify_bt).performClick();
        await(() -> have.getAdapter().getCount() == 2);
        assertEquals("10086", gamer(uid, "3").get("qq"));
        assertEquals("炉石名#1234", gamer(uid, "3").get("name"));
    }

    @Test
    public void avatarIsCroppedUploadedAndShownAndANicknameIsKept() throws Exception {
        String uid = logIn("头像玩家");
        PersonalCenterAct center = Robolectric.buildActivity(PersonalCenterAct.class,
                opened(h -> ActivityTools.goNextActivity(h, PersonalCenterAct.class))).setup().get();
        EditText nick = (EditText) center.findViewById(R.id.personal_tv_nickname);
        tap();
        center.findViewById(R.id.personal_tv_keep).performClick();
        // Saving the empty nickname is refused with a format-error toast, and a non-empty one is
        // then stored on the user.
        assertEquals("昵称格式错误！", ShadowToast.getTextOfLatestToast());
        nick.setText("新头像玩家");
        tap();
        center.findViewById(R.id.personal_tv_keep).performClick();
        await(() -> "新头像玩家".equals(server.user(uid).nick));

        tap();
        center.findViewById(R.id.personal_tv_sethead).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        // Item 1 of the photo dialog starts a pick-for-result, passing a real row view so the
        // click handler gets one.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Intent album = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        // A 600×400 red PNG is written to the cache and returned as the picked album image, after
        // which the screen starts the crop screen for a result.
        File picked = new File(center.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(center).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropping = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(CropImagAct.class.getName(), cropping.getComponent().getClassName());
        CropImagAct crop = Robolectric.buildActivity(CropImagAct.class, cropping).setup().get();
        // Finishing the crop closes the screen and leaves a result Intent whose "crop_image" extra
        // is the path of the cropped file.
        crop.findViewById(R.id.btn_done).performClick();
        assertTrue(crop.isFinishing());
        Intent cropped = shadowOf(crop).getResultIntent();
        shadowOf(center).receiveResult(cropping, Activity.RESULT_OK, cropped);

        await(() -> !server.user(uid).portrait.isEmpty());
        byte[] sent = Files.readAllBytes(new File(cropped.getStringExtra("crop_image")).toPath());
        // The bytes served at the user's portrait URL must equal the cropped file exactly, so the
        // cropped file is what was uploaded.
        assertArrayEquals(sent, fetch(server.user(uid).portrait));
        final Bitmap uploaded = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // A width below 600 shows the image was cut down from the picked photo before upload.
        assertTrue(uploaded.getWidth() < 600);
        final ImageView avatar = (ImageView) center.findViewById(R.id.personal_iv);
        // The avatar counts as shown once it displays a bitmap of the uploaded width.
        await(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == uploaded.getWidth());

        File source = new File(center.getCacheDir(), "cut.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent cut = new Intent(center, CutPicActivity.class).putExtra("bitmap", source.getPath());
        CutPicActivity cutter = Robolectric.buildActivity(CutPicActivity.class, cut).setup().get();
        cutter.findViewById(R.id.btn_done).performClick();
        // CutPicActivity reads the path from the "bitmap" extra and leaves its result in a static
        // field, which must be square and keep the red of the source at pixel (1, 1).
        assertEquals(CutPicActivity.bitmap.getWidth(), CutPicActivity.bitmap.getHeight());
        assertEquals(Color.RED, CutPicActivity.bitmap.getPixel(1, 1));
    }

    @Test
    public void gameAccountInfoAndReputationScreensOpen() {
        MyGameAccountAct accounts = Robolectric.buildActivity(MyGameAccountAct.class).setup().get();
        // The account screen's pager holds six pages; the other two screens only need to build and
        // show their views.
        assertEquals(6, ((android.support.v4.view.ViewPager) accounts.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertNotNull(Robolectric.buildActivity(com.renrolio.mm.activity.me.MyPersonInfoAct.class).setup().get());
        assertNotNull(Robolectric.buildActivity(com.renrolio.mm.activity.me.MyReputationAct.class).setup().get()
                .findViewById(R.id.integral_lv));
    }

    // ---- helpers ----

    /** The Intent a screen's own code builds (through ActivityTools) when it opens the next one. */
    private static Intent opened(Consumer<Activity> opener) {
        // A bare host Activity records what the opener starts through its shadow, and that Intent
        // is then used to build the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void awaitRows(final ListView list, final int count) throws Exception {
        // The adapter may be set only after the reply arrives, hence the null check; the count
        // must match exactly, not just reach the number.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private static String text(ListView list, int row, int id) {
        ListAdapter adapter = list.getAdapter();
        // A fresh row view is made through getView, so the text can be read even if the ListView
        // has not laid out its children.
        return ((TextView) adapter.getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static int position(ListView list, String gid) {
        // Items are cast to NoHaveGamerEntity, so this only works on the list of games without an
        // account; when no gid matches, an AssertionError names the missing game.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (gid.equals(((com.renrolio.mm.Model.MygameModel.ResEntity.NoHaveGamerEntity) list.getAdapter().getItem(i)).gid)) return i;
        throw new AssertionError("no game " + gid);
    }

    /** The unread dynamics of a user, as the server counts them. */
    @SuppressWarnings("unchecked")
    private String unread(String uid) {
        // Reads the "total" string of the res map from getMatchDynamicNumByUid.
        return (String) ((Map<String, Object>) call("getMatchDynamicNumByUid", "uid", uid).get("res")).get("total");
    }

    /** The game account the server keeps for the user (what getGamerByUidAndGameId answers). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> gamer(String uid, String gid) {
        return (Map<String, Object>) call("getGamerByUidAndGameId", "uid", uid, "game_id", gid).get("res");
    }

    private Map<String, Object> call(String name, String... kv) {
        // The request gets fixed app_key, time and sign values, then the key-value pairs; a
        // trailing key without a value is skipped by the i + 1 < length test, and a repeated key
        // keeps its last value.
        Map<String, String> q = new HashMap<String, String>();
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        for (int i = 0; i + 1 < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        // The request goes straight to server.answer, not over HTTP, and the reply map is returned
        // as it is.
        return server.answer(name, q);
    }

    private static byte[] fetch(String url) throws Exception {
        // The whole response is read into memory in 4096-byte chunks until read returns -1 at the
        // end of the stream.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // The ARGB pixels are copied row by row with a stride equal to the width, binarised with
        // HybridBinarizer and decoded by QRCodeReader, which throws when no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
