/*
 * Models an auto-unlock settings request: a channel and an int lock value at the top, a list of
 * per-channel Apply pairs, and a list of ScheduleBean entries, each giving a week string, a mode
 * and a list of TimeBean periods with start, end, an int enabled flag and a section label.
 * Accessors only store and return values; no range or consistency check is made anywhere.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * SetDeviceAutoUnlock请求数据模型
 */
public class SetDeviceAutoUnlockContentReq {

    private int channel;
    private int lock;//开关
    private List<Apply> apply;
    private List<ScheduleBean> schedule;

    /**
     * Getters return the stored list itself, not a copy, so changes made through it alter this
     * request; lists stay null until set.
     */
    public List<Apply> getApply() {
        return apply;
    }

    public void setApply(List<Apply> apply) {
        this.apply = apply;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<ScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public static class ScheduleBean {

        /**
         * Named values for mode; setMode accepts any int, so only these two constants carry a
         * meaning in this code, and an unset mode reads as 0.
         */
        public static final int MODE_HOLD = 1;//常开
        public static final int MODE_MOMENTARY = 2;//延时
        private String week;
        private int mode;
        private List<TimeBean> time;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public static class TimeBean {

            /**
             * Six label strings time1 to time6; this class never reads them or ties them to
             * section, which takes any string.
             */
            public static final String TIME1 = "time1";
            public static final String TIME2 = "time2";
            public static final String TIME3 = "time3";
            public static final String TIME4 = "time4";
            public static final String TIME5 = "time5";
            public static final String TIME6 = "time6";

            private String start;
            private int enabled;
            private String end;
            private String section;

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getSection() {
                return section;
            }

            public void setSection(String section) {
                this.section = section;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }
        }
    }

    /**
     * Repeats the channel and lock pair of the outer request as one list element, so the request
     * can list several channel entries at once.
     */
    public static class Apply {
        private int channel;
        private int lock;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }
    }
}
