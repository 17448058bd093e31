/*
 * Immutable holder of a device's four system strings: the constructor stores them as given, nulls
 * included, and the getters return them unchanged, as there are no setters.
 */
package com.taltalia.qvnet.device.entity;

/**
 * A device's system information: model, firmware version, its release date and serial number.
 */
public class QvSystemInfo {
    private String model;
    private String version;
    private String releaseDate;
    private String serialNumber;

    /**
     * The order is model, version, release date, serial number; all four are Strings, so swapped
     * arguments still compile.
     */
    public QvSystemInfo(String model, String version, String releaseDate, String serialNumber) {
        this.model = model;
        this.version = version;
        this.releaseDate = releaseDate;
        this.serialNumber = serialNumber;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
