/*
 * Wraps the SSID and password in an info element under content; info itself is required, while
 * both of its children are optional, so a null field is simply omitted.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The Wi-Fi network the device is to join.
 */
@Root(name = "content")
public class SetWifiInfoContent {
    @Element(name = "info")
    private Info info;

    public SetWifiInfoContent(Info info) {
        this.info = info;
    }

    @Root(name = "info")
    public static class Info {
        @Element(name = "password", required = false)
        private String password;

        @Element(name = "ssid", required = false)
        private String ssid;

        /**
         * Takes the password first, then the SSID, the reverse of the order the fields are
         * declared.
         */
        public Info(String password, String ssid) {
            this.password = password;
            this.ssid = ssid;
        }
    }
}
