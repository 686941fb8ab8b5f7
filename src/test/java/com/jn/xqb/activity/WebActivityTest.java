/*
 * Requests the answer page with an unknown token without following redirects, so the Location
 * header the stub server sends back can be handed straight to the web view's client. The test then
 * checks that the client lets the page URL load in the view but intercepts that redirect, shows
 * the sign-in-again toast, finishes the web screen and starts LoginActivity.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.renrenor.api.GlobalVar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** The answer page sends an unknown token to renrenor://Token_Invalid; the web view takes the app back to sign-in. */
    @Test
    public void unknownTokenOnTheAnswerPageRestartsAtSignIn() throws Exception {
        String path = GlobalVar.WEB_URL_xqbAnswerInfo + "stuUuid=stu-101&localQueUuid=hw-sx-1211-q5&access_token=unknown";
        String redirect;
        // followRedirects(false) keeps the redirect response itself so its Location can be read;
        // try-with-resources closes the response.
        try (Response page = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(path).build()).execute()) {
            redirect = page.header("Location");
        }
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("Path", path)).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // false means the web view loads the URL itself instead of the app handling it.
        assertFalse("pages load in the view", client.shouldOverrideUrlLoading(view, path));
        // true means the client handled the redirect itself, and the assertions after it check
        // what it did.
        assertTrue(client.shouldOverrideUrlLoading(view, redirect));
        assertEquals("您的账号在另一地点登陆,或者登陆超时!\n\r请重新登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
