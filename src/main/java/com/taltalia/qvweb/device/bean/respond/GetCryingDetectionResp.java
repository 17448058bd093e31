/*
 * Maps the crying-detection reply: whether detection is on and its sensitivity, reached through
 * getBody, getContent and getCrydetection. Only error is required; without a crydetection block
 * the getter returns null, and missing fields read as false and 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetCryingDetectionResp {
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
        @Element(name = "crydetection", required = false)
        private Crydetection crydetection;

        public Crydetection getCrydetection() {
            return crydetection;
        }
    }

    @Root(name = "crydetection", strict = false)
    public static class Crydetection {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        /**
         * The number is kept as sent, with no range check, so a missing sensitivity and a reported
         * 0 look the same.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }
    }
}
