/*
 * Maps a motion-detection settings body: content holds a required channel, which carries an
 * optional numeric id and a motion-detection block. That block has enabled, supported and
 * sensitivity strings plus two nullable booleans for the whistle and the alarm light. The content
 * root is strict, while channel and the motion-detection class are non-strict, so only unknown
 * children directly under content stop a read. The constructors let a caller build the channel
 * with or without its motion-detection block.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 设置移动帧测
 */
@Root(name = "content")
public class SetMotionDetectionContent {

    /**
     * Required: Simple raises an error when writing with a null channel, and reading XML without a
     * channel element fails.
     */
    @Element
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public SetMotionDetectionContent() {

    }

    public SetMotionDetectionContent(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        /**
         * No name is given, so the element takes the field name motionDetection; the nested
         * class's root name is not used for this field. It is also required, so it must be set
         * before writing, for example through the two-argument constructor.
         */
        @Element
        private MotionDetection motionDetection;

        public Channel() {

        }

        public int getId() {
            return id;
        }

        public MotionDetection getMotionDetection() {
            return motionDetection;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }

        public Channel(int id) {
            this.id = id;
        }

        public Channel(int id, MotionDetection motionDetection) {
            this.id = id;
            this.motionDetection = motionDetection;
        }
    }

    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {
        @Element(name = "enabled", required = false)
        private String enabled;
        @Element(name = "supported", required = false)
        private String supported;
        @Element(name = "sensitivity", required = false)
        private String sensitivity;
        /**
         * These are Boolean objects rather than primitives, so a null leaves the element out, and
         * a set value is written as true or false.
         */
        @Element(name = "whistle_enabled", required = false)
        private Boolean whistleEnable;
        @Element(name = "alarmlight_enabled", required = false)
        private Boolean alarmLightEnable;

        public MotionDetection() {

        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getSensitivity() {
            return sensitivity;
        }

        public String getSupported() {
            return supported;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(String sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }

        public MotionDetection(String enabled, String supported, String sensitivity, Boolean whistleEnable, Boolean alarmLightEnable) {
            this.enabled = enabled;
            this.supported = supported;
            this.sensitivity = sensitivity;
            this.whistleEnable = whistleEnable;
            this.alarmLightEnable = alarmLightEnable;
        }
    }
}
