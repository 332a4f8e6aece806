/*
 * Places a loaded bitmap into the article row it belongs to, if that row is still on screen. The
 * view is found by the URL-plus-position tag that ArticleContentAdapter sets. findViewWithTag
 * returns null when the row has been reused for another item, and nothing changes in that case.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ArticleImageSetRunnable implements Runnable {

    final ArticleImageLoaderThread loader;
    final int position;
    final String url;
    final Bitmap bitmap;

    ArticleImageSetRunnable(ArticleImageLoaderThread loader, int position, String url, Bitmap bitmap) {
        this.loader = loader;
        this.position = position;
        this.url = url;
        this.bitmap = bitmap;
    }

    public final void run() {
        if(this.loader.activity.contentBinds != null && this.loader.activity.contentBinds.size() > 0 && this.position <= this.loader.activity.contentBinds.size() - 1) {
            ImageView imageView = (ImageView)this.loader.activity.contentListView.findViewWithTag(this.url + this.position);
            if(imageView != null && this.loader.activity.enabled && this.bitmap != null && !this.bitmap.isRecycled()) {
                imageView.setImageBitmap(this.bitmap);
                int height = this.bitmap.getHeight();
                int width = this.bitmap.getWidth();
                // Same aspect-ratio sizing as the adapter: height * screenWidth / width.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height * this.loader.activity.screenWidth / width));
            }
        }

    }
}
