package com.taltalia.qvnet.device.entity;

/**
 * One alarm output of a device: its number, whether it is switched on and how long it stays on
 * after an alarm, in seconds.
 */
public class QvAlarmOut {
    private int id;
    private boolean enable;
    private int duration;

    public QvAlarmOut(int id, boolean enable, int duration) {
        this.id = id;
        this.enable = enable;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
