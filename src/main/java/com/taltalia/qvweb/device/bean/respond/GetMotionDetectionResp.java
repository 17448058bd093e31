/*
 * Maps an XML reply shaped as envelope/body/content/channel/motiondetection onto nested objects
 * that the Simple XML library fills by element name. The body pairs an integer error code with the
 * content, and the content may hold one channel, which ties a channel id to its motion-detection
 * settings. Every root is non-strict, so extra elements in the reply are skipped. Elements not
 * marked optional must be present for a read to succeed.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetMotionDetectionResp {
    /**
     * Required element, so a reply with no body element fails to deserialize instead of leaving
     * this field null.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * The no-argument constructor lets the deserializer create an empty instance before it fills
     * the annotated fields.
     */
    public GetMotionDetectionResp() {

    }

    public GetMotionDetectionResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Both error and content are required here, so a reply must include a content element even
         * when it reports an error.
         */
        @Element
        private int error;
        @Element
        private Content content;

        public Body() {

        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Optional, so a content element without a channel leaves this null. Check it before
         * reading the id or the settings.
         */
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public Content() {

        }

        public Content(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Once a channel is present, its id and motiondetection children are both required.
         */
        @Element(name = "id")
        private int id;
        @Element(name = "motiondetection")
        private MotionDetection motionDetection;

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

        public Channel() {

        }

        public Channel(int id, MotionDetection motionDetection) {
            this.id = id;
            this.motionDetection = motionDetection;
        }
    }

    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {
        /**
         * All three settings are optional. A missing sensitivity keeps the int default of 0, which
         * looks the same as a sent value of 0, while a missing enabled or range stays null.
         */
        @Element(name = "enabled", required = false)
        private String enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        @Element(name = "range", required = false)
        private String range;

        public MotionDetection() {

        }

        public MotionDetection(String enabled, int sensitivity, String range) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
            this.range = range;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getRange() {
            return range;
        }

        public int getSensitivity() {
            return sensitivity;
        }


        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }
}
