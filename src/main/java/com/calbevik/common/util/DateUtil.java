/*
 * Formats dates with SimpleDateFormat, creating a new formatter on each call and sharing no state.
 */
package com.calbevik.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    //当前时间，按格式输出
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    //毫秒数按格式输出（用于时长，如 mm:ss，故按 GMT 计算，不受时区影响）
    public static String formatToStr(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Example: 125000 ms with the pattern mm:ss gives 02:05. Only the time of day is shown, so
        // with HH:mm:ss a span of 25 hours shows as 01:00:00.
        return format.format(new Date(millis));
    }
}
