/*
 * Maps a device's XML reply carrying a vionoff element onto Java objects using Simple XML. The
 * structure is an envelope, a body with a required int error, optional content, and an optional
 * vionoff element holding a required string value. The value is left as raw text, so turning it
 * into a state is up to callers.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class VideoSwitchStateRes {
    @Element
    private Body body;

    public VideoSwitchStateRes() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public VideoSwitchStateRes(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The error code is required and must parse as an int; no default applies, because the
         * parse fails when the element is absent.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "vionoff", strict = false)
    public static class Vionoff {
        /**
         * The value is required within vionoff, so a vionoff element without a value fails the
         * parse. A missing vionoff element, by contrast, only leaves getVionoff returning null.
         */
        @Element(name = "value")
        private String value;

        public Vionoff() {
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Vionoff(String value) {
            this.value = value;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Vionoff vionoff;

        public Content() {
        }

        public Vionoff getVionoff() {
            return vionoff;
        }

        public void setVionoff(Vionoff vionoff) {
            this.vionoff = vionoff;
        }

        public Content(Vionoff vionoff) {
            this.vionoff = vionoff;
        }
    }
}
