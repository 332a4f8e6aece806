/*
 * Closes the gallery screen on a click and replaces the default exit transition with the
 * in_from_left and out_to_right animations. overridePendingTransition is called right after
 * finish() so that it applies to this closing.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.R;

/**
 * 图集页面：关闭按钮事件监听。
 *
 */
final class ViewPagerCloseListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    /**
     * 构造器
     * @param activity ViewPager
     */
    ViewPagerCloseListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    /*
     * 图集页面：关闭 (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
