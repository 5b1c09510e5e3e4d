package com.cytatia.d591.music.albumart;

import android.graphics.Bitmap;

public interface BitmapCallback {
    /**
     * Receives a decoded cover together with the album id it was loaded for.
     */
    void onBitmapLoaded(Bitmap bitmap, long albumId);
}
