package com.jn.xqb;

import android.os.Looper;

import com.jn.api.ConfigAPI;
import com.renrenor.api.BaseApi;
import com.renrenor.api.GlobalVar;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the server stand-in for one test and points the app's API base URLs at it.
 */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start();
        point(server.baseUrl());
        BaseApi.SSO_TOKEN = null;
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void point(String base) {
        GlobalVar.SSO_URL = base + "/cjn-sso/api/v3";
        GlobalVar.TJ_URL = base + "/cjn-tj/api/v3";
        GlobalVar.WEB_URL_xqbAnswerInfo = base + "/cjn-web/html/xqbAnswerInfo.jspx?";
        ConfigAPI.SERVER_URL = base + "/cjn-ws/api/rest/ws/xqb";
        ConfigAPI.SERVER_SSO_URL = base + "/cjn-sso/api/rest";
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (replies come from okhttp's threads). */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
