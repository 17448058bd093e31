package com.taltalia.publico.entity;

/**
 * A device found by LAN search: its id, address and CGI port, device type name, direct-connection
 * mode (0 none) and whether it takes its admin password as SHA-256 (1).
 */
public class QvLanSearchInfo {
    private String uid;
    private String ip;
    private int port;
    private String type;
    private int directMode;
    private int adminPasswordSHA256;

    public QvLanSearchInfo(String uid, String ip, int port, String type, int directMode, int adminPasswordSHA256) {
        this.uid = uid;
        this.ip = ip;
        this.port = port;
        this.type = type;
        this.directMode = directMode;
        this.adminPasswordSHA256 = adminPasswordSHA256;
    }

    public String getUid() {
        return uid;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getType() {
        return type;
    }

    public int getDirectMode() {
        return directMode;
    }

    public int getAdminPasswordSHA256() {
        return adminPasswordSHA256;
    }
}
