/*
 * Exercises screens that the app starts by intent, its local link service and broadcast receiver,
 * and the bundled Volley client, under Robolectric against the shared match server. Tests seed the
 * server with games, matches, players, battles and files, build a screen from a matching intent,
 * then poll through TestServer.await until asynchronous loads reach the views. The nested Pictures
 * provider answers MediaStore queries from a static list of paths, which the picture chooser
 * reads. Replies collects Volley callbacks keyed by request tag, so several requests in flight can
 * be checked after one wait. Helpers make PNGs, pick free ports and poll the link service until it
 * listens.
 */
package com.renrolio.mm.kits;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.http.AppNetworkImageView;
import com.android.http.RequestParams2;
import com.android.http.VolleyClient;
import com.android.volley.toolbox.ImageLoader;
import com.belveto.YylBroadcastReceiver;
import com.belveto.YylConst;
import com.belveto.YylinkService;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.login.BackPasswordAct;
import com.renrolio.mm.activity.main.ShareActivity;
import com.renrolio.mm.activity.mian.PhoneActivty;
import com.renrolio.mm.activity.mian.TestActivity;
import com.renrolio.mm.activity.mian.WebViewAct;
import com.renrolio.mm.photo.ChoosePictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.KitEndpoints;
import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.text;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other screens (started by intent), link dispatch, the kits com/android/http and com/app/prefs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensLinksKitsTest {

    private MatchServer server;
    /**
     * Application whose shadow queues the tests read for started and stopped services, started
     * activities and popups.
     */
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted, so the picture chooser and the version file under
        // that storage take their normal path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void webViewShowsTheSharePageWithItsTitleAndFollowsItsLinkInPlace() throws Exception {
        String match = server.addMatch(server.addGame("网页游戏"), "网页比赛");
        // The stub serves this same URL that the web screen loads, so the fetched HTML can be
        // compared with what the screen shows.
        String url = server.baseUrl() + "share.php?match_id=" + match;
        String page = new String(read(url), "UTF-8");
        assertTrue(page.contains("<title>网页比赛</title>"));
        WebViewAct screen = Robolectric.buildActivity(WebViewAct.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.webview_web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // ShadowWebView renders nothing, so the title callback is invoked by hand; the screen's
        // chrome client must then show that title in some TextView of its window.
        shadow.getWebChromeClient().onReceivedTitle(web, "网页比赛");
        assertTrue(shows(screen.getWindow().getDecorView(), "网页比赛"));
        String link = "http://127.0.0.1:60110/share.php?match_id=" + match;
        assertTrue(page.contains(link));
        // Returning true means the client took over the link, and the last loaded URL shows that
        // it reloaded the same WebView with that link.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
    }

    @Test
    public void pictureViewerShowsTheImageAndTheTestScreenDrawsTheBracketOfItsMatch() throws Exception {
        // The image is 160 by 90 and awaitPicture waits for a bitmap exactly 160 wide, so only
        // this served file satisfies the check.
        String picture = server.putFile("kit_view.png", png(160, 90), "image/png");
        PhoneActivty viewer = Robolectric.buildActivity(PhoneActivty.class, new Intent().putExtra("phone", picture)).setup().get();
        awaitPicture((ImageView) viewer.findViewById(R.id.phone_img), 160);

        String match = server.addMatch(server.addGame("测试页游戏"), "测试页比赛", "10");
        // The match is given a fixed id, which the signUp and addBattle calls below must use.
        KitEndpoints.renumber(server, match, "2703");
        String red = logIn("红方"), blue = logIn("蓝方");
        // Red gets a portrait file, so the bracket drawing has a player image to fetch.
        server.user(red).portrait = server.putFile("kit_red.png", png(40, 40), "image/png");
        server.signUp("2703", red, "red#1");
        server.signUp("2703", blue, "blue#2");
        server.addBattle("2703", red, blue);
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        final ImageView bracket = (ImageView) test.findViewById(R.id.iv);
        // TestActivity builds the bracket from the server's reply; the test waits until iv holds a
        // bitmap.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return bracket.getDrawable() instanceof BitmapDrawable;
            }
        });
        // Checks the model that the screen parsed from the server, beyond the finished picture.
        assertEquals("8", test.picModel.res.start_places);
    }

    @Test
    public void picturePickerListsTheDevicesPicturesByFolderAndReturnsTheChosenOne() throws Exception {
        // Two pictures in separate DCIM folders give the chooser two folders of one picture each.
        File camera = picture("Camera", "one.png"), shots = picture("Screenshots", "two.png");
        // paths must be set before the provider is registered and queried; rows come back in this
        // order, and the chooser opens on Camera, the folder of the first row.
        Pictures.paths = new String[]{camera.getPath(), shots.getPath()};
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ChoosePictureActivity chooser = Robolectric.buildActivity(ChoosePictureActivity.class).setup().get();
        final GridView grid = (GridView) chooser.findViewById(R.id.choose_picture_grid);
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        assertEquals("Camera", text(chooser, R.id.choose_picture_dir));
        assertEquals("1张", text(chooser, R.id.choose_picture_count));

        chooser.findViewById(R.id.choose_picture_top).performClick();
        PopupWindow folders = shadowOf(app).getLatestPopupWindow();
        assertTrue(folders.isShowing());
        // Opening the folder popup dims the window to alpha 0.3, and picking a folder restores it
        // to 1.
        assertEquals(0.3f, chooser.getWindow().getAttributes().alpha, 0.001);
        ListView list = (ListView) folders.getContentView().findViewById(R.id.choose_dir_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second folder, Screenshots.
        list.performItemClick(null, 1, 1);
        assertFalse(folders.isShowing());
        assertEquals(1f, chooser.getWindow().getAttributes().alpha, 0.001);
        assertEquals("Screenshots", text(chooser, R.id.choose_picture_dir));

        // After the switch, grid position 0 is the Screenshots picture; clicking it sets RESULT_OK
        // and returns the path both as the "path" extra and as a file Uri.
        grid.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(shots.getPath(), shadowOf(chooser).getResultIntent().getStringExtra("path"));
        assertEquals(Uri.fromFile(shots), shadowOf(chooser).getResultIntent().getData());
    }

    @Test
    public void picturePickerWithoutPicturesSaysSo() throws Exception {
        // An empty array yields a cursor with no rows, so the chooser toasts and its count reads
        // 0张.
        Pictures.paths = new String[0];
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        final ChoosePictureActivity chooser = Robolectric.buildActivity(ChoosePictureActivity.class).setup().get();
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return "没有找到图片".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("0张", text(chooser, R.id.choose_picture_count));
    }

    @Test
    public void theAppStartsItsLinkServiceWhichOpensTheSharedMatch() throws Exception {
        logIn("链接玩家");
        String match = server.addMatch(server.addGame("链接游戏"), "链接比赛");
        // Running the queued main-thread work lets the app ask for YylinkService; that intent is
        // then taken from the shadow queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(YylinkService.class.getName(), start.getComponent().getClassName());

        // call() connects to YylConst.port, so a fresh free port is set before the service is
        // created.
        YylConst.port = freePort();
        // Only create runs and no start command is sent; call retries until the service accepts
        // connections.
        ServiceController<YylinkService> service = Robolectric.buildService(YylinkService.class, start).create();
        try {
            assertEquals(200, call("/index.php?from=web"));
            assertEquals(200, call("/share.php?match_id=" + match));
            final Intent[] opened = new Intent[1];
            TestServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    // Each poll pops the queue, and the first non-null intent is kept in a
                    // one-element array because the anonymous class cannot assign a local
                    // variable.
                    opened[0] = shadowOf(app).getNextStartedActivity();
                    return opened[0] != null;
                }
            });
            assertEquals(ShareActivity.class.getName(), opened[0].getComponent().getClassName());
            // The match id arrives in a serializable HomePageModel.ResEntity extra and is also
            // shown as a toast.
            assertEquals(match, ((HomePageModel.ResEntity) opened[0].getSerializableExtra("info")).match_id);
            assertEquals(match, ShadowToast.getTextOfLatestToast());
            // No second activity was queued, so of the two requests only the share link opened a
            // screen.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // destroy sits in finally so it runs even when an assertion above fails.
            service.destroy();
        }
    }

    @Test
    public void theReceiverLeavesARunningServiceAndRestartsOneOfAnOlderVersion() throws Exception {
        // Drains the start-up work and clears the services it started, so the queue checks below
        // see only what the receiver does.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, YylinkService.class);
        // Reports YylinkService as already running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // The receiver compares the number in this file with YylConst.version: an equal value
        // leaves the running service alone, and a value one lower stops it and starts it again.
        File version = new File(Environment.getExternalStorageDirectory(), YylConst.yyldir + "/" + YylConst.yylVersionFile);
        version.getParentFile().mkdirs();

        write(version, String.valueOf(YylConst.version));
        app.sendBroadcast(new Intent(app, YylBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedService());

        write(version, String.valueOf(YylConst.version - 1));
        app.sendBroadcast(new Intent(app, YylBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YylinkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(YylinkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void volleyClientGetsPostsFormsAndFilesLoadsImagesAndReportsAFailure() throws Exception {
        String uid = logIn("网络玩家");
        String match = server.addMatch(server.addGame("网络游戏"), "网络比赛");
        // VolleyClient is a singleton that must be given the app through init before it sends
        // requests.
        VolleyClient client = VolleyClient.getInstance();
        client.init(app);
        final Replies replies = new Replies();
        // Each request carries its own tag from 1 to 4, which Replies uses as the map key, so the
        // order in which replies arrive does not matter.
        client.get(server.baseUrl() + "share.php?match_id=" + match, replies, 1);
        Map<String, String> form = new HashMap<String, String>();
        form.put("match_id", match);
        // A form POST to the same share page must return the same body as the GET.
        client.post(server.baseUrl() + "share.php", form, replies, 2);
        RequestParams2 upload = new RequestParams2("uid", uid);
        upload.put("app_key", "mm");
        upload.put("time", "1");
        upload.put("sign", "s");
        // A multipart upload of a 30 by 20 PNG sent as the stream "content", next to the text
        // fields.
        upload.putStream("content", new ByteArrayInputStream(png(30, 20)), "head.png", "image/png");
        client.post(server.baseUrl() + "updateUserPortrait", upload, replies, 3);
        // The port has just been freed and nothing listens on it, so request 4 fails and ends up
        // in errors.
        client.get("http://127.0.0.1:" + freePort() + "/share.php", replies, 4);
        // Waits until all four callbacks have landed in one map or the other.
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return replies.replies.size() + replies.errors.size() == 4;
            }
        });
        assertTrue(replies.replies.get(1).contains("<title>网络比赛</title>"));
        assertEquals(replies.replies.get(1), replies.replies.get(2));
        assertTrue(replies.replies.get(3).contains("\"code\":100000"));
        assertTrue(replies.errors.containsKey(4));
        byte[] stored = read(server.user(uid).portrait);
        // A stored height of 20 shows that the portrait saved on the server is the uploaded image.
        assertEquals(20, android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length).getHeight());

        final AppNetworkImageView image = new AppNetworkImageView(app);
        // The cache never returns a bitmap, so the image must come through Volley's request queue.
        image.setImageUrl(server.user(uid).portrait, new ImageLoader(client.getRequestQueue(), new ImageLoader.ImageCache() {
            public Bitmap getBitmap(String url) {
                return null;
            }

            public void putBitmap(String url, Bitmap bitmap) {
            }
        }));
        // Fixed measuring and layout give the view nonzero bounds, and the load is expected to
        // start once it has them; width 30 then identifies the uploaded picture.
        image.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 60, 40);
        awaitPicture(image, 30);
    }

    @Test
    public void screensShowTheKeyboardThroughAppUtil() throws Exception {
        BackPasswordAct screen = Robolectric.buildActivity(BackPasswordAct.class).setup().get();
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // The keyboard is not shown at once; it appears after 300 ms of main looper time, with
        // focus on back_password_ihope.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(screen.findViewById(R.id.back_password_ihope).hasFocus());
    }

    /** The device's picture library (MediaStore) of a test: the DATA column of the given files. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; each test sets it
         * before setupContentProvider.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds only the path, and MatrixCursor.addRow needs exactly one value per
            // column, so this works only when the chooser asks for a single column.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Successes and failures go into separate maps keyed by tag; a repeated tag overwrites the
     * earlier entry.
     */
    private static class Replies implements VolleyClient.RequestCallback {
        final Map<Integer, String> replies = new HashMap<Integer, String>();
        final Map<Integer, String> errors = new HashMap<Integer, String>();

        public void onSuccess(String response, String url, int tag) {
            replies.put(tag, response);
        }

        public void onError(String error, String url, int tag) {
            errors.put(tag, error);
        }

        public void onCancel() {
        }
    }

    private static void awaitPicture(final ImageView view, final int width) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll moves the main looper 100 ms ahead so that posted image results are
                // applied before the drawable is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return view.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
            }
        });
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** A GET to the link service on this machine; retried until it listens. */
    private static int call(String path) throws Exception {
        // A refused connection is retried every 20 ms and rethrown after the 102nd attempt, about
        // two seconds of sleeping; other I/O errors propagate at once.
        for (int i = 0; ; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + YylConst.port + path).openConnection();
                int code = c.getResponseCode();
                c.disconnect();
                return code;
            } catch (java.net.ConnectException e) {
                if (i > 100) throw e;
                Thread.sleep(20);
            }
        }
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the system choose a free port, which is closed again so the caller
        // can use it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // PNG is lossless, so Android ignores the quality of 100; the result is a solid image of
        // the requested size.
        bitmap.eraseColor(0xff4caf50);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File picture(String folder, String name) throws Exception {
        // Writes a 50 by 50 PNG under DCIM/<folder> in external storage, creating the folder if
        // needed.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder), name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(png(50, 50));
        out.close();
        return file;
    }

    private static void write(File file, String text) throws Exception {
        // FileOutputStream truncates the file, so each call replaces the whole version number.
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
