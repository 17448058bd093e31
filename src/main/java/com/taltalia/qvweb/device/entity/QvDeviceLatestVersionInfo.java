/*
 * Immutable pair of version text and release time, set once in the constructor; nothing here
 * parses or compares them.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceLatestVersionInfo {
    private String version;
    private String releaseTime;

    public QvDeviceLatestVersionInfo(String version, String releaseTime) {
        this.version = version;
        this.releaseTime = releaseTime;
    }

    public String getVersion() {
        return version;
    }

    public String getReleaseTime() {
        return releaseTime;
    }
}
