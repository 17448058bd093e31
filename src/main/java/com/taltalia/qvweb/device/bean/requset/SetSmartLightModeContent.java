/*
 * Sends channel, light number and mode as three required ints, all set once by the constructor;
 * unlike the light-info request, the channel here is a number.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetSmartLightModeContent {
    @Element(name = "channel")
    private int channel;

    @Element(name = "lightno")
    private int lightNo;

    @Element(name = "mode")
    private int mode;

    public SetSmartLightModeContent(int channel, int lightNo, int mode) {
        this.channel = channel;
        this.lightNo = lightNo;
        this.mode = mode;
    }
}
