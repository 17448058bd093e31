package com.taltalia.qvweb.device.bean.json.request;

/**
 * The "header" of every JSON request to the device: how the sender authenticates. security is
 * "username", "usernametoken" or "httpauthen"; passwordencode 1 marks an encoded password.
 */
public class QvJsonHeader {

    private String security;
    private String username;
    private String password;
    private int passwordencode;

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordencode(int passwordencode) {
        this.passwordencode = passwordencode;
    }
}
