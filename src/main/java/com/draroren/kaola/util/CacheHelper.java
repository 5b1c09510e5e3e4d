/*
 * Stores the context given by its creator and has no other behaviour.
 */
package com.draroren.kaola.util;

import android.content.Context;

/**
 * 缓存帮助类（设置页创建）
 */
public class CacheHelper {
	private final Context context;

	public CacheHelper(Context context) {
		this.context = context;
	}
}
