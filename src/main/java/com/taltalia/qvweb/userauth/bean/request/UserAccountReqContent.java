/*
 * Builds the content of an account request. The constructor fixes the account, and each setter
 * fills one field or a group of related fields, then returns the same instance so calls chain,
 * e.g. new UserAccountReqContent(a).setPassword(p).setType(t). Setters may run in any order, and a
 * later call overwrites an earlier one.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The account a login, register, auth-code, password, nickname or third-party token request is
 * about. Each request fills the fields it needs; null ones are left out of the XML.
 */
@Root(name = "content", strict = false)
public class UserAccountReqContent {
    @Element(name = "account", required = false)
    private String account;
    @Element(name = "password", required = false)
    private String password;
    @Element(name = "old-password", required = false)
    private String oldPassword;
    /**
     * type is an Integer rather than an int so that, when it is never set, it stays null and is
     * left out. An int would always be written, as 0 when unset.
     */
    @Element(name = "type", required = false)
    private Integer type;
    @Element(name = "authcode", required = false)
    private String authCode;
    @Element(name = "token", required = false)
    private String token;
    @Element(name = "nick", required = false)
    private String nick;
    @Element(name = "email", required = false)
    private String email;
    @Element(name = "mobile", required = false)
    private String mobile;
    @Element(name = "language", required = false)
    private String language;
    @Element(name = "third-appid", required = false)
    private String thirdAppId;
    @Element(name = "nonce", required = false)
    private String nonce;

    /**
     * account may be null; because it is declared with required = false, the content is still
     * written, just without it.
     */
    public UserAccountReqContent(String account) {
        this.account = account;
    }

    public UserAccountReqContent setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserAccountReqContent setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public UserAccountReqContent setType(Integer type) {
        this.type = type;
        return this;
    }

    public UserAccountReqContent setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public UserAccountReqContent setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Sets all three profile fields at once, so passing null for one of them clears any value an
     * earlier call gave it.
     */
    public UserAccountReqContent setProfile(String nick, String email, String mobile) {
        this.nick = nick;
        this.email = email;
        this.mobile = mobile;
        return this;
    }

    public UserAccountReqContent setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * The third-party app id and its nonce are always written or overwritten together.
     */
    public UserAccountReqContent setThirdParty(String thirdAppId, String nonce) {
        this.thirdAppId = thirdAppId;
        this.nonce = nonce;
        return this;
    }
}
