/*
 * Models a nested auto-unlock reply as private fields with getters and setters. It holds a list of
 * channels, each with a number and a list of locks. Each lock has a number and a list of schedule
 * entries, and each entry holds a mode, a week string and a list of time sections. Nothing here
 * parses or validates; whatever fills the objects decides their content. Getters hand back the
 * stored list itself, so changes made through it appear in the bean.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceAutoUnlockContentResp {
    private List<Channels> channels;

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {
        private int number;
        private List<Locks> locks;

        public List<Locks> getLocks() {
            return locks;
        }

        public int getNumber() {
            return number;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public static class Locks {
            private int number;
            private List<ScheduleBean> schedule;

            public int getNumber() {
                return number;
            }

            public List<ScheduleBean> getSchedule() {
                return schedule;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSchedule(List<ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public static class ScheduleBean {
                /**
                 * Named values for mode. setMode accepts any int, and an entry whose mode was
                 * never set holds 0, which matches neither constant.
                 */
                public static final int MODE_HOLD = 1;
                public static final int MODE_MOMENTARY = 2;
                private int mode;
                private String week;
                private List<TimeBean> time;

                public int getMode() {
                    return mode;
                }

                public List<TimeBean> getTime() {
                    return time;
                }

                public String getWeek() {
                    return week;
                }

                public void setMode(int mode) {
                    this.mode = mode;
                }

                public void setTime(List<TimeBean> time) {
                    this.time = time;
                }

                public void setWeek(String week) {
                    this.week = week;
                }
                /**
                 * enabled is stored as an int rather than a boolean, and start and end as
                 * unformatted strings, so callers must test the flag and compare times themselves.
                 */
                public static class TimeBean {
                    private String section;
                    private int enabled;
                    private String end;
                    private String start;

                    /**
                     * Section names time1 to time6; nothing in this class compares section with
                     * them, so setSection accepts any string.
                     */
                    public static final String  TIME1="time1";
                    public static final String  TIME2="time2";
                    public static final String  TIME3="time3";
                    public static final String  TIME4="time4";
                    public static final String  TIME5="time5";
                    public static final String  TIME6="time6";


                    public int getEnabled() {
                        return enabled;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public String getSection() {
                        return section;
                    }

                    public String getStart() {
                        return start;
                    }

                    public void setEnabled(int enabled) {
                        this.enabled = enabled;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }

                    public void setSection(String section) {
                        this.section = section;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }
                }


            }
        }
    }
}
