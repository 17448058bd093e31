package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.floodlight.switch": per light its code, "on", "off" or "auto", brightness and
 * duration; a null value is left out.
 */
public class SetSmartLightContent {

    private List<LightBean> light;

    public void setLight(List<LightBean> light) {
        this.light = light;
    }

    public static class LightBean {

        private String code;
        private String status;
        private Integer brightness;
        private Integer duration;

        public LightBean(String code, String status, Integer brightness, Integer duration) {
            this.code = code;
            this.status = status;
            this.brightness = brightness;
            this.duration = duration;
        }
    }
}
