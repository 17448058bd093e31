/*
 * Deserializes an envelope reply listing alarm channels with Simple XML, and can also be built by
 * hand through its constructors and setters. The envelope holds a body with an error code and a
 * content element. Content holds the channel entries inline, and each channel has an id, a channel
 * type, a name and a serial number. Every mapped element except body is optional, and the lenient
 * roots skip anything unrecognised.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class GetAlarmChannelResp {

    /**
     * The only required element: an envelope without body makes the read fail.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
    @Root(name = "body",strict = false)
    public static class Body {
        /**
         * Builds a body in code; reading from XML uses the no-argument constructor further down
         * and then sets the annotated fields.
         */
        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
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

        /**
         * Primitive int with required = false, so a body without an error element reads as 0.
         */
        @Element(name = "error", required = false)
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public Body() {

        }
    }

    @Root(name = "content",strict = false)
    public static class Content {
        public Content(List<Channel> channel) {
            this.channel = channel;
        }
        /**
         * Inline list, so channel elements sit directly under content with no wrapper element.
         * When none are present the field keeps no list, and getChannel returns null rather than
         * an empty list.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }

        public Content() {
        }
    }

    @Root(name = "channel",strict = false)
    public static class Channel {

        /**
         * Defaults to 1 rather than 0. A channel element lacking id keeps that 1, because Simple
         * only overwrites fields whose element is present.
         */
        @Element(name = "id", required = false)
        private int id = 1;

        @Element(name = "channeltype", required = false)
        private String channeltype;

        //通道列表名称
        @Element(name = "name", required = false)
        private String name;

        //序列号
        @Element(name = "serialno", required = false)
        private int serialno = 0;

        public String getChanneltype() {
            return channeltype;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSerialno() {
            return serialno;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerialno(int serialno) {
            this.serialno = serialno;
        }
    }
}
