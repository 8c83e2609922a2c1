package com.mobvista.sdk.image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens the stream of an image URL.
 */
final class StreamSource {

    static InputStream open(String url) throws IOException {
        return new URL(url).openStream();
    }
}
