/*
 * Wraps a start and an end string in the pushTime element, giving
 * <content><pushTime><start/><end/></pushTime></content>.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The daily time span (HH:mm:ss, UTC) in which alarms are pushed.
 */
@Root(name = "content", strict = false)
public class AlarmSetPushTimeReqContent {
    @Element(name = "pushTime")
    private PushTime pushTime;

    /**
     * Neither value is checked or converted here, so a wrongly formatted time goes to the server
     * as given.
     */
    public AlarmSetPushTimeReqContent(String start, String end) {
        this.pushTime = new PushTime(start, end);
    }

    @Root(name = "pushTime", strict = false)
    public static class PushTime {
        @Element(name = "start")
        private String start;
        @Element(name = "end")
        private String end;

        public PushTime(String start, String end) {
            this.start = start;
            this.end = end;
        }
    }
}
