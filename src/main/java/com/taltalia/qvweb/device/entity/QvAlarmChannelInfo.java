/*
 * Holds a list of alarm channels, each an immutable entry of id, name, channel type text and
 * serial number, set once in its constructor.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;

public class QvAlarmChannelInfo {
    private ArrayList<Channel> channelList;

    public ArrayList<Channel> getChannelList() {
        return channelList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show here; the
     * field stays null until this is called.
     */
    public void setChannelList(ArrayList<Channel> channelList) {
        this.channelList = channelList;
    }

    public static class Channel {
        private int id;
        private String name;
        private String channeltype;
        private int serialno;

        public Channel(int id, String name, String channeltype, int serialno) {
            this.id = id;
            this.name = name;
            this.channeltype = channeltype;
            this.serialno = serialno;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getChanneltype() {
            return channeltype;
        }

        public int getSerialno() {
            return serialno;
        }
    }
}
