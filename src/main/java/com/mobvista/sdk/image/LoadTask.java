/*
 * Runs on the loader's thread pool. It downloads and decodes the URL, writes a non-null bitmap to
 * the disk cache, then posts the bitmap to the handler. A failed cache write is printed and does
 * not stop delivery.
 */
package com.mobvista.sdk.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class LoadTask implements Runnable
{
    final ImageLoader loader;
    private final String url;
    private final String fileName;
    private final Handler handler;
    
    LoadTask(ImageLoader loader, String url, String fileName, Handler handler)
    {
        this.loader = loader;
        this.url = url;
        this.fileName = fileName;
        this.handler = handler;
    }
    
    @Override
    public final void run()
    {
        Bitmap bitmap = ImageLoader.decodeBitmap(this.url);
        if (bitmap != null)
        {
            try
            {
                // The write happens before the result is posted, so the path the callback receives
                // already exists unless the write failed.
                this.loader.diskCache.writeBitmap(this.fileName, bitmap);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // A failed load is reported too, with a null bitmap, so the callback always hears back.
        Message message = this.handler.obtainMessage();
        message.obj = bitmap;
        this.handler.sendMessage(message);
    }
}
