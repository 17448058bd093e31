/*
 * Reads an envelope whose body must hold an integer error code and a content element carrying
 * optional auth, authPwdList and csrf values. Content is nested inside Body rather than declared
 * beside it, and all three classes ignore unknown child elements.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetIpDeviceHeaderResp {
    @Element
    private Body body;

    public GetIpDeviceHeaderResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetIpDeviceHeaderResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required and parsed as int, so a missing or non-numeric error element fails the read.
         */
        @Element
        private int error;
        /**
         * Required: a body without content is rejected even when the error code alone would
         * suffice.
         */
        @Element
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

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * auth and csrf are primitives that read as 0 when absent, so a reply lacking them
             * looks the same as one sending 0.
             */
            @Element(name = "auth", required = false)
            private int auth;
            /**
             * Kept as unparsed text and null when absent; the element name is matched with its
             * mixed case exactly as written.
             */
            @Element(name = "authPwdList", required = false)
            private String authPwdList;
            @Element(name = "csrf", required = false)
            private int csrf;

            public int getAuth() {
                return auth;
            }

            public String getAuthPwdList() {
                return authPwdList;
            }

            public int getCsrf() {
                return csrf;
            }

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public void setAuthPwdList(String authPwdList) {
                this.authPwdList = authPwdList;
            }

            public void setCsrf(int csrf) {
                this.csrf = csrf;
            }
        }
    }
}
