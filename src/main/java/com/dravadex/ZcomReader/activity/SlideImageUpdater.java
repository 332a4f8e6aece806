/*
 * Runs on the UI thread once SlideImageLoaderThread posts it, and sets the downloaded slide bitmap
 * on that thread's ImageView.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

final class SlideImageUpdater implements Runnable {
    private final Bitmap bitmap;
    final SlideImageLoaderThread loader;

    SlideImageUpdater(SlideImageLoaderThread loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    public final void run() {
        // A recycled bitmap cannot be drawn, so it is skipped.
        if (loader.imageView != null && bitmap != null && !bitmap.isRecycled()) {
            loader.imageView.setImageBitmap(bitmap);
        }
    }
}
