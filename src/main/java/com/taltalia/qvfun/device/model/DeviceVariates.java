package com.taltalia.qvfun.device.model;

/**
 * 设备添加的全局变量
 */

public class DeviceVariates {
    //Device type of adding
    public static int DEVICE_ADD_TYPE = -1;
    //当前手机网络连接状态（wifi信号）
    public static String APP_CURRENT_WIFI;
    //添加 wifi 设备基础的 ssid
    public static String TARGET_SSID;
    //添加 wifi 设备基础的 password
    public static String TARGET_PASSWORD;
    //设备热点（AP 模式）下设备的地址和 CGI 端口
    public static String AP_DEVICE_IP = "192.168.111.1";
    public static int AP_DEVICE_CGI_PORT = 443;
}
