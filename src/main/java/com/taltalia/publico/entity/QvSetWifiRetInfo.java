package com.taltalia.publico.entity;

import com.taltalia.publico.QvResetInfo;

/**
 * The reply to a Wi-Fi setting; it carries the device's reset code when the device sent one.
 */
public class QvSetWifiRetInfo {
    private QvResetInfo resetCode;

    public QvResetInfo getResetCode() {
        return resetCode;
    }

    public void setResetCode(QvResetInfo resetCode) {
        this.resetCode = resetCode;
    }
}
