/*
 * Holds shared constants for device management: a string key for the motion detection alarm state,
 * the integer upgrade-status codes that DeviceConfigModel compares against (it keeps polling on 1,
 * the querying status), and the progress ceiling.
 */
package com.taltalia.qvfun.deviceManage.model;

public class DeviceManageConst {
    public static final String DEVICE_MOTION_DETECTION_ALARM_STATE = "device_motion_detection";

    // 设备升级状态
    // 初始状态
    public static final int DEVICE_UPGRADE_STATUS_INIT = 0;
    // 正在查询状态
    public static final int DEVICE_UPGRADE_STATUS_QUERYING = 1;
    // 设备正在下载
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOADING = 2;
    // 网络异常
    public static final int DEVICE_UPGRADE_STATUS_NETWORK_ABNORMAL = 3;
    // 发现新版本
    public static final int DEVICE_UPGRADE_STATUS_NEW_VERSION = 4;
    // 已经是最新版本
    public static final int DEVICE_UPGRADE_STATUS_ALREADY_IS_NEW_VERSION = 5;
    // 其他异常情况
    public static final int DEVICE_UPGRADE_STATUS_OTHER_ERRORS = 6;
    // 升级包已下载
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOADED = 7;
    // 下载失败
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOAD_FAILED = 8;

    /**
     * Upper bound for upgrade progress values.
     */
    public static final int MAX_PROGRESS = 100;
}
