/*
 * Immutable record of a device's mac, version, release date and model text, all fixed in the
 * constructor with no setters or checks, so null arguments are kept as null.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceInfo {
    private String mac;
    private String version;
    private String releaseDate;
    private String model;

    public QvDeviceInfo(String mac, String version, String releaseDate, String model) {
        this.mac = mac;
        this.version = version;
        this.releaseDate = releaseDate;
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public String getVersion() {
        return version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getModel() {
        return model;
    }
}
