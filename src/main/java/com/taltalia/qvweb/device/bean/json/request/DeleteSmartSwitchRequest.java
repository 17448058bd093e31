/*
 * Builds the JSON request that removes one smart switch. The switch is named by its room number
 * and by its own number.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.smartswitch.switchdel": removes switch number from a room.
 */
public class DeleteSmartSwitchRequest extends QvBaseJsonRequest<DeleteSmartSwitchRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * Both numbers are plain ints, so either one stays 0 if its setter is never called.
             */
            private int roomnumber;
            private int number;

            public void setRoomnumber(int roomnumber) {
                this.roomnumber = roomnumber;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
