/*
 * Tests AdView against the local ad server. Covered are banner and text ad requests and pages, one
 * impression and one click report per ad, and the ad pool's turn order. Also covered are refresh
 * start and stop by screen broadcasts, listener callbacks for no ad and errors, argument checks,
 * and the install tip shown for a downloaded package file before web ads.
 */
package com.mobvista.sdk.ad;

import static com.mobvista.sdk.ad.AdTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.mobvista.sdk.AdType;
import com.mobvista.sdk.model.AdData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import adserver.AdServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private AdServer server;
    /**
     * JUnit builds a new test object for each test, so each test hosts its views in a fresh
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // AdPool's size is set through a static method, so it is restored for later tests.
        AdPool.setMaxSize(8);
    }

    /** Puts the view in the activity's window; Robolectric reports that window as gone, so the
     * view is told it is visible, as a shown window tells it. */
    private AdView show(AdView view) {
        activity.setContentView(view);
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        return view;
    }

    private static ShadowWebView.LoadDataWithBaseURL page(AdView view) {
        // Null until the view has loaded an ad page, which is what the waits poll for.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL();
    }

    @Test
    public void bannerIsRequestedShownAndReportedOnce() throws Exception {
        server = serve();
        RecordingListener listener = new RecordingListener();
        // The listener constructor gives a banner view, as the request body below shows.
        AdView view = show(new AdView(activity, listener));

        assertTrue(await(() -> page(view) != null));
        assertTrue(received(server, "\"adtype\":\"banner\""));
        // The first request lists no campaign ids; once an ad is shown, the next request lists its
        // id, 5.
        assertTrue(received(server, "\"campaignids\":[]"));
        String html = page(view).data;
        assertTrue(html.contains("<img src=\"" + base(server) + "/image.png\""));
        assertTrue(html.contains("href=\"" + base(server) + "/click\""));
        assertTrue(view.running);

        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        client.onPageFinished(view.webView, "about:blank");
        // Two page-finished calls still yield one impression request and one show event.
        client.onPageFinished(view.webView, "about:blank");
        assertTrue(await(() -> received(server, "GET /impression")));
        assertEquals(1, count(server, "/impression"));
        assertEquals("[show]", listener.events.toString());

        new AdViewRequestTask(view).run();
        assertTrue(received(server, "\"campaignids\":[5]"));

        // A store link opens a view intent directly and reports the click to the server.
        client.shouldOverrideUrlLoading(view.webView, "market://details?id=com.example.placeholdergame");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(await(() -> received(server, "GET /click")));
        client.shouldOverrideUrlLoading(view.webView, base(server) + "/redirect");
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(base(server) + "/landing", shadowOf(activity).getNextStartedActivity().getDataString());
        // The later redirect link, which leads to /landing, is not reported as a second click.
        assertEquals(1, count(server, "GET /click"));
        // Ends the refresh loop so that no request outlives the test.
        view.stopRefresh();
    }

    @Test
    public void textAdShowsTheMarquee() throws Exception {
        server = serve();
        AdView view = show(new AdView(activity, AdType.text, 20L));
        assertTrue(await(() -> page(view) != null));
        assertTrue(received(server, "\"adtype\":\"text\""));
        // The text ad's text is shown in a scrolling marquee that stops while the mouse is over
        // it.
        assertTrue(page(view).data.contains("<marquee onMouseOut='this.start()' onMouseOver='this.stop()' behavior='scroll'>Placeholder text ad</marquee>"));
        view.stopRefresh();
    }

    @Test
    public void poolServesItsAdsInTurnOnceFull() throws Exception {
        server = serve();
        // Not shown, so requests run only when the test runs the task and idles the looper.
        AdView view = new AdView(activity, AdType.banner, 20L);
        AdData[] shown = new AdData[5];
        for (int i = 0; i < shown.length; i++) {
            new AdViewRequestTask(view).run();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shown[i] = view.adData;
        }
        // Five requests reach the server only twice: once two ads are pooled, the view takes them
        // in turn, first, second, first, and so on.
        assertEquals(2, count(server, "POST /ad"));
        assertNotSame(shown[0], shown[1]);
        assertSame(shown[0], shown[2]);
        assertSame(shown[1], shown[3]);
        assertSame(shown[0], shown[4]);

        AdPool fewer = new AdPool();
        fewer.add(shown[0]);
        // A pool holding one ad returns that ad on every call.
        assertSame(shown[0], fewer.next());
        assertSame(shown[0], fewer.next());
    }

    private static long poolThreads() {
        // Counts threads carrying the default executor names, which start with pool-.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void viewsLeaveNoTrackingThreadsBehind() throws Exception {
        server = serve();
        AdView[] views = new AdView[4];
        for (int i = 0; i < views.length; i++) {
            views[i] = new AdView(activity, AdType.banner, 20L);
            new AdViewRequestTask(views[i]).run();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long before = poolThreads();
        for (AdView view : views) {
            shadowOf(view.webView).getWebViewClient().onPageFinished(view.webView, "about:blank");
        }
        assertTrue(await(() -> count(server, "GET /impression") == views.length));
        // Impressions for four views may add at most two such threads.
        assertTrue(poolThreads() - before <= 2);
    }

    @Test
    public void screenOffStopsAndUserPresentRestartsTheRefresh() throws Exception {
        server = serve();
        AdView view = show(new AdView(activity, AdType.banner, 20L));
        assertTrue(await(() -> count(server, "POST /ad") == 1));
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Screen off stops the refresh loop; user present restarts it, and a new ad request
        // follows.
        assertTrue(await(() -> !view.running));
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(await(() -> count(server, "POST /ad") >= 2));
        assertTrue(view.running);
        view.stopRefresh();
    }

    @Test
    public void noAdAndErrorsReachTheListener() throws Exception {
        java.util.Properties none = new java.util.Properties();
        // Empty properties give a server with no ads, so the listener hears noAd.
        server = serve(none);
        RecordingListener listener = new RecordingListener();
        AdView view = show(new AdView(activity, listener));
        assertTrue(await(() -> listener.events.contains("noAd")));
        view.stopRefresh();
        server.stop();

        view.startRefresh();
        // With the server stopped the request fails, and the listener gets an error with status
        // 500 and a message.
        assertTrue(await(() -> listener.events.contains("error")));
        assertEquals(500, listener.error.getStatus());
        assertNotNull(listener.error.getMsg());
        view.stopRefresh();
        // Cleared so that tearDown does not stop the server a second time.
        server = null;
    }

    @Test
    public void adTypeAndRefreshTimeAreChecked() throws Exception {
        AdView view = new AdView(activity, AdType.text, 15L);
        // Types are accepted in any case, and 15 to 30 seconds is the allowed refresh range, both
        // ends included.
        view.validAdType("BANNER");
        view.validRefreshTime(30);
        for (Runnable wrong : new Runnable[] {() -> view.validAdType("overlay"), () -> view.setRefreshTime(14),
                () -> view.setRefreshTime(31), () -> new AdView(activity, AdType.full_screen, 20L)}) {
            try {
                wrong.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // The failed setters left the refresh time and the type as built, with the type stored in
        // lower case.
        assertEquals(15, view.getRefreshTime());
        assertEquals("text", view.adType);

        // a layout may spell the type as validAdType accepts it
        server = serve();
        AdView banner = new AdView(activity, AdType.banner, 20L);
        banner.adType = "Banner";
        new AdViewRequestTask(banner).run();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page(banner).data.contains("<img src=\"" + base(server) + "/image.png\""));
    }

    private static void downloaded() throws Exception {
        // Places the test package file in the public mvdl folder, where the view looks for
        // downloaded apps.
        File dir = Environment.getExternalStoragePublicDirectory("mvdl");
        dir.mkdirs();
        try (InputStream apk = AdViewTest.class.getResourceAsStream("/placeholder.apk")) {
            Files.copy(apk, new File(dir, "placeholder.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void downloadedAppsAreOfferedBeforeWebAds() throws Exception {
        server = serve();
        downloaded();
        AdView view = show(new AdView(activity, AdType.banner, 15L));
        TextView title = (TextView) view.findViewById(com.mobvista.sdk.R.id.mobvista_text2);
        // The tip shows the downloaded app's label and makes no ad request.
        assertEquals("Placeholder Game", title.getText().toString());
        Button install = (Button) view.findViewById(com.mobvista.sdk.R.id.mobvista_btn);
        install.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Install opens the package file with the package-archive MIME type.
        assertTrue(intent.getData().getPath().endsWith("mvdl/placeholder.apk"));
        assertEquals(0, server.requests.size());

        // the tip stays for the refresh time the view had while it was built, 20 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        // After the tip's time, the view builds its web view and loads an ad.
        assertTrue(await(() -> view.webView != null && page(view) != null));
        view.stopRefresh();
    }

    @Test
    public void installTipIsShownAtMostSixTimes() throws Exception {
        downloaded();
        for (int shown = 0; shown < 6; shown++) {
            AdView view = new AdView(activity, AdType.banner, 15L);
            // Each of the first six views shows the tip, so none of them builds a web view.
            assertNull(view.webView);
        }
        AdView view = new AdView(activity, AdType.banner, 15L);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The seventh view goes to web ads once the main looper runs.
        assertNotNull(view.webView);
        view.stopRefresh();
    }
}
