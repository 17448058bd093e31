package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A friend, share or no-login share request: the friend (account-id, account), the device, what a
 * share allows (powers, weekdays, periods, start-time, end-time, rights) and the share or
 * invitation it is about. Each request fills the fields it needs; null ones are left out.
 */
@Root(name = "content", strict = false)
public class UserShareReqContent {
    @Element(name = "account-id", required = false)
    public String accountId;
    @Element(name = "account", required = false)
    public String account;
    @Element(name = "device-id", required = false)
    public String deviceId;
    @Element(name = "is-hs-device", required = false)
    public Integer isHsDevice;
    @Element(name = "memo", required = false)
    public String memo;
    @Element(name = "description", required = false)
    public String description;
    @Element(name = "powers", required = false)
    public String powers;
    @Element(name = "start-time", required = false)
    public String startTime;
    @Element(name = "end-time", required = false)
    public String endTime;
    @Element(name = "agree", required = false)
    public Integer agree;
    @Element(name = "share-id", required = false)
    public String shareId;
    @Element(name = "safe-code", required = false)
    public String safeCode;
    @Element(name = "device-account", required = false)
    public String deviceAccount;
    @Element(name = "device-password", required = false)
    public String devicePassword;
    @Element(name = "bind-password", required = false)
    public Integer bindPassword;
    @Element(name = "way", required = false)
    public String way;
    @Element(name = "ticket", required = false)
    public String ticket;
    @Element(name = "rights", required = false)
    public String rights;
}
