/*
 * Lazily builds one process-wide Volley image loader whose request queue has no disk cache. Loaded
 * images are reused only from the 4 MiB BitmapCache in memory.
 */
package com.draroren.kaola.util.image;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * 图片加载：一个 Volley ImageLoader，图片缓存在内存中
 */
public class ImageLoader {
	private static ImageLoader instance;

	private final com.android.volley.toolbox.ImageLoader loader;

	private ImageLoader() {
		RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
		// The queue's dispatchers only run requests after start.
		queue.start();
		loader = new com.android.volley.toolbox.ImageLoader(queue, new BitmapCache(4 * 1024 * 1024));
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public com.android.volley.toolbox.ImageLoader getImageLoader() {
		return loader;
	}

	public com.android.volley.toolbox.ImageLoader getImageCache() {
		return getImageLoader();
	}
}
