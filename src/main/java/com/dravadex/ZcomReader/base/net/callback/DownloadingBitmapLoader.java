/*
 * Concrete loader that treats each key as a URL and keeps a disk copy of each image in
 * magazineCoverDir, in a file named after the key's hash. fetchBitmap, used by loadBitmap, checks
 * that disk copy first and otherwise fetches and decodes the URL, then writes the bitmap back as
 * PNG or JPEG. downloadToFile streams the raw bytes into the same cache file instead, and
 * ScaledBitmapLoader.loadScaledBitmap decodes that file with a sample size. The cache directory is
 * created on demand by each disk method.
 */
package com.dravadex.ZcomReader.base.net.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.dravadex.ZcomReader.config.ThemeColors;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadingBitmapLoader extends ScaledBitmapLoader
{
    /**
     * The format is PNG whenever ".png" appears anywhere in the key, and JPEG otherwise. If the
     * download fails, value stays null and saveBitmap returns without writing.
     */
    private Bitmap fetchBitmap(String key)
    {
        Bitmap value = loadFromDisk(getCachePath(key));
        if(value == null)
        {
            try
            {
                URL url = new URL(key);
                // Any failure here is caught and logged, including a content object that is not a
                // stream. In that case value stays null.
                InputStream is = (InputStream)url.getContent();
                value = BitmapFactory.decodeStream(is);
                is.close();
            } catch(MalformedURLException e)
            {
                e.printStackTrace();
            } catch(Exception e)
            {
                e.printStackTrace();
            }
            if(key.contains(".png"))
            {
                saveBitmap(value, getCachePath(key), ".png");
            } else
            {
                saveBitmap(value, getCachePath(key), ".jpg");
            }
        }
        return value;
    }
 
    @Override
    protected final Bitmap loadBitmap(String path)
    {
        return fetchBitmap(path);
    }
 
    @Override
    protected final void saveBitmap(Bitmap bitmap, String filePath, String format)
    {
        // Null bitmaps and empty or "null" paths are silently ignored, so nothing is written.
        if(bitmap == null || isEmptyPath(filePath) || isEmptyPath(ThemeColors.magazineCoverDir))
        {
            return;
        }
 
        File cacheDir = new File(ThemeColors.magazineCoverDir);
        if(! (cacheDir.exists() && cacheDir.isDirectory()))
        {
            cacheDir.mkdirs();
        }
 
        if(filePath != null && filePath.length() > 0)
        {
            File file = new File(filePath);
            // The old file is deleted first so the new write starts from an empty file.
            file.delete();
 
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(file);
 
                // Quality 100 means the highest JPEG quality. PNG is lossless and ignores the
                // quality value.
                if(format.equals(".png"))
                {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else
                {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
            } catch(FileNotFoundException e)
            {
                e.printStackTrace();
            } finally
            {
                if(fos != null)
                {
                    try
                    {
                        fos.close();
                    } catch(IOException ex)
                    {}
                }
            }
        }
    }
 
    @Override
    protected final Bitmap loadFromDisk(String path)
    {
        // Returns null when the path or cache directory is unset.
        if(isEmptyPath(path) || isEmptyPath(ThemeColors.magazineCoverDir))
        {
            return null;
        }
        File cacheDir = new File(ThemeColors.magazineCoverDir);
        if(! (cacheDir.exists() && cacheDir.isDirectory()))
        {
            // A directory that has only just been created cannot hold the file, so this returns
            // null right after creating it.
            cacheDir.mkdirs();
            return null;
        }
 
        File file = new File(path);
        if(isEmptyPath(path) || !file.exists())
        {
            return null;
        } else
        {
            // Returns null if the file exists but cannot be decoded.
            return BitmapFactory.decodeFile(path);
        }
    }
 
    /**
     * Copies the response into the cache file named by the key's hash and returns that path, or
     * null on an I/O error, which removes a partly written file.
     */
    @Override
    protected final String downloadToFile(final String key)
    {
        HttpURLConnection urlConnection = null;
        String cacheFile = getCachePath(key);
        BufferedOutputStream out = null;
        try
        {
            File cacheDir = new File(ThemeColors.magazineCoverDir);
            if(! (cacheDir.exists() && cacheDir.isDirectory()))
            {
                cacheDir.mkdirs();
            }
 
            URL url = new URL(key);
            urlConnection = (HttpURLConnection)url.openConnection();
            final InputStream in =
                new BufferedInputStream(urlConnection.getInputStream(),
                    8 * 1024);
            out =
                new BufferedOutputStream(new FileOutputStream(cacheFile),
                    8 * 1024);
 
            int b;
            // Copies one byte at a time. Both streams have 8 KiB buffers, so most reads and writes
            // hit a buffer rather than the connection or file.
            while((b = in.read()) != -1)
            {
                out.write(b);
            }
        } catch(final IOException e)
        {
            e.printStackTrace();
            // A non-null out means the file was opened, so a partial file may exist and is
            // removed.
            if(out != null)
            {
                new File(cacheFile).delete();
            }
            return null;
        } finally
        {
            // Runs on success and on failure alike, releasing the connection and flushing and
            // closing the file.
            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
            if(out != null)
            {
                try
                {
                    out.close();
                } catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return cacheFile;
    }
}
