/*
 * Reads a reply listing channels, each with optional videolost and videoshelter blocks, through
 * Simple XML. The classes expose getters and only one setter, on the channel list, so instances
 * are filled by the serializer through field access. Defaults set in field initializers survive
 * whenever the reply omits that element.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetFishEyeVideoLostOrShelterResp {
    /**
     * Required: an envelope without a body element fails the read.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required as well, though content with no channel children is accepted and leaves the
         * channel list null.
         */
        @Element
        private Content content;
        /**
         * Boxed so a missing error code reads as null instead of 0.
         */
        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return content;
        }

        public Integer getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline, so channel elements sit directly under content with no wrapper, and each one
         * becomes a Channel in document order.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Defaults to 1 when the id element is absent, because the serializer only overwrites
         * fields whose elements it finds.
         */
        @Element(name = "id", required = false)
        private int id = 1;
        @Element(name = "videoshelter", required = false)
        private Videoshelter videoshelter;
        @Element(name = "videolost", required = false)
        private Videolost videolost;

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public Videoshelter getVideoshelter() {
            return videoshelter;
        }
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        /**
         * Stays false when the enabled element is absent.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        /**
         * Defaults to 1 when the sensitivity element is absent, while enabled beside it defaults
         * to false.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity = 1;

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }


}
