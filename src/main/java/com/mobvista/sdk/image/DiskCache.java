/*
 * Stores and reads bitmaps as files in an mvcache folder, on external storage when it is mounted
 * and in the app cache directory otherwise. The folder is chosen again on every call, so a file
 * written while storage was mounted is not found after it is unmounted. The internal path is
 * static and set by the constructor, so an instance must exist before the internal fallback gives
 * a real path.
 */
package com.mobvista.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DiskCache
{
    private static String externalDir = Environment.getExternalStorageDirectory().getPath();
    
    private static String internalDir = null;
    
    public DiskCache(Context context)
    {
    	internalDir = context.getCacheDir().getPath();
    }
    
    // external storage when mounted, otherwise the app's cache directory
    private static String getCacheDirectory()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)? externalDir + "/mvcache" : internalDir + "/mvcache";
    }
    
    public final Bitmap readBitmap(String fileName)
    {
        return BitmapFactory.decodeFile(getCacheDirectory() + File.separator + fileName);
    }
    
    public final void writeBitmap(String fileName, Bitmap bitmap)
        throws IOException
    {
        // A null bitmap writes nothing and creates no file.
        if (bitmap != null)
        {
            String dirPath = getCacheDirectory();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // mkdir creates only the mvcache level and relies on its parent already existing.
                dir.mkdir();
            }

            File file = new File(dirPath + File.separator + fileName);
            file.createNewFile();

            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // Always JPEG at quality 100, whatever the file name, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                stream.flush();
            }
        }
    }
    
    public final boolean exists(String fileName)
    {
        return new File(getCacheDirectory() + File.separator + fileName).exists();
    }

    public final String getFilePath(String fileName)
    {
        return getCacheDirectory() + File.separator + fileName;
    }
    
    public final long getFileSize(String fileName)
    {
        // length returns 0 for a missing file, which ImageLoader treats the same as no cache
        // entry.
        return new File(getCacheDirectory() + File.separator + fileName).length();
    }
}
