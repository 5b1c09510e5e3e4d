/*
 * Keeps in SQLite only the latest readings per city, one row per reading, with the report's
 * receipt time repeated on each row. saveAirQuality swaps a city's rows inside one transaction,
 * and queryAirQuality rebuilds an AqiReport from them. Both are synchronized on the helper, so on
 * one helper a read never interleaves with a save.
 */
package com.draroren.aqi.storage;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draroren.aqi.entity.AirQualityInfo;
import com.draroren.aqi.entity.AqiReport;
import com.draroren.aqi.entity.CityInfo;

/**
 * The last report of each city: one row per reading, each with the report's receipt time.
 */
public class AirQualityDbHelper extends SQLiteOpenHelper {

	private static final String TABLE = "air_quality";

	/**
	 * Order matters: queryAirQuality reads the cursor by position, city at 0 through time at 9.
	 */
	private static final String[] COLUMNS = { "city", "source", "level", "aqi", "pm25", "pm10",
			"so2", "no2", "publish_time", "time" };

	public AirQualityDbHelper(Context context) {
		// Passes the application context, so the helper holds no reference to a shorter-lived
		// context.
		super(context.getApplicationContext(), "airquality.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (city TEXT, source TEXT, level TEXT, aqi INTEGER,"
				+ " pm25 INTEGER, pm10 INTEGER, so2 INTEGER, no2 INTEGER, publish_time TEXT,"
				+ " time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Replaces the city's saved readings by the report's.
	 */
	public synchronized void saveAirQuality(AqiReport report) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// If anything throws before setTransactionSuccessful, endTransaction rolls back and
			// the old rows stay. A report with no readings leaves the city with no rows, which
			// queryAirQuality then reports as null.
			db.delete(TABLE, "city = ?", new String[] { report.getCityName() });
			for (AirQualityInfo info : report.getInfos()) {
				ContentValues values = new ContentValues();
				values.put("city", report.getCityName());
				values.put("source", info.getSource());
				values.put("level", info.getLevel());
				values.put("aqi", info.getAqi());
				values.put("pm25", info.getPm25());
				values.put("pm10", info.getPm10());
				values.put("so2", info.getSo2());
				values.put("no2", info.getNo2());
				values.put("publish_time", info.getPublishTime());
				values.put("time", report.getTime());
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The city's saved report, or null if there is none.
	 */
	public synchronized AqiReport queryAirQuality(CityInfo city) {
		if (city == null || city.getCityName() == null) {
			return null;
		}
		List<AirQualityInfo> infos = new ArrayList<AirQualityInfo>();
		String time = null;
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "city = ?",
				new String[] { city.getCityName() }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// The first field is the city column, that is the report's city; a reading's own
				// cityName is not stored.
				infos.add(new AirQualityInfo(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getString(8)));
				// Every row of a city carries the same time, so the last row's value is the report
				// time.
				time = cursor.getString(9);
			}
		} finally {
			cursor.close();
		}
		return infos.isEmpty() ? null : new AqiReport(city.getCityName(), time, infos);
	}
}
