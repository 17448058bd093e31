/*
 * Built in one step: the Channel constructor takes the id and the new name, and the outer
 * constructor wraps that channel.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Renames one channel.
 */
@Root(name = "content")
public class SetAlarmChannelContent {
    @Element(name = "channel")
    private Channel channel;

    public SetAlarmChannelContent(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {
        /**
         * id is required and must not be null when written; a null name drops the name element and
         * sends only the id.
         */
        @Element(name = "id")
        private String id;

        @Element(name = "name", required = false)
        private String name;

        public Channel(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
