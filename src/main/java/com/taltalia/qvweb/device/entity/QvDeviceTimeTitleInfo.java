package com.taltalia.qvweb.device.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Where a fish-eye device draws its time title in one stream. The OSD data of the player carries
 * it as seven little-endian 32-bit ints in the order streamType, locationX, locationY, titleWidth,
 * titleHeight, videoWidth, videoHeight; intoBytes writes that block and the byte[] constructor
 * reads it.
 */
public class QvDeviceTimeTitleInfo {
    private static final int SIZE = 7 * 4;

    private int streamType;
    private int locationX;
    private int locationY;
    private int titleWidth;
    private int titleHeight;
    private int videoWidth;
    private int videoHeight;

    public QvDeviceTimeTitleInfo() {
    }

    /**
     * Reads the block written by intoBytes. Fields past the end of a shorter array stay 0.
     */
    public QvDeviceTimeTitleInfo(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int[] values = new int[7];
        for (int i = 0; i < values.length && buffer.remaining() >= 4; i++) {
            values[i] = buffer.getInt();
        }
        streamType = values[0];
        locationX = values[1];
        locationY = values[2];
        titleWidth = values[3];
        titleHeight = values[4];
        videoWidth = values[5];
        videoHeight = values[6];
    }

    public byte[] intoBytes() {
        return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(streamType)
                .putInt(locationX)
                .putInt(locationY)
                .putInt(titleWidth)
                .putInt(titleHeight)
                .putInt(videoWidth)
                .putInt(videoHeight)
                .array();
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
