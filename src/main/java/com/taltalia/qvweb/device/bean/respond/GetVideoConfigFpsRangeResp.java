/*
 * Reads a frame-rate limits reply: envelope, body with error and content, one channel, its
 * expfpslist, and there a data entry per resolution. Both the resolution id and the limit stay
 * text, so callers pair and parse them.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The highest frame rate each resolution of a channel allows.
 */
@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsRangeResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Boxed but required: a reply without an error element fails to read rather than leaving
         * null.
         */
        @Element(name = "error")
        private Integer error;

        @Element(name = "content", required = false)
        private Content content;

        public Integer getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * One channel per reply; null when content has none.
         */
        @Element(name = "channel", required = false)
        private ChannelInfo channel;

        public ChannelInfo getChannel() {
            return channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {
        @Element(name = "expfpslist", required = false)
        private ExpFpslistInfo expFpslist;

        public ExpFpslistInfo getExpFpslist() {
            return expFpslist;
        }
    }

    @Root(name = "expfpslist", strict = false)
    public static class ExpFpslistInfo {
        /**
         * Inline: data elements sit straight under expfpslist, and the list is null when none are
         * sent, so check before iterating.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<DataInfo> dataInfoList;

        public List<DataInfo> getDataInfoList() {
            return dataInfoList;
        }
    }

    @Root(name = "data", strict = false)
    public static class DataInfo {
        @Element(name = "resolutionid", required = false)
        private String resolutionId;
        /**
         * Text as the device sends it; parse it before comparing with a requested rate.
         */
        @Element(name = "maxfps", required = false)
        private String maxFps;

        public String getResolutionId() {
            return resolutionId;
        }

        public String getMaxFps() {
            return maxFps;
        }
    }
}
