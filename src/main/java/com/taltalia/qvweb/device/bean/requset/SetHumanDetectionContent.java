/*
 * Wraps one Humandetection object as the required humandetection element, set only through the
 * constructors.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Human detection switch with its siren and alarm-light links; null values are left out.
 */
@Root(name = "content")
public class SetHumanDetectionContent {
    @Element(name = "humandetection")
    private Humandetection humandetection;

    public SetHumanDetectionContent(Humandetection humandetection) {
        this.humandetection = humandetection;
    }

    @Root(name = "humandetection")
    public static class Humandetection {
        /**
         * The three switches are Boolean objects, not booleans, so a null leaves that element out;
         * for example, (true, null, false) writes enabled true and alarmlight_enabled false, with
         * no whistle_enabled.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        @Element(name = "whistle_enabled", required = false)
        private Boolean whistleEnable;

        @Element(name = "alarmlight_enabled", required = false)
        private Boolean alarmLightEnable;

        public Humandetection(Boolean enabled, Boolean whistleEnable, Boolean alarmLightEnable) {
            this.enabled = enabled;
            this.whistleEnable = whistleEnable;
            this.alarmLightEnable = alarmLightEnable;
        }
    }
}
