/*
 * A custom View that measures and draws a centred row of dots. The callers' count and current
 * index decide how many dots there are and which one is white. setCount re-measures and redraws,
 * while setCurr only redraws.
 */
package com.draroren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current one highlighted.
 */
public class IndicatorView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	/**
	 * Package-private, so PagerIndicator can read and set it directly.
	 */
	int count;
	int curr;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Four density-independent pixels, e.g. 6 px at density 1.5. Each dot's cell is then 4
		// radii wide (24 px).
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setCurr(int curr) {
		this.curr = curr;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for one 4-radius cell per dot and a height of one cell. resolveSize lets the
		// parent's spec override both.
		setMeasuredDimension(resolveSize((int) (count * radius * 4), widthMeasureSpec),
				resolveSize((int) (radius * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = radius * 4;
		// Centres the row and puts x at the first cell's middle. For example, with a width of 100,
		// 3 dots and a step of 24, x = (100 − 72) / 2 + 12 = 26, so dots fall at 26, 50 and 74.
		float x = (getWidth() - count * step) / 2 + step / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == curr ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
