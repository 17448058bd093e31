/*
 * Holds an enable flag, a sensitivity and a link-record flag, all fixed in the constructor, plus a
 * replaceable list of Schedule entries, each with a week, its own enable flag and start/end text.
 * The three constructor values have no setters, so changing one means building a new instance. The
 * schedule list is the only part that can change.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDevicePIRConfigInfo {
    private boolean enable;
    private int sensitivity;
    private boolean linkRecord;
    /**
     * The constructor does not set this, so it stays null until setScheduleList runs and callers
     * must check it before iterating.
     */
    private List<Schedule> scheduleList;

    public QvDevicePIRConfigInfo(boolean enable, int sensitivity, boolean linkRecord) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.linkRecord = linkRecord;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isLinkRecord() {
        return linkRecord;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public static class Schedule {
        private int week;
        private boolean enable;
        /**
         * Start and end are kept as text; nothing checks their format or that end follows start.
         */
        private String start;
        private String end;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
