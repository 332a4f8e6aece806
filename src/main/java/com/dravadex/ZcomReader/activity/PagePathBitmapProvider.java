/*
 * Supplies the page-curl view with page bitmaps decoded from the activity's pageImagePaths, one
 * per position. An index past the end of the list, or a file that fails to decode, yields the
 * bundled R.raw.none image instead.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.curlpage.PageBitmapProvider;

final class PagePathBitmapProvider implements PageBitmapProvider {

    /**
     * Path of the page decoded most recently.
     */
    String currentPath;
    final ArticleCurlPageActivity activity;

    PagePathBitmapProvider(ArticleCurlPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getPageCount() {
        return this.activity.pageImagePaths.size();
    }

    @Override
    public final Bitmap getPageBitmap(int position) {
        Bitmap bitmap;
        if(position < this.activity.pageImagePaths.size()) {
            this.currentPath = this.activity.pageImagePaths.get(position);

            try {
                bitmap = BitmapFactory.decodeFile(this.currentPath, null);
            } catch (OutOfMemoryError e) {
                // Free memory and retry once
                System.gc();
                System.gc();
                System.gc();
                bitmap = BitmapFactory.decodeFile(this.currentPath, null);
            }

            if(bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.raw.none);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.raw.none);
        }

        return bitmap;
    }
}
