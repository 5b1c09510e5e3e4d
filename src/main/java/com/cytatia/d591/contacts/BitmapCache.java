/*
 * An LruCache whose capacity counts bitmap bytes rather than entries, so adding a photo evicts the
 * least recently used photos once the total passes maxBytes.
 */
package com.cytatia.d591.contacts;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Contact photos by contact id, bounded by their byte count.
 */
class BitmapCache extends LruCache<Long, Bitmap> {

    BitmapCache(FragmentContact fragment, int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(Long contactId, Bitmap bitmap) {
        // LruCache adds these sizes up against the maxBytes passed to super, so the limit is in
        // bytes.
        return bitmap.getByteCount();
    }
}
