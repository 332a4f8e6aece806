/*
 * Posted by MagazineCoverPreloadThread to the UI thread, it draws one downloaded cover into the
 * recommend list slot for the magazine at index.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineCoverPostUpdater implements Runnable {
    private final Bitmap bitmap;
    final MagazineCoverPreloadThread loader;
    private final int index;

    MagazineCoverPostUpdater(MagazineCoverPreloadThread loader, int index, Bitmap bitmap) {
        this.loader = loader;
        this.index = index;
        this.bitmap = bitmap;
    }

    public final void run() {
        // The bound check covers recommendMagazines shrinking after the post.
        if (loader.activity.recommendMagazines != null && loader.activity.recommendMagazines.size() > 0 && index <= loader.activity.recommendMagazines.size() - 1) {
            MagazineVO magazineVO = loader.activity.recommendMagazines.get(index);
            if (magazineVO != null) {
                // The tag is rebuilt from the magazine now at that index, matching the cover URL
                // plus index that RecommendListAdapter sets on each slot. A slot rebound to
                // another magazine gives null.
                ImageView iv = (ImageView) loader.activity.recommendListView.findViewWithTag(magazineVO.getImage_cover() + index);
                if (loader.activity.currentTab == 2 && iv != null && loader.activity.recommendCoversEnabled && bitmap != null && !bitmap.isRecycled()) {
                    iv.setImageBitmap(bitmap);
                }
            }
        }
    }
}
