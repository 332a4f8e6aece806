/*
 * Thin wrapper around a size-limited LruCache of bitmaps keyed by string. get returns null for
 * unknown keys, and put never replaces an existing entry. The byte limit comes from
 * ThemeColors.maxCacheBytes and is enforced by SizedLruCache.
 */
package com.dravadex.ZcomReader.base.net.callback;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import com.dravadex.ZcomReader.config.ThemeColors;

public final class MemoryCache
{
    private LruCache < String, Bitmap > cache;
 
    public MemoryCache()
    {
        if(cache == null)
        {
            // The limit is measured in bytes because SizedLruCache overrides sizeOf.
            cache = new SizedLruCache(this, ThemeColors.maxCacheBytes);
        }
    }
 
    public final void clear()
    {
        cache.evictAll();
    }
 
    public final Bitmap get(String key)
    {
        if(cache != null)
        {
            Bitmap mapped = cache.get(key);
            if(mapped != null)
            {
                return mapped;
            }
        }
        return null;
    }
    
    public final void put(String key, Bitmap value)
    {
        if(key != null && value != null && cache != null)
        {
            Bitmap mapped = cache.get(key);
            // Keeps the first bitmap stored under a key. A later put with the same key has no
            // effect, even if the stored bitmap has been recycled.
            if(mapped == null)
            {
                cache.put(key, value);
            }
        }
    }
}
