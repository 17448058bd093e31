/*
 * Mutable pan-tilt position with its X and Y limits; all six values are plain ints that default to
 * 0.
 */
package com.taltalia.qvweb.device.entity;

public class QvDevicePanTiltControlState {
    /**
     * The position is not clamped to minX..maxX or minY..maxY here; for example positionX 120 with
     * maxX 100 is stored as given, so callers that need bounds must compare against the limits
     * themselves.
     */
    private int positionX;
    private int positionY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public int getMinX() {
        return minX;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public int getMinY() {
        return minY;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }
}
