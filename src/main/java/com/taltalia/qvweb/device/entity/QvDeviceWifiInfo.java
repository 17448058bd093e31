/*
 * Mutable description of one Wi-Fi network: id and ssid text, an int rssi and an encrypt flag. No
 * field is validated.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceWifiInfo {
    private String id;
    private String ssid;
    private int rssi;
    private boolean encrypt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
