/*
 * Holds one maximum frame rate value, fixed at construction.
 */
package com.taltalia.qvweb.device.entity;

public class FpsRangeInfo {
    private int maxFps;

    public FpsRangeInfo(int maxFps) {
        this.maxFps = maxFps;
    }

    public int getMaxFps() {
        return maxFps;
    }
}
