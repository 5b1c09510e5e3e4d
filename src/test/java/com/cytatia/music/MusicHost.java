/*
 * Stands in for the platform pieces the music code talks to. A content provider under the media
 * authority answers MediaStore audio queries from an in-memory SQLite database, a simulated media
 * player reports every file as 60 s long, and a queue holds background tasks until drain runs
 * them. start must run first in each test, since it builds a fresh provider and database, and
 * song, album and artist write into the provider it made last.
 */
package com.cytatia.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.cytatia.d591.dalink.ProgramStart;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The music part's host for tests: a MediaStore provider over the test's own rows, every file
 * playable for 60 s, background tasks run when {@link #drain()} is called, and the app's own
 * services bound.
 */
final class MusicHost {

	static final int LENGTH = 60000;
	static Provider provider;
	private static final List<Runnable> tasks = new ArrayList<Runnable>();

	static void start() throws Exception {
		// The list is static, so tasks left from an earlier test are dropped before a new run.
		tasks.clear();
		// AsyncTask work is only queued here, not run, which lets a test choose the moment
		// background loading happens.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		// Every data source reports LENGTH milliseconds with no preparation delay, whatever
		// duration the MediaStore row gives.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
		provider = Robolectric.setupContentProvider(Provider.class, "media");
		ProgramStart.bindOwnServices();
	}

	/** Runs the main looper and the background tasks until both are idle. */
	static void drain() {
		do {
			// Each pass idles the looper, runs queued tasks oldest first, and idles again; a task
			// may post to the looper or queue another task, so the loop repeats until a pass ends
			// with none waiting.
			shadowOf(Looper.getMainLooper()).idle();
			while (!tasks.isEmpty()) {
				tasks.remove(0).run();
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (!tasks.isEmpty());
	}

	/** A music row of 2 MB; duration null means MediaStore does not know it. */
	static void song(long id, String title, String artist, long artistId, String album, long albumId, Long duration) {
		ContentValues v = new ContentValues();
		v.put("_id", id);
		v.put("title", title);
		// Key columns hold the lowercased name, so a query ordered by one lists apple before
		// Banana.
		v.put("title_key", title.toLowerCase());
		v.put("artist", artist);
		v.put("artist_id", artistId);
		v.put("album", album);
		v.put("album_id", albumId);
		v.put("duration", duration);
		// Tests match this id-based path when they make one file fail to load.
		v.put("_data", "/sdcard/Music/" + id + ".mp3");
		v.put("_size", 2000000);
		v.put("is_music", 1);
		provider.db.insert("media", null, v);
	}

	static void album(long id, String album, String artist) {
		ContentValues v = new ContentValues();
		v.put("_id", id);
		v.put("album", album);
		v.put("album_key", album.toLowerCase());
		v.put("artist", artist);
		provider.db.insert("albums", null, v);
	}

	static void artist(long id, String artist, int tracks) {
		ContentValues v = new ContentValues();
		v.put("_id", id);
		v.put("artist", artist);
		v.put("artist_key", artist.toLowerCase());
		v.put("number_of_tracks", tracks);
		provider.db.insert("artists", null, v);
	}

	/** MediaStore's audio tables in one in-memory database; album art from {@link #covers}. */
	public static class Provider extends ContentProvider {
		SQLiteDatabase db;
		final Map<Long, File> covers = new HashMap<Long, File>();

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table media (_id integer primary key, title text, title_key text, artist text,"
					+ " artist_id integer, album text, album_id integer, duration integer, _data text,"
					+ " _size integer, is_music integer)");
			db.execSQL("create table albums (_id integer primary key, album text, album_key text, artist text,"
					+ " album_art text)");
			db.execSQL("create table artists (_id integer primary key, artist text, artist_key text,"
					+ " number_of_tracks integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The third path segment names the table, so a MediaStore URI ending in audio/media,
			// audio/albums or audio/artists reads the media, albums or artists table; selection,
			// arguments and sort pass straight through with no grouping.
			return db.query(uri.getPathSegments().get(2), projection, selection, args, null, null, sort);
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The last segment is read as an album id, so a request ending in /105 gets the file
			// stored under 105; a non-numeric segment throws NumberFormatException.
			File cover = covers.get(Long.valueOf(uri.getLastPathSegment()));
			if (cover == null) {
				// A missing cover raises FileNotFoundException, the usual sign to callers that
				// there is no art.
				throw new FileNotFoundException(uri.toString());
			}
			return ParcelFileDescriptor.open(cover, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes through the resolver change nothing: insert returns null and delete and update
		 * report zero rows, so rows only come from the static helpers.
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
