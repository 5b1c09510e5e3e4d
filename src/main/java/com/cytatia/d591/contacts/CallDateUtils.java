/*
 * Static helpers for the call records that count calendar days between a time and now, and format
 * times with a pattern, in the default time zone.
 */
package com.cytatia.d591.contacts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the call records: calendar days back from today and pattern formatting.
 */
final class CallDateUtils {
	static String dateFormat = "yyyy-MM-dd";
	static String timeFormat = "HH:mm";

	private CallDateUtils() {
	}

	/** Calendar days between the given time and today: 0 today, 1 yesterday. */
	static long daysAgo(long millis) {
		long today = startOfDay(System.currentTimeMillis());
		// rounded, so a day of 23 or 25 hours (daylight saving) still counts as one
		return Math.round((today - startOfDay(millis)) / 86400000.0);
	}

	/**
	 * Midnight of that time's day in the default time zone, so two times on the same day get the
	 * same value.
	 */
	private static long startOfDay(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static String format(long millis, String pattern) {
		// A new SimpleDateFormat each call, because that class is not thread-safe and must not be
		// shared between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
