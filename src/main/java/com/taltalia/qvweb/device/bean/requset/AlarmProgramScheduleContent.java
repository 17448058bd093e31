/*
 * Builds the XML content of a motion-detection schedule request, nested as content, channel,
 * motiondetection, schedule, then one element per weekday, each holding time1 to time6 with
 * enabled, start and end inside. Callers assemble it from the bottom up: make Time slots, set them
 * on a Day, set the days on a Schedule, wrap that in Motiondetection and then Channel, and pass
 * the result to setChannel. Every element is optional, so a null at any level drops that element
 * and everything below it.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The weekly motion-detection schedule: up to six time slots a day. Days and slots left null are
 * not sent.
 */
@Root(name = "content")
public class AlarmProgramScheduleContent {
    /**
     * Left null, the request carries an empty content element; setChannel is the only way to fill
     * it.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {
        @Element(name = "motiondetection", required = false)
        private Motiondetection motiondetection;

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }
    }

    @Root(name = "motiondetection")
    public static class Motiondetection {
        @Element(name = "schedule", required = false)
        private Schedule schedule;

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }
    }

    @Root(name = "schedule")
    public static class Schedule {
        /**
         * Each weekday is set on its own; a schedule where only setMonday was called writes a
         * single monday element under schedule.
         */
        @Element(name = "monday", required = false)
        private Day monday;
        @Element(name = "tuesday", required = false)
        private Day tuesday;
        @Element(name = "wednesday", required = false)
        private Day wednesday;
        @Element(name = "thursday", required = false)
        private Day thursday;
        @Element(name = "friday", required = false)
        private Day friday;
        @Element(name = "saturday", required = false)
        private Day saturday;
        @Element(name = "sunday", required = false)
        private Day sunday;

        public void setMonday(Day monday) {
            this.monday = monday;
        }

        public void setTuesday(Day tuesday) {
            this.tuesday = tuesday;
        }

        public void setWednesday(Day wednesday) {
            this.wednesday = wednesday;
        }

        public void setThursday(Day thursday) {
            this.thursday = thursday;
        }

        public void setFriday(Day friday) {
            this.friday = friday;
        }

        public void setSaturday(Day saturday) {
            this.saturday = saturday;
        }

        public void setSunday(Day sunday) {
            this.sunday = sunday;
        }
    }

    /**
     * Day has no Root annotation, so its element name comes from the Element name of the Schedule
     * field that holds it, and the same class is written as monday, tuesday and so on.
     */
    public static class Day {
        /**
         * Slots are separate fields rather than a list, so a day fits at most six; a day with only
         * time1 and time3 set writes those two, with no placeholder for time2.
         */
        @Element(name = "time1", required = false)
        private Time time1;
        @Element(name = "time2", required = false)
        private Time time2;
        @Element(name = "time3", required = false)
        private Time time3;
        @Element(name = "time4", required = false)
        private Time time4;
        @Element(name = "time5", required = false)
        private Time time5;
        @Element(name = "time6", required = false)
        private Time time6;

        public void setTime1(Time time1) {
            this.time1 = time1;
        }

        public void setTime2(Time time2) {
            this.time2 = time2;
        }

        public void setTime3(Time time3) {
            this.time3 = time3;
        }

        public void setTime4(Time time4) {
            this.time4 = time4;
        }

        public void setTime5(Time time5) {
            this.time5 = time5;
        }

        public void setTime6(Time time6) {
            this.time6 = time6;
        }
    }

    /**
     * One slot: enabled is "true" or "false", start and end are the device's time strings.
     */
    public static class Time {
        /**
         * enabled is a String, not a boolean, so a null drops it; start and end are sent as given,
         * with no format check.
         */
        @Element(name = "enabled", required = false)
        private String enabled;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public Time(String enabled, String start, String end) {
            this.enabled = enabled;
            this.start = start;
            this.end = end;
        }
    }
}
