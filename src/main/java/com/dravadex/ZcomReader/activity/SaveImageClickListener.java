/*
 * Handles the gallery's save button by starting a new thread that runs SaveImageRunnable, so the
 * file copy stays off the click handler. Each click starts its own thread.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

/**
 * 图集页面：保存图片按钮事件监听
 *
 */
final class SaveImageClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    /**
     * 【保存图片】按钮构造器
     *
     * @param activity
     */
    SaveImageClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    /*
     * 图集页面：保存图片 (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        new Thread(new SaveImageRunnable(this)).start();
    }
}
