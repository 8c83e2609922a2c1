package com.mobvista.sdk.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LoadResultHandler extends Handler
{
    private final ImageCallback callback;
    final ImageLoader loader;
    private final String url;
    private final String fileName;
    
    LoadResultHandler(ImageLoader loader, ImageCallback callback, String url, String fileName)
    {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
        this.fileName = fileName;
    }
    
    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        ImageCallback callback = this.callback;
        Bitmap bitmap = (Bitmap)message.obj;
        String url = this.url;
        callback.onImageLoaded(bitmap, this.loader.diskCache.getFilePath(this.fileName));
    }
}
