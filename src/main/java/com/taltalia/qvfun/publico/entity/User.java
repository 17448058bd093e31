package com.taltalia.qvfun.publico.entity;

import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * The signed-in account. password is what the server is sent (a sha256 or the free-register
 * password), never what the user typed.
 */
public class User {
    private String name;
    private String password;
    private String authCode;
    private int type;
    private String mobile;
    private String email;
    private int deviceCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * The SDK's user for a login: name as account, password as pwd.
     */
    public QvUser toQvUser() {
        return new QvUser(name, password, type, authCode, null, null, email, mobile, null);
    }
}
