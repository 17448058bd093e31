package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Content that sets the state of alarm records: <content><state/><record><id/></record>...
 * </content>, one <record> per alarm record.
 */
@Root(name = "content", strict = false)
public class AlarmSetRecordStateReqContent {
    @Element(name = "state")
    private int state;
    @ElementList(inline = true, entry = "record", required = false)
    private List<Record> records;

    public AlarmSetRecordStateReqContent() {
    }

    public AlarmSetRecordStateReqContent(int state, List<Record> records) {
        this.state = state;
        this.records = records;
    }

    /**
     * cloudType is not sent: it tells which store holds the record (3 = kept on the LAN side,
     * not on the alarm server).
     */
    @Root(name = "record", strict = false)
    public static class Record {
        @Element(name = "id")
        private String id;
        private int cloudType;

        public Record() {
        }

        public Record(String id, int cloudType) {
            this.id = id;
            this.cloudType = cloudType;
        }

        public String getId() {
            return id;
        }

        public int getCloudType() {
            return cloudType;
        }
    }
}
