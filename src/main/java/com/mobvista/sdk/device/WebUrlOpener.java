package com.mobvista.sdk.device;

import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows a link's redirects off the UI thread and hands the chain of URLs to the handler as
 * message 1; the handler acts on the last one.
 */
public final class WebUrlOpener {

    public static void open(final Handler handler, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> chain = new ArrayList<String>();
                chain.add(url);
                try {
                    // ten hops at most; a redirect to another scheme (a store link) ends the chain
                    for (int hop = 0; hop < 10 && url(chain).startsWith("http"); hop++) {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url(chain)).openConnection();
                        connection.setInstanceFollowRedirects(false);
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(15000);
                        int code = connection.getResponseCode();
                        String location = connection.getHeaderField("Location");
                        connection.disconnect();
                        if (code / 100 != 3 || location == null) {
                            break;
                        }
                        chain.add(URI.create(url(chain)).resolve(location).toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(1, chain));
            }
        }).start();
    }

    private static String url(List<String> chain) {
        return chain.get(chain.size() - 1);
    }
}
