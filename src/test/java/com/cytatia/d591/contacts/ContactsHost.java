/*
 * Fakes the contacts and call-log providers for Robolectric tests. start registers one Provider
 * under both authorities. phone, photo and call then write rows straight into that provider's
 * in-memory SQLite tables, and the app's queries read them back through query. All helpers share
 * the static provider, so start must run before any row is added, and each start replaces it with
 * an empty database. waitFor drives the paused main looper so that loaders and observers deliver
 * their results while a test polls a condition.
 */
package com.cytatia.d591.contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The contacts part's host for tests: the system's contacts and call-log providers over the test's
 * own rows in one in-memory database (phone rows, calls, photos).
 */
public final class ContactsHost {
	/**
	 * The provider made by the last start; phone, photo, call and notifyContactsChanged all go
	 * through it.
	 */
	static Provider provider;

	/** Registers the providers for com.android.contacts and call_log, with no rows. */
	public static void start() {
		// setupContentProvider creates the provider, runs onCreate (which builds the empty tables)
		// and registers it for the contacts authority; the same instance is then registered for
		// call_log, so both authorities read one database.
		provider = Robolectric.setupContentProvider(Provider.class, "com.android.contacts");
		ShadowContentResolver.registerProviderInternal("call_log", provider);
	}

	/** A phone row; sortKey as a Chinese-locale provider writes it ("ZHANG 张 SAN 三"). */
	public static void phone(long contactId, String name, String sortKey, String number) {
		ContentValues v = new ContentValues();
		v.put("contact_id", contactId);
		v.put("display_name", name);
		v.put("sort_key", sortKey);
		v.put("data1", number);
		v.put("has_phone_number", 1);
		// No photo at first; photo later sets photo_id to the contact id on every phone row of
		// that contact.
		v.put("photo_id", 0);
		// Initials are the first letters of the sort key's words that start with a Latin letter,
		// so "ZHANG 张 SAN 三" gives "ZS"; the filter query matches them as a prefix.
		StringBuilder initials = new StringBuilder();
		for (String word : sortKey.split(" ")) {
			if (word.matches("[A-Za-z].*")) {
				initials.append(word.charAt(0));
			}
		}
		v.put("initials", initials.toString());
		provider.db.insert("phones", null, v);
	}

	/** A contact's photo (PNG or JPEG bytes). */
	static void photo(long contactId, byte[] data) {
		ContentValues v = new ContentValues();
		// Marks the contact's phone rows as having a photo, then stores the bytes in photos, where
		// query reads them back for contacts/<id>/photo.
		v.put("photo_id", contactId);
		provider.db.update("phones", v, "contact_id=?", new String[] { String.valueOf(contactId) });
		v = new ContentValues();
		v.put("contact_id", contactId);
		v.put("data15", data);
		provider.db.insert("photos", null, v);
	}

	/** A call-log row; type 1 received, 2 made, 3 missed. */
	public static void call(int type, String name, String number, long date) {
		ContentValues v = new ContentValues();
		v.put("type", type);
		v.put("name", name);
		v.put("number", number);
		v.put("date", date);
		provider.db.insert("calls", null, v);
	}

	/** Tells the content observers that the contacts changed, as the contacts provider does. */
	static void notifyContactsChanged() {
		provider.getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
	}

