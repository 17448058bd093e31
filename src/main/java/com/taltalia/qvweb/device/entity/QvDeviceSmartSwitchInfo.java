/*
 * Mutable tree of rooms, their switches and each switch's channels, plus an addStatus code. All
 * three lists start empty and have no setter, so a builder fills the tree by adding to the lists
 * that getRoomList, getSwitchList and getSwitchChannelList return. Each getter hands out the live
 * list rather than a copy. Numbers and names are stored as given, with no check for duplicates.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceSmartSwitchInfo {
    private int addStatus;
    private List<Room> roomList = new ArrayList<>();

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public static class Room {
        /**
         * An int that defaults to 0; nothing keeps it unique across rooms, so two rooms may share
         * a number.
         */
        private int number;
        private String name;
        private List<Switch> switchList = new ArrayList<>();

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Switch> getSwitchList() {
            return switchList;
        }
    }

    public static class Switch {
        private int number;
        private String name;
        /**
         * Defaults to false until setOnline runs, so a switch built without it reads as offline.
         */
        private boolean online;
        /**
         * Kept apart from switchChannelList and never derived from its size. For example, adding
         * two channels still leaves this at 0 until setSwitchChannelTotal is called.
         */
        private int switchChannelTotal;
        private List<SwitchChannel> switchChannelList = new ArrayList<>();

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public int getSwitchChannelTotal() {
            return switchChannelTotal;
        }

        public void setSwitchChannelTotal(int switchChannelTotal) {
            this.switchChannelTotal = switchChannelTotal;
        }

        public List<SwitchChannel> getSwitchChannelList() {
            return switchChannelList;
        }
    }

    public static class SwitchChannel {
        private int number;
        private String name;
        /**
         * Defaults to false until setState is called, so a channel built without it reads as
         * false.
         */
        private boolean state;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
