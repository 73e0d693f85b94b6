package com.renrolio.mm.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.login.BackPasswordAct;
import com.renrolio.mm.activity.login.BackPasswordNextAct;
import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.activity.login.ModifyPassAct;
import com.renrolio.mm.activity.me.AboutMeAct;
import com.renrolio.mm.activity.me.ClearCacheAct;
import com.renrolio.mm.activity.me.SetActivity;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.base.AppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.text;
import static com.renrolio.mm.TestServer.click;
import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgot password, change password, settings: from the launched screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Seeded from nanoTime so that runs sharing one server get different numbers; it is
     * incremented on each call, so numbers within a run do not repeat until the counter passes
     * 100000000 and wraps.
     */
    private static long nextPhone = System.nanoTime() % 90000000;
    /**
     * Set before each test; once started, TestServer.get returns the same instance every time, so
     * users added by earlier tests stay on it.
     */
    private MatchServer server;

    @Before
    public void setUp() {
        // On its first start, get() also sets mm.base_url, which must happen before the app's
        // first request.
        server = TestServer.get();
    }

    @Test
    public void logInFromHomeShowsInlineErrorsThenStoresTheSession() throws Exception {
        // Two users with different passwords let the test tell the unknown-phone error apart from
        // the wrong-password error.
        String phoneA = newPhone(), phoneB = newPhone();
        server.addUser(phoneA, "aaa11111", "登录甲");
        String uidB = server.addUser(phoneB, "bbb22222", "登录乙");
        // setup() runs create, start and resume; with no session stored, the home title shows its
        // logged-out layout.
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_title_layout_nologin).getVisibility());
        Activity login = openLogin(home, R.id.match_title_bt_login);

        // An empty phone is rejected before any request, so the error is asserted right after the
        // click without waiting.
        click(login, R.id.login_bt);
        assertEquals("请输入手机号码", text(login, R.id.login_ihope_bottom));
        // A fresh number that no server user has; its error appears only after the server replies,
        // hence awaitText.
        type(login, R.id.login_ihope, newPhone());
        type(login, R.id.login_password, "aaa11111");
        click(login, R.id.login_bt);
        awaitText(login, R.id.login_ihope_bottom, "输入的手机号码有误");
        // The registered phoneB with phoneA's password: the phone is known but the password is
        // wrong, so the error moves to the password field.
        type(login, R.id.login_ihope, phoneB);
        click(login, R.id.login_bt);
        awaitText(login, R.id.login_password_bottom, "输入登录密码有误");
        assertFalse(AppGlobal.getLogin());

        type(login, R.id.login_password, "bbb22222");
        click(login, R.id.login_bt);
        // A successful login finishes the login screen; waiting on isFinishing covers the whole
        // round trip.
        awaitFinishing(login);
        assertTrue(AppGlobal.getLogin());
        assertEquals(uidB, AppGlobal.getInstance().getUserInfo().uid);
        // home was already resumed before the login, so its switched title shows it reacts to the
        // stored session without being rebuilt.
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_title_layout_login).getVisibility());
        assertEquals("登录乙", text(home, R.id.match_title_tv_nickname));
    }

    @Test
    public void registerWithSmsCodeThenNicknameAndPassword() throws Exception {
        String taken = newPhone(), phone = newPhone();
        server.addUser(taken, "ccc33333", "已注册");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        // The register button opens the same login activity, on the pager page with index 1.
        Activity reg = openLogin(home, R.id.match_title_bt_regeist);
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) reg.findViewById(R.id.login_vp);
        assertEquals(1, pager.getCurrentItem());

        // As with login, an empty phone is caught locally and shown at once.
        click(reg, R.id.regeist_qrcode_send);
        assertEquals("请输入手机号码", text(reg, R.id.regeist_ihope_bottom));
        type(reg, R.id.regeist_ihope, taken);
        click(reg, R.id.regeist_qrcode_send);
        // An already registered phone is refused by the server, and the send button stays
        // disabled; enterCode therefore idles past the countdown before sending again.
        awaitText(reg, R.id.regeist_ihope_bottom, "该手机号已注册");
        assertFalse(reg.findViewById(R.id.regeist_qrcode_send).isEnabled());

        // Sends a code to the fresh phone, submits a wrong code to see its error, then submits the
        // right one, which should move the pager on.
        enterCode(reg, R.id.regeist_ihope, phone, R.id.regeist_qrcode_send, R.id.regeist_qrcode, R.id.regeist_bt,
                R.id.regeist_qrcode_bottom, "验证码错误");
        // The page changes only after the server accepts the code, so it is awaited rather than
        // asserted.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getCurrentItem() == 2;
            }
        });

        // The nickname contains '&'; comparing it with the stored user.nick below shows it reaches
        // the server unchanged.
        type(reg, R.id.regeist_nickname, "新&玩家");
        type(reg, R.id.regeist_password, "abcdefgh");
        // This password fails the local format check with no request made, so its error is
        // asserted right away.
        click(reg, R.id.regeist_bt_regeist);
        assertEquals("密码格式不正确", text(reg, R.id.regeist_password_bottom));
        type(reg, R.id.regeist_password, "abc12345");
        click(reg, R.id.regeist_bt_regeist);
        // awaitDialog waits for a newly shown dialog, so one left open earlier cannot satisfy it.
        Dialog done = awaitDialog();
        assertEquals("注册成功", ((TextView) done.findViewById(R.id.tv_dialog_single_title)).getText().toString());
        // The server stored the user under the registered phone with the typed nick and password,
        // and the app's session holds that same uid.
        MatchServer.User user = server.userByPhone(phone);
        assertEquals("新&玩家", user.nick);
        assertEquals("abc12345", user.passwd);
        assertEquals(user.uid, AppGlobal.getInstance().getUserInfo().uid);
        assertTrue(AppGlobal.getLogin());

        // Closing the success dialog finishes the register screen, and the home screen shows the
        // new nickname.
        done.findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertTrue(reg.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_title_layout_login).getVisibility());
        assertEquals("新&玩家", text(home, R.id.match_title_tv_nickname));
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        String phone = newPhone(), other = newPhone();
        // Both accounts share the same old password, so the last asserts can show that the reset
        // changed only one of them.
        String uid = server.addUser(phone, "old11111", "忘记甲");
        String otherUid = server.addUser(other, "old11111", "忘记乙");
        // Built directly with the index extra "1", the same value the change-password flow later
        // passes when it reopens login.
        Activity login = Robolectric.buildActivity(LoginAndRegiestAct.class, index("1")).setup().get();
        click(login, R.id.login_forget);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BackPasswordAct.class.getName(), next.getComponent().getClassName());
        BackPasswordAct back = Robolectric.buildActivity(BackPasswordAct.class, next).setup().get();

        click(back, R.id.back_password_send);
        assertEquals("请输入手机号码", text(back, R.id.back_password_ihope_bottom));
        // For an unregistered phone the server refuses to send a code.
        type(back, R.id.back_password_ihope, newPhone());
        click(back, R.id.back_password_send);
        awaitText(back, R.id.back_password_ihope_bottom, "该手机号未注册");

        // The same send, wrong code and right code sequence as registration, with this screen's
        // view ids and error text.
        enterCode(back, R.id.back_password_ihope, phone, R.id.back_password_send, R.id.back_password_qrcode,
                R.id.back_password_next, R.id.back_password_qrcode_bottom, "输入验证码有误");
        // After the right code, the server's reply starts the reset screen, which carries the
        // account's uid as an extra.
        next = awaitStarted(back);
        assertEquals(uid, next.getStringExtra("uid"));

        BackPasswordNextAct reset = Robolectric.buildActivity(BackPasswordNextAct.class, next).setup().get();
        // This password fails the local check, so its error shows with no request made.
        type(reset, R.id.back_password_pass1, "12345678");
        click(reset, R.id.back_password_last);
        assertEquals("输入密码有误", text(reset, R.id.back_password_pass1_bottom));
        type(reset, R.id.back_password_pass1, "new22222");
        type(reset, R.id.back_password_pass2, "new22223");
        click(reset, R.id.back_password_last);
        // Second entry differs from the first, so the second field's error view is shown before
        // any request.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.back_password_pass2_bottom).getVisibility());
        type(reset, R.id.back_password_pass2, "new22222");
        click(reset, R.id.back_password_last);
        // The success dialog's button finishes both the reset screen and the code screen, but
        // leaves login open for the new password.
        awaitDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertTrue(reset.isFinishing());
        assertTrue(back.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("new22222", server.user(uid).passwd);
        assertEquals("old11111", server.user(otherUid).passwd);

        // The login screen still open from the start of the test logs in with the new password.
        type(login, R.id.login_ihope, phone);
        type(login, R.id.login_password, "new22222");
        click(login, R.id.login_bt);
        awaitFinishing(login);
        assertEquals(uid, AppGlobal.getInstance().getUserInfo().uid);
    }

    @Test
    public void changePasswordFromSettingsLogsOutAndOpensLogin() throws Exception {
        // logIn stores the session directly on AppGlobal, without going through the login screen.
        String uid = logIn("改密玩家");
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        ActivityController<SetActivity> settings = openSettings(home);
        SetActivity set = settings.get();
        // The first settings row starts ModifyPassAct.
        click(set, R.id.dispute_layout1);
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(ModifyPassAct.class.getName(), next.getComponent().getClassName());
        ModifyPassAct modify = Robolectric.buildActivity(ModifyPassAct.class, next).setup().get();

        // Wrong current password plus mismatched new ones: the mismatch is caught locally first,
        // before any request goes out.
        type(modify, R.id.modify_password_yuan, "wrong1111");
        type(modify, R.id.modify_password_pass1, "new33333");
        type(modify, R.id.modify_password_pass2, "new33334");
        click(modify, R.id.modify_password_bt);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.modify_password_pass2_bottom).getVisibility());
        // With matching new passwords the request is sent; the server rejects the current
        // password, and the stored one stays unchanged.
        type(modify, R.id.modify_password_pass2, "new33333");
        click(modify, R.id.modify_password_bt);
        awaitText(modify, R.id.modify_password_yuan_bottom, "原密码输入有误");
        assertEquals("abc12345", server.user(uid).passwd);

        type(modify, R.id.modify_password_yuan, "abc12345");
        click(modify, R.id.modify_password_bt);
        // Success clears the session, finishes both the settings and modify screens, and opens
        // login with index "1"; home falls back to the logged-out title.
        awaitDialog().findViewById(R.id.tv_settings_quit_cancel).performClick();
        assertEquals("new33333", server.user(uid).passwd);
        assertFalse(AppGlobal.getLogin());
        assertNull(AppGlobal.getInstance().getUserInfo());
        assertTrue(set.isFinishing());
        assertTrue(modify.isFinishing());
        next = shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginAndRegiestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("index"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_title_layout_nologin).getVisibility());
    }

    @Test
    public void settingsShowVersionAndCacheClearItAndLogOut() throws Exception {
        // The "match" folder on external storage and the image loader's disk cache are both
        // counted in the cache size shown in settings.
        File match = new File(Environment.getExternalStorageDirectory(), "match");
        File images = ImageLoader.getInstance().getDiskCache().getDirectory();
        empty(match); // what earlier tests cached would change the sizes shown
        empty(images);
        // Three files of 512 KiB each: 3 × 524288 = 1572864 bytes, which is 1.5 MiB, shown as
        // "1.5M" in settings and as "1.5MB" on the clear screen.
        write(new File(match, "a.jpg"), 512 * 1024);
        write(new File(match, "b.jpg"), 512 * 1024);
        write(new File(images, "c"), 512 * 1024);
        MacthActivity home = Robolectric.buildActivity(MacthActivity.class).setup().get();
        ActivityController<SetActivity> settings = openSettings(home);
        SetActivity set = settings.get();
        assertEquals("1.0.0", text(set, R.id.set_version));
        assertEquals("1.5M", text(set, R.id.set_clear_size));
        // With no session, the log-out row only shows a toast and stays on the screen.
        click(set, R.id.dispute_layout2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The clear screen works after start; the loop advances the looper in 200 ms steps, at
        // most 10 times (2 s), until the done toast appears.
        click(set, R.id.dispute_layout3);
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(ClearCacheAct.class.getName(), next.getComponent().getClassName());
        ClearCacheAct clear = Robolectric.buildActivity(ClearCacheAct.class, next).setup().get();
        for (int i = 0; i < 10 && !"清理完成".equals(ShadowToast.getTextOfLatestToast()); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // The clear screen reports the amount it removed; the files in both folders are gone.
        assertEquals("1.5MB", text(clear, R.id.click));
        assertEquals(0, match.list().length);
        assertFalse(new File(images, "c").exists());
        // Pausing and resuming makes settings recompute the size, which is now zero.
        settings.pause().resume();
        assertEquals("0M", text(set, R.id.set_clear_size));

        click(set, R.id.dispute_layout4);
        // About shows the version with its prefix; the first child of the left title bar closes
        // the screen.
        AboutMeAct about = Robolectric.buildActivity(AboutMeAct.class, shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("版本号: 1.0.0", text(about, R.id.aboutme_version));
        ((ViewGroup) about.findViewById(R.id.title_bar_left)).getChildAt(0).performClick();
        assertTrue(about.isFinishing());

        // Logs in now and builds a fresh home screen, so its title starts in the logged-in layout.
        String uid = logIn("设定玩家");
        MacthActivity home2 = Robolectric.buildActivity(MacthActivity.class).setup().get();
        assertEquals(View.VISIBLE, home2.findViewById(R.id.match_title_layout_login).getVisibility());
        SetActivity set2 = openSettings(home2).get();
        // With a session, the same row logs out: it shows a toast, finishes settings and clears
        // the session, while the server user keeps its nick.
        click(set2, R.id.dispute_layout2);
        assertEquals("登出", ShadowToast.getTextOfLatestToast());
        assertTrue(set2.isFinishing());
        assertFalse(AppGlobal.getLogin());
        assertNull(AppGlobal.getInstance().getUserInfo());
        assertEquals(View.VISIBLE, home2.findViewById(R.id.match_title_layout_nologin).getVisibility());
        assertEquals("设定玩家", server.user(uid).nick);
    }

    // ---- helpers ----

    /** After the 60 s countdown the code is sent again; a wrong code shows its error, then the right one is entered. */
    private void enterCode(Activity a, int phoneId, String phone, int sendId, int codeId, int submitId, int errorId,
                           String error) throws Exception {
        // Advances the main looper's clock 61 s, past the send button's 60 s countdown; the label
        // then switches to the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(a, sendId));
        type(a, phoneId, phone);
        click(a, sendId);
        // The toast appears only after the server accepts the send, so the code exists before
        // smsCode is read.
        awaitToast("验证码已发送");
        // The code the server issued for this phone.
        String code = server.smsCode(phone);
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(a, codeId, code.equals("000000") ? "111111" : "000000");
        click(a, submitId);
        awaitText(a, errorId, error);
        // The final submit is not awaited here; callers wait for whatever that screen does next.
        type(a, codeId, code);
        click(a, submitId);
    }

    /**
     * "137" plus eight zero-padded digits; for example, nextPhone 1234 gives "13700001234", and
     * the modulo keeps it to eight digits.
     */
    private static String newPhone() {
        return "137" + String.format("%08d", nextPhone++ % 100000000);
    }

    /**
     * An Intent carrying only the "index" string extra that the login screen reads.
     */
    private static Intent index(String index) {
        return new Intent().putExtra("index", index);
    }

    /**
     * Taps a home title button, checks that it started LoginAndRegiestAct, and builds that screen
     * from the intent.
     */
    private static Activity openLogin(MacthActivity home, int button) throws Exception {
        click(home, button);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginAndRegiestAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginAndRegiestAct.class, next).setup().get();
    }

    /**
     * The settings icon shows a list dialog, and its row 0 starts SetActivity; the controller is
     * returned so tests can pause and resume it.
     */
    private static ActivityController<SetActivity> openSettings(MacthActivity home) throws Exception {
        click(home, R.id.match_title_bt_set);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SetActivity.class, next).setup();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Polls until the view shows exactly s; TestServer.await throws AssertionError after 10 s.
     */
    private static void awaitText(final Activity a, final int id, final String s) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return s.equals(text(a, id));
            }
        });
    }

    /**
     * Compares with only the latest toast; an earlier toast that has since been replaced does not
     * count.
     */
    private static void awaitToast(final String s) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return s.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Waits until the activity has called finish.
     */
    private static void awaitFinishing(final Activity a) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Records the dialog already shown, so only a different dialog that is showing ends the wait.
     */
    private static Dialog awaitDialog() throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d != before && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Deletes a folder's contents depth first but keeps the folder; listFiles returns null for a
     * file or a missing path, which ends the recursion.
     */
    private static void empty(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            empty(f);
            f.delete();
        }
    }

    /**
     * Creates the parent folders, then writes the given number of zero bytes.
     */
    private static void write(File f, int bytes) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[bytes]);
        out.close();
    }
}
