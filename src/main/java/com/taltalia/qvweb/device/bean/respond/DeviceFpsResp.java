/*
 * Maps the frame-rate reply: body holds the error code and optional content, content lists channel
 * elements inline, and each channel lists its fps values inline. getFps turns the boxed list into
 * an int array so callers get an empty array rather than null.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The frame rates of each channel, one {@code <fps>} per stream.
 */
@Root(name = "envelope", strict = false)
public class DeviceFpsResp {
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

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline means the channel elements sit directly under content with no wrapper; the list
         * is null when the reply has none.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channels;

        public List<Channel> getChannels() {
            return channels;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @ElementList(entry = "fps", inline = true, required = false)
        private List<Integer> fps;

        /**
         * The stream frame rates in the device's order; empty when none were sent.
         */
        public int[] getFps() {
            // A missing list gives length 0, so the loop never reads the null list.
            int[] values = new int[fps == null ? 0 : fps.size()];
            for (int i = 0; i < values.length; i++) {
                // Unboxes each value in order; for fps 25 then 15 the result is {25, 15}.
                values[i] = fps.get(i);
            }
            return values;
        }
    }
}
