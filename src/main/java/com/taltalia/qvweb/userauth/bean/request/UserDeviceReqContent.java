package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The device a bind, unbind, bind-status, rename, dynamic-password or free-register request is
 * about: its id, and as the request needs, its name, its auth code (encway "plain" or "sha2-256")
 * and the password of the account a free register makes; an Hs device, which keeps its own
 * login, also its user name, password, model and channel count.
 */
@Root(name = "content", strict = false)
public class UserDeviceReqContent {
    @Element(name = "device-id")
    private String deviceId;
    @Element(name = "device-name", required = false)
    private String deviceName;
    @Element(name = "authcode", required = false)
    private String authCode;
    @Element(name = "encway", required = false)
    private String encway;
    @Element(name = "password", required = false)
    private String password;
    @Element(name = "username", required = false)
    private String username;
    @Element(name = "model", required = false)
    private String model;
    @Element(name = "channel-num", required = false)
    private Integer channelNum;

    public UserDeviceReqContent(String deviceId) {
        this.deviceId = deviceId;
    }

    public UserDeviceReqContent setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public UserDeviceReqContent setAuthCode(String authCode, String encway) {
        this.authCode = authCode;
        this.encway = encway;
        return this;
    }

    public UserDeviceReqContent setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserDeviceReqContent setHsLogin(String username, String model, int channelNum) {
        this.username = username;
        this.model = model;
        this.channelNum = channelNum;
        return this;
    }
}
