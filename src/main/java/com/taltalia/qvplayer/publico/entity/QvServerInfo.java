/*
 * Plain bean for one discovered server: each field is filled by its setter and read back by its
 * getter, with no checks and no derived values.
 */
package com.taltalia.qvplayer.publico.entity;

/**
 * One server found by service discovery. type follows SDKConst.SERVER_TYPE_*; httpsAddress ends
 * with "/" (or is "" when the server gave none).
 */
public class QvServerInfo {
    private int type;
    /**
     * Null until setHttpsAddress is called; the trailing "/" and the "" case hold only as far as
     * the setter's caller keeps them.
     */
    private String httpsAddress;
    /**
     * groupId and currentIpGroupId are separate values, each 0 until set.
     */
    private int groupId;
    private int currentIpGroupId;
    /**
     * Both re-search times are stored as given and are 0 until set; nothing here keeps the minimum
     * at or below the maximum.
     */
    private int reSearchMinTime;
    private int reSearchMaxTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHttpsAddress() {
        return httpsAddress;
    }

    public void setHttpsAddress(String httpsAddress) {
        this.httpsAddress = httpsAddress;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCurrentIpGroupId() {
        return currentIpGroupId;
    }

    public void setCurrentIpGroupId(int currentIpGroupId) {
        this.currentIpGroupId = currentIpGroupId;
    }

    public int getReSearchMinTime() {
        return reSearchMinTime;
    }

    public void setReSearchMinTime(int reSearchMinTime) {
        this.reSearchMinTime = reSearchMinTime;
    }

    public int getReSearchMaxTime() {
        return reSearchMaxTime;
    }

    public void setReSearchMaxTime(int reSearchMaxTime) {
        this.reSearchMaxTime = reSearchMaxTime;
    }
}
