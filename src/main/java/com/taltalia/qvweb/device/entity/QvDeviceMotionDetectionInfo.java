/*
 * Mutable motion-detection setting with an id, an on/off flag, a sensitivity number and a range
 * kept as raw text. Fields default to 0, false and null, and the setters store values without
 * checks.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceMotionDetectionInfo {
    private int id;
    private boolean enabled;
    private int sensitivity;
    /**
     * Plain string; this class neither parses nor validates its format.
     */
    private String range;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
