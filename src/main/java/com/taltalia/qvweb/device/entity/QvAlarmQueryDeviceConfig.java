package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import java.util.List;

/**
 * The alarm server's answer on which devices have alarm push open: the result code of the reply
 * and its device entries.
 */
public class QvAlarmQueryDeviceConfig {
    private int result;
    private List<DeviceAlarmQueryResp.AlarmDevice> deviceList;

    public QvAlarmQueryDeviceConfig(int result, List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.result = result;
        this.deviceList = deviceList;
    }

    public int getResult() {
        return result;
    }

    public List<DeviceAlarmQueryResp.AlarmDevice> getDeviceList() {
        return deviceList;
    }
}
