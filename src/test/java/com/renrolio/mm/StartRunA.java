package com.renrolio.mm;

import com.renrolio.mm.activity.main.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's second start: generation A's chain (activity/main/TransparentActivity, WelcomActivity,
 * MatchActivity), walked as StartRun walks the launcher's; PNGs a1-… to a3-… go to target/screens/.
 * Not run by the plain build (its name matches no test pattern):
 * mvn -q test -Dtest=StartRunA -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunA {

    @Test
    public void start() throws Exception {
        StartRun.walk(TransparentActivity.class, "a", R.id.match_vp);
    }
}
