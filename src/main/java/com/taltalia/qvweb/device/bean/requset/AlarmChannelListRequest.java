/*
 * Assembles an XML document of per-channel weekly alarm schedules. A caller fills a ConvertTime
 * from one day's list of six time entries with mTimer, then passes it to convertInfo to set that
 * weekday on a Schedule, and repeats this for other days. setRecordConfigContent then wraps the
 * schedule into a Channel under one of four alarm sections, and the caller adds that channel to
 * the list. The nested classes carry Simple XML annotations that map them to a content element
 * holding channel elements, each with alarm sections, a weekly schedule and up to six time slots
 * per day.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Written as a root content element. Because the list is inline, each channel becomes a repeated
 * channel child directly under it, with no wrapping list element.
 */
@Root(name = "content")
public class AlarmChannelListRequest {

    /**
     * Starts as an empty list so callers can add channels at once; setChannels replaces the list
     * itself, not its contents.
     */
    @ElementList(name = "channel", inline = true)
    private List<Channel> channels = new ArrayList<>();

    /**
     * Stores the six slots held by convertTime as one weekday of schedule, chosen by day from 0
     * for Sunday to 6 for Saturday, as the case labels mark. The slot objects are passed by
     * reference, not copied, so two calls with no mTimer call between them share the same Time
     * instances. A day outside 0 to 6 matches no case and leaves schedule unchanged. If mTimer has
     * not run, every slot of that day is null.
     */
    public void convertInfo(int day, Channel.Schedule schedule, ConvertTime convertTime) {
        switch (day) {
            case 0://周日
                schedule.setSunday(new Channel.Schedule.Sunday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
            case 1://周一
                schedule.setMonday(new Channel.Schedule.Monday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
            case 2://周二
                schedule.setTuesday(new Channel.Schedule.Tuesday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
            case 3://周三
                schedule.setWednesday(new Channel.Schedule.Wednesday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
            case 4://周四
                schedule.setThursday(new Channel.Schedule.Thursday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
            case 5://周五
                schedule.setFriday(new Channel.Schedule.Friday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
            case 6://周六
                schedule.setSaturday(new Channel.Schedule.Saturday(convertTime.time1, convertTime.time2, convertTime.time3, convertTime.time4, convertTime.time5, convertTime.time6));
                break;
        }

    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * @param index    通道序号
     * @param schedule 星期 + 时间段
     */
    public Channel setRecordConfigContent(int index, Channel.Schedule schedule, int alarmType) {

        // Builds a fresh channel whose id is index and whose only alarm section is the one picked
        // by alarmType, 1 to 4 as labelled below; the schedule object is wrapped, not copied. Any
        // other alarmType returns a channel with only the id set. The result is not added to
        // channels, so the caller has to add it, for example through getChannels().
        Channel channel = new Channel();
        channel.setId(index);
        switch (alarmType) {
            case 1://视频丢失
                // Each call fills only one section, so calling once per alarm type gives separate
                // channels; to combine types in one channel, set them on a single Channel through
                // its setters.
                channel.setVideolost(new Channel.VideoLost(schedule));
                break;
            case 2://视频遮挡
                channel.setVideoshelter(new Channel.VideoShelter(schedule));
                break;
            case 3://移动侦测
                channel.setMotiondetection(new Channel.Motiondetection(schedule));
                break;
            case 4://外部报警
                channel.setAlarmin(new Channel.Alarmin(schedule));
                break;
        }
        return channel;
    }


    /**
     * One channel element: an id plus up to four alarm sections, each wrapping a schedule. strict
     * = false lets reading skip unknown elements. required = false means an absent element leaves
     * its field null, or 0 for id, and a null section is left out when written.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Primitive, so a channel read without an id element gets 0, the same as an explicit 0.
         */
        @Element(required = false)
        private int id;
        @Element(required = false)
        private Motiondetection motiondetection;
        @Element(required = false)
        private VideoLost videolost;
        @Element(required = false)
        private VideoShelter videoshelter;
        @Element(required = false)
        private Alarmin alarmin;

        public Channel() {
        }

        public Alarmin getAlarmin() {
            return alarmin;
        }

        public int getId() {
            return id;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        /**
         * Alias for the motion detection section. It reads and writes the same field as
         * get/setMotiondetection, so the two names always agree.
         */
        public Motiondetection getRecordconfig() {
            return motiondetection;
        }


        public VideoLost getVideolost() {
            return videolost;
        }

        public VideoShelter getVideoshelter() {
            return videoshelter;
        }

        public void setAlarmin(Alarmin alarmin) {
            this.alarmin = alarmin;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public void setRecordconfig(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public void setVideolost(VideoLost videolost) {
            this.videolost = videolost;
        }

        public void setVideoshelter(VideoShelter videoshelter) {
            this.videoshelter = videoshelter;
        }

        /**
         * Builds a channel holding only a motion detection section; the other three sections stay
         * null.
         */
        public Channel(int id, Motiondetection motiondetection) {
            this.id = id;
            this.motiondetection = motiondetection;
        }

        /**
         * Takes all four sections at once; pass null for any section to leave it out.
         */
        public Channel(int id, VideoLost videolost, VideoShelter videoshelter, Motiondetection motiondetection, Alarmin alarmin) {
            this.id = id;
            this.videolost = videolost;
            this.videoshelter = videoshelter;
            this.motiondetection = motiondetection;
            this.alarmin = alarmin;
        }

        /**
         * Motion detection section. Of the four section wrappers, only this one exposes its
         * schedule through accessors.
         */
        @Root(name = "motiondetection", strict = false)
        public static class Motiondetection {

            @Element(required = false)
            private Schedule schedule;

            public Motiondetection() {
            }

            public Motiondetection(Schedule schedule) {
                this.schedule = schedule;
            }

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        /**
         * Same shape as Motiondetection but with no accessors, so its schedule is set only through
         * the constructor or by the serializer.
         */
        @Root(name = "videolost", strict = false)
        public static class VideoLost {

            @Element(required = false)
            private Schedule schedule;

            public VideoLost() {
            }

            public VideoLost(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "videoshelter", strict = false)
        public static class VideoShelter {

            @Element(required = false)
            private Schedule schedule;

            public VideoShelter() {
            }

            public VideoShelter(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "alarmin", strict = false)
        public static class Alarmin {

            @Element(required = false)
            private Schedule schedule;

            public Alarmin() {
            }

            public Alarmin(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        /**
         * Holds one optional entry per weekday; a day that convertInfo never fills stays null and
         * carries no time slots.
         */
        @Root(name = "schedule", strict = false)
        public static class Schedule {
            @Element(required = false)
            private Sunday sunday;
            @Element(required = false)
            private Monday monday;
            @Element(required = false)
            private Tuesday tuesday;//里面的类型是 thursday
            @Element(required = false)
            private Wednesday wednesday;
            @Element(required = false)
            private Thursday thursday;
            @Element(required = false)
            private Friday friday;
            @Element(required = false)
            private Saturday saturday;

            public Schedule() {
            }

            public Friday getFriday() {
                return friday;
            }

            public Monday getMonday() {
                return monday;
            }

            public Saturday getSaturday() {
                return saturday;
            }

            public Sunday getSunday() {
                return sunday;
            }

            public Thursday getThursday() {
                return thursday;
            }

            public Tuesday getTuesday() {
                return tuesday;
            }

            public Wednesday getWednesday() {
                return wednesday;
            }

            public void setFriday(Friday friday) {
                this.friday = friday;
            }

            public void setMonday(Monday monday) {
                this.monday = monday;
            }

            public void setSaturday(Saturday saturday) {
                this.saturday = saturday;
            }

            public void setSunday(Sunday sunday) {
                this.sunday = sunday;
            }

            public void setThursday(Thursday thursday) {
                this.thursday = thursday;
            }

            public void setTuesday(Tuesday tuesday) {
                this.tuesday = tuesday;
            }

            public void setWednesday(Wednesday wednesday) {
                this.wednesday = wednesday;
            }

            /**
             * Seven-day constructor in Sunday-first order, matching day indexes 0 to 6 in
             * convertInfo.
             */
            public Schedule(Sunday sunday, Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday,
                            Friday friday, Saturday saturday) {
                this.sunday = sunday;
                this.monday = monday;
                this.tuesday = tuesday;
                this.wednesday = wednesday;
                this.thursday = thursday;
                this.friday = friday;
                this.saturday = saturday;
            }

            /**
             * The weekday subclasses differ only in type; the fields they write all come from
             * Weekday.
             */
            @Root(name = "sunday", strict = false)
            public static class Sunday extends Weekday {
                public Sunday() {
                }

                public Sunday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "monday", strict = false)
            public static class Monday extends Weekday {
                public Monday() {
                }

                public Monday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "thursday", strict = false)
            public static class Tuesday extends Weekday {
                public Tuesday() {
                }

                public Tuesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "wednesday", strict = false)
            public static class Wednesday extends Weekday {
                public Wednesday() {
                }

                public Wednesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "thursday", strict = false)
            public static class Thursday extends Weekday {
                public Thursday() {
                }

                public Thursday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "friday", strict = false)
            public static class Friday extends Weekday {
                public Friday() {
                }

                public Friday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "saturday", strict = false)
            public static class Saturday extends Weekday {
                public Saturday() {
                }

                public Saturday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            /**
             * Shared body of every weekday: six optional slots, time1 to time6, filled in order
             * from the first six entries given to mTimer.
             */
            public abstract static class Weekday {
                @Element(required = false)
                private Time1 time1;
                @Element(required = false)
                private Time2 time2;
                @Element(required = false)
                private Time3 time3;
                @Element(required = false)
                private Time4 time4;
                @Element(required = false)
                private Time5 time5;
                @Element(required = false)
                private Time6 time6;

                public Weekday() {
                }

                public Time1 getTime1() {
                    return time1;
                }

                public Time2 getTime2() {
                    return time2;
                }

                public Time3 getTime3() {
                    return time3;
                }

                public Time4 getTime4() {
                    return time4;
                }

                public Time5 getTime5() {
                    return time5;
                }

                public Time6 getTime6() {
                    return time6;
                }

                public void setTime1(Time1 time1) {
                    this.time1 = time1;
                }

                public void setTime2(Time2 time2) {
                    this.time2 = time2;
                }

                public void setTime3(Time3 time3) {
                    this.time3 = time3;
                }

                public void setTime4(Time4 time4) {
                    this.time4 = time4;
                }

                public void setTime5(Time5 time5) {
                    this.time5 = time5;
                }

                public void setTime6(Time6 time6) {
                    this.time6 = time6;
                }

                public Weekday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    this.time1 = time1;
                    this.time2 = time2;
                    this.time3 = time3;
                    this.time4 = time4;
                    this.time5 = time5;
                    this.time6 = time6;
                }
            }

            public static class Time6 extends Time {
                public Time6() {
                }

                public Time6(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            public static class Time5 extends Time {
                public Time5() {
                }

                public Time5(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            @Root(name = "time4", strict = false)
            public static class Time4 extends Time {
                public Time4() {
                }

                public Time4(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            @Root(name = "time3", strict = false)
            public static class Time3 extends Time {
                public Time3() {
                }

                public Time3(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            @Root(name = "time2", strict = false)
            public static class Time2 extends Time {
                public Time2() {
                }

                public Time2(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            @Root(name = "time1", strict = false)
            public static class Time1 extends Time {
                public Time1(Time time) {
                }

                public Time1(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            /**
             * One time slot: an enabled flag plus start and end strings. Both bounds are stored as
             * text, and nothing checks that start comes before end.
             */
            public static class Time {
                @Element(required = false)
                private Boolean enabled;

                @Element(required = false)
                private String start;

                @Element(required = false)
                private String end;

                public Time() {
                }

                /**
                 * Boxed, so a slot read without an enabled element returns null, and unboxing it
                 * directly throws.
                 */
                public Boolean getEnabled() {
                    return enabled;
                }

                public String getEnd() {
                    return end;
                }

                public String getStart() {
                    return start;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabled = enabled;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public void setStart(String start) {
                    this.start = start;
                }

                /**
                 * Normalizes each bound separately: a value with exactly one colon gets ":0"
                 * appended, and anything else is kept as is. Both start and end must be non-null,
                 * since contains is called on them.
                 */
                public Time(Boolean enabled, String start, String end) {
                    this.enabled = enabled;
                    // "08:30" splits into two parts and becomes "08:30:0"; "08:30:00" splits into
                    // three and stays; "0830" has no colon and stays. Because split drops trailing
                    // empty parts, "08:" yields one part and stays, while ":30" yields two and
                    // becomes ":30:0".
                    if (!start.contains(":") || start.split(":").length != 2) //如果时间格式为00:00 ,则转为00:00:0
                        this.start = start;
                    else
                        this.start = start + ":0";

                    // Same rule as for start, applied on its own, so the two bounds can end in
                    // different forms: "08:30" and "09:00:00" become "08:30:0" and "09:00:00".
                    if (!end.contains(":") || end.split(":").length != 2)//如果时间格式为00:00 ,则转为00:00:0
                        this.end = end;
                    else
                        this.end = end + ":0";
                }
            }

        }
    }

    /**
     * Scratch holder for one day's six slots, filled by mTimer and read by convertInfo. The fields
     * start null and are all replaced on each mTimer call.
     */
    public static class ConvertTime {//将数据转换为6个时间

        public Channel.Schedule.Time1 time1 = null;
        public Channel.Schedule.Time2 time2 = null;
        public Channel.Schedule.Time3 time3 = null;
        public Channel.Schedule.Time4 time4 = null;
        public Channel.Schedule.Time5 time5 = null;
        public Channel.Schedule.Time6 time6 = null;

        /**
         * Reads the first six entries of weekData into time1 to time6 by position. A list shorter
         * than six throws IndexOutOfBoundsException, and entries past index 5 are ignored. A null
         * start or end time in any entry fails inside the Time constructor.
         */
        public void mTimer(List<QvDeviceVSUAlarmProgramInfo.DateTime> weekData) {
            time1 = new Channel.Schedule.Time1(weekData.get(0).isEnabled(), weekData.get(0).getStartTime(), weekData.get(0).getEndTime());
            time2 = new Channel.Schedule.Time2(weekData.get(1).isEnabled(), weekData.get(1).getStartTime(), weekData.get(1).getEndTime());
            time3 = new Channel.Schedule.Time3(weekData.get(2).isEnabled(), weekData.get(2).getStartTime(), weekData.get(2).getEndTime());
            time4 = new Channel.Schedule.Time4(weekData.get(3).isEnabled(), weekData.get(3).getStartTime(), weekData.get(3).getEndTime());
            time5 = new Channel.Schedule.Time5(weekData.get(4).isEnabled(), weekData.get(4).getStartTime(), weekData.get(4).getEndTime());
            time6 = new Channel.Schedule.Time6(weekData.get(5).isEnabled(), weekData.get(5).getStartTime(), weekData.get(5).getEndTime());
        }
    }


}
