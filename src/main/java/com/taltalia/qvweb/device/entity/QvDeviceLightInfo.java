/*
 * Room-and-light tree: roomList holds rooms, each Room holds its lights, and each Light carries a
 * number, name, status and brightness. Both lists start empty and have no setters, so callers fill
 * them through the getters, which return the live lists.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceLightInfo {
    private List<Room> roomList = new ArrayList<>();

    public List<Room> getRoomList() {
        return roomList;
    }

    public static class Room {
        private int number;
        private String name;
        /**
         * Created with each room, so a room with no lights gives an empty list, never null.
         */
        private List<Light> lightList = new ArrayList<>();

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

        public List<Light> getLightList() {
            return lightList;
        }
    }

    public static class Light {
        private int number;
        private String name;
        /**
         * Status and brightness are stored as given; nothing here ties them together or limits
         * their range.
         */
        private int status;
        private int brightness;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }
    }
}
