package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.annotations.SerializedName;

/**
 * Command "set.smartswitch.switch": turns one channel of a smart switch on (1) or off (0).
 */
public class SmartSwitchControlRequest extends QvBaseJsonRequest<SmartSwitchControlRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            private int roomnumber;
            private int switchnumber;
            private int number;
            /**
             * The key is "switch", a Java keyword, hence the field name.
             */
            @SerializedName("switch")
            private int switchX;

            public void setRoomnumber(int roomnumber) {
                this.roomnumber = roomnumber;
            }

            public void setSwitchnumber(int switchnumber) {
                this.switchnumber = switchnumber;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSwitchX(int switchX) {
                this.switchX = switchX;
            }
        }
    }
}
