/*
 * Stand-in ad server for the app's bundled ad SDK: the real ad service can't be had here and is not
 * rebuilt. It speaks the protocol of the SDK's AdRequester: the request
 * carries parameter p, the Base64 of the lower-cased request JSON; the reply body is the Base64 of a
 * JSON object with status and msg and, for 200, adtype and data. It answers from its own file of ads
 * (ads.properties beside it, one data object per adtype): 200 with that ad, 300 when it has no ad of
 * the adtype, 500 when it can't read the request. ${base} in an ad stands for this server's own
 * address, which serves the pages, the placeholder image, the click and impression URLs and a
 * redirect, so every follow-up request stays on this machine.
 *
 * Start: java stubs/adserver/AdServer.java [PORT] [ADS_FILE]   (8765 and stubs/adserver/ads.properties)
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class AdServer {
    private static final Pattern AD_TYPE = Pattern.compile("\"adtype\"\\s*:\\s*\"(\\w+)\"");

    /** Every request received, as "METHOD path?query"; for /ad followed by the decoded request JSON. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Properties ads;
    private final HttpServer server;
    private final byte[] image;

    public AdServer(int port, Properties ads) throws IOException {
        this.ads = ads;
        BufferedImage placeholder = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = placeholder.getGraphics();
        graphics.setColor(new Color(0x29B6F6));
        graphics.fillRect(0, 0, 60, 60);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(placeholder, "png", png);
        this.image = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Properties load(String file) throws IOException {
        Properties ads = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            ads.load(in);
        }
        return ads;
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                load(args.length > 1 ? args[1] : "stubs/adserver/ads.properties"));
        System.out.println("ad server at http://localhost:" + server.port() + "/ad");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String entry = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
        if (path.equals("/ad")) {
            String request = parameter(body.isEmpty() ? query : body, "p");
            try {
                request = new String(Base64.getDecoder().decode(request), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                request = null;
            }
            requests.add(entry + " " + request);
            reply(exchange, 200, "text/plain", Base64.getEncoder().encode(answer(request, base).getBytes(StandardCharsets.UTF_8)));
            return;
        }
        requests.add(entry);
        if (path.equals("/image.png")) {
            reply(exchange, 200, "image/png", image);
        } else if (path.equals("/redirect")) {
            String to = parameter(query, "to");
            exchange.getResponseHeaders().set("Location", to == null ? base + "/landing" : to);
            reply(exchange, 302, "text/plain", new byte[0]);
        } else {
            String page = "<html><body><a href=\"" + base + "/redirect\"><img src=\"" + base + "/image.png\"/></a></body></html>";
            reply(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String request, String base) {
        Matcher adType = AD_TYPE.matcher(request == null ? "" : request);
        if (!adType.find()) {
            return "{\"status\":500,\"msg\":\"cannot read the request\"}";
        }
        String data = ads.getProperty(adType.group(1));
        if (data == null) {
            return "{\"status\":300,\"msg\":\"no ad\"}";
        }
        return "{\"status\":200,\"msg\":\"ok\",\"adtype\":\"" + adType.group(1) + "\",\"data\":" + data.replace("${base}", base) + "}";
    }

    private static String parameter(String form, String name) {
        for (String pair : form == null ? new String[0] : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
