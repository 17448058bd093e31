package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the frame rates of a channel and stream; -1 stands for all of them.
 */
@Root(name = "content")
public class GetFpsContent {
    @Element(name = "channel")
    private Channel channel;

    public GetFpsContent(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {
        @Element(name = "id")
        private int id;

        @Element(name = "stream")
        private int stream;

        public Channel(int id, int stream) {
            this.id = id;
            this.stream = stream;
        }
    }
}
