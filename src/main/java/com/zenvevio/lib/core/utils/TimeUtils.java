package com.zenvevio.lib.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts as the screens show them, in the device's time zone.
 */
public final class TimeUtils {

    /** Month, day and time, e.g. "03-07 14:05" (message list, recharge deadline). */
    public static final String DATA_FORMAT_MONTH_DATA_HOURS = "MM-dd HH:mm";
    /** Date and time, e.g. "2019-03-07 14:05". */
    public static final String DATE_FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    /** Time of day, e.g. "14:05". */
    public static final String DATE_FORMAT_TIME = "HH:mm";
    /** Date, e.g. "2019-03-07". */
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    /** Date as the dotted labels show it, e.g. "2019.03.07". */
    public static final String DATE_FORMAT_DATE_DOT = "yyyy.MM.dd";
    /** {@link #getTime(long)} without a pattern. */
    public static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static String getTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }

    public static String getTime(long timeInMillis, SimpleDateFormat format) {
        return format.format(new Date(timeInMillis));
    }

    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DEFAULT);
    }

    /** A lesson's span: start date and time, "-", end time; e.g. "2019-03-07 14:00-14:45". */
    public static String getTime(long startMillis, long endMillis) {
        return getTime(startMillis, DATE_FORMAT_DATE_TIME) + "-" + getTime(endMillis, DATE_FORMAT_TIME);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String longToStr(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DATE_TIME);
    }

    /** "yyyy.MM.dd". */
    public static String longToDateDotStr(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DATE_DOT);
    }

    /** "HH:mm", the end of a span whose start {@link #longToStr} gives. */
    public static String longToTimeStr(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_TIME);
    }

    /** Seconds as "HH:mm:ss", e.g. 2700 gives "00:45:00"; negative counts as 0. */
    public static String formatTimeValue(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** A "yyyy-MM-dd" date (time 00:00), or null when the text is no such date. */
    public static Date strToDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT_DATE, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whether day {@code date1} is later than day {@code date2}, both as {@link #longToDateDotStr} writes
     * them. Texts that are no such date count as later when they differ.
     */
    public static boolean compareDate(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_DATE_DOT, Locale.getDefault());
        try {
            return format.parse(date1).after(format.parse(date2));
        } catch (ParseException | NullPointerException e) {
            return !StringUtils.isEquals(date1, date2);
        }
    }
}
