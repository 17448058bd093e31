/*
 * Pairs an on/off flag with a sensitivity number, both required by the constructor, and lets
 * either change afterwards through its setter.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceCryingDetectionInfo {
    private boolean enabled;
    private int sensitivity;

    /**
     * There is no range check, so any int, including zero or a negative, is stored as given.
     */
    public QvDeviceCryingDetectionInfo(boolean enabled, int sensitivity) {
        this.enabled = enabled;
        this.sensitivity = sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
