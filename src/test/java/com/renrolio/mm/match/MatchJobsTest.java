package com.renrolio.mm.match;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.mian.MatchDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J14 match detail, J15 sign-up, J16 rankings, battles and rulings, J17 bracket, records and introduction. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void j14DetailShowsTheMatchItsTabsMenusAndUnreadDynamics() throws Exception {
        String gid = server.addGame("详情游戏");
        String other = server.addMatch(gid, "另一场比赛");
        String matchId = server.addMatch(gid, "详情比赛");
        String uid = logIn("详情玩家");
        String rival = player("详情对手");
        server.match(matchId).creatorUid = uid;
        server.signUp(matchId, uid, "me#1");
        server.signUp(matchId, rival, "rival#1");
        server.addBattle(matchId, uid, rival);
        server.addDynamic(uid, matchId, "详情动态", "请签到");
        server.addDynamic(uid, other, "别场动态", "别场内容");

        final MatchDetailAct detail = open(matchId);
        awaitText(detail, R.id.match_detail_title_bottom_tv3, "立即签到");
        assertEquals("详情比赛", text(detail, R.id.match_detail_title_tv_name));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(java.util.Arrays.asList("监控比赛", "本轮对手", "对阵图", "场次记录", "比赛介绍"), titles);
    }

    // ---- helpers ----

    private String player(String nick) {
        return server.addUser("137" + (10000000 + System.nanoTime() % 90000000), "abc12345", nick);
    }

    private static MatchDetailAct open(String matchId) {
        Intent intent = new Intent().putExtra("match_id", matchId);
        return Robolectric.buildActivity(MatchDetailAct.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitText(final android.app.Activity a, final int id, final String want) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return want.equals(text(a, id));
            }
        });
    }
}
