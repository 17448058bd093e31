/*
 * Card list plus per-number counts: infoList holds Info entries with a number, a remaining count
 * and a maximum, and cards holds RFID entries with a card id, a name, a time window and the
 * channels each covers. Both top-level lists start empty and have no setters, so callers add
 * through the getters, which return the live lists.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceRFIDListInfo {
    private List<Info> infoList = new ArrayList<>();
    private List<RFID> cards = new ArrayList<>();

    public List<Info> getInfoList() {
        return infoList;
    }

    public List<RFID> getCards() {
        return cards;
    }

    public static class Info {
        private int number;
        /**
         * Remain and max are stored as given; nothing keeps remain between 0 and max, so for
         * example remain 5 with max 3 is accepted.
         */
        private int remain;
        private int max;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    public static class RFID {
        private String cardid;
        private String name;
        /**
         * Start and end stay as raw text, with no parsing and no check that start precedes end.
         */
        private String startTime;
        private String endTime;
        /**
         * Null until setChannels runs, unlike the top-level lists, so check it before iterating.
         */
        private List<Channels> channels;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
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

        /**
         * Each channel carries only a number and a name, with no lock list, unlike the face
         * entries' channels.
         */
        public static class Channels {
            private int channelNumber;
            private String name;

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
        }
    }
}
