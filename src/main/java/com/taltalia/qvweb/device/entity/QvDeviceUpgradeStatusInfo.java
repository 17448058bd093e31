package com.taltalia.qvweb.device.entity;

/**
 * Firmware upgrade state of a device. The device reports the state as the text of a number, "1"
 * (querying) to "8" (download failed), as listed in SDKStatus.UPGRADE_STATUS_*; status holds that
 * number.
 */
public class QvDeviceUpgradeStatusInfo {
    private int status;
    private String version;
    private String time;

    public QvDeviceUpgradeStatusInfo(String state, String version, String time) {
        this.status = parseStatus(state);
        this.version = version;
        this.time = time;
    }

    /**
     * "4" gives 4. A missing or non-numeric state gives 0, the state before any query.
     */
    static int parseStatus(String state) {
        if (state == null) {
            return 0;
        }
        try {
            return Integer.parseInt(state.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getTime() {
        return time;
    }
}
