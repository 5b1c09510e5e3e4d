package com.cytatia.d591.music.util;

import android.content.Context;

import com.cytatia.music.StringResources;

import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    /**
     * The builder, formatter and args are shared statics, so formatDurationWithUnits must not run
     * on several threads at once.
     */
    private static StringBuilder builder;
    private static Formatter formatter;
    private static final Object[] formatArgs = new Object[5];

    static {
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());
    }

    /**
     * 
     *      以毫秒为单位对毫秒数进行格式化 <br>
     * <p>
     * @param duration 以毫秒计量的持续时间
     * @return 持续时间的mm:ss格式化表示(分钟:秒)
     */
    public static String formatDuration(long duration) {
        int hours = 0;
        int minutes = 0;
        // Converts milliseconds to whole seconds, truncating any remainder.
        duration = (int) Math.floor(duration / 1000);      //向下取整，结果转化为INT类型
        
        StringBuilder formattedDuration = new StringBuilder();
        
        // Hours appear from 3600 s on. For example, 3725000 ms gives "1:02:05", 65000 gives
        // "1:05", and exactly 3600000 gives "1:00:00".
        if (duration >= 3600) {
            hours = (int) (duration / 3600);
            duration -= hours * 3600;
            formattedDuration.append(hours).append(":");
        }
        if (duration >= 60) {
            minutes = (int) (duration / 60);
            duration -= minutes * 60;
            if (minutes < 10 && hours != 0) {
                formattedDuration.append("0");
            }
            formattedDuration.append(minutes);
        } else {
            formattedDuration.append("0");
        }
        formattedDuration.append(":");
        if (duration < 10) {
            formattedDuration.append("0");
        }
        formattedDuration.append(duration);
        
        return formattedDuration.toString();
    }

    /**
     * 
     *      使用国际化的单位格式化持续时间. <br>
     * <p>
     * @param context A context for internationalized string
     * @param seconds The amount of time (in seconds) to format.
     * @return A localized String formatted with hours, minutes and seconds.
     */
    public static String formatDurationWithUnits(Context context, long seconds) {
        String format = context.getString(seconds < 3600 ? StringResources.durationformatshort: StringResources.durationformatlong);
        
        builder.setLength(0);
        // Format args by position: 1 is hours, 2 is total minutes, 3 is minutes within the hour, 4
        // is total seconds, 5 is seconds within the minute. For example, 3725 gives 1, 62, 2,
        // 3725, 5.
        formatArgs[0] = (seconds / 3600);
        formatArgs[1] = (seconds / 60);
        formatArgs[2] = (seconds / 60) % 60;
        formatArgs[3] = seconds;
        formatArgs[4] = seconds % 60;

        return formatter.format(format, formatArgs).toString();
    }
}
