/*
 * Builds the command that renames rooms. RoomsBean entries go into ContentBean's rooms list, and
 * that list becomes the body content next to the command string.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Command "set.light.roomname": one entry per room to rename.
 */
public class ModifyDeviceRoomNameRequest extends QvBaseJsonRequest<ModifyDeviceRoomNameRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            private List<RoomsBean> rooms;

            public void setRooms(List<RoomsBean> rooms) {
                this.rooms = rooms;
            }

            public static class RoomsBean {

                /**
                 * The number of the room to rename. A primitive int is always serialized, so an
                 * unset number goes out as 0.
                 */
                private int number;
                private String newname;

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setNewname(String newname) {
                    this.newname = newname;
                }
            }
        }
    }
}
