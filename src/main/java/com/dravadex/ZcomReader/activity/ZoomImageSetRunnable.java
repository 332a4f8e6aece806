/*
 * Sets a loaded bitmap on the loader's ImageView when run on the handler's thread, ignoring a null
 * or recycled bitmap.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

final class ZoomImageSetRunnable implements Runnable {

    final ZoomBitmapLoaderThread loader;
    final Bitmap bitmap;

    ZoomImageSetRunnable(ZoomBitmapLoaderThread loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    public final void run() {
        if(this.loader.imageView != null && this.bitmap != null && !this.bitmap.isRecycled()) {
            this.loader.imageView.setImageBitmap(this.bitmap);
        }

    }
}
