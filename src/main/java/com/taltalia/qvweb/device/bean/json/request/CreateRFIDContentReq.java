package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.rfid.create" and "set.rfid.update": the card's holder, validity and channels;
 * cardid picks the card on update and is left out on create.
 */
public class CreateRFIDContentReq {

    private String cardid;
    private String name;
    private String starttime;
    private String endtime;
    private List<Channels> channels;

    public void setCardid(String cardid) {
        this.cardid = cardid;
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

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
