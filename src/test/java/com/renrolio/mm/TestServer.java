package com.renrolio.mm;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.MatchServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One server stand-in per sandbox: NetDomainName reads mm.base_url once, so the property is set
 * before the app's first request and stays with the server it names.
 */
public final class TestServer {

    private static MatchServer server;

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
}
