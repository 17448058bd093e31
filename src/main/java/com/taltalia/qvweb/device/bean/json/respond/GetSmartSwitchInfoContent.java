/*
 * Maps the smart-switch reply into a tree: rooms, the switches in each room, and the channels on
 * each switch, all read through getters only. addStatus sits beside the rooms at the top level.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Reply content of "get.smartswitch.info": whether a switch is being added, and the rooms with
 * their switches and each switch's channels.
 */
public class GetSmartSwitchInfoContent {

    /**
     * An int flag read as sent, and 0 when the key is absent.
     */
    private int addStatus;
    private List<RoomBean> room;

    public int getAddStatus() {
        return addStatus;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public static class RoomBean {

        private int number;
        private String name;
        private List<SwitchsBean> switchs;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<SwitchsBean> getSwitchs() {
            return switchs;
        }

        public static class SwitchsBean {

            private int number;
            private String name;
            /**
             * online is an int flag. switchchntotal is read on its own, apart from the switchchn
             * list, and nothing here checks that it equals the list's size.
             */
            private int online;
            private int switchchntotal;
            private List<SwitchchnBean> switchchn;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public int getOnline() {
                return online;
            }

            public int getSwitchchntotal() {
                return switchchntotal;
            }

            public List<SwitchchnBean> getSwitchchn() {
                return switchchn;
            }

            public static class SwitchchnBean {

                /**
                 * A channel is found by room number, switch number and this number, the same keys
                 * that SmartSwitchControlRequest sends as roomnumber, switchnumber and number.
                 */
                private int number;
                private String name;
                private int state;

                public int getNumber() {
                    return number;
                }

                public String getName() {
                    return name;
                }

                public int getState() {
                    return state;
                }
            }
        }
    }
}
