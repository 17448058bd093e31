/*
 * Per-channel frame-rate list: each Channel is built once with id, stream and fps and has no
 * setters, while the outer channelList can be replaced as a whole.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceFpsInfo {
    /**
     * Null until setChannelList runs; the setter keeps the given list itself.
     */
    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public static class Channel {
        private int id;
        private int stream;
        private int fps;

        public Channel(int id, int stream, int fps) {
            this.id = id;
            this.stream = stream;
            this.fps = fps;
        }

        public int getId() {
            return id;
        }

        public int getStream() {
            return stream;
        }

        public int getFps() {
            return fps;
        }
    }
}
