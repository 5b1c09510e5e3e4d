/*
 * Stand-in for com.iflytek.cloud.util.ContactManager of the iFlytek speech SDK: reads the names of
 * the phone's contacts on a worker thread and hands them, one a line, to the listener on the main
 * looper, saying whether they differ from the names the last query found (kept in the app's
 * preferences).
 */
package com.iflytek.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

public class ContactManager {
	private final Context context;
	private final ContactListener listener;

	public interface ContactListener {
		void onContactQueryFinish(String contactInfos, boolean changeFlag);
	}

	private ContactManager(Context context, ContactListener listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
	}

	public static ContactManager createManager(Context context, ContactListener listener) {
		return new ContactManager(context, listener);
	}

	public void asyncQueryAllContactsName() {
		new Thread("ContactQuery") {
			@Override
			public void run() {
				StringBuilder names = new StringBuilder();
				Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
						new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						if (names.length() > 0) {
							names.append('\n');
						}
						names.append(cursor.getString(0));
					}
					cursor.close();
				}
				final String result = names.toString();
				SharedPreferences prefs = context.getSharedPreferences("iflytek_contacts", Context.MODE_PRIVATE);
				final boolean changed = !result.equals(prefs.getString("names", null));
				prefs.edit().putString("names", result).apply();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onContactQueryFinish(result, changed);
					}
				});
			}
		}.start();
	}
}
