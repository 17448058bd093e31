/*
 * Maps a device's XML reply to a format request onto Java objects using Simple XML. The structure
 * is an envelope, a body with a required int error, and optional content carrying an optional
 * formatting string. A missing content or formatting element leaves the matching getter returning
 * null, so callers need to check both levels.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SetTfCardFormatResp {
    @Element
    private Body body;
    public SetTfCardFormatResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public SetTfCardFormatResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * No name is given, so the field name error is matched; the element must be present and
         * hold an integer.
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
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The formatting value is kept as raw text, so whatever states the device reports are
         * passed to callers unchanged.
         */
        @Element(required = false)
        private String formatting;

        public Content() {
        }

        public String getFormatting() {
            return formatting;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public Content(String formatting) {
            this.formatting = formatting;
        }
    }
}
