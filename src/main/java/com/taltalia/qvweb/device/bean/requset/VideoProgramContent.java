/*
 * Binds a channel recording-configuration XML document to Java objects through Simple XML
 * annotations, so a Simple XML serializer can write the object tree as XML or read XML back into
 * it. The root <content> element holds an optional <channel>. The channel carries an integer id
 * and a <recordconfig>, which holds four text settings and a weekly <schedule>. The schedule has
 * one element per weekday, and each day holds up to six numbered time slots, each a type/start/end
 * string triple. Every nested element is optional, so null references are left out when writing,
 * and elements missing when reading leave the no-argument constructor's values in place. The types
 * share no state: a caller builds the tree from the slots upward, or the reader fills it through
 * the no-argument constructors.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class VideoProgramContent {
    /**
     * Optional. A null channel is not written, and a <content> with no <channel> reads back with
     * this field null, so a chain such as getChannel().getRecordconfig() needs a null check first.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    /**
     * Holds the given channel by reference, so later changes to that channel object show up in
     * whatever is serialized afterwards.
     */
    public VideoProgramContent(Channel channel) {
        this.channel = channel;
    }

    /**
     * Returns null when no channel was set or read.
     */
    public Channel getChannel() {
        return channel;
    }

    /**
     * Setting null drops the <channel> element from the next write.
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * No-argument constructor that lets the framework create the root before filling its annotated
     * field; channel starts as null.
     */
    public VideoProgramContent() {
    }

    /**
     * One <channel> element. With strict = false, the reader skips child elements that have no
     * matching field, so extra children in the incoming XML do not stop parsing.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Written as <id>. An int can never be null, so this element is written even when the
         * value is 0, despite required = false.
         */
        @Element(name = "id", required = false)
        private int id;
        /**
         * Nested recording settings; left out on write while null.
         */
        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        /**
         * Defaults the id to 1. A <channel> read without an <id> child, or a channel built here
         * and written without setId, therefore carries id 1.
         */
        public Channel() {
            this.id = 1;
        }

        public int getId() {
            return this.id;
        }

        /**
         * May return null when no <recordconfig> was read or set.
         */
        public Recordconfig getRecordconfig() {
            return this.recordconfig;
        }

        /**
         * Accepts any int, including zero and negatives; no range is enforced here.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }

        /**
         * Sets both fields directly and skips the default id of 1; a null recordconfig leaves
         * <recordconfig> out of the output.
         */
        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }
    }

    /**
     * Sixth time slot of a day, held by the time6 field of each day type. Its three children are
     * plain text that is neither parsed nor checked, so start and end go to and from the XML
     * exactly as given. Any of the three that is null is left out of the written element.
     */
    @Root(name = "time6", strict = false)
    public static class VideoTime6 {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        /**
         * Stores the three values as passed; nothing checks that start comes before end or what
         * type contains.
         */
        public VideoTime6(String type
                , String start
                , String end) {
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

        /**
         * Used when reading; all three strings stay null until their matching children are found.
         */
        public VideoTime6() {
        }
    }

    /**
     * Fifth slot, held by the time5 field of each day; same three text children as the other slot
     * classes.
     */
    @Root(name = "time5", strict = false)
    public static class VideoTime5 {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        /**
         * Values are stored unchanged; pass null for any child that should not appear in the
         * output.
         */
        public VideoTime5(String type
                , String start
                , String end) {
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

        public VideoTime5() {
        }
    }

    /**
     * Fourth slot, held by the time4 field of each day; a null child is omitted on write.
     */
    @Root(name = "time4", strict = false)
    public static class VideoTime4 {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        /**
         * Stores type, start and end in that argument order.
         */
        public VideoTime4(String type
                , String start
                , String end) {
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

        public VideoTime4() {
        }
    }

    /**
     * Third slot, held by the time3 field of each day.
     */
    @Root(name = "time3", strict = false)
    public static class VideoTime3 {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public VideoTime3(String type
                , String start
                , String end) {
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

        public VideoTime3() {
        }
    }

    /**
     * Second slot, held by the time2 field of each day.
     */
    @Root(name = "time2", strict = false)
    public static class VideoTime2 {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public VideoTime2(String type
                , String start
                , String end) {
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

        public VideoTime2() {
        }
    }

    /**
     * First slot. The class name has no number, but its root name and the day fields that hold it
     * both use time1, and the day types reach it through getTime/setTime.
     */
    @Root(name = "time1", strict = false)
    public static class VideoTime {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        /**
         * Argument order is type, start, end, the same as in the other slot constructors.
         */
        public VideoTime(String type
                , String start
                , String end) {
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

    /**
     * One day's slot list. Each of the six fields takes its own slot class, so the compiler
     * rejects, for example, a VideoTime3 passed where time2 is expected. Null slots are omitted,
     * so a written day can have anywhere from zero to six <timeN> children.
     */
    @Root(name = "sunday", strict = false)
    public static class Sunday {
        /**
         * Slot time1, kept in a field named time and reached through getTime/setTime.
         */
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * Fills only time1; time2 through time6 stay null and are not written.
         */
        public Sunday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        /**
         * Used when reading; every slot stays null unless its <timeN> child is present.
         */
        public Sunday() {
        }

        /**
         * Takes the slots in order from time1 to time6; pass null for any slot that should be
         * absent.
         */
        public Sunday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Saturday's slots, with the same six-slot layout as the other day types; Schedule holds it in
     * its saturday field.
     */
    @Root(name = "Saturday", strict = false)
    public static class Saturday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * Sets only the first slot; the remaining five stay null.
         */
        public Saturday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        public Saturday() {
        }

        /**
         * Slot arguments run from time1 to time6; null entries produce no element.
         */
        public Saturday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Friday's slots; each field accepts only the slot class for its own number.
     */
    @Root(name = "friday", strict = false)
    public static class Friday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * One-slot form: only time1 is filled.
         */
        public Friday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        public Friday() {
        }

        /**
         * Full form, with all six slots in numeric order.
         */
        public Friday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Thursday's slots, laid out like every other day type.
     */
    @Root(name = "thursday", strict = false)
    public static class Thursday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * Only time1 is set; the other slots are left out of the output.
         */
        public Thursday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        public Thursday() {
        }

        /**
         * Takes the six slots in order, any of which may be null.
         */
        public Thursday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Wednesday's slots; a null slot yields no <timeN> child.
     */
    @Root(name = "wednesday", strict = false)
    public static class Wednesday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * Fills time1 only.
         */
        public Wednesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        public Wednesday() {
        }

        /**
         * Fills all six slot fields from the arguments in numeric order.
         */
        public Wednesday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Tuesday's slots, with the same element names time1 to time6 as the other days.
     */
    @Root(name = "tuesday", strict = false)
    public static class Tuesday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * Sets only the first slot.
         */
        public Tuesday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        public Tuesday() {
        }

        /**
         * Six-slot form; null arguments drop those slots from the XML.
         */
        public Tuesday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Monday's slots; the schedule holds this type in its monday field.
     */
    @Root(name = "monday", strict = false)
    public static class Monday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        @Element(name = "time2", required = false)
        private VideoTime2 time2;
        @Element(name = "time3", required = false)
        private VideoTime3 time3;
        @Element(name = "time4", required = false)
        private VideoTime4 time4;
        @Element(name = "time5", required = false)
        private VideoTime5 time5;
        @Element(name = "time6", required = false)
        private VideoTime6 time6;

        /**
         * Sets only time1; time2 through time6 stay null.
         */
        public Monday(VideoTime time) {
            this.time = time;
        }

        public VideoTime getTime() {
            return time;
        }

        public VideoTime2 getTime2() {
            return time2;
        }

        public VideoTime3 getTime3() {
            return time3;
        }

        public VideoTime4 getTime4() {
            return time4;
        }

        public VideoTime5 getTime5() {
            return time5;
        }

        public VideoTime6 getTime6() {
            return time6;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

        public void setTime2(VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(VideoTime6 time6) {
            this.time6 = time6;
        }

        public Monday() {
        }

        /**
         * Stores all six slots as given, in numeric order.
         */
        public Monday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
            this.time = time;
            this.time2 = time2;
            this.time3 = time3;
            this.time4 = time4;
            this.time5 = time5;
            this.time6 = time6;
        }
    }

    /**
     * Weekly recording timetable with one optional element per weekday, each holding that day's
     * slots. A day left null produces no element, so a timetable that covers only weekdays can
     * leave saturday and sunday null.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {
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
         * Arguments run from Monday to Sunday. Because each day has its own type, passing the days
         * in the wrong order fails to compile rather than silently shifting the week.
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

        /**
         * Day getters such as this one return null for a day that was not set or not present in
         * the read XML.
         */
        public Friday getFriday() {
            return this.friday;
        }

        public Monday getMonday() {
            return this.monday;
        }

        public Saturday getSaturday() {
            return this.saturday;
        }

        public Sunday getSunday() {
            return this.sunday;
        }

        public Thursday getThursday() {
            return this.thursday;
        }

        public Tuesday getTuesday() {
            return this.tuesday;
        }

        public Wednesday getWednesday() {
            return this.wednesday;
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
         * Used when reading; every day stays null unless its element is present.
         */
        public Schedule() {
        }
    }

    /**
     * Recording settings of a channel. The four settings are kept as text, so values such as "5"
     * for prerecord or "false" for redundancy stay strings, and no conversion or range check
     * happens here.
     */
    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {
        @Element(name = "recordstream", required = false)
        private String recordstream;
        @Element(name = "prerecord", required = false)
        private String prerecord;
        @Element(name = "redundancy", required = false)
        private String redundancy;
        /**
         * Neither constructor gives this a default, so it is null, and omitted on write, until set
         * or read.
         */
        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;
        /**
         * Weekly timetable; left out of the output while null.
         */
        @Element(name = "schedule", required = false)
        private Schedule schedule;

        /**
         * Stores all five values as given and applies none of the no-argument defaults, so a null
         * recordstream drops <recordstream> instead of writing "main".
         */
        public Recordconfig(String recordstream, String prerecord, String redundancy, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }

        public String getPrerecord() {
            return this.prerecord;
        }

        public String getRecordcontrol() {
            return this.recordcontrol;
        }

        public String getRecordstream() {
            return this.recordstream;
        }

        public String getRedundancy() {
            return this.redundancy;
        }

        /**
         * Returns null when no schedule was set or read.
         */
        public Schedule getSchedule() {
            return this.schedule;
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
         * Gives a new or freshly read config three defaults. Any of these three elements missing
         * from the incoming XML keeps its default, while recordcontrol and schedule stay null.
         * Writing a config built here and left unchanged yields <recordstream>main</recordstream>,
         * <prerecord>5</prerecord> and <redundancy>false</redundancy> and no other children.
         */
        public Recordconfig() {
            this.recordstream = "main";
            this.prerecord = "5";
            this.redundancy = "false";
        }
    }
}
