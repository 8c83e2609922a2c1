package com.mobvista.sdk.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobvista.sdk.ApiConfig;
import com.mobvista.sdk.Msg;

import adserver.AdServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The SDK tests' own stand-in server on a free loopback port, with ApiConfig.adUrl pointed at it,
 * a listener that records what it hears, and a wait that runs the main looper meanwhile.
 */
final class AdTestSupport {

    static AdServer serve(Properties ads) throws Exception {
        AdServer server = new AdServer(0, ads);
        ApiConfig.adUrl = base(server) + "/ad";
        return server;
    }

    static AdServer serve() throws Exception {
        return serve(AdServer.load("stubs/adserver/ads.properties"));
    }

    /** A server of the test's own that gives every ad request the same reply. */
    static HttpServer replying(String reply) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] body = Base64.getEncoder().encode(reply.getBytes(StandardCharsets.UTF_8));
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiConfig.adUrl = "http://localhost:" + server.getAddress().getPort() + "/ad";
        return server;
    }

    static String base(AdServer server) {
        return "http://localhost:" + server.port();
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static boolean received(AdServer server, String text) {
        return count(server, text) > 0;
    }

    static int count(AdServer server, String text) {
        int count = 0;
        for (String request : server.requests) {
            count += request.contains(text) ? 1 : 0;
        }
        return count;
    }

    static final class RecordingListener implements AdListener {
        final List<String> events = new ArrayList<>();
        Msg error;

        @Override
        public void onNoAd() {
            events.add("noAd");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdError(Msg msg) {
            events.add("error");
            error = msg;
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }
    }
}
