/*
 * Writes each Channel as its own channel element directly under content, alongside a required type
 * element; the list is inline, so no element wraps the entries.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Sets the frame rate of each listed channel stream.
 */
@Root(name = "content")
public class SetFpsContent {
    /**
     * A null or empty list writes no channel elements at all, leaving only type.
     */
    @ElementList(name = "channel", inline = true, required = false)
    private List<Channel> channels;

    @Element(name = "type")
    private int type;

    public SetFpsContent(List<Channel> channels, int type) {
        this.channels = channels;
        this.type = type;
    }

    @Root(name = "channel")
    public static class Channel {
        @Element(name = "id")
        private int id;

        @Element(name = "stream")
        private int stream;

        @Element(name = "fps")
        private int fps;

        /**
         * All three numbers are ints and always written; for example, (1, 0, 15) writes id 1,
         * stream 0 and fps 15.
         */
        public Channel(int id, int stream, int fps) {
            this.id = id;
            this.stream = stream;
            this.fps = fps;
        }
    }
}
