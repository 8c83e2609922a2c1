/*
 * Delivers a load result to the callback on the handler's thread, pairing the bitmap in obj with
 * the cache path for the file name. The path is passed even when the bitmap is null and no file
 * was written.
 */
package com.mobvista.sdk.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LoadResultHandler extends Handler
{
    private final ImageCallback callback;
    final ImageLoader loader;
    private final String fileName;
    
    LoadResultHandler(ImageLoader loader, ImageCallback callback, String fileName)
    {
        this.loader = loader;
        this.callback = callback;
        this.fileName = fileName;
    }
    
    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        this.callback.onImageLoaded((Bitmap) message.obj, this.loader.diskCache.getFilePath(this.fileName));
    }
}
