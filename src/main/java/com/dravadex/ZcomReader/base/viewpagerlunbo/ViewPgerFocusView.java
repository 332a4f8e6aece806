/*
 * Draws the banner strip itself, with no layout file. Call setCount first: it builds the dots and
 * lights the first one. setCurrent only recolours dots that already exist, so an index out of
 * range lights none. setIntro changes only the text.
 */
package com.dravadex.ZcomReader.base.viewpagerlunbo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip under a banner: the current slide's intro text on the left and one dot per slide on
 * the right, the current slide's dot lit.
 */
public class ViewPgerFocusView extends LinearLayout {
	private final TextView introView;
	private final LinearLayout dotsLayout;
	private final int dotSize;

	public ViewPgerFocusView(Context context) {
		this(context, null);
	}

	public ViewPgerFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		if (getBackground() == null) {
			// The semi-transparent black is used only when the XML gave no background.
			setBackgroundColor(0x80000000);
		}
		// This is 6 dp rounded to whole pixels; at density 1.5 it is 9 px. The same value sets the
		// dot size, the dot spacing and the text padding.
		dotSize = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
		introView = new TextView(context);
		introView.setTextColor(Color.WHITE);
		introView.setSingleLine(true);
		introView.setEllipsize(TextUtils.TruncateAt.END);
		introView.setPadding(dotSize, dotSize / 2, dotSize, dotSize / 2);
		// With width 0 and weight 1, the text takes whatever width the dots leave, and long intros
		// are cut with an ellipsis.
		addView(introView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		dotsLayout = new LinearLayout(context);
		addView(dotsLayout);
	}

	public void setCount(int count) {
		dotsLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			// Each dot gets its own GradientDrawable so setCurrent can colour one dot apart from
			// the rest. The cast in setCurrent depends on this.
			dot.setBackgroundDrawable(shape);
			LayoutParams params = new LayoutParams(dotSize, dotSize);
			params.rightMargin = dotSize;
			dotsLayout.addView(dot, params);
		}
		// New dots have no colour until this call.
		setCurrent(0);
	}

	public void setCurrent(int index) {
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			((GradientDrawable) dotsLayout.getChildAt(i).getBackground()).setColor(i == index ? Color.WHITE : Color.GRAY);
		}
	}

	public void setIntro(String intro) {
		introView.setText(intro);
	}
}
