/*
 * Sends the cry-detection switch and sensitivity nested under crydetection. Both are primitives,
 * so both are always written, the switch as true or false.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetCryingDetectionContent {
    @Element(name = "crydetection")
    private Crydetection crydetection;

    public SetCryingDetectionContent(Crydetection crydetection) {
        this.crydetection = crydetection;
    }

    @Root(name = "crydetection")
    public static class Crydetection {
        @Element(name = "enabled")
        private boolean enabled;

        /**
         * No range check is made here; any int is sent.
         */
        @Element(name = "sensitivity")
        private int sensitivity;

        public Crydetection(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }
    }
}
