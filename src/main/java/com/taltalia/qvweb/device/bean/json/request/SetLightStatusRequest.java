/*
 * Builds the light-mode command, whose content holds only the mode number.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.light.mode": the light mode as a number.
 */
public class SetLightStatusRequest extends QvBaseJsonRequest<SetLightStatusRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * Always serialized, as 0 if setMode is never called.
             */
            private int mode;

            public void setMode(int mode) {
                this.mode = mode;
            }
        }
    }
}
