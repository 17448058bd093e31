/*
 * Builds the JSON request that adds or deletes a room. Its content holds the mode, the room's name
 * and its number, and is filled only through setters.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.smartswitch.roommode": mode 1 adds the room, 0 deletes it.
 */
public class AddOrDeleteRoomRequest extends QvBaseJsonRequest<AddOrDeleteRoomRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * Nothing here checks the mode, so values other than 1 and 0 pass through unchanged.
             */
            private int mode;
            private String roomname;
            /**
             * Plain int, so the number stays 0 if setNumber is never called.
             */
            private int number;

            public void setMode(int mode) {
                this.mode = mode;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
