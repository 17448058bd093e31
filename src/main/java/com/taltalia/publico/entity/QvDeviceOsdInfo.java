package com.taltalia.publico.entity;

/**
 * The OSD (time title) a device reports, as the raw bytes of the device-order reply. deviceType 1
 * is a fish-eye device.
 */
public class QvDeviceOsdInfo {
    private byte[] data;
    private int deviceType;

    public QvDeviceOsdInfo() {
    }

    public QvDeviceOsdInfo(byte[] data) {
        this.data = data;
    }

    public boolean isExist() {
        return data != null && data.length > 0;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
