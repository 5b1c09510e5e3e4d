package com.cytatia.d591.music.albumart;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapMemoryCache {

    private static BitmapMemoryCache instance = new BitmapMemoryCache();

    /**
     * Budget in bytes, as measured by SizeAwareLruCache: 4 * 1024 * 1024 = 4,194,304.
     */
    private int maxSize = 4 * 1024 * 1024;

    private LruCache<Long, Bitmap> cache;

    public BitmapMemoryCache() {
        super();

        cache = new SizeAwareLruCache(this, maxSize);
    }

    public static final BitmapMemoryCache getInstance() {
        return instance;
    }

    /**
     * 
     *      Retrieves a Bitmap from the cache. <br>
     * <p>
     * @param albumId The album ID to retrieve.
     * @return The cached {@link Bitmap}, or <b>null</b> if the id was not
     *         found.
     */
    public final Bitmap get(Long albumId) {
        // A null key returns null here because LruCache rejects null keys.
        if (albumId == null) {
            return null;
        }

        Bitmap result = null;
        if (cache != null) {
            result = cache.get(albumId);
            if (result != null) {
                return result;
            }
        }

        return result;
    }

    /**
     * 
     *      Add Bitmap to the cache. <br>
     * <p>
     * @param albumId The album ID to use as a key.
     * @param bitmap The {@link Bitmap} to add.
     */
    public void put(Long albumId, Bitmap bitmap) {
        if (albumId == null || bitmap == null) {
            return;
        }

        // The first bitmap stored for an id wins, and a later put does not replace it. Call remove
        // first to swap it.
        if (get(albumId) == null) {
            cache.put(albumId, bitmap);
        }
    }

    /** 
     *	移除相册封面的缓存
     * @param albumId 相册ID
     */
    public void remove(Long albumId) {
        if (cache != null) {
            cache.remove(albumId);
        }
    }
}
