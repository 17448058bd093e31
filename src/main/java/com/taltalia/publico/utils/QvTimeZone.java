package com.taltalia.publico.utils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QvTimeZone {

    /**
     * The phone's standard-time offset as the devices write it, "gmt+08:00" or "gmt-03:30".
     * Daylight saving is not included; it is sent on its own (isCurrentDayLight).
     */
    public static String getCurrentTimeZone() {
        return formatOffset(TimeZone.getDefault().getRawOffset());
    }

    /**
     * The phone's time zone id ("Asia/Shanghai"), for devices that know zone ids.
     */
    public static String getCurrentTimeZoneEx() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isCurrentDayLight() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }

    static String formatOffset(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "gmt%s%02d:%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
