package com.taltalia.qvnet.device.entity;

/**
 * One alarm event type a device can raise (0 motion, 1 video lost, 2 video shelter, 50 alarm
 * input) and whether it is switched on.
 */
public class QvAlarmEvent {
    private int type;
    private boolean enable;

    public QvAlarmEvent(int type) {
        this.type = type;
    }

    public QvAlarmEvent(int type, boolean enable) {
        this.type = type;
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
