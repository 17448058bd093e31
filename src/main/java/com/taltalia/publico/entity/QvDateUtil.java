package com.taltalia.publico.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times the servers send as UTC "yyyy-MM-dd HH:mm:ss", turned into instants and shown in the
 * phone's time zone.
 */
public class QvDateUtil {
    private static final String UTC_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Epoch milliseconds of a UTC "yyyy-MM-dd HH:mm:ss" time; 0 when the text does not parse.
     */
    public static long getStringToUtcDate(String utcTime) {
        SimpleDateFormat format = new SimpleDateFormat(UTC_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The instant formatted with the pattern in the phone's time zone.
     */
    public static String dateToStr(Long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }
}
