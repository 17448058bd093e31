/*
 * Builds a content body holding one record element with channel mask, stream, year and month, all
 * strings passed through unchanged. The class has no getters or setters, so its values are fixed
 * at construction.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetRecordDayContent {

    @Element(name = "record", required = false)
    private Record record;

    public GetRecordDayContent(Record record) {
        this.record = record;
    }

    public static class Record {

        @Element(name = "channelmask", required = false)
        private String channelmask;

        @Element(name = "stream", required = false)
        private String stream;

        @Element(name = "year", required = false)
        private String year;

        @Element(name = "month", required = false)
        private String month;

        /**
         * A null argument leaves that element out of the XML.
         */
        public Record(String channelmask, String stream, String year, String month) {
            this.channelmask = channelmask;
            this.stream = stream;
            this.year = year;
            this.month = month;
        }
    }
}
