/*
 * Maps a device's XML reply describing rotation and mirroring onto Java objects using Simple XML.
 * Below the root, a body carries a required error code and optional content. The content holds
 * optional rotate and mirror elements, each with a single string value. With strict = false,
 * undeclared elements pass without error.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelop", strict = false)
public class ScreenFlipStateGetRes {
    @Element
    private Body body;

    public ScreenFlipStateGetRes() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public ScreenFlipStateGetRes(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private Content content;
        /**
         * The error code is required and must parse as an int; a body with no error element fails
         * the parse.
         */
        @Element(name = "error")
        private int error;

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

        /**
         * The parameter order here is content then error, the reverse of the other reply bodies in
         * this package.
         */
        public Body(Content content, int error) {
            this.content = content;
            this.error = error;
        }
    }

    @Root(name = "rotate", strict = false)
    public static class Rotate {
        /**
         * The value is required within rotate but optional within mirror: a rotate element with no
         * value fails the parse, while a mirror element with no value just leaves null.
         */
        @Element(name = "value")
        private String value;

        public Rotate(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Rotate() {
        }
    }

    @Root(name = "mirror", strict = false)
    public static class Mirror {
        @Element(name = "value", required = false)
        private String value;

        public Mirror() {
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Mirror(String value) {
            this.value = value;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Rotate rotate;
        @Element(required = false)
        private Mirror mirror;

        public Content() {
        }

        public Mirror getMirror() {
            return mirror;
        }

        public Rotate getRotate() {
            return rotate;
        }

        public void setMirror(Mirror mirror) {
            this.mirror = mirror;
        }

        public void setRotate(Rotate rotate) {
            this.rotate = rotate;
        }
        /**
         * This sets only mirror; rotate stays null until setRotate is called.
         */
        public Content(Mirror mirror){
            this.mirror = mirror;
        }
    }
}
