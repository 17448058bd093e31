/*
 * Mutable record of one schedule entry: day and type are int codes that default to 0, and start
 * and end times are kept as unparsed Strings with no order check.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceVideoProgramInfo {
    private int day;
    private int type;
    private String startTime;
    private String endTime;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
