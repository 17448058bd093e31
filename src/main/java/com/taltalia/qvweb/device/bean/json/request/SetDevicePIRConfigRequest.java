/*
 * Builds the PIR configuration command. A caller fills TimeBean sections into each ScheduleBean
 * day, puts the days into ContentBean, and sets that as the body content. The reply types in
 * GetDevicePIRConfigContent are separate classes, so a configuration that was read must be copied
 * field by field into these beans before it is sent back.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Command "setPIRCfg": the PIR switch, sensitivity, record link and a weekly schedule; the keys
 * match the "getPIRCfg" reply.
 */
public class SetDevicePIRConfigRequest extends QvBaseJsonRequest<SetDevicePIRConfigRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * enabled, sensitivity and linkRecord are primitive ints, so each one is always sent,
             * as 0 when it was not set.
             */
            private int enabled;
            private int sensitivity;
            private int linkRecord;
            /**
             * A null schedule is left out of the JSON entirely.
             */
            private List<ScheduleBean> schedule;

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setLinkRecord(int linkRecord) {
                this.linkRecord = linkRecord;
            }

            public void setSchedule(List<ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public static class ScheduleBean {

                /**
                 * The day key, written as a string exactly as given.
                 */
                private String week;
                private List<TimeBean> time;

                public void setWeek(String week) {
                    this.week = week;
                }

                public void setTime(List<TimeBean> time) {
                    this.time = time;
                }

                /**
                 * One time section of a day. Its enabled flag is likewise always sent, as 0 when
                 * unset, while a null section, start or end string is dropped.
                 */
                public static class TimeBean {

                    private String section;
                    private int enabled;
                    private String start;
                    private String end;

                    public void setSection(String section) {
                        this.section = section;
                    }

                    public void setEnabled(int enabled) {
                        this.enabled = enabled;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }
                }
            }
        }
    }
}
