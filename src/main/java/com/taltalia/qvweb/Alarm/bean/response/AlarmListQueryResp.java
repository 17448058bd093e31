/*
 * Simple XML maps the reply onto nested beans: envelope to header and content, content to counters
 * and one record, record to its alarm items, each of which may carry a sensor. With strict off,
 * unknown tags are skipped; with every element optional, missing ones leave null for objects and
 * strings and 0 for ints. It declares its own header field rather than extending AlarmSimpleResp
 * as the other replies do.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Reply to the alarm list query: the counters (the total is spelled "totoalcnt" on the wire)
 * and <record> with one <alarm> per alarm message.
 */
@Root(name = "envelope", strict = false)
public class AlarmListQueryResp {
    /**
     * Null when the reply lacks a header, so check it before reading the result.
     */
    @Element(name = "header", required = false)
    private RespHeader respHeader;
    /**
     * May be null; the alarms are reached through getContent().getRecord().getAlarmList(), with
     * content and record checked for null on the way.
     */
    @Element(name = "content", required = false)
    private Content content;

    public RespHeader getRespHeader() {
        return respHeader;
    }

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Ids stay text as sent, so comparing them as strings puts "10" before "9".
         */
        @Element(name = "maxid", required = false)
        private String maxid;
        @Element(name = "unreadmax", required = false)
        private String unreadmax;
        /**
         * A missing count reads as 0, the same as a sent zero.
         */
        @Element(name = "unreadcnt", required = false)
        private int unreadcnt;
        /**
         * The tag keeps the wire spelling; spelling it correctly here would leave the total 0 on
         * every reply.
         */
        @Element(name = "totoalcnt", required = false)
        private int totoalcnt;
        /**
         * Null when <record> is absent, so the empty-list default of Record does not help then.
         */
        @Element(name = "record", required = false)
        private Record record;

        public String getMaxid() {
            return maxid;
        }

        public String getUnreadmax() {
            return unreadmax;
        }

        public int getUnreadcnt() {
            return unreadcnt;
        }

        public int getTotoalcnt() {
            return totoalcnt;
        }

        public Record getRecord() {
            return record;
        }
    }

    /**
     * An empty <record/> reads as an empty list, so the caller can iterate it without a check.
     */
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * inline puts each <alarm> straight inside <record> with no wrapper element.
         */
        @ElementList(inline = true, entry = "alarm", required = false)
        private List<AlarmItem> alarmList = new ArrayList<>();

        public List<AlarmItem> getAlarmList() {
            return alarmList;
        }
    }

    @Root(name = "alarm", strict = false)
    public static class AlarmItem {
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "alarmid", required = false)
        private String alarmid;
        @Element(name = "devid", required = false)
        private String devid;
        /**
         * chno, event, alarmstate, msgstate and msgsavetype are ints, so each reads 0 when its tag
         * is missing.
         */
        @Element(name = "chno", required = false)
        private int chno;
        @Element(name = "chname", required = false)
        private String chname;
        @Element(name = "event", required = false)
        private int event;
        @Element(name = "time", required = false)
        private String time;
        @Element(name = "alarmstate", required = false)
        private int alarmstate;
        @Element(name = "alarminfo", required = false)
        private String alarminfo;
        @Element(name = "msgstate", required = false)
        private int msgstate;
        @Element(name = "msgsavetype", required = false)
        private int msgsavetype;
        /**
         * Null unless the alarm carries a <sensor> element.
         */
        @Element(name = "sensor", required = false)
        private Sensor sensor;
        @Element(name = "source", required = false)
        private String source;
        @Element(name = "sourceName", required = false)
        private String sourceName;
        /**
         * resUrl and subResUrl stay null when their tags are missing.
         */
        @Element(name = "resUrl", required = false)
        private String resUrl;
        @Element(name = "subResUrl", required = false)
        private String subResUrl;

        public String getId() {
            return id;
        }

        public String getAlarmid() {
            return alarmid;
        }

        public String getDevid() {
            return devid;
        }

        public int getChno() {
            return chno;
        }

        public String getChname() {
            return chname;
        }

        public int getEvent() {
            return event;
        }

        public String getTime() {
            return time;
        }

        public int getAlarmstate() {
            return alarmstate;
        }

        public String getAlarminfo() {
            return alarminfo;
        }

        public int getMsgstate() {
            return msgstate;
        }

        public int getMsgsavetype() {
            return msgsavetype;
        }

        public Sensor getSensor() {
            return sensor;
        }

        public String getSource() {
            return source;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getResUrl() {
            return resUrl;
        }

        public String getSubResUrl() {
            return subResUrl;
        }
    }

    /**
     * Its channel, like the ints of AlarmItem, reads 0 when absent; id and name stay null.
     */
    @Root(name = "sensor", strict = false)
    public static class Sensor {
        @Element(name = "channel", required = false)
        private int channel;
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "name", required = false)
        private String name;

        public int getChannel() {
            return channel;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
