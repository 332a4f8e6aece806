/*
 * Opens SearchActivity from the share screen with an explicit intent. Unlike the close button, it
 * does not finish the share screen, so that screen stays beneath the search screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享页面：查找按钮事件监听
 *
 */
final class ShareChatSearchListener implements View.OnClickListener {
    final ShareChatOnActivity activity;

    /**
     * 【查找】按钮构造器
     *
     * @param activity
     */
    ShareChatSearchListener(ShareChatOnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, SearchActivity.class);
        activity.startActivity(i);
    }
}
