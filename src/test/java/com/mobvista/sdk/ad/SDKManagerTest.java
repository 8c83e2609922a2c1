/*
 * Tests how SDKManager builds its ad request and how each server answer reaches the listener. The
 * cases cover the home screen opening the app wall, a full-screen ad carrying colour and style, no
 * ad, ad data that will not parse, an unreachable server, a server error message, and an error
 * sent without a message. richMediaUrl turns a started RichMediaActivity intent into the URL its
 * web view loaded. Each test gets its own listener, and tearDown stops the server unless a test
 * has cleared it.
 */
package com.mobvista.sdk.ad;

import static com.mobvista.sdk.ad.AdTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.daltevik.shayari.HomeScreen;
import com.mobvista.sdk.model.FloatAd;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    private AdServer server;
    private final RecordingListener listener = new RecordingListener();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** The RichMediaActivity the ad opened, with the URL its web view loaded. */
    static String richMediaUrl(Intent intent) {
        assertEquals(RichMediaActivity.class.getName(), intent.getComponent().getClassName());
        // Starting an activity only records the intent, so the activity is built here from that
        // intent to see what its web view loaded.
        RichMediaActivity activity = Robolectric.buildActivity(RichMediaActivity.class, intent).setup().get();
        RichMediaWebView webView = (RichMediaWebView) activity.findViewById(com.mobvista.sdk.R.id.mobvista_webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void homeScreenOpensTheAppWall() throws Exception {
        server = serve();
        Activity home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));

        // The first recorded request is the /ad call. After its path, it holds the decoded request
        // JSON.
        String request = server.requests.get(0);
        // Fields that end in an opening quote are checked for presence only, since their values
        // vary by device and time. The rest are checked with their exact value.
        for (String field : new String[] {"\"adtype\":\"appwall\"", "\"appid\":10001", "\"platform\":\"android\"",
                "\"screensize\":\"", "\"orientation\":2", "\"networktype\":\"", "\"useragent\":\"", "\"mac\":\"", "\"devicemodel\":\"",
                "\"language\":\"en\"", "\"latitude\":0", "\"timestamp\":\"", "\"sign\":\""}) {
            assertTrue(field + " in " + request, request.contains(field));
        }
        Intent wall = shadowOf(home).getNextStartedActivity();
        // The intent carries the ad as a serialized FloatAd under richmedia_ad, here with id 1.
        assertEquals(Long.valueOf(1), ((FloatAd) wall.getSerializableExtra("richmedia_ad")).getId());
        assertEquals(base(server) + "/page", richMediaUrl(wall));
    }

    @Test
    public void fullScreenAdSendsColourAndStyle() throws Exception {
        server = serve();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The request is built from "Red" and "Dark", but the assertions below expect "red" and
        // "dark" in the decoded request.
        new SDKManager(caller).showFullScreenAd("Red", "Dark", listener);
        assertTrue(await(() -> listener.events.contains("show")));
        assertTrue(received(server, "\"adtype\":\"full_screen\""));
        assertTrue(received(server, "\"color\":\"red\""));
        assertTrue(received(server, "\"style\":\"dark\""));
        assertEquals(base(server) + "/page", richMediaUrl(shadowOf(caller).getNextStartedActivity()));
    }

    private void showAppWall(Properties ads) throws Exception {
        server = serve(ads);
        new SDKManager(Robolectric.buildActivity(Activity.class).setup().get()).showAppWall(listener);
        // Waits for the first event only; the tests then check that it was the only one.
        assertTrue(await(() -> !listener.events.isEmpty()));
    }

    @Test
    public void appWallWithoutAnAdIsNoAd() throws Exception {
        // With no appwall entry, the server replies with status 300, which the listener sees as
        // noAd.
        showAppWall(new Properties());
        assertEquals("[noAd]", listener.events.toString());
    }

    @Test
    public void appWallWhoseDataWontParseIsNoAd() throws Exception {
        Properties ads = new Properties();
        // The server returns this data with status 200 after replacing ${base}. The SDK still
        // reports noAd because it cannot turn the data into an ad.
        ads.setProperty("appwall", "{\"id\":1,\"clickurl\":\"${base}/click\"}");
        showAppWall(ads);
        assertEquals("[noAd]", listener.events.toString());
    }

    @Test
    public void unreachableServerIsAnError() throws Exception {
        server = serve();
        // Stopping the server at once leaves nothing listening, so the request is refused.
        server.stop();
        new SDKManager(Robolectric.buildActivity(Activity.class).setup().get()).showAppWall(listener);
        assertTrue(await(() -> !listener.events.isEmpty()));
        assertEquals("[error]", listener.events.toString());
        assertEquals(500, listener.error.getStatus());
        assertTrue(listener.error.getMsg(), listener.error.getMsg().contains("Connection refused"));
        // Already stopped, so clearing the field keeps tearDown from stopping it again.
        server = null;
    }

    @Test
    public void serverErrorKeepsItsMessage() throws Exception {
        // A separate HTTP server that replies with this status 500 body, so the listener must get
        // the msg unchanged.
        HttpServer busy = replying("{\"status\":500,\"msg\":\"server busy\"}");
        new SDKManager(Robolectric.buildActivity(Activity.class).setup().get()).showAppWall(listener);
        assertTrue(await(() -> !listener.events.isEmpty()));
        // busy is not in the server field, so tearDown would not stop it.
        busy.stop(0);
        assertEquals("[error]", listener.events.toString());
        assertEquals("server busy", listener.error.getMsg());
    }

    @Test
    public void errorWithoutAMessageGetsOne() throws Exception {
        SDKManager manager = new SDKManager(Robolectric.buildActivity(Activity.class).setup().get());
        // No show call has run, so the listener is set by hand.
        manager.adListener = listener;
        // Posting what = 500 with a null obj straight to the handler skips the network. It tests
        // the fallback message used when an error carries none.
        manager.messageHandler.sendMessage(Message.obtain(manager.messageHandler, 500, null));
        assertTrue(await(() -> !listener.events.isEmpty()));
        assertEquals(500, listener.error.getStatus());
        assertEquals("unkonw error", listener.error.getMsg());
    }
}
