/*
 * Builds the XML body that sends recording settings for device channels, using Simple XML
 * annotations. A content root holds channel entries, each with an id and a recordconfig carrying
 * stream, pre-record, redundancy, packet length, control and a weekly schedule.
 * setRecordConfigContent turns one QvDeviceRecordConfigInfo into one Channel, building the
 * Schedule first and then the Recordconfig around it. Conversion runs top down through
 * constructors: Schedule hands each day's list to a Weekday, which hands its first six entries to
 * Time slots holding type, start and end.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvRecordSchedule;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvScheduleTimeInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class ChannelListRequest {
    /**
     * Because the list is inline, each Channel is written directly under content with no wrapping
     * list element. The list starts empty, so a no-argument instance serializes with no channels;
     * the list constructor and the setter replace it by reference, so later changes to the
     * caller's list show up in the output.
     */
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    @ElementList(inline = true, name = "channel")
    private List<Channel> channels = new ArrayList<>();

    /**
     * Stores the given list itself, not a copy; passing null replaces the default empty list with
     * null.
     */
    public ChannelListRequest(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * Returns the live list, so adding to it changes what gets serialized.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * Despite its name, this only reads recordConfig and returns a new Channel; channels is left
     * untouched, so the caller must add the result itself. A null recordConfig, or one whose
     * getRecordSchedule() returns null, throws NullPointerException before anything is returned.
     */
    public Channel setRecordConfigContent(QvDeviceRecordConfigInfo recordConfig) {
        // The schedule is built first because Recordconfig takes it as its last constructor
        // argument.
        ChannelListRequest.Channel.Recordconfig.Schedule deviceFormatSchedule = new ChannelListRequest.Channel.Recordconfig.Schedule(recordConfig.getRecordSchedule());
        ChannelListRequest.Channel.Recordconfig recordconfig = new ChannelListRequest.Channel.Recordconfig(
                recordConfig.getRecordStream(),
                recordConfig.getPrerecord(),
                recordConfig.getRedundancy(),
                recordConfig.getPacketLength(),
                recordConfig.getRecordControl(),
                deviceFormatSchedule);
        // The entity's channel number becomes the channel's id element.
        return new ChannelListRequest.Channel(recordConfig.getChannelNo(), recordconfig);
    }

    @Override
    public String toString() {
        // Channel does not override toString, so each entry prints as the default class name and
        // hash code, not its fields.
        return "ChannelList{" +
                "channels=" + channels +
                '}';
    }

    /**
     * Keeps the default empty list, so a request can be filled through getChannels().add or
     * setChannels.
     */
    public ChannelListRequest() {
    }

    /**
     * With strict = false, reading XML skips elements that have no matching field instead of
     * failing.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * A primitive, so it is always written and is 0 when never set.
         */
        @Element(required = false)
        private int id;

        @Element(required = false)
        private Recordconfig recordconfig;

        public Channel() {
        }

        public int getId() {
            return id;
        }

        public Recordconfig getRecordconfig() {
            return recordconfig;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }

        /**
         * Stores the Recordconfig by reference; a null one leaves the recordconfig element out of
         * the output.
         */
        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }

        /**
         * Holds one channel's recording settings. The int and boolean fields are always written,
         * as 0 or false when unset, while a null String or schedule leaves its element out.
         */
        @Root(name = "recordconfig", strict = false)
        public static class Recordconfig {

            @Element(required = false)
            private String recordstream;

            @Element(required = false)
            private int prerecord;

            @Element(required = false)
            private boolean redundancy;

            @Element(required = false)
            private int packetlength;

            @Element(required = false)
            private String recordcontrol;

            @Element(required = false)
            private Schedule schedule;


            /**
             * The arguments come in the same order setRecordConfigContent passes them: stream,
             * pre-record, redundancy, packet length, control, schedule.
             */
            public Recordconfig(String recordstream, int prerecord, boolean redundancy, int packetlength, String recordcontrol, Schedule schedule) {
                this.recordstream = recordstream;
                this.prerecord = prerecord;
                this.redundancy = redundancy;
                this.packetlength = packetlength;
                this.recordcontrol = recordcontrol;
                this.schedule = schedule;
            }


            public int getPacketlength() {
                return packetlength;
            }

            public int getPrerecord() {
                return prerecord;
            }

            public String getRecordcontrol() {
                return recordcontrol;
            }

            public String getRecordstream() {
                return recordstream;
            }

            public Schedule getSchedule() {
                return schedule;
            }

            public boolean isRedundancy() {
                return redundancy;
            }

            public void setPacketlength(int packetlength) {
                this.packetlength = packetlength;
            }

            public void setPrerecord(int prerecord) {
                this.prerecord = prerecord;
            }

            public void setRecordcontrol(String recordcontrol) {
                this.recordcontrol = recordcontrol;
            }

            public void setRecordstream(String recordstream) {
                this.recordstream = recordstream;
            }

            public void setRedundancy(boolean redundancy) {
                this.redundancy = redundancy;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }


            /**
             * Holds one optional element per weekday, each named after its field; a null day is
             * left out of the XML.
             */
            @Root(name = "schedule", strict = false)
            public static class Schedule {
                @Element(required = false)
                private Sunday sunday;

                @Element(required = false)
                private Monday monday;

                @Element(required = false)
                private Tuesday tuesday;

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
                 * Takes the days Sunday first, matching the field order and the order used by the
                 * converting constructor below.
                 */
                public Schedule(Sunday sunday, Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday) {
                    this.sunday = sunday;
                    this.monday = monday;
                    this.tuesday = tuesday;
                    this.wednesday = wednesday;
                    this.thursday = thursday;
                    this.friday = friday;
                    this.saturday = saturday;
                }

                /**
                 * Every day object is created even when its list from the entity is null or
                 * shorter than six, in which case that day simply has no slots and is written as
                 * an empty element. A null deviceFormatSchedule throws NullPointerException on the
                 * first getter.
                 */
                public Schedule(QvRecordSchedule deviceFormatSchedule) {
                    this(
                            new Sunday(deviceFormatSchedule.getSundayScheduleList()),
                            new Monday(deviceFormatSchedule.getMondayScheduleList()),
                            new Tuesday(deviceFormatSchedule.getTuesdayScheduleList()),
                            new Wednesday(deviceFormatSchedule.getWednesdayScheduleList()),
                            new Thursday(deviceFormatSchedule.getThursdayScheduleList()),
                            new Friday(deviceFormatSchedule.getFridayScheduleList()),
                            new Saturday(deviceFormatSchedule.getSaturdayScheduleList())
                    );
                }

                /**
                 * The weekday subclasses add nothing but a distinct type for each Schedule field,
                 * and pass every constructor straight to Weekday.
                 */
                @Root(name = "sunday", strict = false)
                public static class Sunday extends Weekday {
                    public Sunday() {
                    }

                    public Sunday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Sunday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }

                @Root(name = "monday", strict = false)
                public static class Monday extends Weekday {
                    public Monday() {
                    }

                    public Monday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Monday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }

                @Root(name = "thursday", strict = false)
                public static class Tuesday extends Weekday {
                    public Tuesday() {
                    }

                    public Tuesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Tuesday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }

                @Root(name = "wednesday", strict = false)
                public static class Wednesday extends Weekday {
                    public Wednesday() {
                    }

                    public Wednesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Wednesday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }

                @Root(name = "thursday", strict = false)
                public static class Thursday extends Weekday {
                    public Thursday() {
                    }

                    public Thursday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Thursday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }

                @Root(name = "friday", strict = false)
                public static class Friday extends Weekday {
                    public Friday() {
                    }

                    public Friday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Friday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }

                @Root(name = "saturday", strict = false)
                public static class Saturday extends Weekday {
                    public Saturday() {
                    }

                    public Saturday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Saturday(List<QvScheduleTimeInfo> timeList) {
                        super(timeList);
                    }
                }


                /**
                 * Shared body of all seven day classes: six optional, separately typed slots
                 * written as time1 through time6.
                 */
                public static abstract class Weekday {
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

                    /**
                     * Stores the slots as given; a null slot is left out of the output.
                     */
                    public Weekday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        this.time1 = time1;
                        this.time2 = time2;
                        this.time3 = time3;
                        this.time4 = time4;
                        this.time5 = time5;
                        this.time6 = time6;
                    }

                    // Only a complete list of six time slots is taken over
                    public Weekday(List<QvScheduleTimeInfo> timeList) {
                        // Example: a list of seven entries fills time1 to time6 from indices 0 to
                        // 5 and drops the seventh, while a list of five, or null, leaves all six
                        // slots null. A null entry among the first six throws NullPointerException
                        // inside Time.
                        if (timeList != null && timeList.size() >= 6) {
                            time1 = new Time1(timeList.get(0));
                            time2 = new Time2(timeList.get(1));
                            time3 = new Time3(timeList.get(2));
                            time4 = new Time4(timeList.get(3));
                            time5 = new Time5(timeList.get(4));
                            time6 = new Time6(timeList.get(5));
                        }
                    }
                }


                /**
                 * Time1 to Time6 differ only in type, giving each slot position its own class; all
                 * their constructors delegate to Time.
                 */
                @Root(name = "time1", strict = false)
                public static class Time1 extends Time {

                    public Time1() {
                    }

                    public Time1(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time1(QvScheduleTimeInfo time) {
                        super(time);
                    }
                }

                @Root(name = "time2", strict = false)
                public static class Time2 extends Time {

                    public Time2() {
                    }

                    public Time2(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time2(QvScheduleTimeInfo time) {
                        super(time);
                    }
                }

                @Root(name = "time3", strict = false)
                public static class Time3 extends Time {

                    public Time3() {
                    }

                    public Time3(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time3(QvScheduleTimeInfo time) {
                        super(time);
                    }
                }

                @Root(name = "time4", strict = false)
                public static class Time4 extends Time {

                    public Time4() {
                    }

                    public Time4(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time4(QvScheduleTimeInfo time) {
                        super(time);
                    }
                }

                public static class Time5 extends Time {

                    public Time5() {
                    }

                    public Time5(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time5(QvScheduleTimeInfo time) {
                        super(time);
                    }
                }

                public static class Time6 extends Time {

                    public Time6() {
                    }

                    public Time6(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time6(QvScheduleTimeInfo time) {
                        super(time);
                    }
                }


                /**
                 * Holds one slot as three strings; start and end are neither parsed nor checked
                 * here, so their format is whatever the caller or the entity supplies.
                 */
                public static abstract class Time {
                    @Element(required = false)
                    private String type;

                    @Element(required = false)
                    private String start;

                    @Element(required = false)
                    private String end;

                    public Time() {
                    }

                    public String getEnd() {
                        return end;
                    }

                    public String getStart() {
                        return start;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    /**
                     * Stores the values unchanged; unlike the entity constructor, a null type
                     * stays null and its element is omitted.
                     */
                    public Time(String type, String start, String end) {
                        this.type = type;
                        this.start = start;
                        this.end = end;
                    }

                    /**
                     * A null type from the entity becomes an empty string so the type element is
                     * still written, while a null start or end is copied as null and left out. A
                     * null time argument throws NullPointerException.
                     */
                    public Time(QvScheduleTimeInfo time) {
                        this.type = time.getType() == null ? "" : time.getType();
                        this.start = time.getStart();
                        this.end = time.getEnd();
                    }
                }

            }
        }

    }

}
