package com.taltalia.p2pv2;

/**
 * One server the native client found for a query: its kServerType bit position, the server group
 * it belongs to and the group this client is in by its IP, its address and the extra parameters
 * the P2P server takes. Built by the native library and handed to the query listener or callback.
 */
public class QvP2PV2ServiceInfo {
    int type;
    int group;
    int currentGroup;
    String address;
    String param;
    int reSearchMinTime;
    int reSearchMaxTime;

    public QvP2PV2ServiceInfo(int type, int group, int currentGroup, String address, String param,
                              int reSearchMinTime, int reSearchMaxTime) {
        this.type = type;
        this.group = group;
        this.currentGroup = currentGroup;
        this.address = address;
        this.param = param;
        this.reSearchMinTime = reSearchMinTime;
        this.reSearchMaxTime = reSearchMaxTime;
    }

    public int getType() {
        return type;
    }

    public int getGroup() {
        return group;
    }

    public int getCurrentGroup() {
        return currentGroup;
    }

    public String getAddress() {
        return address;
    }

    public String getParam() {
        return param;
    }

    public int getReSearchMinTime() {
        return reSearchMinTime;
    }

    public int getReSearchMaxTime() {
        return reSearchMaxTime;
    }
}
