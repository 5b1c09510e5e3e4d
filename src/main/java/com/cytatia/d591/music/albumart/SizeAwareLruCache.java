/*
 * Sizes each cached cover by its byte count, so the 4 MB limit from BitmapMemoryCache counts
 * bytes, not entries.
 */
package com.cytatia.d591.music.albumart;

import android.graphics.Bitmap;
import android.util.LruCache;

class SizeAwareLruCache extends LruCache<Long, Bitmap> {

    final BitmapMemoryCache cache;

    SizeAwareLruCache(BitmapMemoryCache cache, int maxSize) {
        super(maxSize);

        this.cache = cache;
    }

    protected int sizeOfBitmap(Long key, Bitmap bitmap) {
        // An RGB_565 cover of 200x200 counts as 80,000 bytes.
        return bitmap.getByteCount();
    }

    @Override
    protected int sizeOf(Long key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }
}
