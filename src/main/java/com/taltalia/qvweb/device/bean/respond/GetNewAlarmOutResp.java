/*
 * Maps an alarm-output reply, envelope/body/content with a list of channel entries, into objects
 * with public fields for the Simple XML library. Each channel carries an id, an index, a port and
 * an alarmout with a name, a status and a delay, whose value and range are kept as read.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetNewAlarmOutResp {
    @Element
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Boxed Integer, so a missing error stays null rather than 0.
         */
        @Element(name = "error", required = false)
        public Integer error;
        @Element
        public Content content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @ElementList(inline = true, required = false)
        public List<Channel> channelList;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * When id, index or port is absent, the field keeps its initial value of 1 rather than 0.
         */
        @Element(name = "id", required = false)
        public int id = 1;
        @Element(name = "index", required = false)
        public int index = 1;
        @Element(name = "port", required = false)
        public int port = 1;
        @Element(name = "alarmout", required = false)
        public alarmout alarmout;
    }

    @Root(name = "alarmout", strict = false)
    public static class alarmout {
        @Element(name = "delay", required = false)
        public Delay delay;
        @Element(name = "name", required = false)
        public String name;
        @Element(name = "status", required = false)
        public String status;
        public int switchState = -1;
    }

    @Root(name = "delay", strict = false)
    public static class Delay {
        @Element(name = "range", required = false)
        public String range;
        @Element(name = "value", required = false)
        public int value;
    }
}
