package com.renrolio.mm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renrolio.mm.activity.mian.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the server stand-in with the demo set, then the launcher under Robolectric,
 * on through the splash to the home screen; a PNG of each screen it reaches goes to target/screens/.
 * Not run by the plain build (its name matches no test pattern):
 * mvn -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        walk(TransparentActivity.class, "", R.id.view_pager);
    }

    /** Seeds the demo set, walks from the launcher through the splash to the home whose pager has that id; PNG names get the prefix. */
    static void walk(Class<? extends Activity> launcherClass, String prefix, final int pagerId) throws Exception {
        TestServer.get().seedDemo();
        System.out.println("match server at " + TestServer.get().baseUrl());
        Activity launcher = Robolectric.buildActivity(launcherClass, new Intent(Intent.ACTION_MAIN)).setup().get();
        shot(launcher, prefix + "1-launcher");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(classOf(next), next).setup().get();
        shot(splash, prefix + "2-welcome");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next = shadowOf(splash).getNextStartedActivity();
        final Activity home = Robolectric.buildActivity(classOf(next), next).setup().get();
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = (ViewPager) home.findViewById(pagerId);
                return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
            }
        });
        for (int i = 0; i < 20; i++) { // the first page's content arrives after the pages
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shot(home, prefix + "3-home");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen " + file.getAbsolutePath() + " (" + activity.getClass().getSimpleName() + ")");
    }
}
