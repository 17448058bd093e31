/*
 * Maps the upgrade version reply: a version string with its release time, which arrives under
 * either time or releasetime. Only error is required; content and each of its three strings may be
 * null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUpgradeVersionResp {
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
        @Element(name = "version", required = false)
        private String version;
        /**
         * Read both getTime and getTimeVsu, since a reply may fill only one of the two names.
         */
        @Element(name = "time", required = false)
        private String time;
        /**
         * The release time as some devices name it, used when time is empty.
         */
        @Element(name = "releasetime", required = false)
        private String timeVsu;

        public String getVersion() {
            return version;
        }

        public String getTime() {
            return time;
        }

        /**
         * Returns releasetime as sent; choosing between it and getTime is left to the caller.
         */
        public String getTimeVsu() {
            return timeVsu;
        }
    }
}
