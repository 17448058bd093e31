/*
 * Declares the alarm operations of the SDK: alarm switches for a device or one of its sub devices,
 * the push token, paged alarm message queries, changing or deleting alarm records, and push
 * settings. Every method returns void, so each outcome reaches the caller only through its
 * listener argument. SimpleLoadListener is used where no value comes back, and LoadListener typed
 * with the result otherwise.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import java.util.List;

public interface QvAlarmApiInterface {

    // 设置设备报警信息
    void setAlarmStatus(QvDevice device, boolean enable, Integer channel, QvAlarmStatus qvAlarmStatus, SimpleLoadListener resultListener);

    /**
     * Takes the same AlarmQueryDeviceContent request type as queryAlarmDeviceStatus below, but its
     * listener carries an Integer while the query's listener carries a QvAlarmQueryDeviceConfig.
     */
    void settingAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<Integer> resultListener);

    void queryAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> resultListener);

    /**
     * Differs from setAlarmStatus only by the extra subDevice string placed before the
     * QvAlarmStatus.
     */
    void setSubDeviceAlarmStatus(QvDevice device, boolean enable, Integer channel, String subDevice, QvAlarmStatus alarmStatus, SimpleLoadListener resultListener);

    // 查询设备的报警信息
    void getAlarmStatus(String deviceId, boolean useSubDevice, Integer channelNo, LoadListener<QvAlarmStatus> resultListener);

    /**
     * Read counterpart of setSubDeviceAlarmStatus; unlike the setter it names the device by an id
     * string rather than a QvDevice.
     */
    void getSubDeviceAlarmStatus(String nvrDeviceId, boolean useSubDevice, Integer channelNo, String subDeviceId, LoadListener<QvAlarmStatus> resultListener);

    // 设置当前用户信息的推送Token
    void setUpdateToken(boolean isNeedActive, SimpleLoadListener resultListener);

    // 获取我的报警列表
    void getAlarmList(String deviceId, int page, int pageSize, String type, String orderBy, String order, LoadListener<QvAlarmMsg> resultListener);

    /**
     * The getAlarmList overloads grow by appending parameters. This one adds isRead to the
     * single-type form, and because isRead is a boxed Integer a caller may pass null.
     */
    void getAlarmList(String deviceId, int page, int pageSize, String type, String orderBy, String order, Integer isRead, LoadListener<QvAlarmMsg> resultListener);

    /**
     * Replaces the single type string with lists of device ids and types, while keeping the
     * separate deviceId string first.
     */
    void getAlarmList(String deviceId, int page, int pageSize, List<String> deviceIds, List<String> types, String orderBy, String order, LoadListener<QvAlarmMsg> resultListener);

    void getAlarmList(String deviceId, int page, int pageSize, List<String> deviceIds, List<String> types, String orderBy, String order, Integer isRead, LoadListener<QvAlarmMsg> resultListener);

    /**
     * Widest overload, adding channelIds after isRead; each shorter list-based form takes a
     * leading subset of these parameters in the same order.
     */
    void getAlarmList(String deviceId, int page, int pageSize, List<String> deviceIds, List<String> types, String orderBy, String order, Integer isRead, List<String> channelIds, LoadListener<QvAlarmMsg> resultListener);


    // 设置报警记录为删除状态
    void deleteAlarmRecord(List<String> deviceId, SimpleLoadListener resultListener);

    // 设置报警记录为已读状态
    void setAlarmReadList(List<String> deviceId, SimpleLoadListener resultListener);

    /**
     * Works on individual records given as AlarmSetRecordStateReqContent.Record items, with the
     * int operationType choosing the change, whereas the two methods above take plain id lists.
     */
    void setAlarmRecordState(int operationType, List<AlarmSetRecordStateReqContent.Record> mBeanList, SimpleLoadListener resultListener);

    /**
     * Takes the orderBy and order strings that getAlarmList also uses, plus a deviceId, and
     * reports only success or failure.
     */
    void deleteAllAlarmRecord(String orderBy, String order, String deviceId, SimpleLoadListener resultListener);

    /*** 报警推送 ***/

    void setAlarmPushResState(QvAlarmPushStateInfo mResState, SimpleLoadListener resultListener);

    /**
     * Setting side of getAlarmPushConfig, whose listener returns an AlarmPushResStateResp rather
     * than this AlarmSetPushConfig type.
     */
    void setAlarmPushConfig(AlarmSetPushConfig mConfigContent, SimpleLoadListener resultListener);

    /**
     * Start and end are plain strings; getAlarmPushTime hands them back as a List of String.
     */
    void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener resultListener);

    /**
     * Delivers the same QvAlarmPushStateInfo type that setAlarmPushResState accepts.
     */
    void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> resultListener);

    void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> resultListener);

    void getAlarmPushTime(LoadListener<List<String>> resultListener);

}
