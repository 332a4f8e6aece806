/*
 * Switches the activity's viewFlow screen when a touch is released, according to which third of
 * the width the touch lands in. It consumes every event.
 */
package com.dravadex.ZcomReader.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class HomeTabTouchListener implements OnTouchListener {
	final RecommendAndCategoryMagazineActivity3 activity;
	
	HomeTabTouchListener(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			int index = activity.viewFlow.getCurrentScreen();
			// With thirdScreenWidth 360: x 100 on screen 2 goes to 1, x 800 goes to 3, and x 500
			// stays. A left tap on screen 0 stays, because -1 fails the range check.
			if (event.getX() <= activity.thirdScreenWidth) {
				index = activity.viewFlow.getCurrentScreen() - 1;
			} else if (event.getX() >= activity.thirdScreenWidth * 2) {
				index = activity.viewFlow.getCurrentScreen() + 1;
			}
			if ((index >= 0 && index < activity.viewFlow.getChildCount())
					&& index != activity.viewFlow.getCurrentScreen()) {
				activity.viewFlow.setCurrentScreen(index);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return true;
	}
}
