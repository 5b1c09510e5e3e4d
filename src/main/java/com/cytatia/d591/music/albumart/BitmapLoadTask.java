package com.cytatia.d591.music.albumart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Loads one album cover off the UI thread and hands it to the callback. The callback and context
 * are held weakly, so a pending load does not keep a closed screen in memory.
 */
public class BitmapLoadTask extends AsyncTask<String,Void,Bitmap>{

    private WeakReference<BitmapCallback> callback;
    /** 其固有尺寸即目标图片大小 */
    private Drawable placeholder;
    private WeakReference<Context> contextRef;
    private long albumId;   //相册ID
    /**
     * 
     *      
     * 构造函数. <br>
     */
    public BitmapLoadTask(long albumId, BitmapCallback callback, Context context, Drawable placeholder) {
        this.callback = new WeakReference<BitmapCallback>(callback);
        this.contextRef = new WeakReference<Context>(context);

        this.albumId = albumId;
        this.placeholder = placeholder;
    }
    /**
     * 
     *      Loads the Bitmap on a background thread. <br>
     */
    protected Bitmap loadBitmap(String... params) {
        Context context = contextRef.get();
        if (context == null) {
            // The context has been collected, so there is nothing to load from.
            return null;
        }

        // The placeholder's intrinsic size is the target decode size, so it must report a real
        // width and height.
        int reqW = placeholder.getIntrinsicWidth();
        int reqH = placeholder.getIntrinsicHeight();

        return AlbumArtLoader.loadAlbumArt(context, albumId, reqW, reqH);   //加载相册图片
    }

    /**
     * 
     *      Runs the Bitmap back to its callback on the UI thread. <br>
     * <p>
     * @param result Result of background request.
     */
	protected void deliverBitmap(Bitmap result) {
        super.onPostExecute(result);

        BitmapCallback deliver = callback.get();
        // Nothing is delivered when the task was cancelled or the callback is gone; a failed
        // decode is delivered as null.
        if (isCancelled() || deliver == null) {
            return;
        }

        deliver.onBitmapLoaded(result, albumId);
    }
    @Override
	protected Bitmap doInBackground(String... params) {
    	return loadBitmap(params);
	}
	@Override
	protected void onPostExecute(Bitmap result) {
		deliverBitmap(result);
	}
}
