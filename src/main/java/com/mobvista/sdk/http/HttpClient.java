/*
 * Sends one HTTP request with 15-second connect and read timeouts and returns the whole reply body
 * decoded as UTF-8. Non-null params are sent as a form-encoded body, which makes HttpURLConnection
 * use POST; null params give a plain GET. The connection is always disconnected in the finally
 * block, and any IOException reaches the caller.
 */
package com.mobvista.sdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Posts the params form-encoded (a plain GET when they are null) and returns the reply body.
 */
public final class HttpClient {

    public final String request(String url, HashMap params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (params != null) {
                StringBuilder body = new StringBuilder();
                // The keys and values pass through String.valueOf, so a null value is sent as
                // "null". Pairs follow the map's iteration order. For example, a=1 and b="x y"
                // give "a=1&b=x+y".
                for (Object key : params.keySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                }
                // This must be set before getOutputStream, which then sends the request as POST.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            // For an HTTP error status, this throws an IOException instead of returning the error
            // body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int length; (length = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, length);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
