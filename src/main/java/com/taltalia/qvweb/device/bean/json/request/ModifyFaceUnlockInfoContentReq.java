/*
 * Carries the full replacement record for one face picture: its id, its name, its validity window,
 * and the channels with their locks. Callers build Locks into Channels and Channels into the
 * top-level list through setters only.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.facepic.info": the whole new record for one face picture, channels and locks
 * included.
 */
public class ModifyFaceUnlockInfoContentReq {

    private String picid;
    private String name;
    /**
     * Start and end times are plain strings passed through unchanged. Nothing here checks their
     * format or their order.
     */
    private String starttime;
    private String endtime;
    private List<Channels> channels;

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        private int number;
        private String name;
        /**
         * The locks under this channel, each given by a number and a name, like the channel
         * itself.
         */
        private List<Locks> locks;

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        public static class Locks {

            private int number;
            private String name;

            public void setNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
