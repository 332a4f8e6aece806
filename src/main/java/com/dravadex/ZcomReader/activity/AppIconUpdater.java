/*
 * Runs on the UI thread once AppIconLoaderThread posts it, and sets one downloaded icon on the app
 * row that still shows that icon.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class AppIconUpdater implements Runnable {
    private final Bitmap bitmap;
    final AppIconLoaderThread loader;
    private final int index;
    private final String imageUrl;

    AppIconUpdater(AppIconLoaderThread loader, int index, String imageUrl, Bitmap bitmap) {
        this.loader = loader;
        this.index = index;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    public final void run() {
        // The index is checked against the current appList, because the list may have shrunk
        // between the post and this run.
        if (loader.activity.appList != null && loader.activity.appList.size() > 0 && index <= loader.activity.appList.size() - 1) {
            ImageView iv = (ImageView) loader.activity.appListView.findViewWithTag(imageUrl + index);
            // Tab 0 and appIconsEnabled are checked again because the user may have moved on. If
            // any check fails, the bitmap is dropped.
            if (loader.activity.currentTab == 0 && iv != null && loader.activity.appIconsEnabled && bitmap != null && !bitmap.isRecycled()) {
                iv.setImageBitmap(bitmap);
            }
        }
    }
}
