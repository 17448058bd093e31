package com.taltalia.core;

/**
 * Control of a device through the native device library.
 */
public class QvDeviceCtrlCore {
    private static final String USER_INFO_RESERVED = "%:@/?#";

    /**
     * The password as it can stand in a "quii://user:password@ip:port/..." url: the characters
     * that would end the user part are percent-encoded ("a@b" gives "a%40b"); null gives "".
     */
    public static String getCorrectPassword(String password) {
        if (password == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(password.length());
        for (char c : password.toCharArray()) {
            if (USER_INFO_RESERVED.indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
