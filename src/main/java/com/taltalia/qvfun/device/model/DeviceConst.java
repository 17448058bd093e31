/*
 * Holds shared string keys, numeric add-method codes and error-code strings, with no behaviour of
 * its own.
 */
package com.taltalia.qvfun.device.model;

public class DeviceConst {
    public static final String DEVICE_ADD_INFO = "result";
    public static final String DEVICE_ADD_TYPE = "device_add_type";
    public static final String WIFI_INFO_SSID = "add_ssid";
    public static final String WIFI_INFO_PASSWORD = "add_password";
    public static final String QR_SCAN_INFO = "qr_info";
    /**
     * The four add-method codes are the distinct values 0 to 3, so a single int can tell them
     * apart.
     */
    public static final int DEVICE_ADD_TYPE_QR =0;
    public static final int DEVICE_ADD_TYPE_AP =1;
    public static final int DEVICE_ADD_TYPE_LAN =2;
    public static final int DEVICE_ADD_TYPE_VOICE =3;
    /**
     * 鉴权失败 - 授权码无效
     */
    public static final String TDK_AUTHCODE_INVALID = "-24";
    /**
     * 鉴权失败 - AccountId 错误
     */
    public static final String TDK_ACOUNTID_ERR = "-34";

    /**
     * 设备添加超时时间
     */
    public static final int DEVICE_ADD_TIME_OUT = 90;
}
