/*
 * Maps a device's XML reply listing, for each channel, the weekly schedules of four alarm kinds:
 * motion detection, video loss, video shelter and alarm input. Simple XML fills the classes from
 * the envelope down. Body holds the error code and content, content an inline list of channel
 * elements, and each channel four schedule holders. Each schedule has seven days, and each day up
 * to six time slots. Every element is optional and unknown ones are ignored, so any level may come
 * back null and a caller walking the tree must check each step.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The alarm schedules of the channels of a fish-eye device, by alarm kind.
 */
@Root(name = "envelope", strict = false)
public class GetFishEyeAlarmProgramResp {
    /**
     * Optional, so a reply without a body leaves this null instead of failing the read.
     */
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A primitive, so a body without an error element reads as 0, the same as an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline: the channel elements sit directly under content with no wrapper, and with none
         * present the list stays null rather than empty.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }
    }

    /**
     * Has no id field, so any id element is ignored and a channel is known only by its place in
     * the list.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * The four fields share one type; only the element name in each annotation decides which
         * alarm kind lands where.
         */
        @Element(name = "motiondetection", required = false)
        private Motiondetection motiondetection;
        @Element(name = "videolost", required = false)
        private Motiondetection videolost;
        @Element(name = "videoshelter", required = false)
        private Motiondetection videoshelter;
        @Element(name = "alarmin", required = false)
        private Motiondetection alarmin;

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public Motiondetection getVideolost() {
            return videolost;
        }

        public Motiondetection getVideoshelter() {
            return videoshelter;
        }

        public Motiondetection getAlarmin() {
            return alarmin;
        }
    }

    /**
     * The schedule of one alarm kind; every kind has the same shape.
     */
    @Root(strict = false)
    public static class Motiondetection {
        @Element(name = "schedule", required = false)
        private Schedule schedule;

        public Schedule getSchedule() {
            return schedule;
        }
    }

    @Root(name = "schedule", strict = false)
    public static class Schedule {
        /**
         * Each day is null when its element is missing, so a schedule may hold fewer than seven
         * days.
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

        public Day getMonday() {
            return monday;
        }

        public Day getTuesday() {
            return tuesday;
        }

        public Day getWednesday() {
            return wednesday;
        }

        public Day getThursday() {
            return thursday;
        }

        public Day getFriday() {
            return friday;
        }

        public Day getSaturday() {
            return saturday;
        }

        public Day getSunday() {
            return sunday;
        }
    }

    @Root(strict = false)
    public static class Day {
        /**
         * Slots are separate fields rather than a list, so a missing slot is a null field and the
         * others keep their numbers; time3 may be set while time2 is null.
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

        public Time getTime1() {
            return time1;
        }

        public Time getTime2() {
            return time2;
        }

        public Time getTime3() {
            return time3;
        }

        public Time getTime4() {
            return time4;
        }

        public Time getTime5() {
            return time5;
        }

        public Time getTime6() {
            return time6;
        }
    }

    /**
     * One time slot: enabled is the device's "true"/"false" text, start and end its time strings.
     */
    @Root(strict = false)
    public static class Time {
        /**
         * Not converted to a boolean here; null means the element was absent.
         */
        @Element(name = "enabled", required = false)
        private String enabled;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public String getEnabled() {
            return enabled;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
