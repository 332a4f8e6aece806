/*
 * Treats the tab strip as three zones of itemWidth. A release in the left zone selects the
 * previous screen, one in the right zone selects the next, and one in the middle keeps the current
 * screen. The touch is always consumed.
 */
package com.dravadex.ZcomReader.activity;

import android.view.MotionEvent;
import android.view.View;

final class TabTouchListener implements View.OnTouchListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	TabTouchListener(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int selectedIndex = activity.viewFlow.getCurrentScreen();
			if (event.getX() <= activity.itemWidth) {
				// 点击左边的TAB
				selectedIndex = activity.viewFlow.getCurrentScreen() - 1;
			} else if (event.getX() >= activity.itemWidth * 2) {
				// 点击右边的TAB
				selectedIndex = activity.viewFlow.getCurrentScreen() + 1;

			}
			// For example, with itemWidth 100 on screen 0, a release at x=50 gives -1, which is
			// out of range and ignored. Only an actual change of screen is applied.
			if (selectedIndex >= 0
					&& selectedIndex < activity.viewFlow.getChildCount()) {
				if (selectedIndex != activity.viewFlow.getCurrentScreen())
					activity.viewFlow.setCurrentScreen(selectedIndex);
			}
			break;
		}
		return true;
	}
}
