package com.taltalia.qvweb.device.bean.json.request;

/**
 * Content of "get.alarm.detailInfo": which alarm's configuration to read, under the same key as
 * the reply's alarmtype.
 */
public class GetAlarmConfigReqContent {

    private int alarmtype;

    public void setAlarmType(int alarmtype) {
        this.alarmtype = alarmtype;
    }
}
