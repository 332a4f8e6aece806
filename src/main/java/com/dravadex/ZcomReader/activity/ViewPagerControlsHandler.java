/*
 * Shows and hides the gallery's top bar and bottom layout in response to two message codes. Code 1
 * toggles them, but ignores a request that arrives within 500 ms of the previous accepted one, so
 * a quick double tap does not flip them twice; showing also asks the activity to schedule an
 * automatic hide. Code 2, the value ControlsHideTimerTask sends, hides them with the out animation
 * if they are visible and cancels the hide timer.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dravadex.ZcomReader.R;

/**
 * 图集页面：控制栏Handler。
 *
 */
final class ViewPagerControlsHandler extends Handler {
    final ViewPagerActivity activity;

    ViewPagerControlsHandler(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {

            // For example, with lastTapTime at 1000 ms, a message at 1400 ms is dropped, while one
            // at 1600 ms toggles the bars and resets lastTapTime to 1600.
            if (System.currentTimeMillis() - activity.lastTapTime > 500) {
                if (activity.topBar.getVisibility() == View.VISIBLE) {
                    activity.topBar.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_out));
                    activity.parentLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_out));
                    // 隐藏控制栏
                    activity.topBar.setVisibility(View.GONE);
                    activity.parentLayout.setVisibility(View.GONE);
                } else {
                    // 显示控制栏并且开启隐藏定时器
                    activity.topBar.setVisibility(View.VISIBLE);
                    activity.parentLayout.setVisibility(View.VISIBLE);
                    activity.scheduleHideControls();
                }
                activity.lastTapTime = System.currentTimeMillis();
            }
        } else if (msg.what == 2) {
            if (activity.topBar.getVisibility() == View.VISIBLE) {
                //执行隐藏控制栏
                activity.topBar.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_out));
                activity.topBar.setVisibility(View.GONE);
                activity.parentLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_out));
                activity.parentLayout.setVisibility(View.GONE);
                ViewPagerActivity.cancelHideTimer(activity);
            }
        }
    }
}
