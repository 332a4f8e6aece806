/*
 * Moves the view pager to the tapped thumbnail's position, but only while the gallery has three or
 * fewer child views; with more children, the click does nothing.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 图集页面：图片列表项点击事件监听。
 *
 */
final class ViewPagerItemClickListener implements AdapterView.OnItemClickListener {
    final ViewPagerActivity activity;

    ViewPagerItemClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        if (activity.gallery.getChildCount() <= 3) {
            activity.viewPager.setCurrentItem(position);
        }
    }
}
