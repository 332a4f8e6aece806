/*
 * Base for loading bitmaps in the background. loadAsync wraps each request in a LoadTask, runs it
 * on a four-thread pool and keeps a weak handle to its Future in a per-Context queue, so that a
 * Context with too many pending loads has its oldest one cancelled. Finished bitmaps go into the
 * shared MemoryCache, and the callback gets only the key, which the caller passes to getCached.
 * loadFile and loadFileWithOptions decode a local file on the caller's thread into the same cache.
 * Subclasses supply disk, network and scaling access through the abstract methods.
 */
package com.dravadex.ZcomReader.base.net.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.dravadex.ZcomReader.config.ThemeColors;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class BitmapLoader
{
    /**
     * Created lazily on the first getInstance call, always as a DownloadingBitmapLoader.
     */
    private static BitmapLoader instance;
    /**
     * The WeakHashMap holds Context keys weakly, so a Context's queue goes away once nothing else
     * references it. Futures are also held weakly, so a queue can contain cleared references.
     */
    private Map < Context, Queue < WeakReference < Future < Bitmap > > > > contextQueues;
    private ExecutorService executor;
    /**
     * Once a Context's queue reaches this length, its oldest entry is removed and cancelled before
     * the new one is added, which keeps each queue at 10 entries or fewer.
     */
    private int maxPending = 10;
    /**
     * Package-private so that LoadTask can read and fill it directly.
     */
    MemoryCache cache;
 
    protected abstract Bitmap loadBitmap(String key);
 
    protected abstract Bitmap loadFromDisk(String filePath);
    
    protected abstract void saveBitmap(Bitmap bitmap, String filePath,
        String format);
 
    protected abstract String downloadToFile(String key);
    
    protected abstract Bitmap loadScaledBitmap(String key, int reqWidth, int reqHeight);
    
    /**
     * The result is the path with "_WxH" appended, whatever the format. For example, "/covers/42"
     * with 200 and 300 gives "/covers/42_200x300".
     */
    protected static String buildScaledPath(String originalPath, int reqWidth, int reqHeight, String format)
    {
        StringBuffer scaledPath = new StringBuffer(originalPath);
        
        if(".png".equals(format))
        {
            scaledPath.append("_" + reqWidth + "x" + reqHeight);
        }
        else
        {
            scaledPath.append("_" + reqWidth + "x" + reqHeight);
        }
        
        return scaledPath.toString();
    }
 
    /**
     * Names the disk-cache file after the decimal String.hashCode of the key inside
     * magazineCoverDir, so the number can be negative, such as "-1234". Null or blank keys return
     * null.
     */
    protected static String getCachePath(String key)
    {
    	if(key == null || key.trim().length() <= 0)
    		return null;
    	
        String encodedKey = "" + key.hashCode();
        if(encodedKey == null || encodedKey.length() <= 0)
        {
            return null;
        }
        
        return ThemeColors.magazineCoverDir + File.separator + encodedKey;
    }
 
    protected static boolean isEmptyPath(String path)
    {
        // The literal "null" also counts as empty, which is what concatenating a null reference
        // produces.
        return path == null || "".equals(path) || "null".equals(path);
    }
 
    public BitmapLoader()
    {
        contextQueues = new WeakHashMap < Context, Queue < WeakReference < Future < Bitmap > > > >();
        executor = Executors.newFixedThreadPool(4);
        cache = new MemoryCache();
    }
 
    public static BitmapLoader getInstance()
    {
        if(instance == null)
        {
           instance = new DownloadingBitmapLoader();
        }
        return instance;
    }
 
    /**
     * Returns at once. The callback is invoked later on a pool thread, not on the caller's thread,
     * and only when a bitmap is obtained.
     */
    public final void loadAsync(Context context, int loaderId, String target,
        LoadCallback callback)
    {
        Queue < WeakReference < Future < Bitmap > > > taskFutureQueue =
            contextQueues.get(context);
        if(taskFutureQueue == null)
        {
            taskFutureQueue = new LinkedList < WeakReference < Future < Bitmap > > >();
            contextQueues.put(context, taskFutureQueue);
        }
        if(taskFutureQueue.size() >= maxPending)
        {
            WeakReference < Future < Bitmap > > futureInQueue =
                taskFutureQueue.poll();
            // A cleared reference means the Future was already collected, so it is simply dropped.
            // cancel(true) interrupts the task if it is running.
            if(futureInQueue != null && futureInQueue.get() != null)
            {
                try
                {
                    futureInQueue.get().cancel(true);
                } catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Recreates the pool and cache if they are null, so the submit below always has an
        // executor.
        if(executor == null)
        {
            if(executor == null)
            {
                executor = Executors.newFixedThreadPool(4);
            }
            if(cache == null)
            {
                cache = new MemoryCache();
            }
        }
        // submit of a Runnable yields a Future whose result is null. The Future is kept only so
        // that it can be cancelled.
        Future < Bitmap > future =
            (Future < Bitmap >)executor.submit(new LoadTask(this,
                loaderId, target, callback));
        WeakReference < Future < Bitmap > > pendingRef =
            new WeakReference < Future < Bitmap > >(future);
        
        taskFutureQueue.add(pendingRef);
    }
    
    /**
     * Caches under filePath itself. If the file does not exist or cannot be decoded, the callback
     * is never called.
     */
    public final void loadFile(final int loaderId, final String filePath, final LoadCallback callback)
    {
    	File orgFile = new File(filePath);
    	if(filePath != null && orgFile.exists())
    	{
	    	Bitmap value = BitmapFactory.decodeFile(filePath);
	
	        if(value != null && !value.isRecycled())
	        {
	        	cache.put(filePath, value);
	        	callback.onLoaded(loaderId, filePath);
	        }
    	}
    }
    
    /**
     * The cache key is the path followed by the decoded width, an underscore and the height that
     * decodeFile reported in options. For example, "/a.jpg" decoded at 100 by 50 gives
     * "/a.jpg100_50".
     */
    public final void loadFileWithOptions(final int loaderId, final String filePath, final LoadCallback callback, final BitmapFactory.Options options)
    {
    	File orgFile = new File(filePath);
    	if(filePath != null && orgFile.exists())
    	{
	    	Bitmap value = BitmapFactory.decodeFile(filePath, options);
	
	        if(value != null && !value.isRecycled())
	        {
	        	// MemoryCache.put ignores a key that is already present, so an earlier bitmap
	        	// under the same key is kept.
	        	cache.put(filePath+options.outWidth+"_"+options.outHeight, value);
	        	callback.onLoaded(loaderId, filePath+options.outWidth+"_"+options.outHeight);
	        }
    	}
    }
 
    public final void clearCache()
    {
        cache.clear();
    }
 
    public final boolean isCached(String key)
    {
        Bitmap mapped = cache.get(key);
        if(mapped != null && !mapped.isRecycled())
        {
            return true;
        }
        return false;
    }
    
    /**
     * Unlike isCached, this does not check isRecycled, so it may return a recycled bitmap.
     */
    public final Bitmap getCached(String key)
    {
        return cache.get(key);
    }
    
    /**
     * Always the negation of isCached.
     */
    public final boolean isMissing(String key)
    {
        Bitmap mapped = cache.get(key);
        if(mapped == null || mapped.isRecycled())
        {
            return true;
        }
        return false;
    }
    
}
