/*
 * Maps an XML reply shaped as envelope, body, content onto Java objects through Simple XML
 * annotations, where body carries an integer error code and content holds up to three optional
 * text values: key, tdc and synctime. When reading, the serializer builds each class through its
 * no-argument constructor and fills fields from matching child elements. The argument constructors
 * and setters let code build the same tree by hand.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The envelope root keeps Simple XML's default strict mode, so an unexpected child element under
 * envelope makes the read fail, while body and content ignore unknown children.
 */
@Root(name = "envelope")
public class GetDeviceSecretResp {
    /**
     * Required by default, so a reply with no body element is rejected rather than leaving this
     * field null.
     */
    @Element
    private Body body;

    public GetDeviceSecretResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetDeviceSecretResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Also required and parsed as int, so a missing or non-numeric error element fails the
         * whole read.
         */
        @Element(name = "error")
        private int error;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        /**
         * Required too: a body that has an error element but no content element is rejected.
         */
        @Element
        private Content content;

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * key, tdc and synctime are optional and kept as raw text, and each stays null when its
         * element is absent.
         */
        @Element(name = "key", required = false)
        private String key;
        @Element(name = "tdc", required = false)
        private String tdc;
        @Element(name = "synctime", required = false)
        private String synctime;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSynctime() {
            return synctime;
        }

        public void setSynctime(String synctime) {
            this.synctime = synctime;
        }

        public String getTdc() {
            return tdc;
        }

        public void setTdc(String tdc) {
            this.tdc = tdc;
        }

        public Content(String key, String tdc, String synctime) {
            this.key = key;
            this.tdc = tdc;
            this.synctime = synctime;
        }

        public Content() {
        }
    }
}
