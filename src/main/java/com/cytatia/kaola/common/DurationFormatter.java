/*
 * Formats a length in seconds with one of two string resources, a short one below an hour and a
 * long one from an hour up. It fills five arguments that the chosen template can pick from.
 */
package com.cytatia.kaola.common;

import android.content.Context;

import com.cytatia.kaola.StringIds;

import java.util.Formatter;
import java.util.Locale;

public class DurationFormatter {

    private static StringBuilder builder = new StringBuilder();
    private static Formatter formatter = new Formatter(builder, Locale.getDefault());
    private static final Object[] args = new Object[5];

    public static String formatDuration(Context context, long seconds) {
        int template;
        // 3599 uses the short template and 3600 the long one.
        if (seconds < 3600) {
            template = StringIds.durationformatshort;
        } else {
            template = StringIds.durationformatlong;
        }
        String durationformat = context.getString(template);

        /* Reset the builder so we can re-use it */
        builder.setLength(0);

        // For 3725 seconds this gives hours 1, total minutes 62, minutes within the hour 2, total
        // seconds 3725 and seconds within the minute 5.
        args[0] = seconds/3600;
        args[1] = seconds/60;
        args[2] = (seconds/60)%60;
        args[3] = seconds;
        args[4] = seconds%60;

        return formatter.format(durationformat, args).toString();
    }
}
