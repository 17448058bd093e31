/*
 * Splits a device url into the login, host, port, channel and stream that a player core is set up
 * with. parse is the only way to get an instance, and it returns null for any url it cannot take
 * apart, so callers test for null rather than catch.
 */
package com.taltalia.qvplayer.video;

/**
 * The parts of a device url "quii://user[:password]@ip:port/key=value&...": the password with
 * its %XX escapes undone, and the channel (idc) and stream (ids) of the path, -1 when absent.
 */
final class QuiiUrl {
    final String user;
    final String password;
    final String ip;
    final int port;
    final int channel;
    final int stream;

    private QuiiUrl(String user, String password, String ip, int port, int channel, int stream) {
        this.user = user;
        this.password = password;
        this.ip = ip;
        this.port = port;
        this.channel = channel;
        this.stream = stream;
    }

    /**
     * Null when url is not of that form.
     */
    static QuiiUrl parse(String url) {
        int start = url == null ? -1 : url.indexOf("://");
        int at = start < 0 ? -1 : url.lastIndexOf('@');
        int pathStart = at < 0 ? -1 : url.indexOf('/', at);
        if (pathStart < 0) {
            return null;
        }
        String userInfo = url.substring(start + 3, at);
        int colon = userInfo.indexOf(':');
        String host = url.substring(at + 1, pathStart);
        int portColon = host.lastIndexOf(':');
        // A host without ':port', or an idc or ids value that is not a whole number, ends in the
        // catch and gives null.
        try {
            int port = Integer.parseInt(host.substring(portColon + 1));
            int channel = -1;
            int stream = -1;
            for (String param : url.substring(pathStart + 1).split("&")) {
                if (param.startsWith("idc=")) {
                    channel = Integer.parseInt(param.substring(4));
                } else if (param.startsWith("ids=")) {
                    stream = Integer.parseInt(param.substring(4));
                }
            }
            return new QuiiUrl(colon < 0 ? userInfo : userInfo.substring(0, colon),
                    colon < 0 ? "" : unescape(userInfo.substring(colon + 1)),
                    host.substring(0, portColon), port, channel, stream);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each complete %XX becomes one char of that value, and i skips both digits; a '%'
            // without two hex digits after it is kept as it is.
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                    && Character.digit(s.charAt(i + 2), 16) >= 0) {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
