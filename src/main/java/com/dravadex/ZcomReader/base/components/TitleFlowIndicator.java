package com.dravadex.ZcomReader.base.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tab titles above a ViewFlow, in three slots: the previous page's title on the left, the
 * current one underlined in the middle and the next one on the right. Text size and colour are
 * the TextView's.
 */
public class TitleFlowIndicator extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PageSource titleProvider;
	private int currentPage;

	public TitleFlowIndicator(Context context) {
		this(context, null);
	}

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTitleProvider(PageSource titleProvider) {
		this.titleProvider = titleProvider;
		invalidate();
	}

	/** Called by the ViewFlow with each page it shows. */
	void onSwitched(int page) {
		currentPage = page;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (titleProvider == null) {
			return;
		}
		int width = getWidth();
		paint.setTextSize(getTextSize());
		paint.setColor(getCurrentTextColor());
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
		for (int slot = -1; slot <= 1; slot++) {
			int page = currentPage + slot;
			if (page >= 0 && page < titleProvider.getPageCount()) {
				paint.setAlpha(slot == 0 ? 255 : 128);
				paint.setFakeBoldText(slot == 0);
				canvas.drawText(titleProvider.getPageTitle(page), width * (2 * slot + 3) / 6f, y, paint);
			}
		}
		paint.setAlpha(255);
		canvas.drawRect(width / 3f, getHeight() - getTextSize() / 6, width * 2 / 3f, getHeight(), paint);
	}
}
