package com.dravadex.ZcomReader.base.zoomimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that shows its bitmap fitted and centred, and zooms it between 1 and MAX_SCALE
 * times by pinching or by double taps (each doubles the zoom up to the maximum, the next one goes
 * back to 1). While zoomed in, a drag pans the image and the ViewPager does not page; a single
 * tap sends message 1 to the handler.
 */
public class ImageViewTouch extends ImageView {
	static final float MAX_SCALE = 3f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private final RectF bitmapRect = new RectF();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private ZoomBitmap zoomBitmap;
	private ViewPager viewPager;
	private Handler handler;

	public ImageViewTouch(Context context) {
		this(context, null);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (handler != null) {
					handler.sendEmptyMessage(1);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomTo(getScale() < MAX_SCALE ? getScale() * 2 : 1f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getScale() > 1f) {
					zoomMatrix.postTranslate(-distanceX, -distanceY);
					showMatrix();
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	/** Shows the bitmap fitted; reset also takes the zoom back to 1. */
	public void setZoomBitmap(ZoomBitmap zoomBitmap, boolean reset) {
		this.zoomBitmap = zoomBitmap;
		setImageBitmap(zoomBitmap.getBitmap());
		if (reset) {
			zoomMatrix.reset();
		}
		fitBitmap();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public float getScale() {
		zoomMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	public void resetZoom() {
		zoomMatrix.reset();
		showMatrix();
	}

	private void zoomTo(float scale, float focusX, float focusY) {
		float bounded = Math.max(1f, Math.min(scale, MAX_SCALE));
		float factor = bounded / getScale();
		zoomMatrix.postScale(factor, factor, focusX, focusY);
		showMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitBitmap();
	}

	/** Fits the bitmap, turned by its rotation, into the view and centres it. */
	private void fitBitmap() {
		baseMatrix.reset();
		Bitmap bitmap = zoomBitmap == null ? null : zoomBitmap.getBitmap();
		if (bitmap != null && getWidth() > 0) {
			boolean sideways = zoomBitmap.getRotation() % 180 != 0;
			float width = sideways ? bitmap.getHeight() : bitmap.getWidth();
			float height = sideways ? bitmap.getWidth() : bitmap.getHeight();
			float scale = Math.min(getWidth() / width, getHeight() / height);
			baseMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
			baseMatrix.postRotate(zoomBitmap.getRotation());
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		}
		showMatrix();
	}

	/** Keeps the zoomed image over the whole view, or centred where it is smaller, and shows it. */
	private void showMatrix() {
		Bitmap bitmap = zoomBitmap == null ? null : zoomBitmap.getBitmap();
		if (bitmap != null) {
			displayMatrix.set(baseMatrix);
			displayMatrix.postConcat(zoomMatrix);
			bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			displayMatrix.mapRect(bitmapRect);
			zoomMatrix.postTranslate(shift(bitmapRect.left, bitmapRect.right, getWidth()),
					shift(bitmapRect.top, bitmapRect.bottom, getHeight()));
		}
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(zoomMatrix);
		setImageMatrix(displayMatrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start < size) {
			return (size - end - start) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewPager != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			viewPager.requestDisallowInterceptTouchEvent(getScale() > 1f);
		}
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
