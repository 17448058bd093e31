package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The reply of a command that returns nothing but its error code (0 = success).
 */
@Root(name = "envelope", strict = false)
public class ComRes {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;

        public int getError() {
            return error;
        }
    }
}
