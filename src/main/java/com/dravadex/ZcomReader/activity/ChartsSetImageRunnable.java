/*
 * Runs on the UI thread to put a loaded cover bitmap into one chart row, first checking that the
 * position still fits the current magazine list.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ChartsSetImageRunnable implements Runnable {
    final ChartsImageLoadThread loader;
    final int position;
    final Bitmap bitmap;

    ChartsSetImageRunnable(ChartsImageLoadThread chartsImageLoadThread, int position, Bitmap bitmap) {
        this.loader = chartsImageLoadThread;
        this.position = position;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // A null or empty list, or a position past its end, means the rows changed since the load
        // began, so nothing is set.
        if(loader.activity.magazines == null || loader.activity.magazines.size() <= 0 || position > loader.activity.magazines.size() - 1)
            return;
        MagazineVO magazine = loader.activity.magazines.get(position);
        if(magazine == null)
            return;
        // The tag is the cover string followed by the position; cover "a.jpg" at 2 gives "a.jpg2".
        // If that row scrolled away or was rebound, no view matches and the bitmap is dropped.
        ImageView imageView = (ImageView)loader.activity.chartsList.findViewWithTag(magazine.getImage_cover() + position);
        if(imageView != null && loader.activity.running && bitmap != null && !bitmap.isRecycled())
            imageView.setImageBitmap(bitmap);
    }
}
