/*
 * A mutable entry of one alarm schedule: a day number, start and end times as text, and an enabled
 * flag.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceAlarmProgramInfo {
    private int day;
    /**
     * The times are kept as text and the day as given; nothing checks that the start comes before
     * the end or that the day lies in a range.
     */
    private String startTime;
    private String endTime;
    private boolean enabled;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
