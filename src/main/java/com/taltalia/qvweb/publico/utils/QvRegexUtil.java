package com.taltalia.qvweb.publico.utils;

import java.util.regex.Pattern;

public class QvRegexUtil {
    private static final String IPV4_PART = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile(IPV4_PART + "(\\." + IPV4_PART + "){3}");

    /**
     * True for a dotted-quad address such as 192.168.1.10; false for a domain, null or an
     * out-of-range or padded part (256.1.1.1, 01.2.3.4).
     */
    public static boolean isIPv4(String text) {
        return text != null && IPV4.matcher(text).matches();
    }
}
