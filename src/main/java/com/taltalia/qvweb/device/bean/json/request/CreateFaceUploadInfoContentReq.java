/*
 * Holds the metadata of one face picture: the owner fields, a validity window given as text, and a
 * list of channels. Each channel carries its own list of locks. The object has only setters and is
 * filled field by field, so a list that is never set stays null.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.facepic.create", sent as the cgiParam part of a face picture upload: whose face
 * it is, when it may unlock and which locks of which channels.
 */
public class CreateFaceUploadInfoContentReq {

    private String apartment;
    private String house;
    private String name;
    /**
     * Both times are passed through as given. Nothing checks their format or that the start comes
     * before the end.
     */
    private String starttime;
    private String endtime;
    private List<ChannelsBean> channels;

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setHouse(String house) {
        this.house = house;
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

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * A channel picked by number and name. The locks nested under it tie each lock to this
     * channel.
     */
    public static class ChannelsBean {

        private int number;
        private String name;
        private List<LocksBean> locks;

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLocks(List<LocksBean> locks) {
            this.locks = locks;
        }

        public static class LocksBean {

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
