/*
 * Reads one channel's record settings reply and turns it into QvDeviceRecordConfigInfo. Simple XML
 * fills body, content, channel, recordconfig and a schedule of seven days with six numbered slots
 * each. The data classes below recordconfig have no getters; convertToQvDeviceRecordConfigInfo
 * reads their private fields directly, which Java allows within the same top-level class. The
 * conversion copies the scalar settings one to one and flattens each day's slots into a list.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvRecordSchedule;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvScheduleTimeInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The record settings of one channel: stream, pre-record, redundancy, packet length, control and
 * the weekly schedule of up to six slots a day.
 */
@Root(name = "envelope", strict = false)
public class GetRecordConfigResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * The record settings of the reply's channel; a day's list holds the slots the device sent, in
     * order time1 to time6.
     */
    public QvDeviceRecordConfigInfo convertToQvDeviceRecordConfigInfo() {
        // Expects body with content, a channel and its recordconfig; if any is missing, this chain
        // or the next line throws NullPointerException.
        Channel channel = body.getContent().getChannel();
        Recordconfig config = channel.getRecordconfig();
        QvDeviceRecordConfigInfo info = new QvDeviceRecordConfigInfo();
        // Missing id, prerecord or packetlength elements arrive as 0, and a missing redundancy as
        // false, since those fields are primitives; those defaults are copied as if sent.
        info.setChannelNo(channel.getId());
        info.setRecordStream(config.recordstream);
        info.setPrerecord(config.prerecord);
        info.setRedundancy(config.redundancy);
        info.setPacketLength(config.packetlength);
        info.setRecordControl(config.recordcontrol);
        Schedule schedule = config.schedule;
        // Without a schedule element the info's schedule is left unset rather than given seven
        // empty lists.
        if (schedule != null) {
            QvRecordSchedule recordSchedule = new QvRecordSchedule();
            // A missing day becomes an empty list, so every weekday setter gets a non-null list
            // once a schedule exists.
            recordSchedule.setMondayScheduleList(timeList(schedule.monday));
            recordSchedule.setTuesdayScheduleList(timeList(schedule.tuesday));
            recordSchedule.setWednesdayScheduleList(timeList(schedule.wednesday));
            recordSchedule.setThursdayScheduleList(timeList(schedule.thursday));
            recordSchedule.setFridayScheduleList(timeList(schedule.friday));
            recordSchedule.setSaturdayScheduleList(timeList(schedule.saturday));
            recordSchedule.setSundayScheduleList(timeList(schedule.sunday));
            info.setRecordSchedule(recordSchedule);
        }
        return info;
    }

    /**
     * Builds a fresh list on each call, even for a null day, so no two days share a list object.
     */
    private static List<QvScheduleTimeInfo> timeList(Day day) {
        List<QvScheduleTimeInfo> list = new ArrayList<>();
        if (day == null) {
            return list;
        }
        // Slots are taken in fixed order and nulls are skipped, so positions close up. With only
        // time2 and time5 sent, the list holds two entries, time2 at index 0 and time5 at index 1,
        // and the slot numbers are not kept.
        for (Time time : new Time[]{day.time1, day.time2, day.time3, day.time4, day.time5, day.time6}) {
            if (time != null) {
                // Passes type, start and end as the device sent them, unchecked; a slot element
                // with none of them still adds an entry of nulls.
                list.add(new QvScheduleTimeInfo(time.type, time.start, time.end));
            }
        }
        return list;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, so a reply without error fails the read; content is optional and may be null.
         */
        @Element(name = "error")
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
        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;

        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public int getId() {
            return id;
        }

        public Recordconfig getRecordconfig() {
            return recordconfig;
        }
    }

    /**
     * No getters: only code inside GetRecordConfigResp can read these private fields.
     */
    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {
        @Element(name = "recordstream", required = false)
        private String recordstream;
        @Element(name = "prerecord", required = false)
        private int prerecord;
        @Element(name = "redundancy", required = false)
        private boolean redundancy;
        @Element(name = "packetlength", required = false)
        private int packetlength;
        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;
        @Element(name = "schedule", required = false)
        private Schedule schedule;
    }

    @Root(name = "schedule", strict = false)
    public static class Schedule {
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
    }

    @Root(strict = false)
    public static class Day {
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
    }

    @Root(strict = false)
    public static class Time {
        /**
         * Sent as text and passed on untouched as the slot's type.
         */
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
    }
}
