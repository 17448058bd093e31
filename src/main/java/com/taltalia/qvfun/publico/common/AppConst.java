/*
 * Shared constants: push mode codes, string keys for alarm push data, device defaults, status
 * values, and the intent extra key TIME_ZONE that TimezoneSelectActivity reads.
 */
package com.taltalia.qvfun.publico.common;

public class AppConst {
    /**
     * Mutable and static, so one value is shared across the process; it stays 0 until something
     * assigns it.
     */
    public static long AlarmInfoLastRefreshTime = 0;

    public final static int PUSH_MODE_ALL = 10;
    public final static int PUSH_MODE_FCM = 1;
    public final static int PUSH_MODE_GT = 0;
    public final static String PUSH_INFO_ALARM_GOTO_MESSAGE_FRAGMENT = "toValue";

    public static final String PUSH_INFO_ALARM_UID = "devid";
    public static final String PUSH_INFO_ALARM_ID = "id";
    public static final String PUSH_INFO_ALARM_CHANNEL = "chno";
    public static final String PUSH_INFO_ALARM_EVENT = "event";
    public static final String PUSH_INFO_ALARM_TIME = "time";

    public static final String DEVICE_DEFUALT_IP = "127.0.0.1";
    public static final String DEVICE_DEFAULT_USER_NAME = "adminapp";

    /**
     * A negative sentinel kept apart from OPEN and CLOSE, which are 1 and 0.
     */
    public static final int FAIL = -999;
    public final static int OPEN = 1;
    public final static int CLOSE = 0;
    public final static String ON = "on";
    public final static String OFF = "off";
    public final static String DEVICE = "device";


    public final static String TIME_ZONE = "time_zone";
}
