/*
 * Keeps the gallery controls visible while a finger is down: touching cancels the hide timer and
 * lifting schedules a new hide. It returns false, so the event is not consumed and the touched
 * view still receives it.
 */
package com.dravadex.ZcomReader.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 图集页面：触摸事件监听。
 *
 */
final class ViewPagerTouchListener implements View.OnTouchListener {
    final ViewPagerActivity activity;

    ViewPagerTouchListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewPagerActivity.cancelHideTimer(activity);
                break;
            case MotionEvent.ACTION_UP:
                activity.scheduleHideControls();
                break;
            default:
                break;
        }
        return false;
    }
}
