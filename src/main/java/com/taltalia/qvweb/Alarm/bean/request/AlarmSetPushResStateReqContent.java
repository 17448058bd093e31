/*
 * Holds the content of a push resource state request: an optional pushResStatus number and sound
 * string, both nullable, so a value left null is not written.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict by default, so reading XML with undeclared elements fails.
 */
@Root(name = "content")
public class AlarmSetPushResStateReqContent {
    @Element(name = "pushResStatus", required = false)
    private Integer pushResStatus;
    @Element(name = "sound", required = false)
    private String sound;

    public AlarmSetPushResStateReqContent() {
    }

    public Integer getPushResStatus() {
        return pushResStatus;
    }

    public String getSound() {
        return sound;
    }

    public void setPushResStatus(Integer pushResStatus) {
        this.pushResStatus = pushResStatus;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public AlarmSetPushResStateReqContent(Integer pushResStatus, String sound) {
        this.pushResStatus = pushResStatus;
        this.sound = sound;
    }
}
