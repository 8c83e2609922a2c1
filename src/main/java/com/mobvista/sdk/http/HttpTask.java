package com.mobvista.sdk.http;

import java.io.IOException;

/**
 * Requests a tracking URL (impression or click); the reply is not read.
 */
public final class HttpTask implements Runnable {
    private final String url;

    public HttpTask(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            new HttpClient().request(url, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
