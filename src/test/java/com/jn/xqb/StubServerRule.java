/*
 * A JUnit rule that gives each test a fresh StubServer and redirects the app's static URL fields
 * to it. It also offers helpers that tests use to drive screens. before starts the server,
 * rewrites the URLs through point and clears the stored SSO token; after stops the server. await
 * is the core helper: replies arrive off the main thread and are posted to the main looper, so it
 * keeps draining the looper and polling a condition for up to 10 seconds. signIn, awaitToast and
 * the tests' own waits are all built on it.
 */
package com.jn.xqb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jn.api.ConfigAPI;
import com.jn.xqb.activity.LoginActivity;
import com.renrenor.api.BaseApi;
import com.renrenor.api.GlobalVar;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in for one test and points the app's API base URLs at it.
 */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start();
        point(server.baseUrl());
        // This is a static field, so clearing it keeps one test's token from reaching the next
        // test.
        BaseApi.SSO_TOKEN = null;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Signs in through the program's own sign-in screen (LoginActivity, LoginLayoutFragment) and
     * returns the intent it started (HomeActivity, or the bind prompt for a parent with no student).
     */
    public static Intent signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        // Draining after the click lets the work it posted finish before the form fields are
        // looked up.
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // peek checks without consuming, so the following get can still return the intent.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static void point(String base) {
        // Every service URL shares the server's base and differs only in its path.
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
        // The deadline is 10 seconds of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Draining first and then checking lets a condition already met after pending work
            // return without sleeping.
            ShadowLooper.idleMainLooper();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The 20 ms pause gives other threads time to deliver before the next drain.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the latest toast reads the text. */
    public static void awaitToast(String text) {
        // Only the latest toast counts; a matching toast followed by a different one does not
        // satisfy the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts shown under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Empty texts are included, unlike in Start.print.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
