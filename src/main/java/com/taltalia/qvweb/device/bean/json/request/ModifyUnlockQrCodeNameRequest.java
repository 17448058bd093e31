/*
 * Builds the command that renames one unlock QR code, which is found by its code text rather than
 * by an index.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Command "set.qrcode.name": renames the unlock QR code given by its code text.
 */
public class ModifyUnlockQrCodeNameRequest extends QvBaseJsonRequest<ModifyUnlockQrCodeNameRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * A null qrcode or name is left out of the JSON, so the device then receives no key
             * for it.
             */
            private String qrcode;
            private String name;

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
