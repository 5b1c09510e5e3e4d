/*
 * Volley's in-memory image cache built on LruCache. Bitmaps are keyed by URL, and the least
 * recently used ones are evicted once their total getByteCount passes maxBytes.
 */
package com.draroren.kaola.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Memory cache of the loaded images, bounded by their byte size.
 */
class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {

	BitmapCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
