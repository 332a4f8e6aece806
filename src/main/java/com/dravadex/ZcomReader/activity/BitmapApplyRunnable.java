/*
 * Shows a loaded image in MagInfoActivity when run on its handler, skipping null or recycled
 * bitmaps.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

final class BitmapApplyRunnable implements Runnable {

    final MagInfoImageLoadThread loader;
    final Bitmap bitmap;
    final int imageType;
    final String imageUrl;

    BitmapApplyRunnable(MagInfoImageLoadThread loader, Bitmap bitmap, int imageType, String imageUrl) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.imageType = imageType;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Type 0 goes to the cover only while its URL still equals the magazine's cover URL.
            // Anything else is checked against the detail URL, so a result matching neither of the
            // current magazine's URLs is dropped.
            if (imageType == 0 && imageUrl.equals(loader.activity.magazine.getImage_cover())) {
                loader.activity.coverView.setImageBitmap(bitmap);
            } else if (imageUrl.equals(loader.activity.magazine.getImage_detail())) {
                loader.activity.imgView.setImageBitmap(bitmap);
            }
        }
    }
}
