/*
 * Maps the video-lost reply to a channel id and an enabled flag, which
 * convertToQvAlarmVideoLostVInfo turns into a QvAlarmVideoLostVInfo. Parse first, then convert:
 * the converter walks body, content and channel directly.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The video-lost alarm switch of one channel.
 */
@Root(name = "envelope", strict = false)
public class GetAlarmVideoLostVResp {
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
    }

    /**
     * The channel and its switch; a channel without a videolost block reads as disabled.
     */
    public QvAlarmVideoLostVInfo convertToQvAlarmVideoLostVInfo() {
        // Requires body, content and channel to be present; if any is null this line throws
        // NullPointerException, so check getError and getContent before converting.
        Channel channel = body.getContent().getChannel();
        // For example, channel 3 with a videolost block whose enabled is true gives id 3 and true;
        // with no videolost block it gives id 3 and false.
        return new QvAlarmVideoLostVInfo(channel.getId(),
                channel.getVideolost() != null && channel.getVideolost().isEnabled());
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
        @Element(name = "id", required = false)
        private int id;

        @Element(name = "videolost", required = false)
        private Videolost videolost;

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        /**
         * Simple reads the element text as a boolean; when absent it stays false.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
