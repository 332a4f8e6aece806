/*
 * Posted by MagazineCoverLoaderThread to the UI thread, it sets one downloaded cover on the shelf
 * grid cell still tagged with that cover's URL and index.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class MagazineCoverUpdater implements Runnable {
    private final Bitmap bitmap;
    final MagazineCoverLoaderThread loader;
    private final int index;
    private final String imageUrl;

    MagazineCoverUpdater(MagazineCoverLoaderThread loader, int index, String imageUrl, Bitmap bitmap) {
        this.loader = loader;
        this.index = index;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    public final void run() {
        // The index is checked against the current shelfMagazines, which may have changed since
        // the post.
        if (loader.activity.shelfMagazines != null && loader.activity.shelfMagazines.size() > 0 && index <= loader.activity.shelfMagazines.size() - 1) {
            // findViewWithTag matches by equality on the URL followed by the index. A cell rebound
            // to another magazine therefore gives null and is left alone.
            ImageView iv = (ImageView) loader.activity.shelfGridView.findViewWithTag(imageUrl + index);
            // Tab 3 and shelfCoversEnabled are rechecked because either may have changed since the
            // download started. A recycled bitmap cannot be drawn.
            if (loader.activity.currentTab == 3 && iv != null && loader.activity.shelfCoversEnabled && bitmap != null && !bitmap.isRecycled()) {
                iv.setImageBitmap(bitmap);
            }
        }
    }
}
