package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets one smart light of a channel: how it is controlled and its brightness.
 */
@Root(name = "content")
public class SetSmartLightInfoContent {
    @Element(name = "channel", required = false)
    private String channel;

    @Element(name = "lightno")
    private int lightNo;

    @Element(name = "control")
    private int control;

    @Element(name = "brightness")
    private long brightness;

    public SetSmartLightInfoContent(String channel, int lightNo, int control, long brightness) {
        this.channel = channel;
        this.lightNo = lightNo;
        this.control = control;
        this.brightness = brightness;
    }
}
