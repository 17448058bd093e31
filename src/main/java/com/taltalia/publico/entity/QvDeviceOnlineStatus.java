package com.taltalia.publico.entity;

import android.text.TextUtils;

/**
 * Where a device can be reached. status is 0 offline, 1 found on the LAN only, 3 online over P2P
 * only, 4 both (QvOnlineDeviceHelper makes it from the P2P state word and the LAN search); the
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
        return status == 3 || status == 4;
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

    public int getStatus() {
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
