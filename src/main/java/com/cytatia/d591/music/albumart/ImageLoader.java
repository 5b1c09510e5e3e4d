package com.cytatia.d591.music.albumart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ImageLoader implements BitmapCallback{

    private static ImageLoader instance;

    static {
        instance = new ImageLoader();
    }

    protected ImageLoader() {
        // prevent outside instantiation
        super();
    }

    /*** 获取单例 */
    public static final ImageLoader getInstance() {
        return instance;
    }

    private BitmapMemoryCache cache;
    /**
     * Holds one entry per album whose load is in flight, with the views held weakly. This is a
     * plain HashMap, so it is only used on the UI thread, where display and onPostExecute run.
     */
    private Map<Long, Set<ImageView>> viewsByAlbum = new HashMap<Long,Set<ImageView>>();

    {
        cache = BitmapMemoryCache.getInstance();
    }

    /**
     * 
     *      异步从磁盘上读取专辑的Bitmap。 <br>
     * <p>
     * @param albumId ID of target album
     * @param target Target {@link ImageView}
     * @param context 产生Bitmap的上下文
     * @param placeholder Placeholder {@link Drawable}
     */
	private void loadAsync(long albumId, ImageView target, Context context, Drawable placeholder) {
        Set<ImageView> views = viewsByAlbum.get(albumId);
        // Only the first request for an album starts a task. Later requests made while it is
        // pending join the set, so one decode fills them all.
        if (views == null) {
            views = Collections.newSetFromMap(new WeakHashMap<ImageView, Boolean>());
            viewsByAlbum.put(albumId, views);

            BitmapLoadTask task = new BitmapLoadTask(albumId, this, context, placeholder);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        views.add(target);
        // The tag records which album the view was last asked to show.
        target.setTag(albumId);

        target.setImageDrawable(placeholder);
    }


    /**
     * 
     *      填充 {@link ImageView}的Bitmap
     *      <p>
     *      该方法检查内存缓存，如果Bitmap当前没有加载，该方法将异步发起一个请求
     * <p>
     * @param context 执行Bitmap加载的上下文
     * @param target 目标{@link ImageView}
     * @param albumId 在本地媒体数据库中专辑的id
     * @param placeholder 占位符
     */
    public void display(Context context, ImageView target, long albumId, Drawable placeholder) {
        Bitmap cached;
        synchronized (cache) {
            cached = cache.get(albumId);
        }
        if (cached != null) {
        	// 如果缓存的封面太小了就重新加载
            if (cached.getWidth() + 1 < placeholder.getIntrinsicWidth()) {
                cache.remove(albumId);
                loadAsync(albumId, target, context, placeholder);
            } else {
                target.setTag(albumId);
                target.setImageBitmap(cached);
            }
        } else {
            loadAsync(albumId, target, context, placeholder);
        }
    }
    @Override   //运行UI线程的内容
    public void onBitmapLoaded(final Bitmap bitmap, final long albumId) {
        if (bitmap != null) {
            synchronized (cache) {
                // A cover already cached for this album is kept in preference to the new one.
                if (cache.get(albumId) == null) {
                    cache.put(albumId, bitmap);
                }
            }
            Set<ImageView> views = viewsByAlbum.get(albumId);
            if (views != null) {
                // Dropping the entry lets the next request for this album start a fresh load.
                viewsByAlbum.remove(albumId);
                for (ImageView view : views) {
                    // A view asked for another album since then keeps that album's image.
                    if (Long.valueOf(albumId).equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }
        } else {
            // Nothing loaded: the entry goes, so a later request for this album loads it again.
            viewsByAlbum.remove(albumId);
        }
    }
}
