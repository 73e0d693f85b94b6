package com.renrolio.mm.gena;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.activity.main.CreateCircleMatchActivity;
import com.renrolio.mm.activity.main.CreateCircleMatchActivity1;
import com.renrolio.mm.activity.main.CreateCircleMatchActivity2;
import com.renrolio.mm.activity.main.CreateBigBrotherActivity;
import com.renrolio.mm.activity.main.CreateBigBrotherActivity1;
import com.renrolio.mm.activity.main.CreateFriendMatchActivity;
import com.renrolio.mm.activity.main.CreateFriendMatchActivity1;
import com.renrolio.mm.activity.main.CreateFriendMatchActivity2;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.activity.main.OppoentAndMeActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static com.renrolio.mm.TestServer.awaitStarted;
import static com.renrolio.mm.TestServer.logIn;
import static com.renrolio.mm.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 create, J28 join, J29 results, J30 appeals of generation A, two players, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GenAMatchLifeTest {

    private MatchServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void j27CircleMatchIsCreatedInThreeStepsAndShowsOnTheHomeList() throws Exception {
        String uid = logIn("圈主");
        MatchActivity home = home();
        click(home, R.id.match_game_start);
        CreateCircleMatchActivity step0 = next(home, CreateCircleMatchActivity.class);
        click(step0, R.id.circle_layout_number);
        pick(1);
        assertEquals("8", text(step0, R.id.circle_tv_number));
        click(step0, R.id.create_bt);
        assertEquals(step0.getString(R.string.wraing), ShadowToast.getTextOfLatestToast());
        click(step0, R.id.circle_layout_ts);
        pick(0);
        click(step0, R.id.create_bt);

        CreateCircleMatchActivity1 step1 = next(step0, CreateCircleMatchActivity1.class);
        click(step1, R.id.circle1_match_layout_server);
        pick(1);
        ((EditText) step1.findViewById(R.id.circle1_match_edi_name)).setText("周");
        click(step1, R.id.create_bt);
        assertEquals("比赛名称字符长度不正确！", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.circle1_match_edi_name)).setText("周末圈内赛");
        click(step1, R.id.create_bt);

        CreateCircleMatchActivity2 step2 = next(step1, CreateCircleMatchActivity2.class);
        click(step2, R.id.circle2_tv_end);
        saveTime();
        ListView days = (ListView) step2.findViewById(R.id.circle2_lv);
        assertEquals(3, days.getCount());
        for (int i = 0; i < days.getCount(); i++) {
            days.performItemClick(null, i, i);
            saveTime();
        }
        click(step2, R.id.circle_bt);
        await(step2::isFinishing);
        assertTrue(step0.isFinishing() && step1.isFinishing());
        MatchServer.Match created = null;
        for (int id = 1001; server.match(String.valueOf(id)) != null; id++)
            if ("周末圈内赛".equals(server.match(String.valueOf(id)).name)) created = server.match(String.valueOf(id));
        assertEquals(uid, created.creatorUid);
        assertEquals("3", created.gameId);
        await(() -> homeShows(home, "周末圈内赛"));
    }

    @Test
    public void j27PkCupAndFriendlyMatchOpenTheirNewBattle() throws Exception {
        server.addGame("约战游戏");
        String uid = logIn("擂主");
        withPortrait(uid);
        CreateBigBrotherActivity pk = Robolectric.buildActivity(CreateBigBrotherActivity.class).setup().get();
        click(pk, R.id.big_match_layout_select_xm);
        pick("约战游戏");
        click(pk, R.id.big_match_layout_select_server);
        pick(0);
        click(pk, R.id.big_match_layout_select_time);
        saveTime();
        click(pk, R.id.create_bt);
        CreateBigBrotherActivity1 pk1 = next(pk, CreateBigBrotherActivity1.class);
        await(() -> text(pk1, R.id.big_brother1_edi_id).equals("擂主"));
        ((EditText) pk1.findViewById(R.id.big_brother1_edi_name)).setText("leizhu#100");
        click(pk1, R.id.create_bt);
        assertEquals(pk1.getString(R.string.wraing), ShadowToast.getTextOfLatestToast());
        click(pk1, R.id.big_brother1_layout_bon);
        pick(0);
        click(pk1, R.id.create_bt);
        OppoentAndMeActivity battle = next(pk1, OppoentAndMeActivity.class);
        assertTrue(pk.isFinishing() && pk1.isFinishing());
        assertEquals("1", battle.getIntent().getStringExtra("flag"));
        MatchServer.Battle b = server.battle(battle.getIntent().getStringExtra("phone"));
        assertEquals(uid, b.red);
        assertEquals("leizhu#100", server.match(b.matchId).signups.get(uid));
        await(() -> text(battle, R.id.fragment_iv_invitation_center).equals("邀请对手"));

        CreateFriendMatchActivity friendly = Robolectric.buildActivity(CreateFriendMatchActivity.class).setup().get();
        click(friendly, R.id.friend_layout1);
        pick("约战游戏");
        click(friendly, R.id.friend_layout2);
        pick(1);
        click(friendly, R.id.friend_layout3);
        saveTime();
        click(friendly, R.id.create_bt);
        CreateFriendMatchActivity1 friendly1 = next(friendly, CreateFriendMatchActivity1.class);
        await(() -> text(friendly1, R.id.friend_tv2).equals("leizhu#100"));
        click(friendly1, R.id.friend_layout3);
        pick(0);
        click(friendly1, R.id.create_bt);
        CreateFriendMatchActivity2 friendly2 = next(friendly1, CreateFriendMatchActivity2.class);
        assertTrue(((ImageView) friendly2.findViewById(R.id.friend_iv1)).getDrawable() != null);
        click(friendly2, R.id.create_bt);
        assertEquals("请填写队伍名称", ShadowToast.getTextOfLatestToast());
        ((EditText) friendly2.findViewById(R.id.friend_tv1)).setText("擂台队");
        click(friendly2, R.id.create_bt);
        OppoentAndMeActivity team = next(friendly2, OppoentAndMeActivity.class);
        assertTrue(friendly.isFinishing() && friendly1.isFinishing() && friendly2.isFinishing());
        assertEquals("2", team.getIntent().getStringExtra("flag"));
        await(() -> text(team, R.id.fragment_opandme_team_name).startsWith("队伍:"));
    }

    // ---- helpers ----

    /** The user gets a portrait the server serves, stored in the session as the login screens store it. */
    private void withPortrait(String uid) {
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        face.eraseColor(0xff3366cc);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        face.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String url = server.putFile("face" + uid + ".png", png.toByteArray(), "image/png");
        server.user(uid).portrait = url;
        LoginBean user = AppGlobal.getInstance().getUserInfo();
        user.portrait = url;
        AppGlobal.getInstance().setUserInfo(user);
    }



    private static java.util.Map<String, String> signed() {
        java.util.Map<String, String> q = new java.util.HashMap<String, String>();
        q.put("app_key", "k");
        q.put("time", "1");
        q.put("sign", "s");
        return q;
    }

    private static MatchActivity home() throws Exception {
        return Robolectric.buildActivity(MatchActivity.class).setup().get();
    }

    /** The home pager holds a page whose views show this text. */
    private static boolean homeShows(MatchActivity home, String text) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.match_vp);
        if (pager.getAdapter() == null) return false;
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (shows((View) pager.getAdapter().instantiateItem(pager, i), text)) return true;
        return false;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void click(Activity a, int id) throws Exception {
        tap();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a row of the list dialog the screen opened (waiting for the list it loads). */
    private static void pick(int row) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.findViewById(R.id.dialogTitleDivider);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Picks the row of the list dialog that shows this text. */
    private static void pick(String label) throws Exception {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleDivider);
        for (int row = 0; row < list.getCount(); row++)
            if (shows(list.getAdapter().getView(row, null, list), label)) {
                pick(row);
                return;
            }
        throw new AssertionError("no row " + label);
    }

    private static void saveTime() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_time_save).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent i = awaitStarted(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static void await(Callable<Boolean> c) throws Exception {
        TestServer.await(c);
    }
}
