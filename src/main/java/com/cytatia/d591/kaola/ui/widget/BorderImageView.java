/*
 * Draws an ImageView's content and then outlines the whole view with a rounded-rectangle stroke
 * whose colour, corner radius and width are held in fields set through the setters.
 */
package com.cytatia.d591.kaola.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView{
	private int borderColor;
	private float borderRadius;
	private int borderWidth;
	
	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getBorderColor() {
		return borderColor;
	}

	public float getBorderRadius() {
		return borderRadius;
	}

	public int getBorderwidth() {
		return borderWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first so the border stroke lands on top of it.
		super.onDraw(canvas);
		// The rectangle uses the view's laid-out size. The stroke is centred on this edge, so half
		// the border width falls outside it.
		RectF rf = new RectF(0,0,getWidth(),getHeight());
		// A new Paint is built on each draw from the current field values; with the fields' zero
		// defaults the colour is fully transparent.
		Paint paint = new Paint();
		paint.setColor(borderColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		canvas.drawRoundRect(rf, borderRadius, borderRadius, paint);
		
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setBorderRadius(float borderRadius) {
		this.borderRadius = borderRadius;
		
	}

	public void setBorderwidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

}
