/*
 * Maps the reply to an ability query for one channel, down to the channel's id and fill-light
 * flag. Body and content are reached by getters, and here Content and Channel are nested inside
 * Body rather than beside it. Only error is required, so missing content or channel gives null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Whether a channel has a fill light (g.ch.ability).
 */
@Root(name = "envelope", strict = false)
public class DeviceIsSupportFillLightModeResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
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

        @Root(name = "content", strict = false)
        public static class Content {
            @Element(name = "channel", required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            @Root(name = "channel", strict = false)
            public static class Channel {
                /**
                 * The id is kept as text here, while the sibling replies read it as an int.
                 */
                @Element(name = "id", required = false)
                private String id;

                /**
                 * The fill-light ability flag; 0 when absent.
                 */
                @Path("ability")
                @Element(name = "ill", required = false)
                private int ill;

                public String getId() {
                    return id;
                }

                /**
                 * Returns the raw flag with no mapping; a reply without it and a reply sending 0
                 * read the same.
                 */
                public int getIll() {
                    return ill;
                }
            }
        }
    }
}
