/*
 * Maps an envelope reply for one managed channel. The body holds a required error code and a
 * required content element, and content may hold a single channel rather than a list. A channel
 * has a required id plus an optional config naming its protocol and protocol type. What may be
 * missing differs per level: channel and config are optional, but id, protocol and protocoltype
 * must appear whenever their parent element does.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class GetChannelManagementResp {
    /**
     * Required, so without a body element the read fails.
     */
    @Element
    private Body body;

    public GetChannelManagementResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetChannelManagementResp(Body body) {
        this.body = body;
    }
    @Root(name = "body",strict = false)
    public static class Body {
        /**
         * Both error and content are required, so even a reply that reports an error must carry a
         * content element to deserialize.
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
        @Root(name = "content" ,strict = false)
        public static class Content {
            public Content() {
            }

            /**
             * Optional, so getChannel returns null when content holds no channel element.
             */
            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            public Content(Channel channel) {
                this.channel = channel;
            }
            @Root(name = "channel" ,strict = false)
            public static class Channel{
                @Element(name = "config",required = false)
                private Config config;
                /**
                 * Required even though the config beside it is optional, so a channel element
                 * without id fails the whole read.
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
                @Root(name = "config",strict = false)
                public static class Config{
                    /**
                     * Both protocol fields are required, so a config element missing either one
                     * fails the read, while a channel with no config at all reads fine.
                     */
                    @Element(name = "protocol")
                    private String protocol;
                    /**
                     * Mapped to an int, so non-numeric text in protocoltype fails the read.
                     */
                    @Element(name = "protocoltype")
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
        }
    }
}
