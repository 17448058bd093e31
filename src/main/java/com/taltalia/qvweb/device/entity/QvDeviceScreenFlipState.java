/*
 * Mutable holder pairing a state code with an angle; both are plain ints that start at 0 and get
 * no range check.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceScreenFlipState {
    private int state;
    private int angle;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}
