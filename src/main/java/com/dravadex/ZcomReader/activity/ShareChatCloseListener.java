/*
 * Closes the share screen when its close (back) button is clicked by finishing the activity;
 * nothing typed is sent or saved.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

/**
 * 分享页面：关闭（返回）按钮事件监听
 *
 */
final class ShareChatCloseListener implements View.OnClickListener {
    final ShareChatOnActivity activity;

    /**
     * 【关闭（返回）】按钮构造器
     *
     * @param activity
     */
    ShareChatCloseListener(ShareChatOnActivity activity) {
        this.activity = activity;
    }

	/*
     * 分享页面：关闭 (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
