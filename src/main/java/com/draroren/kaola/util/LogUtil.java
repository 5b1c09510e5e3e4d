/*
 * Thin wrappers over android.util.Log, plus helpers that create the app's offline directory and
 * delete a file tree.
 */
package com.draroren.kaola.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * 日志和离线文件目录
 */
public class LogUtil {

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * 离线文件目录（应用私有目录下的 offline），不存在时创建
	 */
	public static String getOfflinePath(Context context) {
		File dir = new File(context.getFilesDir(), "offline");
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * 删除文件或整个目录；true 表示全部删除（或本来就不存在）
	 */
	public static boolean deleteFile(File file) {
		// listFiles returns null for a plain file, which ends the recursion. Children go first
		// because a directory that still has entries cannot be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete() || !file.exists();
	}
}
