/*
 * Reads the device's system info reply down to info, keeping only the channel count.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSystemInfoResp {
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
        @Element(name = "system", required = false)
        private System system;

        /**
         * Named system() rather than getSystem(), unlike the other accessors here.
         */
        public System system() {
            return system;
        }
    }

    /**
     * Inside GetSystemInfoResp an unqualified System refers to this nested class, hiding
     * java.lang.System.
     */
    @Root(name = "system", strict = false)
    public static class System {
        @Element(name = "info", required = false)
        private Info info;

        public Info getInfo() {
            return info;
        }
    }

    @Root(name = "info", strict = false)
    public static class Info {
        /**
         * Kept as the device's text; callers must parse it to get a number, and must handle null
         * when info or the element is missing.
         */
        @Element(name = "channelnum", required = false)
        private String channelnum;

        public String getChannelnum() {
            return channelnum;
        }
    }
}
