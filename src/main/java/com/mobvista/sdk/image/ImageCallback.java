/*
 * Receives a loaded bitmap, or null if loading failed, along with its cache file path.
 */
package com.mobvista.sdk.image;

import android.graphics.Bitmap;

public interface ImageCallback
{
    void onImageLoaded(Bitmap bitmap, String filePath);
}
