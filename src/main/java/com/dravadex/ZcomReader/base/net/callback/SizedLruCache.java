package com.dravadex.ZcomReader.base.net.callback;

import android.graphics.Bitmap;
import android.os.Build;

final class SizedLruCache extends android.support.v4.c.c
{
    final MemoryCache owner;
            
    SizedLruCache(MemoryCache memoryCache, int maxSize)
    {
        super(maxSize);
        owner = memoryCache;
    }

    // Size of a cached entry in bytes
    @Override
    protected final int b(Object entry)
    {
        Bitmap value = (Bitmap)entry;
        // getByteCount exists only from API 12. Older devices use row bytes times height, e.g. a
        // 100x50 ARGB_8888 bitmap gives 400 * 50 = 20000.
        if(android.os.Build.VERSION.SDK_INT >= 12)
        {
            return value.getByteCount();
        } else
        {
            return value.getRowBytes() * value.getHeight();
        }
    }
}
