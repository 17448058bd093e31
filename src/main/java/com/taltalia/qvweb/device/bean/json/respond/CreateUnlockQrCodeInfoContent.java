package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Reply content of "set.qrcode.create": the new code's text and the address of its image.
 */
public class CreateUnlockQrCodeInfoContent {

    private String newqrcode;
    private String url;

    public String getNewqrcode() {
        return newqrcode;
    }

    public String getUrl() {
        return url;
    }
}
