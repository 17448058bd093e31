/*
 * Maps the PIR configuration reply. It holds the switch, sensitivity and record link as ints, plus
 * a weekly schedule of days, each split into time sections. The top level has getters only.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Reply content of "getPIRCfg". Its ScheduleBean is also the schedule of GetAlarmConfigContent,
 * which is sent back to the device, so the schedule parts can be filled as well as read.
 */
public class GetDevicePIRConfigContent {

    /**
     * A missing key leaves these ints at 0, so an absent value reads the same as a real 0.
     */
    private int enabled;
    private int sensitivity;
    private int linkRecord;
    /**
     * Null when the reply has no schedule key, so check for null before iterating.
     */
    private List<ScheduleBean> schedule;

    public int getEnabled() {
        return enabled;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getLinkRecord() {
        return linkRecord;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public static class ScheduleBean {

        /**
         * The day key, kept as the reply's string and written back unchanged by setWeek.
         */
        private String week;
        private List<TimeBean> time;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        /**
         * One section of a day: its label, an int on/off flag, and start and end times kept as
         * strings without parsing.
         */
        public static class TimeBean {

            private String section;
            private int enabled;
            private String start;
            private String end;

            public String getSection() {
                return section;
            }

            public void setSection(String section) {
                this.section = section;
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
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
}
