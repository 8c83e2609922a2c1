/*
 * Runs the local ad server and follows ad links from the screen that HomeScreen opens. Store links
 * leave at once as a view intent, and http links are followed through redirects to either a store
 * link or an in-app page. That page loads further http links itself but hands store links out and
 * closes.
 */
package com.mobvista.sdk.ad;

import static com.mobvista.sdk.ad.AdTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltevik.shayari.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdLinkTest {
    private AdServer server;

    @After
    public void tearDown() {
        // Stops the server this test started, so its port is freed before the next test.
        server.stop();
    }

    @Test
    public void linksFollowRedirectsToTheStoreOrTheInAppPage() throws Exception {
        server = serve();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The ad screen is started asynchronously, so the main looper runs until an intent
        // appears.
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        RichMediaActivity wall = Robolectric.buildActivity(RichMediaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView page = (WebView) wall.findViewById(com.mobvista.sdk.R.id.mobvista_webview);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A store link is handled at once without a request: the client returns true and starts a
        // view intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://play.google.com/store/apps/details?id=com.example"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(wall).getNextStartedActivity().getAction());

        // The redirect's target is the URL-encoded store link; the redirect is followed
        // asynchronously, hence the wait.
        client.shouldOverrideUrlLoading(page, base(server) + "/redirect?to=market%3A%2F%2Fdetails%3Fid%3Dcom.example");
        assertTrue(await(() -> shadowOf(wall).peekNextStartedActivity() != null));
        assertEquals("market://details?id=com.example", shadowOf(wall).getNextStartedActivity().getDataString());

        // With no target, the server redirects to /landing, an http page, which opens InAppWebView
        // with that URL as its data.
        client.shouldOverrideUrlLoading(page, base(server) + "/redirect");
        assertTrue(await(() -> shadowOf(wall).peekNextStartedActivity() != null));
        Intent inApp = shadowOf(wall).getNextStartedActivity();
        assertEquals(InAppWebView.class.getName(), inApp.getComponent().getClassName());
        assertEquals(base(server) + "/landing", inApp.getDataString());

        InAppWebView landing = Robolectric.buildActivity(InAppWebView.class, inApp).setup().get();
        WebView web = (WebView) ((ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(base(server) + "/landing", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // Below 100 percent the title shows the loading text; at 100 it becomes the URL.
        assertEquals("Loading...", landing.getTitle().toString());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(base(server) + "/landing", landing.getTitle().toString());

        WebViewClient inside = shadowOf(web).getWebViewClient();
        // An http link is loaded in the same web view, and the screen stays open.
        assertTrue(inside.shouldOverrideUrlLoading(web, base(server) + "/page"));
        assertEquals(base(server) + "/page", shadowOf(web).getLastLoadedUrl());
        assertFalse(landing.isFinishing());
        inside.shouldOverrideUrlLoading(web, "market://details?id=com.example");
        assertEquals(Intent.ACTION_VIEW, shadowOf(landing).getNextStartedActivity().getAction());
        assertTrue(landing.isFinishing());
    }
}
