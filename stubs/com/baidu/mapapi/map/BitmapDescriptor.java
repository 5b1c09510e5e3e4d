package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for a Baidu map marker image (see BitmapDescriptorFactory).
 */
public final class BitmapDescriptor {
	Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
