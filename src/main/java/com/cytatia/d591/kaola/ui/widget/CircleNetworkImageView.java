/*
 * Shows a Volley network image cut to a circle centred in the view, with radius equal to half the
 * smaller of the measured width and height. Each constructor prepares one anti-aliased paint. Each
 * draw rebuilds the circular path, paints a circle with that paint, clips the canvas to the path,
 * fills the clip white, lets the parent draw the image inside it and then restores the canvas.
 */
package com.cytatia.d591.kaola.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.android.volley.toolbox.NetworkImageView;
import com.cytatia.kaola.ColorResources;

/**
 * ClassName: CircleNetworkImageView 
 * @description
 * 设置NetworkImageView显示成圆形
 */
public class CircleNetworkImageView extends NetworkImageView
{
		
	public CircleNetworkImageView(Context context)
	{
		super(context);
		initPaint();
	}

	public CircleNetworkImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
	}

	public CircleNetworkImageView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint();
	}

	private Path path;
	
	private Paint paint ;
	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
        // SRC_IN keeps only the part of what this paint draws that falls on pixels already drawn
        // beneath it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        
        paint.setColor(getResources().getColor(ColorResources.white));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		
		float y = getMeasuredHeight()/2f;
		float x = getMeasuredWidth()/2f;
		// For a 200 by 120 view the centre is (100, 60) and the radius is 60.
		float radius = Math.min(y, x);
		Log.i("CircleNetworkImageView", " x:"+x+" y:"+y+" radius:"+radius+" getMeasuredHeight():"+getMeasuredHeight());
		
		// The path is built on each draw, so it follows the current size.
		path = new Path();
		path.addCircle(x, y, radius, Path.Direction.CCW); 
		path.close();
        
			canvas.drawCircle(x, y, radius,paint);
		
        int saveCount = canvas.getSaveCount();//记住画布状态
        canvas.save();//锁定当前画布状态
        canvas.clipPath(path);//定义当前画布要从该path获取剪裁区域
        
	    canvas.drawColor(getResources().getColor(ColorResources.white)); 
	
	    super.onDraw(canvas);
	    canvas.restoreToCount(saveCount);//重置画布状态 
	}
	
	@Override
	public void setBackground(Drawable background)
	{
		super.setBackground(background);
	}
	
	@Override
	public void setBackgroundResource(int resid)
	{
		super.setBackgroundResource(resid);
	}
		
}
