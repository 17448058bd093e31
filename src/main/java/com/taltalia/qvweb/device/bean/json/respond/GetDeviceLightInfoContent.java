/*
 * Maps the light-info reply into a list of rooms, each holding its lights. Everything is read
 * through getters only.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Reply content of "get.light.info": the rooms with their lights.
 */
public class GetDeviceLightInfoContent {

    private List<RoomBean> room;

    public List<RoomBean> getRoom() {
        return room;
    }

    public static class RoomBean {

        /**
         * A light is located by this room number together with its own number, the same pair of
         * keys that ModifyDeviceRoomLightNameRequest sends as roomnumber and number.
         */
        private int number;
        private String name;
        private List<LightsBean> lights;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<LightsBean> getLights() {
            return lights;
        }

        public static class LightsBean {

            private int number;
            private String name;
            /**
             * status and brightness are primitive ints, so they read as 0 when the reply leaves
             * them out.
             */
            private int status;
            private int brightness;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public int getBrightness() {
                return brightness;
            }
        }
    }
}
