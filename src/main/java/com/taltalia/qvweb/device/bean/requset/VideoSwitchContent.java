/*
 * Sends the video on/off switch as content, vionoff, value, passing the value as the device's own
 * text; both levels are required and must not be null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class VideoSwitchContent {
    @Element(name = "vionoff")
    private Vionoff vionoff;

    public VideoSwitchContent(Vionoff vionoff) {
        this.vionoff = vionoff;
    }

    @Root(name = "vionoff")
    public static class Vionoff {
        @Element(name = "value")
        private String value;

        public Vionoff(String value) {
            this.value = value;
        }
    }
}
