package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the fill-light mode of one channel; the SDK user fills it in.
 */
@Root(name = "content")
public class DeviceFillLightModeRequest {
    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel")
    public static class Channel {
        @Element(name = "id")
        public int id;

        @Element(name = "mode", required = false)
        public String mode;
    }
}
