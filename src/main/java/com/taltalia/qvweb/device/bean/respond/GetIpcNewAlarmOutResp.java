/*
 * Reads a reply listing channels, each with id, port, index and an optional alarmout block, into
 * public fields with no accessors. Callers read and write the fields directly, and the serializer
 * fills them the same way.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetIpcNewAlarmOutResp {
    @Element
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required: a body without a content element fails the read.
         */
        @Element
        public Content content;
        @Element(name = "error", required = false)
        public Integer error;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline channel elements directly under content; the list stays null when no channel
         * child is present.
         */
        @ElementList(inline = true, required = false)
        public List<Channel> channelList;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * id, port and index each default to 1 when their element is absent, since the serializer
         * leaves missing fields untouched.
         */
        @Element(name = "id", required = false)
        public int id = 1;
        @Element(name = "port", required = false)
        public int port = 1;
        @Element(name = "index", required = false)
        public int index = 1;
        @Element(name = "alarmout", required = false)
        public Alarmout alarmout;
    }

    @Root(name = "alarmout", strict = false)
    public static class Alarmout {
        /**
         * delay reads as 0 when absent; name, delay_support, status and type stay null when absent
         * and are otherwise kept as raw text.
         */
        @Element(name = "delay", required = false)
        public int delay;
        @Element(name = "name", required = false)
        public String name;
        /**
         * Maps the underscored element delay_support onto a camelCase field.
         */
        @Element(name = "delay_support", required = false)
        public String delaySupport;
        @Element(name = "status", required = false)
        public String status;
        @Element(name = "type", required = false)
        public String type;
    }
}
