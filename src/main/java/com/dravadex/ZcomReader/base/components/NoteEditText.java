/*
 * Draws ruled lines in onDraw before calling the superclass, so the text is painted over them.
 */
package com.dravadex.ZcomReader.base.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText ruled like a note pad: a line under each line of text, down to its bottom edge.
 */
public class NoteEditText extends EditText {
	private final Rect lineBounds = new Rect();
	private final Paint linePaint = new Paint();

	public NoteEditText(Context context) {
		this(context, null);
	}

	public NoteEditText(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.editTextStyle);
		linePaint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int lineHeight = getLineHeight();
		// The rule count is whichever is larger, the text's lines or the lines the height can
		// hold. For example, 3 lines of text in a 400 px view with 40 px lines gives 10 rules.
		int count = Math.max(getLineCount(), getHeight() / lineHeight);
		// getLineBounds returns the first line's baseline and fills lineBounds with that line's
		// left and right. Each rule sits 1 px below a baseline.
		int baseline = getLineBounds(0, lineBounds) + 1;
		for (int i = 0; i < count; i++) {
			canvas.drawLine(lineBounds.left, baseline, lineBounds.right, baseline, linePaint);
			baseline += lineHeight;
		}
		super.onDraw(canvas);
	}
}
