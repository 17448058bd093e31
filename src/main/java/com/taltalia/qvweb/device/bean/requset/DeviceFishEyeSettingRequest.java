/*
 * Shapes content as channel, its id, then fisheye holding mountmode and fisheyemode, each wrapping
 * its own value element. Callers fill the public fields directly, and any null object or value
 * drops that element, so one mode can be sent without the other.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the fish-eye mounting and view mode of one channel.
 */
@Root(name = "content")
public class DeviceFishEyeSettingRequest {
    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel")
    public static class Channel {
        /**
         * The id is an int, so it is written even when unset, as 0.
         */
        @Element(name = "id")
        public int id;

        @Element(name = "fisheye", required = false)
        public FishEye fishEye;

        @Root(name = "fisheye")
        public static class FishEye {
            @Element(name = "mountmode", required = false)
            public MountMode mountMode;

            @Element(name = "fisheyemode", required = false)
            public FisheyeMode fisheyeMode;

            @Root(name = "mountmode")
            public static class MountMode {
                @Element(name = "value", required = false)
                public String value;
            }

            @Root(name = "fisheyemode")
            public static class FisheyeMode {
                @Element(name = "value", required = false)
                public String value;
            }
        }
    }
}
