/*
 * Maps the push-state reply with Simple XML. The inherited header carries the result, and content
 * carries the switch, the sound and the push window. Every element is optional, so a missing
 * element leaves its getter returning null. Because the root is not strict, unknown elements are
 * skipped.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to "client-query-config": the client's push switch (1 = on), its sound and the daily
 * push window (HH:mm:ss in UTC).
 */
@Root(name = "envelope", strict = false)
public class AlarmPushResStateResp extends AlarmSimpleResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Boxed, so a reply without this element gives null instead of being read as 0 (off).
         */
        @Element(name = "pushResStatus", required = false)
        private Integer pushResStatus;
        @Element(name = "sound", required = false)
        private String sound;
        /**
         * May be null. Callers must check it before calling getStart or getEnd.
         */
        @Element(name = "pushTime", required = false)
        private PushTime pushTime;

        public Integer getPushResStatus() {
            return pushResStatus;
        }

        public String getSound() {
            return sound;
        }

        public PushTime getPushTime() {
            return pushTime;
        }
    }

    @Root(name = "pushTime", strict = false)
    public static class PushTime {
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
