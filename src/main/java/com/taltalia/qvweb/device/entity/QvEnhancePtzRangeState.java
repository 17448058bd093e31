/*
 * Holds one int mode code, fixed at construction because there is no setter.
 */
package com.taltalia.qvweb.device.entity;

public class QvEnhancePtzRangeState {
    private int mode;

    public QvEnhancePtzRangeState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
