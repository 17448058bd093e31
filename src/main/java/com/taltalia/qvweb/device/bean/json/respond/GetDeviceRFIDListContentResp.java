/*
 * Models a reply carrying a list of capacity counters (max, number, remain) and a list of cards,
 * where each card holds its own channel list. Every member is a plain field with accessors, and
 * the only logic is the card's validity test. Some accessor names differ from their field names:
 * code that binds by field sees info, starttime, endtime and number, while callers use
 * getInfoList, getStartTime, getEndTime and getChannelNumber.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceRFIDListContentResp {

    private List<Info> info;
    private List<RFID> cards;

    public List<RFID> getCards() {
        return cards;
    }

    public List<Info> getInfoList() {
        return info;
    }

    public void setCards(List<RFID> cards) {
        this.cards = cards;
    }

    public void setInfoList(List<Info> info) {
        this.info = info;
    }

    public static class Info{
        private int max;
        private int number;
        private int remain;

        public int getMax() {
            return max;
        }

        public int getNumber() {
            return number;
        }

        public int getRemain() {
            return remain;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }
    }

    public static class RFID{

        private String cardid;
        private String name;
        private String starttime;
        private String endtime;
        private List<Channels> channels;

        public String getCardid() {
            return cardid;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public String getEndTime() {
            return endtime;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return starttime;
        }

        /**
         * True when either bound is the literal "-1", so a starttime of "-1" counts as unlimited
         * whatever endtime holds. The comparison starts from the literal, so a null bound yields
         * false instead of throwing.
         */
        public boolean isForever(){
            return "-1".equals(starttime) || "-1".equals(endtime);
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        public void setEndTime(String endTime) {
            this.endtime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.starttime = startTime;
        }

        public static class Channels{
            private String name;
            private int number;

            /**
             * Reads the field called number; only the accessor uses the channel-number name.
             */
            public int getChannelNumber() {
                return number;
            }


            public String getName() {
                return name;
            }

            public void setChannelNumber(int channelNumber) {
                this.number = channelNumber;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
