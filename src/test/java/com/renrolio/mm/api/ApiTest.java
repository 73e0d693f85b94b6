package com.renrolio.mm.api;

import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.TestServer;
import com.renrolio.mm.http.api.ApiImpl;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.net.EmptyResponseCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.MatchServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private MatchServer server;

    @Before
    public void setUp() {
        // The shared server; users and games from other tests remain on it.
        server = TestServer.get();
    }

    @Test
    public void generationBCallParsesTheServersGames() throws Exception {
        // The test expects the newly added game to be the last entry of the parsed list.
        final String gid = server.addGame("测试游戏B");
        final AtomicReference<GameModel> got = new AtomicReference<GameModel>();
        ApiServiceImpl.getInstance().requestGame(new EmptyResponseCallback<GameModel>() {
            @Override
            public void onSuccess(GameModel model) {
                got.set(model);
            }
        });
        TestServer.await(isSet(got));
        GameModel.ResEntity last = got.get().res.get(got.get().res.size() - 1);
        assertEquals(gid, last.gid);
        assertEquals("测试游戏B", last.full_name_cn);
    }

    @Test
    public void generationACallParsesTheLoggedInUser() throws Exception {
        // Each test uses its own fixed phone, so these logins do not collide on the shared server.
        String uid = server.addUser("13900000001", "pass1234", "甲");
        final AtomicReference<LoginModel> got = new AtomicReference<LoginModel>();
        ApiImpl.getInstance().loginUserByPhone("13900000001", "pass1234", new SimpleJoyResponce<LoginModel>() {
            @Override
            public void onSuccess(LoginModel result) {
                got.set(result);
            }
        });
        TestServer.await(isSet(got));
        assertEquals(uid, got.get().res.uid);
        assertEquals("甲", got.get().res.nick_name);
    }

    @Test
    public void serverErrorReachesOnInsideErrorWithItsMessage() throws Exception {
        server.addUser("13900000002", "pass1234", "乙");
        final AtomicReference<String> msg = new AtomicReference<String>();
        final AtomicReference<LoginModel> ok = new AtomicReference<LoginModel>();
        // A wrong password makes the server answer with an error, which should reach onInsideError
        // with the server's message and never onSuccess.
        ApiImpl.getInstance().loginUserByPhone("13900000002", "wrong999", new SimpleJoyResponce<LoginModel>() {
            @Override
            public void onSuccess(LoginModel result) {
                ok.set(result);
            }

            @Override
            public void onInsideError(String m) {
                msg.set(m);
            }
        });
        TestServer.await(isSet(msg));
        assertEquals("密码错误", msg.get());
        assertEquals(null, ok.get());
    }

    /**
     * An await condition that is true once the reference holds any value.
     */
    private static Callable<Boolean> isSet(final AtomicReference<?> ref) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ref.get() != null;
            }
        };
    }
}
