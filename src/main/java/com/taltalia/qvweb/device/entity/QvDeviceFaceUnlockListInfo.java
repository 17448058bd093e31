/*
 * Nested read model of face-picture entries: each Facepics holds an id, a name, a time window and
 * the channels it covers, and each Channels holds the locks on that channel. The outer list is
 * created empty and has no setter, so callers fill it through getFacepics() and this instance owns
 * that list.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceFaceUnlockListInfo {
    /**
     * Starts empty rather than null, so iterating a fresh instance yields nothing instead of
     * throwing.
     */
    private List<Facepics> facepics = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it change this object.
     */
    public List<Facepics> getFacepics() {
        return facepics;
    }

    public static class Facepics {
        private String picid;
        private String name;
        /**
         * Start and end stay as raw text; nothing here parses them or checks that start comes
         * before end.
         */
        private String startTime;
        private String endTime;
        /**
         * Null until setChannels runs, unlike facepics above, so readers must check it before
         * iterating.
         */
        private List<Channels> channels;

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        public static class Channels {
            private int channelNumber;
            private String name;
            /**
             * Also null until set, so a channel with locks never set gives null, while one set to
             * no locks gives an empty list.
             */
            private List<Locks> locks;

            public int getChannelNumber() {
                return channelNumber;
            }

            public void setChannelNumber(int channelNumber) {
                this.channelNumber = channelNumber;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Locks> getLocks() {
                return locks;
            }

            public void setLocks(List<Locks> locks) {
                this.locks = locks;
            }

            public static class Locks {
                private int lockNumber;
                private String name;

                public int getLockNumber() {
                    return lockNumber;
                }

                public void setLockNumber(int lockNumber) {
                    this.lockNumber = lockNumber;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
