/*
 * Fields are set directly. The id is an int, so it is always written, as 0 when unset; a null
 * channel leaves content empty.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the fill-light mode of one channel.
 */
@Root(name = "content")
public class DeviceFillLightChannelIdContent {
    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel")
    public static class Channel {
        @Element(name = "id")
        public int id;
    }
}
