package com.taltalia.qvweb.device;

/**
 * What the device CGI managers share: reading the optional values of a parsed reply and the
 * CGI's "true"/"false" text.
 */
public class HttpBaseManager {

    /**
     * An absent flag reads as false.
     */
    protected static boolean getBooleanValue(Boolean value) {
        return value != null && value;
    }

    protected static long getLongValue(Long value) {
        return value == null ? 0 : value;
    }

    protected static int getIntegerValue(Integer value) {
        return value == null ? 0 : value;
    }

    protected static double getDoubleValue(Double value) {
        return value == null ? 0 : value;
    }

    /**
     * The CGI writes its flags as text; "true" in any case counts, anything else (null too) is
     * false.
     */
    protected static boolean isCgiTrue(String value) {
        return "true".equalsIgnoreCase(value);
    }

    protected static String toCgiBoolean(boolean value) {
        return value ? "true" : "false";
    }
}
