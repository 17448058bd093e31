/*
 * Settings fixed at construction: a code string and three Integer values. Because the values are
 * boxed, each getter may return null, and unboxing such a null into an int throws
 * NullPointerException.
 */
package com.taltalia.qvweb.device.entity;

public class QvSmartLightInfo {
    private String code;
    private Integer status;
    private Integer brightness;
    private Integer duration;

    public QvSmartLightInfo(String code, Integer status, Integer brightness, Integer duration) {
        this.code = code;
        this.status = status;
        this.brightness = brightness;
        this.duration = duration;
    }

    public String getCode() {
        return code;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getDuration() {
        return duration;
    }
}
