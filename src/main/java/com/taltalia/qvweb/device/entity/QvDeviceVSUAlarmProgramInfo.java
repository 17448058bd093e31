/*
 * Mutable schedule for one day: a day number, channelStr text, and a list of DateTime spans, each
 * with its own enabled flag and start and end text. dateTimeList starts empty and has no setter,
 * so spans are added through the live list that getDateTimeList returns.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceVSUAlarmProgramInfo {
    private int day;
    private String channelStr;
    private List<DateTime> dateTimeList = new ArrayList<>();

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public List<DateTime> getDateTimeList() {
        return dateTimeList;
    }

    public static class DateTime {
        private boolean enabled;
        private String startTime;
        private String endTime;

        /**
         * A span is fixed once built. Nothing checks that startTime precedes endTime or that spans
         * in the list do not overlap.
         */
        public DateTime(boolean enabled, String startTime, String endTime) {
            this.enabled = enabled;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
