/*
 * Checks the overlay ad and the image loader against the local ad server. The overlay test follows
 * showOverlayAd from a request with adtype overlay to a popup whose web view gets HTML linking to
 * /redirect and showing a locally stored image. It then checks the impression and click requests,
 * the in-app web view started for the landing page, and the close button. The cache test loads one
 * image twice, expects a single download, and then checks that a failed load delivers a null
 * bitmap.
 */
package com.mobvista.sdk.ad;

import static com.mobvista.sdk.ad.AdTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.mobvista.sdk.image.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayAdTest {
    private AdServer server;
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void overlayShowsTheImagePageAndTracksItsImpressionAndClick() throws Exception {
        server = serve();
        SDKManager manager = new SDKManager(activity);
        manager.showOverlayAd(new RecordingListener());
        OverlayAdDialog dialog = manager.overlayAd;
        assertTrue(await(() -> dialog.popupWindow.isShowing()));

        assertTrue(received(server, "\"adtype\":\"overlay\""));
        assertEquals("Placeholder App", dialog.webView.appName);
        String html = shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<a href=\"" + base(server) + "/redirect\">"));
        assertTrue(html.contains("<img src=\"file:///"));
        assertTrue(html.contains("max-height:300px"));
        // The impression request arrives asynchronously after the popup shows, so the test waits
        // for it.
        assertTrue(await(() -> received(server, "GET /impression")));

        shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, base(server) + "/redirect");
        // Following the redirect must both request /click and start the in-app web view activity,
        // so the test waits for both.
        assertTrue(await(() -> received(server, "GET /click") && shadowOf(activity).peekNextStartedActivity() != null));
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppWebView.class.getName(), landing.getComponent().getClassName());

        View close = dialog.popupWindow.getContentView().findViewById(com.mobvista.sdk.R.id.mobvista_btn);
        close.performClick();
        assertFalse(dialog.popupWindow.isShowing());
    }

    @Test
    public void secondLoadOfAnImageComesFromTheCache() throws Exception {
        server = serve();
        ImageLoader loader = new ImageLoader(activity);
        List<String> paths = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int load = 1; load <= 2; load++) {
            loader.loadImage(base(server) + "/image.png", (bitmap, path) -> {
                bitmaps.add(bitmap);
                paths.add(path);
            });
            // The lambda needs an effectively final copy of the loop counter.
            int loaded = load;
            assertTrue(await(() -> bitmaps.size() == loaded));
        }
        // The server saw only one /image.png request, so the second load came from the cache and
        // reused the same file path.
        assertEquals(1, count(server, "/image.png"));
        assertNotNull(bitmaps.get(1));
        assertEquals(paths.get(0), paths.get(1));

        server.stop();
        // The server is stopped, and the query makes the URL differ from the cached one, so the
        // load fails and the callback receives null.
        loader.loadImage(base(server) + "/image.png?unreachable", (bitmap, path) -> bitmaps.add(bitmap));
        assertTrue(await(() -> bitmaps.size() == 3));
        assertNull(bitmaps.get(2));
    }
}
