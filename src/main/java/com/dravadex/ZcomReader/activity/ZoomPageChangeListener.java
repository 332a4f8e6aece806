/*
 * Keeps the gallery in step with the swiped page, resets the zoom on other pages, and shows a
 * toast at the first or last image.
 */
package com.dravadex.ZcomReader.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.zoomimage.ImageViewTouch;

final class ZoomPageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerActivity activity;

    ZoomPageChangeListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int selectPosition) {
        this.activity.gallery.setSelection(selectPosition);

        // Reset the zoom of every page other than the selected one
        for(int i = 0; i < this.activity.viewPager.getChildCount(); ++i) {
            ImageViewTouch child = (ImageViewTouch)this.activity.viewPager.getChildAt(i);
            // The tag is the Integer position set by ZoomPagerAdapter.instantiateItem; every child
            // must be an ImageViewTouch carrying such a tag, or the casts fail.
            if(child != null && selectPosition != ((Integer) child.getTag()).intValue() && child.getScale() != 1.0F) {
                child.resetZoom();
            }
        }

        // With a single image, position 0 shows only the first-image toast, since the two checks
        // are exclusive.
        if(selectPosition == 0) {
            Toast.makeText(this.activity, R.string.frist_image, Toast.LENGTH_SHORT).show();
        } else if(selectPosition == this.activity.zoomPaths.size() - 1) {
            Toast.makeText(this.activity, R.string.last_image, Toast.LENGTH_SHORT).show();
        }

    }
}
