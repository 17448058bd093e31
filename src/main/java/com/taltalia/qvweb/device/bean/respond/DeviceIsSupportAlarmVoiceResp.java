/*
 * Maps a reply reporting a channel's alarm-sound abilities onto Simple XML beans: envelope > body
 * > content > channel > ability. body, error, the channel id and ability are required, so a reply
 * missing any of them (once its parent is present) fails to read. content and the two ability
 * values are optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceIsSupportAlarmVoiceResp {

    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        @Element
        private int error;

        @Element(required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Optional: callers must null-check getContent() before reaching the channel.
         */
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element
        private String id;

        @Element
        private Ability ability;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * uploadsiren and sirenlist read as 0 when absent, so a missing element and an explicit 0
         * look the same to callers.
         */
        @Element(required = false)
        private int uploadsiren;

        @Element(required = false)
        private int sirenlist;


        public int getUploadsiren() {
            return uploadsiren;
        }

        public void setUploadsiren(int uploadsiren) {
            this.uploadsiren = uploadsiren;
        }

        public int getSirenlist() {
            return sirenlist;
        }

        public void setSirenlist(int sirenlist) {
            this.sirenlist = sirenlist;
        }
    }

}
