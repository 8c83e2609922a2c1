/*
 * Checks the floating ad button in a simulated Android runtime: on the list screen it loads its
 * page from the local ad server, opens and closes its popup, and follows pause, resume and
 * destroy. Other tests check that each ad outcome reaches a listener, that short moves count as
 * taps and longer ones as drags, and that a released button snaps to an edge. The tests read
 * package-visible FloatAdView fields directly. They find the button among the views of the shadow
 * window manager, not in the activity layout.
 */
package com.mobvista.sdk.ad;

import static com.mobvista.sdk.ad.AdTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.daltevik.shayari.R;
import com.daltevik.shayari.SplashScreen;
import com.daltevik.shayari.Top50listScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import adserver.AdServer;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class FloatAdViewTest {
    /**
     * Set only by tests that start an ad server. A test that stops the server itself sets this
     * back to null.
     */
    private AdServer server;

    @After
    public void tearDown() {
        // The touch and snapping tests start no server, and adOutcomesReachTheListener nulls the
        // field after stopping its last server, so the check keeps tearDown from failing or
        // stopping a server twice.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The button sits in a window of its own, so the tests reach it through the shadow of the
     * window service, not through the activity's view tree.
     */
    private static ShadowWindowManagerImpl windows(Activity activity) {
        return Shadow.extract(activity.getApplicationContext().getSystemService(Activity.WINDOW_SERVICE));
    }

    private static Button floatingButton(Activity activity) {
        // Returns the first Button held by the window manager, or null when none is left. The
        // destroy check at the end of the first test relies on that null.
        for (View view : windows(activity).getViews()) {
            if (view instanceof Button) {
                return (Button) view;
            }
        }
        return null;
    }

    private static int background(View view) {
        // Gives the resource id the background drawable was created from, so the assertions can
        // compare it against R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static boolean touch(FloatAdView view, int action, int x, int y) {
        // Builds an event at time 0 with no meta state. Only the action and coordinates matter
        // here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // The event goes straight to the listener, so the return value is the listener's own
        // answer. The tap and drag assertions rely on it.
        return shadowOf(view.floatingButton).getOnTouchListener().onTouch(view.floatingButton, event);
    }

    @Test
    public void topListScreenShowsTheFloatingAdButton() throws Exception {
        server = serve();
        Robolectric.buildActivity(SplashScreen.class).setup();
        ActivityController<Top50listScreen> screen = Robolectric.buildActivity(Top50listScreen.class).setup();
        Button button = floatingButton(screen.get());
        // The screen does not expose the FloatAdView, so the test takes it from the floatAdView
        // field of the button's touch listener.
        FloatAdView view = ((FloatAdViewTouchListener) shadowOf(button).getOnTouchListener()).floatAdView;
        // A new button starts on the right edge, where x equals the screen width.
        assertEquals(view.screenWidth, view.mParams.x);
        assertEquals(R.drawable.btn_assistive, background(button));

        assertTrue(await(() -> shadowOf(view.webView).getLastLoadedUrl() != null));
        assertTrue(received(server, "\"adtype\":\"floatwall\""));
        // The local server answers /page with its generic HTML page, which links to /redirect.
        assertEquals(base(server) + "/page", shadowOf(view.webView).getLastLoadedUrl());
        // No to parameter is given, so the server answers /redirect with a 302 to base + /landing.
        // That landing URL must be the data of the started activity.
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, base(server) + "/redirect");
        assertTrue(await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null));
        assertEquals(base(server) + "/landing", shadowOf(screen.get()).getNextStartedActivity().getDataString());

        button.performClick();
        assertTrue(view.popupWindow.isShowing());
        assertEquals(View.GONE, button.getVisibility());
        int portraitWidth = view.popupWindow.getWidth();
        // After turning the screen to landscape, the popup must be resized to 95% of the new
        // width. For example, a screenWidth of 800 gives (int) (800 * 0.95) = 760.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertNotEquals(portraitWidth, view.popupWindow.getWidth());
        assertEquals((int) (view.screenWidth * 0.95), view.popupWindow.getWidth());
        view.popupWindow.getContentView().findViewById(R.id.mobvista_btn).performClick();
        assertFalse(view.popupWindow.isShowing());
        assertEquals(View.VISIBLE, button.getVisibility());
        // The pause gives any late request time to be recorded. That way the count of 1 shows the
        // close just made added no POST /ad.
        Thread.sleep(200);
        assertEquals(1, count(server, "POST /ad"));
        // Moves preClickTime 301 000 ms into the past. The next close must then produce a second
        // POST /ad, which the first close did not.
        view.preClickTime -= 301_000;
        view.popupWindow.getContentView().findViewById(R.id.mobvista_btn).performClick();
        assertTrue(await(() -> count(server, "POST /ad") == 2));

        screen.pause();
        assertEquals(View.GONE, button.getVisibility());
        screen.resume();
        assertEquals(View.VISIBLE, button.getVisibility());
        screen.pause().stop().destroy();
        // After destroy, the window manager holds no Button, so floatingButton returns null.
        assertNull(floatingButton(screen.get()));
    }

    @Test
    public void adOutcomesReachTheListener() throws Exception {
        // Builds three views against three server states. The full ad file should give show, then
        // close. An empty file, where the server answers status 300, should give noAd. A stopped
        // server should give an error.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = serve();
        RecordingListener shown = new RecordingListener();
        FloatAdView withAd = new FloatAdView(activity, shown);
        assertTrue(await(() -> !shown.events.isEmpty()));
        withAd.floatingButton.performClick();
        withAd.popupWindow.getContentView().findViewById(R.id.mobvista_btn).performClick();
        assertTrue(await(() -> shown.events.size() == 2));
        // An empty Properties makes the server's answer() find no ad for the adtype and reply with
        // status 300.
        server.stop();
        server = serve(new Properties());
        RecordingListener none = new RecordingListener();
        new FloatAdView(activity, none);
        assertTrue(await(() -> !none.events.isEmpty()));
        server.stop();
        RecordingListener failed = new RecordingListener();
        new FloatAdView(activity, failed);
        assertTrue(await(() -> !failed.events.isEmpty()));
        // This server is already stopped, so clearing the field keeps tearDown from stopping it
        // again.
        server = null;

        assertEquals("[show, close]", shown.events.toString());
        assertEquals("[noAd]", none.events.toString());
        assertEquals("[error]", failed.events.toString());
        // A refused connection is reported with status 500 even though no server replied.
        assertEquals(500, failed.error.getStatus());
        assertTrue(failed.error.getMsg().contains("Connection refused"));
    }

    @Test
    public void shortMovesAreTapsAndLongerOnesDrags() {
        // A null listener is accepted, so this test needs no server.
        FloatAdView view = new FloatAdView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // Pressing switches to the pressed drawable, and releasing restores btn_assistive.
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        assertEquals(R.drawable.btn_assistivetouch_pressed, background(view.floatingButton));
        // A move of (5, 5) counts as a tap, so the listener returns false and leaves the event
        // unconsumed. The move of (9, 12) below counts as a drag and returns true.
        assertFalse(touch(view, MotionEvent.ACTION_UP, 105, 205));
        assertEquals(R.drawable.btn_assistive, background(view.floatingButton));
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(touch(view, MotionEvent.ACTION_UP, 109, 112));

        // A button given its own drawable keeps it through press and move. The pressed image is
        // used only with the default drawable.
        FloatAdView own = new FloatAdView(Robolectric.buildActivity(Activity.class).setup().get(), R.drawable.fav_yes, null);
        touch(own, MotionEvent.ACTION_DOWN, 100, 200);
        touch(own, MotionEvent.ACTION_MOVE, 120, 220);
        assertEquals(R.drawable.fav_yes, background(own.floatingButton));
    }

    /** Drags from (10, 200) to (x, y) and lets go; the button's own offset is (10, 200). */
    private static void drag(FloatAdView view, int x, int y) {
        // The start point equals the button's offset, so during the move the button's position
        // follows the finger minus (10, 200).
        touch(view, MotionEvent.ACTION_DOWN, 10, 200);
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void releasedButtonSnapsToTheNearestEdge() {
        FloatAdView view = new FloatAdView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        int width = view.screenWidth;
        int height = view.screenHeight;

        // The drop point is left of the centre, so the button snaps to x = 0. Its y is the
        // finger's 300 less 25 less the 200 grab offset, which is 75.
        drag(view, width / 4, 300);
        assertEquals(0, view.mParams.x);
        assertEquals(300 - 25 - 200, view.mParams.y);
        // The drop point is right of the centre, so the button snaps to x = width.
        drag(view, width * 3 / 4, 300);
        assertEquals(width, view.mParams.x);
        // At y = 110 the button snaps to the top edge with y = 0. x stays at the finger position
        // less the 10 grab offset.
        drag(view, width / 2, 110);
        assertEquals(0, view.mParams.y);
        assertEquals(width / 2 - 10, view.mParams.x);
        // Dropped at the full screen height, the button snaps to the bottom with y equal to
        // height.
        drag(view, width / 2, height);
        assertEquals(height, view.mParams.y);
    }
}
