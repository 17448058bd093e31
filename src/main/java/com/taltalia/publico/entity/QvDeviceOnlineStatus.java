package com.taltalia.publico.entity;

import android.text.TextUtils;

/**
 * Where a device can be reached. status is the P2P state word (bit 0 online, bit 1 asleep); the
 * local fields are filled when a LAN search found the device (type is its device type name,
 * adminPasswordSHA256 is 1 when it takes its password as SHA-256).
 */
public class QvDeviceOnlineStatus {
    private final String uid;
    private int status;
    private String localIp;
    private int localPort;
    private int directMode;
    private String type;
    private int adminPasswordSHA256;

    public QvDeviceOnlineStatus(String uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public boolean isP2pOnline() {
        return (status & 1) != 0;
    }

    public boolean isLanOnline() {
        return !TextUtils.isEmpty(localIp);
    }

    /**
     * Takes the LAN address and the rest from a LAN search result.
     */
    public void setLanInfo(QvLanSearchInfo info) {
        localIp = info.getIp();
        localPort = info.getPort();
        directMode = info.getDirectMode();
        type = info.getType();
        adminPasswordSHA256 = info.getAdminPasswordSHA256();
    }

    public String getUid() {
        return uid;
    }

    /**
     * The state as the app reads it: 0 offline, 1 on the LAN only, 3 by P2P only, 4 both.
     */
    public int getStatus() {
        return isLanOnline() ? (isP2pOnline() ? 4 : 1) : (isP2pOnline() ? 3 : 0);
    }

    public int getP2pState() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalIp() {
        return localIp;
    }

    public int getLocalPort() {
        return localPort;
    }

    public int getDirectMode() {
        return directMode;
    }

    public String getType() {
        return type;
    }

    public int getAdminPasswordSHA256() {
        return adminPasswordSHA256;
    }
}
