package com.taltalia.publico.entity;

/**
 * A no-login share group of a device; shareID names it in later share calls.
 */
public class QvDeviceShareInfo {
    private final String shareID;

    public QvDeviceShareInfo(String shareID) {
        this.shareID = shareID;
    }

    public String getShareID() {
        return shareID;
    }
}
