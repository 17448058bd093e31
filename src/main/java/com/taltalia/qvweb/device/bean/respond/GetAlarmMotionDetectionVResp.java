/*
 * Maps the motion-detection reply down to an empty Channel. Body, content and channel come through
 * getters; error is required, while content and channel are optional. The converter reads none of
 * the parsed data and returns a new empty QvAlarmMotionDetectionVInfo.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The motion-detection alarm settings of a channel. QvAlarmMotionDetectionVInfo carries no settings
 * yet, so only the channel's presence is read.
 */
@Root(name = "envelope", strict = false)
public class GetAlarmMotionDetectionVResp {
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
     * Needs nothing from the parsed body, so it works even when content or channel is null.
     */
    public QvAlarmMotionDetectionVInfo convertToQvAlarmMotionDetectionVInfo() {
        return new QvAlarmMotionDetectionVInfo();
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }
    }

    /**
     * Has no fields; strict=false lets every child of channel be skipped without error.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
    }
}
