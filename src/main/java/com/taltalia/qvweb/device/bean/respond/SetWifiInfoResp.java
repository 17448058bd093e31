/*
 * Maps the XML reply to a Wi-Fi settings request onto objects with the Simple XML framework. An
 * envelope holds a body; the body's error code is always read, and its content may carry a reset
 * code string. Every root sets strict = false, so extra elements in the reply are skipped instead
 * of failing the parse.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SetWifiInfoResp {

    /**
     * No name and no required = false, so the parser expects a body element and rejects the whole
     * envelope without one.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public SetWifiInfoResp() {
    }

    public SetWifiInfoResp(Body body) {
        this.body = body;
    }

    //=========================  Body  ===========================

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, so a reply with no error element fails to parse instead of producing a default
         * 0.
         */
        @Element(name = "error")
        private int error;

        /**
         * Optional, so it stays null when absent; callers must check it before reaching the reset
         * code.
         */
        @Element(required = false)
        private Content content;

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

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "resetcode", required = false)
        private ResetCode resetCode;

        public ResetCode getResetCode() {
            return resetCode;
        }

        public void setResetCode(ResetCode resetCode) {
            this.resetCode = resetCode;
        }

        public Content() {
        }

        public Content(ResetCode resetCode) {
            this.resetCode = resetCode;
        }
    }

    @Root(name = "resetcode", strict = false)
    public static class ResetCode {
        /**
         * No name is given, so the element is matched by the field name, code; it stays null when
         * absent.
         */
        @Element(required = false)
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ResetCode() {
        }

        public ResetCode(String code) {
            this.code = code;
        }
    }

}
