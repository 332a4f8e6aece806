/*
 * Loads the image at one position of zoomPaths into a plain ImageView, decoded with the
 * BitmapFactory.Options chosen by ZoomImageAdapter. The cache key is the path followed by
 * options.outWidth, "_" and options.outHeight, the same string ZoomImageAdapter checks. When the
 * key is missing, bitmapLoader loads the file with these options and calls back onLoaded.
 * Otherwise onLoaded runs directly and posts a ZoomImageSetRunnable if the key is cached.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;

public final class ZoomBitmapLoaderThread extends Thread implements LoadCallback {

    final ViewPagerActivity activity;
    private int position;
    ImageView imageView;
    private BitmapFactory.Options options;

    public ZoomBitmapLoaderThread(ViewPagerActivity activity, int position, ImageView imageView, BitmapFactory.Options options) {
        this.activity = activity;
        this.position = position;
        this.imageView = imageView;
        this.options = options;
    }

    @Override
    public final void onLoaded(int loadPosition, String key) {
        if(this.activity.bitmapLoader.isCached(key)) {
            Bitmap bitmap = this.activity.bitmapLoader.getCached(key);
            this.activity.handler.post(new ZoomImageSetRunnable(this, bitmap));
        }
    }

    public final void run() {
        try {
            String path = null;
            if(this.activity.zoomPaths != null && this.activity.zoomPaths.size() > 0) {
                path = this.activity.zoomPaths.get(this.position);
            }

            if(!this.isInterrupted()) {
                // Example key: path "/a.jpg" with 640 and 480 gives "/a.jpg640_480".
                if(!StringUtils.isNullOrEmpty(path) && this.activity.bitmapLoader.isMissing(path + this.options.outWidth + "_" + this.options.outHeight)) {
                    this.activity.bitmapLoader.loadFileWithOptions(this.position, path, this, this.options);
                } else {
                    this.onLoaded(this.position, path + this.options.outWidth + "_" + this.options.outHeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
