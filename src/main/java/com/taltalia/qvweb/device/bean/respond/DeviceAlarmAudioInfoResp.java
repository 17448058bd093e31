/*
 * Maps an XML reply shaped envelope > body > content > channel > whistlelist onto nested beans
 * read by the Simple XML framework. Each nested class holds one element. strict = false on every
 * root lets unknown child elements pass without error. required = false leaves a missing element
 * as null for objects or 0 for ints. Callers walk
 * getBody().getContent().getChannel().getWhistlelist() and must null-check each step, since every
 * link in that chain is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAlarmAudioInfoResp {
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "whistlelist", strict = false)
    public static class Whistlelist {
        @Element(name = "ctrl", required = false)
        private int ctrl;
        @Element(name = "whistle", required = false)
        private String whistle;

        public int getCtrl() {
            return ctrl;
        }

        public String getWhistle() {
            return whistle;
        }

        public void setCtrl(int ctrl) {
            this.ctrl = ctrl;
        }

        public void setWhistle(String whistle) {
            this.whistle = whistle;
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Unlike its siblings this element is required: a channel element that is present but has
         * no id makes the whole read fail, while a missing channel simply stays null.
         */
        @Element
        private String id;
        @Element(name = "whistlelist", required = false)
        private Whistlelist whistlelist;

        public void setId(String id) {
            this.id = id;
        }

        public void setWhistlelist(Whistlelist whistlelist) {
            this.whistlelist = whistlelist;
        }

        public String getId() {
            return id;
        }

        public Whistlelist getWhistlelist() {
            return whistlelist;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }
}
