/*
 * Visitor-account reply. The header is inherited from UserAuthComResp. The optional content
 * element holds the created account and password. Only getters are exposed, so the fields are
 * filled by the parsers, not by callers.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to the visitor account request: the account and password created for the visitor.
 */
@Root(name = "envelope", strict = false)
public class ApplyVisitorAccountResp extends UserAuthComResp {
    /**
     * Null when the reply has no content element, so check getContent() before reading account or
     * password.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "password", required = false)
        private String password;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
