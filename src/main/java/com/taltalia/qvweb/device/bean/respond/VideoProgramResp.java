/*
 * Maps a device's XML reply holding a channel's recording configuration and weekly schedule onto
 * Java objects using Simple XML. The tree runs envelope, body, content, channel, recordconfig and
 * schedule. The schedule holds one optional element per weekday, each wrapping a single time1
 * entry with type, start and end strings. Every field below body is optional, so any level can
 * come back null and callers must walk the tree step by step. Channel and Recordconfig start from
 * preset values in their no-argument constructors, and the parser keeps those presets for any
 * element the reply leaves out.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class VideoProgramResp {
    @Element
    private Body body;

    public VideoProgramResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public VideoProgramResp() {
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The error code is an optional int, so a reply without an error element reads as 0, the
         * same as an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body() {
        }
    }

    /**
     * This class is used for every weekday's time1 slot. Type, start and end stay raw strings, so
     * no time parsing and no check that start comes before end happens here.
     */
    @Root(name = "time1", strict = false)
    public static class VideoTime {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public VideoTime(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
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

        public VideoTime() {
        }
    }

    @Root(name = "sunday", strict = false)
    public static class Sunday {
        /**
         * Each day class maps only its time1 child; any other children of the day element are
         * skipped because strict is false.
         */
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Sunday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Sunday() {
        }
    }

    @Root(name = "Saturday", strict = false)
    public static class Saturday {
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Saturday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Saturday() {
        }
    }

    @Root(name = "friday", strict = false)
    public static class Friday {
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Friday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Friday() {
        }
    }

    @Root(name = "thursday", strict = false)
    public static class Thursday {
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Thursday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Thursday() {
        }
    }

    @Root(name = "wednesday", strict = false)
    public static class Wednesday {
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Wednesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Wednesday() {
        }
    }

    @Root(name = "tuesday", strict = false)
    public static class Tuesday {
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Tuesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Tuesday() {
        }
    }

    @Root(name = "monday", strict = false)
    public static class Monday {
        @Element(name = "time1", required = false)
        private VideoTime time;

        public Monday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public Monday() {
        }
    }

    /**
     * The seven days are independent optional slots: a reply that lists only some days leaves the
     * others null, and nothing here fills in a missing day.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {
        /**
         * The element names matched come from these field annotations, not from the day classes'
         * own root names.
         */
        @Element(name = "monday", required = false)
        private Monday monday;
        @Element(name = "tuesday", required = false)
        private Tuesday tuesday;
        @Element(name = "wednesday", required = false)
        private Wednesday wednesday;
        @Element(name = "thursday", required = false)
        private Thursday thursday;
        @Element(name = "friday", required = false)
        private Friday friday;
        @Element(name = "saturday", required = false)
        private Saturday saturday;
        @Element(name = "sunday", required = false)
        private Sunday sunday;

        /**
         * The arguments run Monday through Sunday, in the same order as the fields.
         */
        public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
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

        public Schedule() {
        }
    }

    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {
        /**
         * All four of these settings stay strings, including the numeric and true/false ones; the
         * trailing comments give the presets that the no-argument constructor assigns.
         */
        @Element(name = "recordstream", required = false)
        private String recordstream;// main
        @Element(name = "prerecord", required = false)
        private String prerecord; // 5
        @Element(name = "redundancy", required = false)
        private String redundancy; // false
        @Element(name = "packetlength", required = false)
        private String packetlength; // 60
        /**
         * recordcontrol and schedule get no preset, so they stay null unless the reply or a setter
         * supplies them.
         */
        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;
        @Element(name = "schedule", required = false)
        private Schedule schedule;

        /**
         * The parser builds the object through this constructor and then overwrites only the
         * elements present in the reply, so any omitted ones keep these presets. For example, a
         * recordconfig holding only a prerecord of 10 reads as recordstream main, prerecord 10,
         * redundancy false and packetlength 60.
         */
        public Recordconfig() {
            recordstream = "main";
            prerecord = "5";
            redundancy = "false";
            packetlength = "60";
        }

        public String getPacketlength() {
            return packetlength;
        }

        public String getPrerecord() {
            return prerecord;
        }

        public String getRecordcontrol() {
            return recordcontrol;
        }

        public String getRecordstream() {
            return recordstream;
        }

        public String getRedundancy() {
            return redundancy;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setPacketlength(String packetlength) {
            this.packetlength = packetlength;
        }

        public void setPrerecord(String prerecord) {
            this.prerecord = prerecord;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public void setRecordstream(String recordstream) {
            this.recordstream = recordstream;
        }

        public void setRedundancy(String redundancy) {
            this.redundancy = redundancy;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        /**
         * This constructor skips the presets entirely, so any null argument stays null.
         */
        public Recordconfig(String recordstream, String prerecord, String redundancy, String packetlength, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.packetlength = packetlength;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * The id is an optional int preset to 1 by the no-argument constructor, so a channel
         * element without an id reads as 1, not 0.
         */
        @Element(name = "id", required = false)
        private int id; // 1
        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public Channel() {
            id = 1;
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
         * Unlike the no-argument constructor, this takes the id exactly as given, so passing 0
         * yields 0.
         */
        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The channel is optional; a reply without a channel element leaves getChannel returning
         * null.
         */
        @Element(name = "channel", required = false)
        private Channel channel;

        public Content(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public Content() {
        }
    }
}
