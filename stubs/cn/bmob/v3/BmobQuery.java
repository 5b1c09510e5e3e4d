/*
 * Stand-in for cn.bmob.v3.BmobQuery of the Bmob cloud store SDK (no registry serves it). The store
 * is a local JSON file instead of the cloud: the system property "bmob.data" names it (default
 * <files dir>/bmob.json). It holds one array of objects per table, keyed by the table's name (the
 * simple name of the listener's type argument); each object's keys are field names. findObjects
 * reads it off the main thread and answers on the main thread: all rows of the table (none when the
 * table is absent), or onError when the file cannot be read.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.FindListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BmobQuery<T> {
	private static final int ERROR_READ = 9015;

	public BmobQuery() {
	}

	public void findObjects(Context context, final FindListener<T> listener) {
		@SuppressWarnings("unchecked")
		final Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		final File store = new File(System.getProperty("bmob.data",
				new File(context.getFilesDir(), "bmob.json").getPath()));
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread("BmobQuery") {
			@Override
			public void run() {
				try {
					final List<T> objects = read(store, type);
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(objects);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(ERROR_READ, e.toString());
						}
					});
				}
			}
		}.start();
	}

	private static <T> List<T> read(File store, Class<T> type) throws Exception {
		JSONObject tables = new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
		JSONArray rows = tables.optJSONArray(type.getSimpleName());
		List<T> objects = new ArrayList<T>();
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			T object = type.getDeclaredConstructor().newInstance();
			for (Class<?> c = type; c != BmobObject.class && c != null; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (row.has(field.getName())) {
						field.setAccessible(true);
						field.set(object, row.get(field.getName()));
					}
				}
			}
			objects.add(object);
		}
		return objects;
	}
}
