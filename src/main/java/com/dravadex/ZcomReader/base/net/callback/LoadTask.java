/*
 * Unit of work that loadAsync submits to the pool. It answers from the memory cache when it can.
 * Otherwise it asks its owner loader to load the bitmap, either scaled or as is, stores the result
 * and reports the key to the callback. When the bitmap is scaled, the key becomes the scaled disk
 * path instead of the original target.
 */
package com.dravadex.ZcomReader.base.net.callback;

import android.graphics.Bitmap;

public final class LoadTask
    implements Runnable
{
    final BitmapLoader owner;
    private int reqHeight;
    private int reqWidth;
    private String path;
    private int requestId;
    private LoadCallback callback;
 
    public LoadTask(BitmapLoader loader, int loaderId, String target,
        LoadCallback loadCallback)
    {
        owner = loader;
        requestId = loaderId;
        path = target;
        callback = loadCallback;
        // With zero width and height, run takes the unscaled loadBitmap branch.
        reqWidth = 0;
        reqHeight = 0;
    }
 
    public final void run()
    {
        Bitmap value = owner.cache.get(path);
        // A recycled bitmap counts as missing and is loaded again.
        if(value != null && !value.isRecycled())
        {
            callback.onLoaded(requestId, path);
        } else
        {
            if(reqWidth != 0)
            {
                value = owner.loadScaledBitmap(path, reqWidth, reqHeight);
                
                String scaledPath = owner.getCachePath(path);
                if (path.contains(".png")) {
                    scaledPath = owner.buildScaledPath(scaledPath, reqWidth, reqHeight, ".png");
                } else {
                    scaledPath = owner.buildScaledPath(scaledPath, reqWidth, reqHeight, ".jpg");
                }
                
                // The bitmap is then cached and reported under the scaled file path, not the
                // original target.
                path = scaledPath;
            } else
            {
                value = owner.loadBitmap(path);
            }
 
            // If loading fails, the callback is never called, so the caller gets no failure
            // notice.
            if(value != null && !value.isRecycled())
            {
                owner.cache.put(path, value);
                callback.onLoaded(requestId, path);
            }
        }
    }
}
