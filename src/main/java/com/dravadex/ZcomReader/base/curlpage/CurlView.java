package com.dravadex.ZcomReader.base.curlpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;

/**
 * Shows one page of its PageBitmapProvider at a time, scaled to fit, and turns to the next or the
 * previous page on a swipe, on a tap near the right or left edge, or when asked; it stops at the
 * first and the last page. The page is simply replaced, without a curl. After each turn the
 * handler gets an empty message whose what is the new page, and the page-turn sound is started
 * when the "z_settings_sound" setting is on.
 */
public class CurlView extends View {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect pageRect = new Rect();
	private final int touchSlop;
	private PageBitmapProvider bitmapProvider;
	private PreferenceHelper readRecorder;
	private Intent musicIntent;
	private Handler handler;
	private int currentIndex;
	private Bitmap pageBitmap;
	private int bitmapIndex = -1;
	private float downX;

	public CurlView(Context context) {
		this(context, null);
	}

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setBitmapProvider(PageBitmapProvider bitmapProvider) {
		this.bitmapProvider = bitmapProvider;
		bitmapIndex = -1;
		invalidate();
	}

	public void setReadRecorder(PreferenceHelper readRecorder) {
		this.readRecorder = readRecorder;
	}

	/** The sound service to start on each turn; the opening time is not needed here. */
	public void setMusicIntent(Intent musicIntent, long openTime) {
		this.musicIntent = musicIntent;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** Shows the page, kept within the provider's pages, without a message or a sound. */
	public void setCurrentIndex(int index) {
		int last = bitmapProvider == null ? 0 : bitmapProvider.getPageCount() - 1;
		currentIndex = Math.max(0, Math.min(index, last));
		invalidate();
	}

	public void flipToNextPage() {
		flipTo(currentIndex + 1);
	}

	public void flipToPreviousPage() {
		flipTo(currentIndex - 1);
	}

	private void flipTo(int index) {
		if (bitmapProvider == null || index < 0 || index >= bitmapProvider.getPageCount()) {
			return;
		}
		currentIndex = index;
		invalidate();
		if (handler != null) {
			handler.sendEmptyMessage(index);
		}
		if (musicIntent != null && readRecorder != null && readRecorder.getBoolean("z_settings_sound", false)) {
			getContext().startService(musicIntent);
		}
	}

	/** Lets the page bitmap go while the activity is in the background. */
	public void onPause() {
		pageBitmap = null;
		bitmapIndex = -1;
	}

	public void onResume() {
		invalidate();
	}

	public Object getRetainedState() {
		return Integer.valueOf(currentIndex);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmapProvider == null || bitmapProvider.getPageCount() == 0) {
			return;
		}
		if (bitmapIndex != currentIndex) {
			pageBitmap = bitmapProvider.getPageBitmap(currentIndex);
			bitmapIndex = currentIndex;
		}
		if (pageBitmap == null) {
			return;
		}
		float scale = Math.min((float) getWidth() / pageBitmap.getWidth(), (float) getHeight() / pageBitmap.getHeight());
		int width = (int) (pageBitmap.getWidth() * scale);
		int height = (int) (pageBitmap.getHeight() * scale);
		int left = (getWidth() - width) / 2;
		int top = (getHeight() - height) / 2;
		pageRect.set(left, top, left + width, top + height);
		canvas.drawBitmap(pageBitmap, null, pageRect, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			if (dx < -touchSlop || (Math.abs(dx) <= touchSlop && downX > getWidth() * 2 / 3f)) {
				flipToNextPage();
			} else if (dx > touchSlop || downX < getWidth() / 3f) {
				flipToPreviousPage();
			}
			break;
		}
		return true;
	}
}
