/*
 * Maps the XML envelope a device returns for one channel's video-lost and video-shelter alarm
 * settings into nested objects with Simple XML: envelope, then body, content, channel, and finally
 * the videolost and videoshelter blocks. A caller reads down through the getters, checking body's
 * error before going on to content. Each class has strict = false, so any element it does not
 * declare is skipped instead of failing the read.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoLostOrShelterResp {
    /**
     * body is required here, as is error below, so a reply lacking either makes the Simple XML
     * read throw instead of yielding an object.
     */
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;

        /**
         * content, channel and both alarm blocks are optional, and a getter returns null for any
         * block the reply left out.
         */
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
        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "videolost", required = false)
        private Videolost videolost;
        @Element(name = "videoshelter", required = false)
        private Videoshelter videoshelter;

        public Videolost getVideolost() {
            return videolost;
        }

        public Videoshelter getVideoshelter() {
            return videoshelter;
        }
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        /**
         * A missing enabled leaves false, and a missing sensitivity below leaves 0, the Java
         * defaults.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }
    }
}
