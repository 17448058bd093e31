/*
 * A mutable holder of one account's fields, filled either by the nine-argument constructor or
 * field by field through setters. The constructor sets only identity and profile data. Token,
 * expire, avatar, the share fields and the numeric flags keep their defaults (null or 0) until a
 * setter writes them. QvOAuthManager reads the id and token of the user it gets from QvVariates to
 * obtain an access token.
 */
package com.taltalia.qvweb.publico.entity;

/**
 * A cloud account: the signed-in user, or a friend the devices are shared with (then memoName,
 * powers, weekdays and periods describe the share). pwd is the SHA-256 of the password.
 */
public class QvUser {
    /**
     * Sent as "accountId" in the OAuth access-token request body.
     */
    private String id;
    private String account;
    private String pwd;
    private int type;
    private String authCode;
    private String nick;
    private String realName;
    private String email;
    private String mobile;
    /**
     * QvOAuthManager.getAccessToken fails with FAIL_NOT_LOGIN when this is null or empty. It also
     * reuses its kept access token only while this value equals the token that access token was
     * obtained for.
     */
    private String token;
    private String expire;
    private String avatar;
    private String memoName;
    private int status;
    private String msg;
    private String powers;
    private String weekdays;
    private String periods;
    private int isRead;
    private int isGuest;
    private int ipRegionId;

    /**
     * Leaves every String field null and every int field 0.
     */
    public QvUser() {
    }

    /**
     * The argument order differs from the field order: id comes last, after mobile. A call such as
     * new QvUser("a", hash, 1, code, "n", "r", "e", "m", "42") sets id to "42". Token and the
     * share fields stay null.
     */
    public QvUser(String account, String pwd, int type, String authCode, String nick, String realName, String email,
                  String mobile, String id) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    /**
     * Giving a new token makes the next QvOAuthManager.getAccessToken ask the OAuth server again
     * instead of returning the kept access token, because the kept one no longer matches.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    /**
     * Only a setter exists here, so this class gives no way to read the value back.
     */
    public void setIpRegionId(int ipRegionId) {
        this.ipRegionId = ipRegionId;
    }
}
