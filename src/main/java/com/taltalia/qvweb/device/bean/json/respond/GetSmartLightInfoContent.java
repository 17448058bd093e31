package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Reply content of "get.floodlight.switch": per light its code, "on", "off" or "auto", brightness
 * and duration.
 */
public class GetSmartLightInfoContent {

    private List<LightBean> light;

    public List<LightBean> getLight() {
        return light;
    }

    public static class LightBean {

        private String code;
        private String status;
        private Integer brightness;
        private Integer duration;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public Integer getDuration() {
            return duration;
        }
    }
}