	/** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		boolean holds;
		// The condition is checked before every round. A round advances the paused main looper's
		// clock by 20 ms so posted and delayed messages run, then sleeps 10 ms of real time so
		// background threads can progress. holds keeps the last result, so the assert reports the
		// final check.
		while (!(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue("timed out", holds);
	}

	/**
	 * Phones (data/phones, data/phones/filter/&lt;text&gt;: name or number containing the text, or
	 * the initials of the sort key starting with it), contact photos (contacts/&lt;id&gt;/photo)
	 * and calls; the address-book index in the extras when the query asks for it.
	 */
	public static class Provider extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// create(null) gives an in-memory database that lives as long as this provider; each
			// table has only the columns these helpers fill.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table phones (_id integer primary key, contact_id integer, display_name text,"
					+ " sort_key text, data1 text, has_phone_number integer, photo_id integer, initials text)");
			db.execSQL("create table photos (contact_id integer, data15 blob)");
			db.execSQL("create table calls (_id integer primary key, type integer, name text, number text,"
					+ " date integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			List<String> path = uri.getPathSegments();
			// Call-log queries pass projection, selection, args and sort straight to the calls
			// table, with no path handling.
			if (uri.getAuthority().equals("call_log")) {
				return db.query("calls", projection, selection, args, null, null, sort);
			}
			// contacts/<id>/photo: segment 1 is the contact id. The result has one data15 row
			// holding the first stored photo, or no rows when the contact has none.
			if (path.get(0).equals("contacts")) {
				MatrixCursor photo = new MatrixCursor(new String[] { "data15" });
				Cursor c = db.query("photos", new String[] { "data15" }, "contact_id=?",
						new String[] { path.get(1) }, null, null, null);
				if (c.moveToFirst()) {
					photo.addRow(new Object[] { c.getBlob(0) });
				}
				c.close();
				return photo;
			}
			// Otherwise this is a phone query. The caller's selection is wrapped in parentheses
			// before it is and-ed with the filter, so the selection's own or-terms cannot absorb
			// the filter.
			List<String> where = new ArrayList<String>();
			List<String> values = new ArrayList<String>();
			if (selection != null) {
				where.add("(" + selection + ")");
				for (int i = 0; args != null && i < args.length; i++) {
					values.add(args[i]);
				}
			}
			// data/phones/filter/<text> carries the text in segment 3, and an empty text means no
			// filter. Name and number match anywhere; initials match only from the start. For
			// example, "zs" matches initials "ZS" because SQLite LIKE ignores ASCII case.
			if (path.size() > 3 && !path.get(3).isEmpty()) {
				String text = path.get(3);
				where.add("(display_name like ? or data1 like ? or initials like ?)");
				values.add("%" + text + "%");
				values.add("%" + text + "%");
				values.add(text + "%");
			}
			// values holds the caller's args first and the three filter values after them, which
			// is the order of the placeholders in the joined where.
			Cursor c = db.query("phones", projection, where.isEmpty() ? null : String.join(" and ", where),
					values.toArray(new String[0]), null, null, sort);
			// Only a query parameter equal to exactly "true" wraps the cursor with the index
			// extras.
			return "true".equals(uri.getQueryParameter("android.provider.extra.ADDRESS_BOOK_INDEX"))
					? withIndex(c) : c;
		}

		/** The address-book index of the rows: titles (first letter of the sort key, else "#"), counts. */
		private static Cursor withIndex(Cursor c) {
			// Counts runs of consecutive rows, so titles follow the query's sort order, and a
			// letter repeats when its rows are not adjacent: sort keys ZHANG, LI, ZHANG, unsorted,
			// give titles Z, L, Z with counts 1, 1, 1. A null, empty or non-Latin first character
			// falls under "#". Without a sort_key column the loop is skipped and both arrays are
			// empty.
			List<String> titles = new ArrayList<String>();
			List<Integer> counts = new ArrayList<Integer>();
			int column = c.getColumnIndex("sort_key");
			while (column >= 0 && c.moveToNext()) {
				String key = c.getString(column);
				char first = key == null || key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
				String title = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
				if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(title)) {
					titles.add(title);
					counts.add(0);
				}
				counts.set(counts.size() - 1, counts.get(counts.size() - 1) + 1);
			}
			// Rewinds after counting so the caller starts reading before the first row.
			c.moveToPosition(-1);
			final Bundle extras = new Bundle();
			extras.putStringArray("android.provider.extra.ADDRESS_BOOK_INDEX_TITLES", titles.toArray(new String[0]));
			int[] countArray = new int[counts.size()];
			for (int i = 0; i < countArray.length; i++) {
				countArray[i] = counts.get(i);
			}
			extras.putIntArray("android.provider.extra.ADDRESS_BOOK_INDEX_COUNTS", countArray);
			// The wrapper overrides only getExtras; all row access still goes to the counted
			// cursor.
			return new CursorWrapper(c) {
				@Override
				public Bundle getExtras() {
					return extras;
				}
			};
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes through a resolver change nothing (insert returns null, delete and update report
		 * zero rows), so tests add rows only through the static helpers.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
