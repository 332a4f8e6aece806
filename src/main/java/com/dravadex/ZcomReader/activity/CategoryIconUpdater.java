/*
 * Posted by CategoryIconLoaderThread to the UI thread, it draws one category icon into the row
 * still tagged with that icon's URL and index.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class CategoryIconUpdater implements Runnable {
    private final Bitmap bitmap;
    final CategoryIconLoaderThread loader;
    private final int index;
    private final String imageUrl;

    CategoryIconUpdater(CategoryIconLoaderThread categoryIconLoaderThread, int index, String imageUrl, Bitmap bitmap) {
        loader = categoryIconLoaderThread;
        this.index = index;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    public final void run() {
        // The index is checked against the current categories, which may have changed after the
        // post.
        if (loader.activity.categories != null && loader.activity.categories.size() > 0 && index <= loader.activity.categories.size() - 1) {
            // The tag must equal the URL string followed by the index. A row recycled to another
            // index no longer matches, so the lookup gives null.
            ImageView iv = (ImageView) loader.activity.categoryListView.findViewWithTag(imageUrl + index);
            // categoryIconsEnabled is rechecked because it may have changed since the download started. A
            // recycled bitmap cannot be drawn.
            if (iv != null && loader.activity.categoryIconsEnabled && bitmap != null && !bitmap.isRecycled()) {
                iv.setImageBitmap(bitmap);
            }
        }
    }
}
