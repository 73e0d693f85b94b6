package com.renrolio.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.renrolio.mm.activity.main.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's second start: generation A's chain (activity/main/TransparentActivity, WelcomActivity,
 * MatchActivity) against the server stand-in with the demo set; a PNG of each screen it reaches goes
 * to target/screens/ (a1-…, a2-…, a3-…). Not run by the plain build (its name matches no test pattern):
 * mvn -q test -Dtest=StartRunA -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunA {

    @Test
    public void start() throws Exception {
        TestServer.get().seedDemo();
        System.out.println("match server at " + TestServer.get().baseUrl());
        Activity launcher = Robolectric.buildActivity(TransparentActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        StartRun.shot(launcher, "a1-launcher");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(StartRun.classOf(next), next).setup().get();
        StartRun.shot(splash, "a2-welcome");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next = shadowOf(splash).getNextStartedActivity();
        final Activity home = Robolectric.buildActivity(StartRun.classOf(next), next).setup().get();
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = (ViewPager) home.findViewById(R.id.match_vp);
                return pager.getAdapter().getCount() > 0;
            }
        });
        for (int i = 0; i < 20; i++) { // the current page's people list arrives after the pages
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        StartRun.shot(home, "a3-home");
    }
}
