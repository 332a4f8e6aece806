/*
 * Main-thread step that sets one loaded bitmap on a result row's icon. The icon is found by the
 * tag "logo plus position" that SubCategoryAdapter assigns in getView.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageSetRunnable implements Runnable {
    final int position;
    final String tag;
    final Bitmap bitmap;
    final ImageLoadThread loader;

    ImageSetRunnable(final ImageLoadThread loader, final int position, final String tag, final Bitmap bitmap) {
        this.loader = loader;
        this.position = position;
        this.tag = tag;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (loader.activity.subCategories != null && loader.activity.subCategories.size() > 0) {
            if (position <= loader.activity.subCategories.size() - 1) {
                // A row recycled for another position carries a different tag, so it is not found
                // and keeps its own image.
                ImageView view = (ImageView) loader.activity.subCategoryList.findViewWithTag(tag + position);
                // The bitmap is skipped during a fling (hasMore is false) and when it has already
                // been recycled.
                if (loader.activity.hasMore && view != null && bitmap != null && !bitmap.isRecycled()) {
                    view.setImageBitmap(bitmap);
                }
            }
        }
    }
}
