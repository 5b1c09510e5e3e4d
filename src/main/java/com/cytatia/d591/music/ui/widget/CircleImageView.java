/*
 * Clips drawing to a circle centred in the view so the image shows round, with a radius of half
 * the shorter side.
 */
package com.cytatia.d591.music.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image clipped to the circle on the shorter side's half.
 */
public class CircleImageView extends ImageView {

	private final Path path = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For a 200×120 view the centre is (100, 60) and the radius is min(100, 60) = 60.
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		// The path is reused between draws, so it is reset each time to drop the previous circle.
		path.reset();
		path.addCircle(x, y, Math.min(x, y), Path.Direction.CCW);
		// save and restoreToCount keep the clip limited to this image's own drawing.
		int count = canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restoreToCount(count);
	}
}
