/*
 * When a touch is released, moves the activity's viewFlow one screen back if x is at most
 * itemWidth. It moves one screen forward if x is at least twice itemWidth, and otherwise leaves
 * it. Every event is consumed.
 */
package com.dravadex.ZcomReader.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PageTouchListener implements OnTouchListener {
	final RecommendAndCategoryMagazineActivity2 activity;
	
	PageTouchListener(RecommendAndCategoryMagazineActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			int index = activity.viewFlow.getCurrentScreen();
			if (event.getX() <= activity.itemWidth) {
				index = activity.viewFlow.getCurrentScreen() - 1;
			} else if (event.getX() >= activity.itemWidth * 2) {
				index = activity.viewFlow.getCurrentScreen() + 1;
			}
			// With 3 screens and screen 2 showing, a right tap gives index 3. That fails the
			// child-count check, so nothing moves.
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
