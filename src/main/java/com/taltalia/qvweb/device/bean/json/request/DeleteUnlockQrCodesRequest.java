/*
 * Builds the JSON request that deletes unlock QR codes. The content holds one QrcodesBean per
 * code, and each bean carries the code text in newqrcode.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Command "get.qrcode.delete": each code to delete goes in its own entry.
 */
public class DeleteUnlockQrCodesRequest extends QvBaseJsonRequest<DeleteUnlockQrCodesRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            /**
             * If never set, this list stays null and no code is named for deletion.
             */
            private List<QrcodesBean> qrcodes;

            public void setQrcodes(List<QrcodesBean> qrcodes) {
                this.qrcodes = qrcodes;
            }

            public static class QrcodesBean {

                /**
                 * The code text is stored as given. Nothing here checks that it is non-empty.
                 */
                private String newqrcode;

                public void setNewqrcode(String newqrcode) {
                    this.newqrcode = newqrcode;
                }
            }
        }
    }
}
