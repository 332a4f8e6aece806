/*
 * Loads the full image at one position of zoomPaths for a zoomable page view. run asks
 * bitmapLoader to fetch the file when it is missing, passing this object as callback, and
 * otherwise calls onLoaded directly. onLoaded posts a TouchImageSetRunnable to the activity's
 * handler only when the bitmap is cached.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.base.zoomimage.ImageViewTouch;
import com.dravadex.ZcomReader.utils.StringUtils;

public final class TouchBitmapLoaderThread extends Thread implements LoadCallback {

    final ViewPagerActivity activity;
    private int position;
    ImageViewTouch touchView;

    public TouchBitmapLoaderThread(ViewPagerActivity activity, int position, ImageViewTouch touchView) {
        this.activity = activity;
        this.position = position;
        this.touchView = touchView;
    }

    @Override
    public final void onLoaded(int loadPosition, String path) {
        if(this.activity.bitmapLoader.isCached(path)) {
            Bitmap bitmap = this.activity.bitmapLoader.getCached(path);
            this.activity.handler.post(new TouchImageSetRunnable(this, bitmap));
        }
    }

    public final void run() {
        try {
            String loadPath = null;
            if(this.activity.zoomPaths != null && this.activity.zoomPaths.size() > 0) {
                // With a null or empty zoomPaths, the path stays null and onLoaded is called with
                // it.
                loadPath = this.activity.zoomPaths.get(this.position);
            }

            // Interruption is checked only once, before loading starts.
            if(!this.isInterrupted()) {
                if(!StringUtils.isNullOrEmpty(loadPath) && this.activity.bitmapLoader.isMissing(loadPath)) {
                    this.activity.bitmapLoader.loadFile(this.position, loadPath, this);
                } else {
                    this.onLoaded(this.position, loadPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
