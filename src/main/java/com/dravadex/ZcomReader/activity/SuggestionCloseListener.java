/*
 * Closes the feedback screen when its close (back) button is clicked by finishing the activity,
 * without sending anything that was typed.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

/**
 * 意见反馈页面：关闭（返回）按钮事件监听
 *
 */
final class SuggestionCloseListener implements View.OnClickListener {
    final SuggestionActivity activity;

    /**
     * 【关闭（返回）】按钮构造器
     *
     * @param activity
     */
    SuggestionCloseListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
