/*
 * Holds a channel number and whether the video-lost alarm is enabled for it, both fixed at
 * construction.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostVInfo {
    private int channelNo;
    private boolean enabled;

    public QvAlarmVideoLostVInfo(int channelNo, boolean enabled) {
        this.channelNo = channelNo;
        this.enabled = enabled;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
