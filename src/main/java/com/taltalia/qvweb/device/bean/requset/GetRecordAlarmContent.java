/*
 * Wraps one Record, filled through its setters, as the content of an alarm-recording query. The
 * outer record element is required, so a null Record cannot be written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the alarm recording around one alarm. Null values are left out.
 */
@Root(name = "content")
public class GetRecordAlarmContent {
    @Element(name = "record")
    private Record record;

    public GetRecordAlarmContent(Record record) {
        this.record = record;
    }

    /**
     * This nested Record is not the top-level Record used by the session and message queries: it
     * has a single channel number and alarm fields in place of channels and a time range.
     */
    @Root(name = "record")
    public static class Record {
        /**
         * channel and alarmType are ints, so both are always written, as 0 when their setters are
         * not called, even though alarmtype is marked optional.
         */
        @Element(name = "channel")
        private int channel;

        /**
         * The String fields are left out while null, so only the set filters are sent; setting
         * just channel 2 and an alarm id writes channel 2, alarmtype 0 and the alarmid.
         */
        @Element(name = "stream", required = false)
        private String stream;

        @Element(name = "filetype", required = false)
        private String filetype;

        @Element(name = "occurtype", required = false)
        private String occurType;

        @Element(name = "timestamp", required = false)
        private String timestamp;

        @Element(name = "alarmtype", required = false)
        private int alarmType;

        @Element(name = "alarmid", required = false)
        private String alarmId;

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public void setOccurType(String occurType) {
            this.occurType = occurType;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }
    }
}
