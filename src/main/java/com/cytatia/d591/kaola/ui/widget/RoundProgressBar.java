/*
 * Draws a circular progress indicator: a background ring, an arc or pie slice for progress/max
 * starting at twelve o'clock, and, in outline style, the whole-number percentage centred as text.
 * Colours, sizes, max, text visibility, fill style and a thumb drawable come from styled XML
 * attributes, with defaults when absent, and the setters change them later.
 */
package com.cytatia.d591.kaola.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cytatia.kaola.RoundProgressBarStyleable;

/**
 * 
 * 功能描述：自定义圆型滚动条<br/>
 */
public class RoundProgressBar extends View {
	/**
	 * One paint is reused and reconfigured step by step in onDraw, so the order of setter calls
	 * there decides what each shape gets.
	 */
	private Paint paint = new Paint();
	
	private int cricleColor;
	private int cricleProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	
	/**
	 * 0 draws an arc outline with the percentage text, 1 draws a filled pie slice without text;
	 * any other value draws only the ring.
	 */
	private int fillStyle;
       //圆型滚动条滚动的位置指示图形。
	private Drawable thumb ; 
	private Rect bounds ;
	
	public RoundProgressBar(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		TypedArray attributes = context.obtainStyledAttributes(attrs, RoundProgressBarStyleable.RoundProgressBar);
		
		cricleColor = attributes.getColor(RoundProgressBarStyleable.RoundProgressBar_roundColor, Color.RED);
		cricleProgressColor = attributes.getColor(RoundProgressBarStyleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = attributes.getColor(RoundProgressBarStyleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = attributes.getDimension(RoundProgressBarStyleable.RoundProgressBar_textSize, 15);
		
		roundWidth = attributes.getDimension(RoundProgressBarStyleable.RoundProgressBar_roundWidth, 5);
		max = attributes.getInteger(RoundProgressBarStyleable.RoundProgressBar_max, 100);
		textIsDisplayable = attributes.getBoolean(RoundProgressBarStyleable.RoundProgressBar_textIsDisplayable, true);
		fillStyle = attributes.getInt(RoundProgressBarStyleable.RoundProgressBar_fillStyle, 0);
		thumb =  attributes.getDrawable(RoundProgressBarStyleable.RoundProgressBar_thumb);
		// The TypedArray is recycled once all values are read; thumb stays null when its attribute
		// is absent.
		attributes.recycle();
		bounds = new Rect();
	}
	
	public RoundProgressBar(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public RoundProgressBar(Context context) {
		this(context,null);
	}
	
	public int getCricleColor() {
		return cricleColor;
	}
	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		int centre = getWidth()/2;
		// The radius is pulled in by half the stroke so the ring fits the width: width 100 and
		// roundWidth 10 give centre 50 and radius 45, the stroke spanning 40 to 50 from the
		// centre.
		int radius = (int)(centre-roundWidth/2);
		
		 
		paint.setColor(cricleColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);
		
		Log.e("log",centre+"");
		// The paint is still in STROKE style here, so the text is drawn as outlined glyphs with a
		// hairline stroke.
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// The percentage truncates toward zero: progress 2 of 3 gives 66; a max of 0 yields 0 with
		// no division.
		int percent = max == 0 ? 0 : (int)(((float)progress/(float)max)*100);
		float textWidth = paint.measureText(percent+"%");
		
		// fillStyle 0：描边，1：填充
		if(textIsDisplayable&&(percent!=0)&&fillStyle==0){
			canvas.drawText(percent+"%", centre-textWidth/2, centre+textSize/2, paint);
		}
		paint.setStrokeWidth(roundWidth);
		paint.setColor(cricleProgressColor);
		RectF oval = new RectF(centre-radius,centre-radius,
				centre+radius,centre+radius);
		
		switch (fillStyle) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// The arc starts at 12 o'clock; the sweep uses integer math, e.g. 25 of 100 gives 90
			// degrees; a max of 0 gives none.
			canvas.drawArc(oval, -90, max == 0 ? 0 : 360*progress/max, false, paint);
			break;
			
		case 1:
			// A wedge from the centre is filled and stroked; nothing is drawn while progress is 0.
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if(progress!=0){
				canvas.drawArc(oval, -90, max == 0 ? 0 : 360*progress/max, true, paint);
			}
			break;
		}
	}
	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}
		
	public synchronized void setMax(int max) {
		if(max<0){
			// A max of 0 is allowed; onDraw then draws only the ring.
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}
	public synchronized void setProgress(int progress) {
		if(progress<0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped to max, e.g. 150 with max 100 stores 100.
		if(progress>max){
			progress = max;
		}
		if(progress<=max){
			this.progress = progress;
			// postInvalidate queues a redraw and may be called from a non-UI thread.
			postInvalidate();
		}
		
	}
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
