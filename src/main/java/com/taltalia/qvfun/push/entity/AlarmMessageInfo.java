package com.taltalia.qvfun.push.entity;

/**
 * An alarm push as the push channel delivers it (posted on EventBus): the alarm's id, device,
 * channel, event type and time.
 */
public class AlarmMessageInfo {
    private final int id;
    private final String devId;
    private final int chNo;
    private final int event;
    private final String time;

    public AlarmMessageInfo(int id, String devId, int chNo, int event, String time) {
        this.id = id;
        this.devId = devId;
        this.chNo = chNo;
        this.event = event;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getDevId() {
        return devId;
    }

    public int getChNo() {
        return chNo;
    }

    public int getEvent() {
        return event;
    }

    public String getTime() {
        return time;
    }
}
