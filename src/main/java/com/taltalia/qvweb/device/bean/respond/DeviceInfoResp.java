/*
 * Maps the product-info reply through body, content and info, each reached by its getter. error is
 * the only required element; content, info and each of the four strings may be absent and come
 * back null, so a caller reading the MAC checks getContent and getInfo first.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The product info: MAC, firmware version and its release date, model.
 */
@Root(name = "envelope", strict = false)
public class DeviceInfoResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, so a reply without error fails to parse rather than defaulting to 0.
         */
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
        @Element(name = "info", required = false)
        private Info info;

        public Info getInfo() {
            return info;
        }
    }

    @Root(name = "info", strict = false)
    public static class Info {
        /**
         * All four values stay as the device's text; nothing here parses or checks them.
         */
        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "model", required = false)
        private String model;
        @Element(name = "releasedate", required = false)
        private String releaseDate;
        @Element(name = "version", required = false)
        private String version;

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getVersion() {
            return version;
        }
    }
}
