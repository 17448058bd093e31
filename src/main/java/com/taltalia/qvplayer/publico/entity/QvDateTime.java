package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A wall-clock time of the device (no time zone). The CGI writes it as "2024-10-09t12:30:05z"
 * (parseXml); the app shows it as "2024-10-09 12:30:05" (toStandardFormat). Both forms are read
 * back, with 'T'/'t' or a space between date and time, an optional fraction of a second and an
 * optional trailing 'z'.
 */
public class QvDateTime implements Serializable {
    private static final Pattern PATTERN = Pattern.compile(
            "\\s*(\\d{4})-(\\d{1,2})-(\\d{1,2})[Tt ](\\d{1,2}):(\\d{1,2}):(\\d{1,2})(?:\\.(\\d{1,3}))?[Zz]?\\s*");

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int millisecond;

    /**
     * Local time of the phone at the given epoch milliseconds.
     */
    public QvDateTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        set(calendar);
    }

    public QvDateTime(Calendar calendar) {
        set(calendar);
    }

    /**
     * Reads either written form; anything else throws IllegalArgumentException.
     */
    public QvDateTime(String text) {
        Matcher m = text == null ? null : PATTERN.matcher(text);
        if (m == null || !m.matches()) {
            throw new IllegalArgumentException("not a date time: " + text);
        }
        year = Integer.parseInt(m.group(1));
        month = Integer.parseInt(m.group(2));
        day = Integer.parseInt(m.group(3));
        hour = Integer.parseInt(m.group(4));
        minute = Integer.parseInt(m.group(5));
        second = Integer.parseInt(m.group(6));
        if (m.group(7) != null) {
            String fraction = (m.group(7) + "00").substring(0, 3);
            millisecond = Integer.parseInt(fraction);
        }
    }

    private void set(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        millisecond = calendar.get(Calendar.MILLISECOND);
    }

    public String parseXml() {
        return String.format(Locale.US, "%04d-%02d-%02dt%02d:%02d:%02dz", year, month, day, hour, minute, second);
    }

    public String toStandardFormat() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * This time in the phone's time zone.
     */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar;
    }

    /**
     * Epoch milliseconds of this time read in the phone's time zone.
     */
    public long parseTime() {
        return toCalendar().getTimeInMillis();
    }

    /**
     * Field by field, so it does not depend on the time zone: negative, 0 or positive as this time
     * is before, equal to or after the other.
     */
    public int compare(QvDateTime other) {
        int[] a = {year, month, day, hour, minute, second, millisecond};
        int[] b = {other.year, other.month, other.day, other.hour, other.minute, other.second, other.millisecond};
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    public boolean equal(QvDateTime other) {
        return other != null && compare(other) == 0;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return toStandardFormat() + String.format(Locale.US, ".%03d", millisecond);
    }
}
