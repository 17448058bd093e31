package com.taltalia.qvweb.device.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The bitrates a channel offers, as the device lists them in its bitratelist text. Content is the
 * request that asks for them (command get.encode.bitratelist).
 */
public class QvChannelFpsInfo {
    private String bitratelist;

    public QvChannelFpsInfo(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    public String getBitratelist() {
        return bitratelist;
    }

    /**
     * Written as <content><id/><resolutionid/><fps/></content>; a null value is left out.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private int id;

        @Element(required = false)
        private String resolutionid;

        @Element(required = false)
        private String fps;

        public Content() {
        }

        public Content(int id, String resolutionid, String fps) {
            this.id = id;
            this.resolutionid = resolutionid;
            this.fps = fps;
        }

        public int getId() {
            return id;
        }

        public String getResolutionid() {
            return resolutionid;
        }

        public String getFps() {
            return fps;
        }
    }
}
