/*
 * Plain public-field holder for alarm output data. It has a channel list that is null until
 * assigned, and each channel has an id, port and index that start at 1. Each channel's alarm
 * output carries a name, status, a delay with range and value, and a switch state that starts at
 * -1.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class NewAlarmOutInfo {
    public List<Channel> channelList;

    public static class Channel {
        public int id = 1;
        public Alarmout alarmout;
        public int port = 1;
        public int index = 1;
    }

    public static class Alarmout {
        public String name;
        public String status;
        public Delay delay;
        public int switchState = -1;
    }

    public static class Delay {
        public String range;
        public int value;
    }
}
