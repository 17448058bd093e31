/*
 * Maps a channel-management body: content holds one channel with a required numeric id and an
 * optional config carrying protocol and protocoltype. Elements given no explicit name take their
 * field name, so the tags are channel, config, protocol and protocoltype.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetChannelManagementRequest {

    @Element(required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public SetChannelManagementRequest() {

    }

    public SetChannelManagementRequest(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private Config config;
        /**
         * Required, so reading fails if id is missing; as an int it is written as 0 if it was
         * never set.
         */
        @Element(name = "id")
        private int id;

        public Config getConfig() {
            return config;
        }

        public int getId() {
            return id;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    @Root(name = "config", strict = false)
    public static class Config {
        @Element(required = false)
        private String protocol;
        /**
         * Primitive, so it is always emitted, as 0 when unset, unlike the protocol string, which
         * is omitted when null.
         */
        @Element(required = false)
        private int protocoltype;

        public String getProtocol() {
            return protocol;
        }

        public int getProtocoltype() {
            return protocoltype;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setProtocoltype(int protocoltype) {
            this.protocoltype = protocoltype;
        }
    }

}
