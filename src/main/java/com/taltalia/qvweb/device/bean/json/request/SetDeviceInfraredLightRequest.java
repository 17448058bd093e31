/*
 * Builds the infrared-light command, whose content is a single mode string.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "setIRMode": mode is "on", "off" or "auto".
 */
public class SetDeviceInfraredLightRequest extends QvBaseJsonRequest<SetDeviceInfraredLightRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * A null mode is left out, which leaves the content as an empty object.
             */
            private String mode;

            public void setMode(String mode) {
                this.mode = mode;
            }
        }
    }
}
