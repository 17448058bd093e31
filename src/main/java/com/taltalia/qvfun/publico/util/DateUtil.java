/*
 * Date helpers that shift a date by one day, format days, build day-bounded time strings, render
 * second counts as clock text, order Messages by date and name the default time zone. Each helper
 * builds its own Calendar or SimpleDateFormat in the device's default zone and locale.
 * ComparatorDate is the exception and reuses one formatter per instance.
 */
package com.taltalia.qvfun.publico.util;

import com.taltalia.qvfun.publico.entity.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    public static Date getSpecifiedDayAfter(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so one past a month's last day rolls to the next month's
        // first day, and day 0 in the method below goes to the previous month's last day.
        c.set(Calendar.DATE, day + 1);
        return c.getTime();
    }

    public static Date getSpecifiedDayBefore(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
        return c.getTime();
    }

    public static String converToXmlStartTime(Date date) {
        String formatDate = parseDateToStr(date, DATE_FORMAT_YYYY_MM_DD);
        // Gives the yyyy-MM-dd date followed by t00:00:05z; the end variant below uses 23:59:55,
        // so both stay five seconds inside the day.
        return formatDate + "t" + "00:00:05" + "z";
    }

    public static String converToXmlEndTime(Date date) {
        String formatDate = parseDateToStr(date, DATE_FORMAT_YYYY_MM_DD);
        return formatDate + "t" + "23:59:55" + "z";
    }

    public static String converToYearMonthAndDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1. Parts are not zero-padded and are joined
        // with spaced hyphens.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return year + " - " + month + " - " + day;
    }

    public static String parseDateToStr(Date date, String formatSt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatSt, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * 秒数转文本（不足一小时为 02:52，否则为 00:02:52）
     *
     * @param t 时间（秒）
     * @return mm:ss 或 HH:mm:ss
     */
    public static String secToTime(int t) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (t <= 0)
            return "00:00";
        else {
            // Worked numbers: 172 gives 2 minutes and "02:52". 3725 gives 62 minutes, so the hour
            // branch yields 1 hour, 2 minutes and 5 seconds, "01:02:05".
            minute = t / 60;
            if (minute < 60) {
                second = t % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // 大于99小时 返回max值 (99:59:59)
                if (hour > 99) {
                    // Reached from 360000 seconds (100 hours) upward.
                    return "99:59:59";
                }
                minute = minute % 60;
                second = t - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr;
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more come back as plain
        // digits.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Orders Messages by getDate(), newest first. Equal dates return 0. It also returns 0
     * when a date fails to parse, and non-Messages arguments throw ClassCastException.
     */
    public static class ComparatorDate implements Comparator {
        /**
         * parse reads only the leading yyyy-MM-dd of getDate() and ignores any trailing text, so
         * messages from the same day compare equal.
         */
        SimpleDateFormat ft = new SimpleDateFormat(
                "yyyy-MM-dd");

        @Override
        public int compare(Object o1, Object o2) {
            Messages s1 = (Messages) o1;
            Messages s2 = (Messages) o2;
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = ft.parse(s1.getDate());
                date2 = ft.parse(s2.getDate());
            } catch (ParseException e) {
                return 0;
            }

            if (date1.before(date2))
                return 1;
            else
                return date1.after(date2) ? -1 : 0;
        }
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // The false argument requests the standard-time short name, even while daylight saving is
        // in effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

}
