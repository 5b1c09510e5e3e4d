/*
 * Stand-in for net.tsz.afinal.FinalDb, the afinal ORM (no registry serves it). Only the calls this
 * project makes, written from those calls, on android.database.sqlite: one table per class, one
 * column per field (String as text; int, long, boolean and Date as integers, Date in millis). The
 * field "id" is the key: auto-increment if it is an int (save sets it), else the value given.
 * findAll returns the rows in insertion order.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
	private static FinalDb instance;

	private final Context context;
	private final SQLiteDatabase db;
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private FinalDb(Context context) {
		this.context = context;
		db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	/**
	 * One database per application.
	 */
	public static synchronized FinalDb create(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new FinalDb(app);
		}
		return instance;
	}

	public void save(Object entity) {
		String table = checkTable(entity.getClass());
		ContentValues values = new ContentValues();
		Field autoKey = null;
		try {
			for (Field field : fields(entity.getClass())) {
				Object value = field.get(entity);
				if (isAutoKey(field)) {
					autoKey = field;
				} else if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Date) {
					values.put(field.getName(), ((Date) value).getTime());
				} else if (value instanceof Boolean) {
					values.put(field.getName(), (Boolean) value ? 1 : 0);
				} else if (value instanceof Number) {
					values.put(field.getName(), ((Number) value).longValue());
				} else {
					values.put(field.getName(), value.toString());
				}
			}
			long rowId = db.insertOrThrow(table, null, values);
			if (autoKey != null) {
				autoKey.setInt(entity, (int) rowId);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public <T> List<T> findAll(Class<T> type) {
		Cursor cursor = db.query(checkTable(type), null, null, null, null, null, "rowid");
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T entity = type.getDeclaredConstructor().newInstance();
				for (Field field : fields(type)) {
					int i = cursor.getColumnIndex(field.getName());
					Class<?> t = field.getType();
					if (cursor.isNull(i)) {
						continue;
					} else if (t == int.class) {
						field.setInt(entity, cursor.getInt(i));
					} else if (t == long.class) {
						field.setLong(entity, cursor.getLong(i));
					} else if (t == boolean.class) {
						field.setBoolean(entity, cursor.getInt(i) != 0);
					} else if (t == Date.class) {
						field.set(entity, new Date(cursor.getLong(i)));
					} else {
						field.set(entity, cursor.getString(i));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * A null where deletes every row.
	 */
	public void deleteByWhere(Class<?> type, String where) {
		db.delete(checkTable(type), where, null);
	}

	public void deleteById(Class<?> type, Object id) {
		db.delete(checkTable(type), "id=?", new String[] {String.valueOf(id)});
	}

	private synchronized String checkTable(Class<?> type) {
		String table = type.getName().replace('.', '_');
		if (tables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
			for (Field field : fields(type)) {
				sql.append(field.getName());
				if (isAutoKey(field)) {
					sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
				} else if ("id".equals(field.getName())) {
					sql.append(" TEXT PRIMARY KEY,");
				} else {
					sql.append(field.getType() == String.class ? " TEXT," : " INTEGER,");
				}
			}
			sql.setCharAt(sql.length() - 1, ')');
			db.execSQL(sql.toString());
		}
		return table;
	}

	private static boolean isAutoKey(Field field) {
		return "id".equals(field.getName()) && field.getType() == int.class;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
