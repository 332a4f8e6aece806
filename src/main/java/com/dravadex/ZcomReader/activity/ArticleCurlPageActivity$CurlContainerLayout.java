package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ArticleCurlPageActivity$CurlContainerLayout extends LinearLayout {

		public ArticleCurlPageActivity$CurlContainerLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public ArticleCurlPageActivity$CurlContainerLayout(Context context) {
			super(context);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// 打开文章后的300毫秒内屏蔽触摸事件
			if ((System.currentTimeMillis() - ArticleCurlPageActivity.lastPageTurnTime) < 300) {
				return true;
			} else {
				// Any touch outside the 300 ms window clears the page-turn stamp and records when
				// touches were last let through.
				ArticleCurlPageActivity.lastPageTurnTime = 0;
				ArticleCurlPageActivity.lastTouchTime = System.currentTimeMillis();
				return super.dispatchTouchEvent(ev);
			}
		}
	}
