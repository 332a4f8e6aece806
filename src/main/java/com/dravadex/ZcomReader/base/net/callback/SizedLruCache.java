/*
 * LruCache whose entries are measured in bitmap bytes, so the maxSize passed in acts as a byte
 * budget. Least recently used bitmaps are evicted when the total exceeds it.
 */
package com.dravadex.ZcomReader.base.net.callback;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

final class SizedLruCache extends LruCache<String, Bitmap>
{
    final MemoryCache owner;
            
    SizedLruCache(MemoryCache memoryCache, int maxSize)
    {
        super(maxSize);
        owner = memoryCache;
    }

    // Size of a cached entry in bytes
    @Override
    protected final int sizeOf(String key, Bitmap value)
    {
        // getByteCount exists from API 12 on. Older releases use row bytes times height, the same
        // pixel buffer size.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            return value.getByteCount();
        } else
        {
            return value.getRowBytes() * value.getHeight();
        }
    }
}
