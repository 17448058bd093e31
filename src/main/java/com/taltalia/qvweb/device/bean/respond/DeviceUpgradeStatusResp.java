/*
 * Maps the reply describing the device's upgrade check: a state code plus a version and a time.
 * Body and content come through getters; content is null when the reply carries none, and each of
 * the three strings is null when absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUpgradeStatusResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The upgrade state as the text of its number; "1" while the device is still checking.
         */
        @Element(name = "state", required = false)
        private String state;
        /**
         * Version and time are kept as the device's text; no format is applied here.
         */
        @Element(name = "version", required = false)
        private String version;
        @Element(name = "time", required = false)
        private String time;

        /**
         * Compare as text, for example state equal to "1", because the number is never parsed.
         */
        public String getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        public String getTime() {
            return time;
        }
    }
}
