/*
 * Replaces the page's placeholder with the loaded bitmap, wrapped in a ZoomBitmap, on the thread
 * of the handler it was posted to; a null or recycled bitmap is ignored.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.zoomimage.ZoomBitmap;

final class TouchImageSetRunnable implements Runnable {

    final TouchBitmapLoaderThread loader;
    final Bitmap bitmap;

    TouchImageSetRunnable(TouchBitmapLoaderThread loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    public final void run() {
        if(this.loader.touchView != null && this.bitmap != null && !this.bitmap.isRecycled()) {
            ZoomBitmap zoomBitmap = new ZoomBitmap(this.bitmap, 0);
            this.loader.touchView.setZoomBitmap(zoomBitmap, true);
        }

    }
}
