/*
 * Mutable holder for a device's network settings, built empty with the default constructor and
 * filled through setters. Until it is set, each boolean field reads false and each string field
 * reads null. Similar-looking pairs are separate fields, so setting one never updates the other.
 */
package com.taltalia.publico.entity;

/**
 * Network settings of a device. Two families of fields travel separately: DHCPMode, ip, gatWay and
 * subMask (setNetworkConfig), and dhcp, ipaddress, gateway, name, mac and the dual-card string
 * (setNetworkConfigEx / setNetworkConfiguration); subMask is shared.
 */
public class QvNetworkConfigInfo {
    /**
     * DHCPMode and dhcp (below) are independent flags; a caller must set whichever one belongs to
     * the call it is using.
     */
    private boolean DHCPMode;
    private String ip;
    /**
     * gatWay and gateway are distinct fields with their own getters and setters; filling one
     * leaves the other null.
     */
    private String gatWay;
    private String subMask;
    private boolean dhcp;
    /**
     * ipaddress belongs to the same family as dhcp and gateway and is separate from ip above.
     */
    private String ipaddress;
    private String gateway;
    private String name;
    private String mac;
    /**
     * The dual-card settings are kept as a single raw string; nothing here parses or checks it.
     */
    private String dualNetworkCardStr;

    public boolean isDHCPMode() {
        return DHCPMode;
    }

    public void setDHCPMode(boolean DHCPMode) {
        this.DHCPMode = DHCPMode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGatWay() {
        return gatWay;
    }

    public void setGatWay(String gatWay) {
        this.gatWay = gatWay;
    }

    public String getSubMask() {
        return subMask;
    }

    public void setSubMask(String subMask) {
        this.subMask = subMask;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }
}
