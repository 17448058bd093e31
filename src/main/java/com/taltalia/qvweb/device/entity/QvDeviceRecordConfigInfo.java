/*
 * Recording setup for one channel: stream choice and record control kept as text, a pre-record
 * value, a redundancy flag, a packet length and a weekly schedule. QvRecordSchedule splits the
 * week into seven separate lists, one per day from Monday to Sunday, each holding
 * QvScheduleTimeInfo entries made of type, start and end text. Only QvScheduleTimeInfo is fixed at
 * construction; every other field is set through a setter.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceRecordConfigInfo {
    private int channelNo;
    private String recordStream;
    /**
     * These are plain ints stored without range checks, and 0 is both the default and a possible
     * setting, so an unset value cannot be told from a set zero.
     */
    private int prerecord;
    private boolean redundancy;
    private int packetLength;
    private String recordControl;
    /**
     * Null until setRecordSchedule runs, so callers must check it before reading any day.
     */
    private QvRecordSchedule recordSchedule;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getRecordStream() {
        return recordStream;
    }

    public void setRecordStream(String recordStream) {
        this.recordStream = recordStream;
    }

    public int getPrerecord() {
        return prerecord;
    }

    public void setPrerecord(int prerecord) {
        this.prerecord = prerecord;
    }

    public boolean getRedundancy() {
        return redundancy;
    }

    public void setRedundancy(boolean redundancy) {
        this.redundancy = redundancy;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    public String getRecordControl() {
        return recordControl;
    }

    public void setRecordControl(String recordControl) {
        this.recordControl = recordControl;
    }

    public QvRecordSchedule getRecordSchedule() {
        return recordSchedule;
    }

    public void setRecordSchedule(QvRecordSchedule recordSchedule) {
        this.recordSchedule = recordSchedule;
    }

    /**
     * Each day has its own field and accessor pair instead of one indexed collection, so code that
     * walks the week must call all seven getters. A day never set returns null, which differs from
     * an empty list holding no entries.
     */
    public static class QvRecordSchedule {
        private List<QvScheduleTimeInfo> mondayScheduleList;
        private List<QvScheduleTimeInfo> tuesdayScheduleList;
        private List<QvScheduleTimeInfo> wednesdayScheduleList;
        private List<QvScheduleTimeInfo> thursdayScheduleList;
        private List<QvScheduleTimeInfo> fridayScheduleList;
        private List<QvScheduleTimeInfo> saturdayScheduleList;
        private List<QvScheduleTimeInfo> sundayScheduleList;

        public List<QvScheduleTimeInfo> getMondayScheduleList() {
            return mondayScheduleList;
        }

        public void setMondayScheduleList(List<QvScheduleTimeInfo> mondayScheduleList) {
            this.mondayScheduleList = mondayScheduleList;
        }

        public List<QvScheduleTimeInfo> getTuesdayScheduleList() {
            return tuesdayScheduleList;
        }

        public void setTuesdayScheduleList(List<QvScheduleTimeInfo> tuesdayScheduleList) {
            this.tuesdayScheduleList = tuesdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getWednesdayScheduleList() {
            return wednesdayScheduleList;
        }

        public void setWednesdayScheduleList(List<QvScheduleTimeInfo> wednesdayScheduleList) {
            this.wednesdayScheduleList = wednesdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getThursdayScheduleList() {
            return thursdayScheduleList;
        }

        public void setThursdayScheduleList(List<QvScheduleTimeInfo> thursdayScheduleList) {
            this.thursdayScheduleList = thursdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getFridayScheduleList() {
            return fridayScheduleList;
        }

        public void setFridayScheduleList(List<QvScheduleTimeInfo> fridayScheduleList) {
            this.fridayScheduleList = fridayScheduleList;
        }

        public List<QvScheduleTimeInfo> getSaturdayScheduleList() {
            return saturdayScheduleList;
        }

        public void setSaturdayScheduleList(List<QvScheduleTimeInfo> saturdayScheduleList) {
            this.saturdayScheduleList = saturdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getSundayScheduleList() {
            return sundayScheduleList;
        }

        public void setSundayScheduleList(List<QvScheduleTimeInfo> sundayScheduleList) {
            this.sundayScheduleList = sundayScheduleList;
        }
    }

    public static class QvScheduleTimeInfo {
        private String type;
        private String start;
        private String end;

        /**
         * Immutable once built, with no setters, so changing a slot means replacing the entry in
         * its day's list. Times stay as text, and nothing checks that start comes before end.
         */
        public QvScheduleTimeInfo(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public String getType() {
            return type;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
