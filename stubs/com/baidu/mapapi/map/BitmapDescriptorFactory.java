package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

/**
 * Stand-in for the Baidu map's image loader: draws a drawable resource into a bitmap.
 */
public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		Drawable drawable = SDKInitializer.context().getResources().getDrawable(resId, null);
		int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(new Canvas(bitmap));
		return new BitmapDescriptor(bitmap);
	}
}
