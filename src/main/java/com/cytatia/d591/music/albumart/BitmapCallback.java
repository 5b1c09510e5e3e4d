package com.cytatia.d591.music.albumart;

import android.graphics.Bitmap;

public interface BitmapCallback {
    /**
     * Receives a decoded cover, or null when none could be loaded, together with the album id it
     * was loaded for.
     */
    void onBitmapLoaded(Bitmap bitmap, long albumId);
}
