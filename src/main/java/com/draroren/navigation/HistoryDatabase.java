/*
 * Opens navigation.db at schema version 1 and creates two tables. history holds places with
 * coordinates as text and a millisecond time; search holds keywords, unique by keyword, each with
 * an order number.
 */
package com.draroren.navigation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The destination history and the search keywords of the navigation screens.
 */
class HistoryDatabase extends SQLiteOpenHelper {

	HistoryDatabase(Context context) {
		super(context, "navigation.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (name TEXT, address TEXT, latitude TEXT, longitude TEXT,"
				+ " time INTEGER)");
		db.execSQL("CREATE TABLE search (keyword TEXT PRIMARY KEY, ord INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
