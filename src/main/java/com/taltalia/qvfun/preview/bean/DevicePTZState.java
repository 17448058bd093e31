/*
 * Holds the pan-tilt position and its x and y limits, each set by its own setter. A field stays 0
 * until its setter is called, so a partly filled state reads as 0 for the missing values.
 */
package com.taltalia.qvfun.preview.bean;

/**
 * Where the device's pan-tilt head stands and the range it can move in.
 */
public class DevicePTZState {
    private int positionX;
    private int positionY;
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }
}
