package com.taltalia.qvweb.publico.entity;

/**
 * What the cloud hands back when a device is bound: the device's dynamic password and its expiry,
 * the stream key, the ability data and the state of its outer auth code.
 */
public class QvDevBindResp {
    private final String dynamicPassword;
    private final String passwordExpired;
    private final String dataEncodeKey;
    private final String transparentBasedata;
    private final int isDefaultOutAuthcode;
    private final String defaultOutAuthCode;

    public QvDevBindResp(String dynamicPassword, String passwordExpired, String dataEncodeKey,
                         String transparentBasedata, int isDefaultOutAuthcode, String defaultOutAuthCode) {
        this.dynamicPassword = dynamicPassword;
        this.passwordExpired = passwordExpired;
        this.dataEncodeKey = dataEncodeKey;
        this.transparentBasedata = transparentBasedata;
        this.isDefaultOutAuthcode = isDefaultOutAuthcode;
        this.defaultOutAuthCode = defaultOutAuthCode;
    }

    public String getDynamicPassword() {
        return dynamicPassword;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public String getTransparentBasedata() {
        return transparentBasedata;
    }

    public int getIsDefaultOutAuthcode() {
        return isDefaultOutAuthcode;
    }

    public String getDefaultOutAuthCode() {
        return defaultOutAuthCode;
    }
}
