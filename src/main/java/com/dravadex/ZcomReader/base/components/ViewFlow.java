/*
 * Lays the children side by side at multiples of the pager's width and shows the current page by
 * scrolling the pager horizontally. onInterceptTouchEvent takes over a gesture once it moves
 * mostly sideways past the touch slop. onTouchEvent then drags the scroll position, and on release
 * it picks a page by velocity or by nearest position and passes it to setCurrentScreen.
 * setCurrentScreen starts the Scroller, which computeScroll steps each frame. currentScreen is
 * shared by layout, touch handling and pageChanged.
 */
package com.dravadex.ZcomReader.base.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A horizontal pager of its child views, each as wide and high as the pager. A swipe or
 * setCurrentScreen moves to another page. Every page shown is reported to the ViewFlowListener
 * and the TitleFlowIndicator; the page chosen by setSelection before the children are added is
 * reported at the first layout.
 */
public class ViewFlow extends ViewGroup {
	/**
	 * Fling speed in pixels per second, since velocity is computed per 1000 ms. Above this speed a
	 * release moves one page, wherever the scroll stands.
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastMotionX;
	private float lastMotionY;
	private boolean dragging;
	/**
	 * Stays true until the first layout that has children. Until then, setSelection only records
	 * the page.
	 */
	private boolean firstLayout = true;
	private int currentScreen;
	private ViewFlowListener viewFlowListener;
	private TitleFlowIndicator titleIndicator;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewFlowListener(ViewFlowListener listener) {
		viewFlowListener = listener;
	}

	public void setTitleIndicator(TitleFlowIndicator indicator) {
		titleIndicator = indicator;
		indicator.onSwitched(currentScreen);
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	/** Shows the page at once; before the first layout it is only kept, and reported then. */
	public void setSelection(int position) {
		currentScreen = position;
		if (!firstLayout) {
			scroller.forceFinished(true);
			scrollTo(position * getWidth(), 0);
			pageChanged();
		}
	}

	/** Scrolls to the page, and reports it when it is another one. */
	public void setCurrentScreen(int position) {
		// The page is clamped to the children. For example, with 4 pages, 7 becomes 3 and -1
		// becomes 0, so a fling past either end stays on the end page.
		int page = Math.max(0, Math.min(position, getChildCount() - 1));
		// The scroll starts from wherever a drag left off. At scrollX 500 on a 400 px pager,
		// moving to page 2 scrolls 300 px more.
		int dx = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0);
		invalidate();
		// When a drag returns to the same page, the scroll still snaps back but nothing is
		// reported.
		if (page != currentScreen) {
			currentScreen = page;
			pageChanged();
		}
	}

	private void pageChanged() {
		if (titleIndicator != null) {
			titleIndicator.onSwitched(currentScreen);
		}
		if (viewFlowListener != null) {
			viewFlowListener.onPageChanged(currentScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured to exactly the pager's size, so every page fills one pager width.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (firstLayout && getChildCount() > 0) {
			firstLayout = false;
			// A selection beyond the children that were added is cut to the last page before it is
			// reported.
			currentScreen = Math.min(currentScreen, getChildCount() - 1);
			pageChanged();
		}
		// The scroll snaps to the current page only while no animation runs, so a relayout does
		// not cut short a scroll in progress.
		if (scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = ev.getY();
			// A touch that lands while the pager is still settling is taken at once, so it can
			// catch the moving page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			// Only a move wider than the slop and more sideways than vertical is taken; vertical
			// moves stay with the children.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - lastMotionY)) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int maxScroll = (getChildCount() - 1) * getWidth();
			// A finger moving left raises scrollX, and the result is clamped between the first and
			// last page.
			int x = (int) (getScrollX() + lastMotionX - ev.getX());
			scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Picks the nearest page by half-width rounding. At scrollX 650 on a 400 px pager,
			// (650 + 200) / 400 gives page 2. Math.max keeps a zero width from dividing by zero.
			int page = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
			// A positive X velocity is a rightward fling, which goes back one page.
			if (velocity > SNAP_VELOCITY) {
				page = currentScreen - 1;
			} else if (velocity < -SNAP_VELOCITY) {
				page = currentScreen + 1;
			}
			setCurrentScreen(page);
			// The tracker is recycled after each gesture and obtained again on the next event.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		// Always returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
