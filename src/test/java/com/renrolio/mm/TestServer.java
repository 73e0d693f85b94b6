package com.renrolio.mm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.LoginBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One server stand-in per sandbox: NetDomainName reads mm.base_url once, so the property is set
 * before the app's first request and stays with the server it names.
 */
public final class TestServer {

    private static MatchServer server;
    private static long lastTap;

    public static synchronized MatchServer get() {
        if (server == null) {
            try {
                server = MatchServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mm.base_url", server.baseUrl());
        }
        return server;
    }

    /** Idles the main looper until the condition holds; Volley delivers replies there. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Stores a new user of the server as the logged-in session (as the login screens store it); returns the uid. */
    public static String logIn(String nick) {
        LoginBean user = new LoginBean();
        user.uid = get().addUser("139" + (10000000 + System.nanoTime() % 90000000), "abc12345", nick);
        user.nick_name = nick;
        user.portrait = "";
        AppGlobal.getInstance().setUserInfo(user);
        AppGlobal.setLogin(true);
        return user.uid;
    }

    /** Adds a user of the server (not logged in), with a phone of its own; returns the uid. */
    public static String player(String nick) {
        return get().addUser("137" + (10000000 + System.nanoTime() % 90000000), "abc12345", nick);
    }

    /** ClickUtil drops a second tap within 1000 ms (real time); taps are spaced past that. */
    public static void tap() throws InterruptedException {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        lastTap = System.currentTimeMillis();
    }

    /** The next activity the given one starts, waiting for a server reply if need be. */
    public static Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Taps the row of a bottom list dialog (DialogUtil.showSelecListtDialog) whose tag or text is this label. */
    public static void pickListItem(Dialog dialog, String label) {
        ListView items = (ListView) dialog.findViewById(R.id.dialogTitleDivider);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            TextView text = (TextView) row.findViewById(R.id.first_tv);
            if (label.equals(row.getTag()) || text != null && label.contentEquals(text.getText())) {
                items.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** The bytes served at a URL (a stored file, a page). */
    public static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        in.close();
        return bytes.toByteArray();
    }

    /** A tap on the view with this id, spaced past ClickUtil's 1 s (tap()). */
    public static void click(Activity activity, int id) throws InterruptedException {
        tap();
        activity.findViewById(id).performClick();
    }

    /** The text the TextView with this id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The QR code of a match's share link (getShareUrl), as the camera would see it. */
    @SuppressWarnings("unchecked")
    public static Bitmap qrCode(String matchId) throws Exception {
        Map<String, String> q = new HashMap<String, String>();
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        q.put("match_id", matchId);
        String text = (String) ((Map<String, Object>) get().answer("getShareUrl", q).get("res")).get("share_url");
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 240; x++) pixels[y * 240 + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }
}
