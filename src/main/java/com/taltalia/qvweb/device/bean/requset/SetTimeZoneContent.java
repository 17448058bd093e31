package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the device time zone, or its daylight-saving rule. Null values are left out.
 */
@Root(name = "content")
public class SetTimeZoneContent {
    @Element(name = "time")
    private Time time;

    public SetTimeZoneContent(Time time) {
        this.time = time;
    }

    @Root(name = "time")
    public static class Time {
        @Element(name = "timezone", required = false)
        private String timeZone;

        @Element(name = "city", required = false)
        private String city;

        @Element(name = "dstset", required = false)
        private Dstset dstset;

        public Time() {
        }

        public Time(String timeZone, String city) {
            this.timeZone = timeZone;
            this.city = city;
        }

        public void setDstset(Dstset dstset) {
            this.dstset = dstset;
        }
    }

    /**
     * The daylight-saving rule, in the shape the device reports it.
     */
    public static class Dstset extends DeviceAllInfoResp.Dstset {
    }
}
