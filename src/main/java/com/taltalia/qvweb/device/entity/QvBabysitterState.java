/*
 * Holds one int mode value, fixed at construction.
 */
package com.taltalia.qvweb.device.entity;

public class QvBabysitterState {
    private int mode;

    public QvBabysitterState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
