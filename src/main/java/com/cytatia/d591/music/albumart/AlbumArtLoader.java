/*
 * Decodes an album's cover from the media store's album-art content URI at a requested size,
 * returning null for a negative album id or a missing file. loadAlbumArt opens a read-only
 * descriptor and reads only the image bounds. It then picks a power-of-two sample size, decodes at
 * that size and scales the result to exactly the target dimensions. decodeOptions is changed
 * between the bounds pass and the real decode, which is why its state is set up in the static
 * block and the method is synchronized.
 */
package com.cytatia.d591.music.albumart;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AlbumArtLoader {

    /**
     * Both option sets decode as RGB_565, which uses 2 bytes per pixel. They are shared, so
     * loadAlbumArt runs one call at a time.
     */
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private static final BitmapFactory.Options fallbackOptions = new BitmapFactory.Options();

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    static {
    	decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inDither = false;

        fallbackOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        fallbackOptions.inDither = false;
    }

    /**
     * 
     *      从专辑ID加载专辑封面
     * <p>
     * @param context 执行请求的上下文
     * @param albumId 本地媒体数据库中的专辑id
     * @param reqW 所需的Bitmap的W
     * @param reqH 所需的Bitmap的H
     * @return 专辑封面
     */
    public static synchronized Bitmap loadAlbumArt(Context context, long albumId, int reqW, int reqH) {
        // A negative id returns before the content resolver is touched.
        if (albumId < 0) {
            return null;
        }

        Bitmap result = null;
        // The width used is one less than requested, so a 100-pixel request yields a 99-pixel-wide
        // bitmap. ImageLoader.display adds 1 to a cached width before comparing it with the
        // placeholder for this reason.
        int reqWidth = reqW - 1;

        ContentResolver resolver = context.getContentResolver();
        Uri albumArtUri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        if (albumArtUri != null) {
            ParcelFileDescriptor fd = null;
            try {
            	//要求访问相册封面图片
                fd = resolver.openFileDescriptor(albumArtUri, "r");
                // With inJustDecodeBounds set, the first decode fills outWidth and outHeight
                // without allocating pixels.
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, decodeOptions);
                int sampleSize = 1;
                // The sample size doubles only while the next halving still leaves both sides
                // above the target. For a 1000x1000 source and a 200x200 target: 500/500 gives 2,
                // then 250/250 gives 4, then 125 stops the loop, so the image decodes at 250x250.
                int w = decodeOptions.outWidth >> 1;
                int h = decodeOptions.outHeight >> 1;
                while ((w > reqWidth) && (h > reqH)) {
                    sampleSize <<= 1;
                    w >>= 1;
                    h >>= 1;
                }
                // The sample size must be set before bounds-only mode is turned off, so that the
                // second decode uses it.
                decodeOptions.inSampleSize = sampleSize;
                decodeOptions.inJustDecodeBounds = false;

                //从文件描述符中获取到图片
                result = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, decodeOptions);
                // After the real decode, outWidth and outHeight hold the decoded size. Any
                // mismatch is stretched to exactly reqWidth x reqH, whatever the source
                // proportions.
                if (result != null && (decodeOptions.outWidth != reqWidth || decodeOptions.outHeight != reqH)) {
                    Bitmap scaledResult = Bitmap.createScaledBitmap(result, reqWidth, reqH, true);
                    // createScaledBitmap can hand back the same object. Recycling it only when a
                    // new bitmap came back keeps the returned bitmap usable.
                    if (scaledResult != result) {
                        result.recycle();
                        result = scaledResult;
                    }
                }
            } 
            catch (FileNotFoundException e) {
            }
            finally {
                // The descriptor is closed whether or not decoding succeeded. If
                // openFileDescriptor threw, fd is still null and there is nothing to close.
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException e) {
                    }

                    fd = null;
                }
            }
        }

        return result;
    }
}
