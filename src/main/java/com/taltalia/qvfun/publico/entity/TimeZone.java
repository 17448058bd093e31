package com.taltalia.qvfun.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A time zone a device can be set to, written as its offset from GMT ("GMT+08:00"), the way
 * SystemUtil.getCurrentTimeZone writes the phone's.
 */
public class TimeZone {
    public static final String[] TIMEZONE_DATA = {
            "GMT-12:00", "GMT-11:00", "GMT-10:00", "GMT-09:30", "GMT-09:00", "GMT-08:00",
            "GMT-07:00", "GMT-06:00", "GMT-05:00", "GMT-04:00", "GMT-03:30", "GMT-03:00",
            "GMT-02:00", "GMT-01:00", "GMT+00:00", "GMT+01:00", "GMT+02:00", "GMT+03:00",
            "GMT+03:30", "GMT+04:00", "GMT+04:30", "GMT+05:00", "GMT+05:30", "GMT+05:45",
            "GMT+06:00", "GMT+06:30", "GMT+07:00", "GMT+08:00", "GMT+08:45", "GMT+09:00",
            "GMT+09:30", "GMT+10:00", "GMT+10:30", "GMT+11:00", "GMT+12:00", "GMT+12:45",
            "GMT+13:00", "GMT+14:00"
    };

    private final String timeZone;

    public TimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * One TimeZone per TIMEZONE_DATA entry, in the same order.
     */
    public static List<TimeZone> getTimeZoneData() {
        List<TimeZone> list = new ArrayList<>();
        for (String timeZone : TIMEZONE_DATA) {
            list.add(new TimeZone(timeZone));
        }
        return list;
    }
}
