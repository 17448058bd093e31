/*
 * Reads the device's time reply: under content, a time element with the time zone and the current
 * date and time, both as text.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetTimeZoneResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, like body; a reply missing either fails the read.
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
        @Element(name = "time", required = false)
        private Time time;

        public Time getTime() {
            return time;
        }
    }

    @Root(name = "time", strict = false)
    public static class Time {
        /**
         * The Java field is timeZone but the XML element is timezone; the annotation name does the
         * mapping, so renaming the field does not change what is read.
         */
        @Element(name = "timezone", required = false)
        private String timeZone;
        @Element(name = "datetime", required = false)
        private String datetime;

        public String getTimeZone() {
            return timeZone;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
