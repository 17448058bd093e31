/*
 * Maps the reply that reports one channel's fill-light mode, read through public fields from body
 * down to id and mode. Only error is required, so a reply lacking it fails to parse. A reply
 * without content leaves content null, and a missing id or mode leaves 0 or null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fill-light mode of one channel.
 */
@Root(name = "envelope", strict = false)
public class DeviceFillLightModeResp {
    @Element(name = "body")
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        public int error;

        @Element(name = "content", required = false)
        public Content content;

        @Root(name = "content", strict = false)
        public static class Content {
            @Element(name = "channel", required = false)
            public Channel channel;

            @Root(name = "channel", strict = false)
            public static class Channel {
                @Element(name = "id", required = false)
                public int id;

                @Element(name = "mode", required = false)
                public String mode;
            }
        }
    }
}
