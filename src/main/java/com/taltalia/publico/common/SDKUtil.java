/*
 * Cuts a device ID at its first "￥" and keeps only the text before it; IDs without that mark are
 * returned unchanged.
 */
package com.taltalia.publico.common;

public class SDKUtil {
    // 去掉设备ID中"￥"及其后面的部分
    public static String checkUidNeedSplit(String deviceId) {
        if(deviceId.contains("￥")){
            deviceId = deviceId.substring(0, deviceId.indexOf("￥"));
        }
        return deviceId;
    }
}
