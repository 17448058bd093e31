/*
 * Maps the reply with one channel's fish-eye settings, read through public fields from body down
 * to the two modes. Unknown elements are ignored at every level, and every element below error is
 * optional, so a caller checks each level for null before reading a mode.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fish-eye mounting and view mode of a channel.
 */
@Root(name = "envelope", strict = false)
public class DeviceFishEyeSettingResp {
    @Element(name = "body")
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The only required element; a reply without it fails to parse instead of reading as 0.
         */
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

                @Element(name = "fisheye", required = false)
                public FishEye fishEye;

                @Root(name = "fisheye", strict = false)
                public static class FishEye {
                    @Element(name = "mountmode", required = false)
                    public Mode mountMode;

                    @Element(name = "fisheyemode", required = false)
                    public Mode fisheyeMode;
                }

                /**
                 * Shared by mountmode and fisheyemode, which is why it has no root name of its
                 * own; each holds its setting as text in value.
                 */
                @Root(strict = false)
                public static class Mode {
                    @Element(name = "value", required = false)
                    public String value;
                }
            }
        }
    }
}
