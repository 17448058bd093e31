/*
 * Holds one room's lights. The constructor fixes room, count and list, and each LightInfo likewise
 * takes all of its values at construction, since neither class has setters.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceSmartLightInfo {
    private int room;
    /**
     * Stored as passed; nothing ties lightNum to lightList.size(), so the two can differ.
     */
    private int lightNum;
    private List<LightInfo> lightList;

    public QvDeviceSmartLightInfo(int room, int lightNum, List<LightInfo> lightList) {
        this.room = room;
        this.lightNum = lightNum;
        this.lightList = lightList;
    }

    public int getRoom() {
        return room;
    }

    public int getLightNum() {
        return lightNum;
    }

    /**
     * Returns the list given to the constructor, so changes made through it show up in this object
     * too.
     */
    public List<LightInfo> getLightList() {
        return lightList;
    }

    public static class LightInfo {
        private String name;
        private long state;
        private int num;

        public LightInfo(String name, long state, int num) {
            this.name = name;
            this.state = state;
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public long getState() {
            return state;
        }

        public int getNum() {
            return num;
        }
    }
}
