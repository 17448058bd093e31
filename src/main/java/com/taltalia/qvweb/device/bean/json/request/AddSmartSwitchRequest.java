/*
 * Builds the JSON request that starts adding a smart switch. Its content names only the target
 * room, by number.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.smartswitch.switchadd": starts adding a smart switch to a room.
 */
public class AddSmartSwitchRequest extends QvBaseJsonRequest<AddSmartSwitchRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * Plain int, so the room number stays 0 if never set.
             */
            private int roomnumber;

            public void setRoomnumber(int roomnumber) {
                this.roomnumber = roomnumber;
            }
        }
    }
}
