/*
 * Mutable holder for one int state code, which stays 0 until setState runs.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceVideoSwitchState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
