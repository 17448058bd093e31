/*
 * Login reply. The inherited header carries the result, and Content carries the account identity
 * plus token data. Hyphenated keys carry both @Element for XML and @SerializedName for JSON. The
 * single-word keys rely on the field name matching the key, so renaming those fields breaks Gson
 * parsing.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to "login": the account and, for a token login, the new token and its expiry. With result
 * 100101000 the account lives in another region, given by ip-region-id.
 */
@Root(name = "envelope", strict = false)
public class UserLoginResp extends UserAuthComResp {
    /**
     * Null when the reply has no content element, so check it before reading any login field.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @SerializedName("account-id")
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "nick", required = false)
        private String nick;
        @Element(name = "email", required = false)
        private String email;
        @Element(name = "mobile", required = false)
        private String mobile;
        @Element(name = "token", required = false)
        private String token;
        @Element(name = "expire", required = false)
        private String expire;
        /**
         * A primitive int, so an absent is-guest reads as 0 and cannot be told apart from an
         * explicit 0. ipRegionId below behaves the same way, reading 0 when the server leaves it
         * out.
         */
        @SerializedName("is-guest")
        @Element(name = "is-guest", required = false)
        private int isGuest;
        @SerializedName("ip-region-id")
        @Element(name = "ip-region-id", required = false)
        private int ipRegionId;

        public String getAccountId() {
            return accountId;
        }

        public String getNick() {
            return nick;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getExpire() {
            return expire;
        }

        public int getIsGuest() {
            return isGuest;
        }

        public int getIpRegionId() {
            return ipRegionId;
        }
    }
}
