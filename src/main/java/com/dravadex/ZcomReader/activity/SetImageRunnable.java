/*
 * Runs on the handler's thread to put a loaded bitmap into the list's ImageView tagged with the
 * image URL followed by the position. It first checks the position still lies in the magazine
 * list, then that the view exists, the activity is active and the bitmap is not recycled.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 设置图片
 */
final class SetImageRunnable implements Runnable {
    final int position;
    final String tag;
    final Bitmap bitmap;
    final CoverLoadThread loader;

    SetImageRunnable(CoverLoadThread loader, int position, String tag, Bitmap bitmap) {
        this.loader = loader;
        this.position = position;
        this.tag = tag;
        this.bitmap = bitmap;
    }

    public final void run() {
        if (loader.activity.magazines != null && loader.activity.magazines.size() > 0 && position <= loader.activity.magazines.size() - 1 && loader.activity.magazines.get(position) != null) {
            // A row scrolled off screen gives null here, and the bitmap is dropped.
            final ImageView imageView = (ImageView) loader.activity.magazineList.findViewWithTag(tag + position);
            if (imageView != null && loader.activity.active && bitmap != null && !bitmap.isRecycled())
                imageView.setImageBitmap(bitmap);
        }
    }
}
