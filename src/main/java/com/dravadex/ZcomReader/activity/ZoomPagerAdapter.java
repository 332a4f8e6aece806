/*
 * Builds one ImageViewTouch per path in zoomPaths for the viewer's ViewPager. A cached bitmap is
 * shown at once; otherwise a placeholder is shown, and a TouchBitmapLoaderThread replaces it later
 * through TouchImageSetRunnable. Each page is tagged with its position, which
 * ZoomPageChangeListener reads. Each page is also its own page key, checked by identity in
 * isViewFromObject.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.zoomimage.ImageViewTouch;
import com.dravadex.ZcomReader.base.zoomimage.ZoomBitmap;

final class ZoomPagerAdapter extends PagerAdapter {

    final ViewPagerActivity activity;

    ZoomPagerAdapter(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.zoomPaths == null?0:this.activity.zoomPaths.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // The default POSITION_UNCHANGED keeps created pages across notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(View parentView, int position) {
        ImageViewTouch touchView = new ImageViewTouch(this.activity);
        String path = this.activity.zoomPaths.get(position);
        // The cache key here is the plain path, unlike the path-plus-size key that
        // ZoomImageAdapter uses.
        if(this.activity.bitmapLoader.isCached(path)) {
            Bitmap bitmap = this.activity.bitmapLoader.getCached(path);
            touchView.setZoomBitmap(new ZoomBitmap(bitmap, 0), true);
        } else {
            // Show a placeholder until the real image has been loaded
            Bitmap placeholder = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon);
            touchView.setZoomBitmap(new ZoomBitmap(placeholder, 0), false);
            new TouchBitmapLoaderThread(this.activity, position, touchView).start();
        }

        touchView.setTag(Integer.valueOf(position));
        touchView.setViewPager(this.activity.viewPager);
        touchView.setHandler(this.activity.handler);
        ((ViewPager)parentView).addView(touchView);
        return touchView;
    }

    @Override
    public final void destroyItem(View parentView, int position, Object childView) {
        // A null page object leaves the pager unchanged.
        if(childView != null) {
            ((ViewPager)parentView).removeView((View)childView);
        }

    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
