/*
 * Builds the arm or disarm command, whose content holds the mode number and the password.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.alarm.mode": arms or disarms; the password goes as given.
 */
public class SetAlarmStatusRequest extends QvBaseJsonRequest<SetAlarmStatusRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * The mode is a primitive int, so it goes out as 0 if setMode is never called.
             */
            private int mode;
            private String password;

            public void setMode(int mode) {
                this.mode = mode;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }
    }
}
