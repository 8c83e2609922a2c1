/*
 * Loads images by URL with a disk cache in front. A cached non-empty file is decoded on the
 * calling thread. Otherwise a LoadTask downloads the image on a two-thread pool and caches it.
 * Both paths deliver the result through the same LoadResultHandler, so the callback always runs on
 * the thread that called loadImage.
 */
package com.mobvista.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader
{
    DiskCache diskCache;
    private ExecutorService threadPool = null;
    
    public ImageLoader(Context context)
    {
        this.diskCache = new DiskCache(context);
    }
    
    static Bitmap decodeBitmap(String url)
    {
        Bitmap bitmap = null;

        // try-with-resources closes the stream from StreamSource.open. Any exception, including a
        // failed open, results in null.
        try (InputStream stream = StreamSource.open(url))
        {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    private ExecutorService getThreadPool()
    {
        if (this.threadPool == null) {
            // Double-checked lazy creation. The lock is the ExecutorService class object, which is
            // shared by every loader.
            synchronized (ExecutorService.class) {
                if (this.threadPool == null) {
                    this.threadPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        return this.threadPool;
    }
    
    public final void loadImage(String url, ImageCallback callback)
    {
        // cache file name: the URL without non-word characters
        String fileName = url.replaceAll("[^\\w]", "");
        Bitmap bitmap = null;

        if (this.diskCache.exists(fileName) && this.diskCache.getFileSize(fileName) != 0L) {
            bitmap = this.diskCache.readBitmap(fileName);
        }

        // The handler binds to the calling thread's Looper, which must exist.
        LoadResultHandler handler = new LoadResultHandler(this, callback, fileName);
        if (bitmap != null) {
            Message message = handler.obtainMessage();
            message.obj = bitmap;
            // Even a cache hit is delivered by message rather than by a direct call, so the
            // callback always runs asynchronously.
            handler.sendMessage(message);
            return;
        }

        this.getThreadPool().execute(new LoadTask(this, url, fileName, handler));
    }
}
