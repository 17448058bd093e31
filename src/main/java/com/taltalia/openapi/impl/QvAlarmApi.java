/*
 * Exposes the SDK's alarm operations as a single shared object. Each method passes its arguments
 * to the matching QvAlarmCore call, then hands that call's result and the caller's listener to
 * QvOpenComHelper.doRxJavaFunction, which delivers the outcome. No state is kept between calls.
 * The only logic of its own is in the two alarm-setting methods: they copy the share flag into the
 * status object and choose between the extended and plain core push calls. Callers get the
 * instance through getInstance, because the constructor is private.
 */
package com.taltalia.openapi.impl;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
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

public class QvAlarmApi implements QvAlarmApiInterface {

    /**
     * Returns the instance held by SingletonHolder. The JVM initializes that holder class only
     * when this method first reads its field, so the instance is created lazily and once.
     */
    public static QvAlarmApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so the holder's field is the only place an instance is built.
     */
    private QvAlarmApi() {}

    @Override
    public void setUpdateToken(boolean isRefreshToken, SimpleLoadListener listener) {
        // The isRefreshToken flag is passed to the core unchanged; this class adds no token
        // handling of its own.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setUpdateToken(isRefreshToken));
    }

    @Override
    public void getAlarmList(String appId, int currentPage, int pageSize, List<String> appIds, List<String> deviceIdList,
                             String startTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().queryAlarmInfo(appId, currentPage, pageSize, appIds, deviceIdList, startTime, endTime));
    }

    @Override
    public void getAlarmList(String umid, int currentPage, int pageSize, String startTime, String endTime,
                             String alarmType, LoadListener<QvAlarmMsg> listener) {
        // The leading String is a umid, in the slot other overloads call appId; which core
        // overload runs is settled by the trailing alarmType argument.
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().queryAlarmInfo(umid, currentPage, pageSize, startTime, endTime, alarmType));
    }

    @Override
    public void getAlarmList(String appId, int currentPage, int pageSize, List<String> appIds, List<String> deviceIdList,
                             String startTime, String endTime, Integer channelNo, LoadListener<QvAlarmMsg> listener) {
        // Passes null for the sub-device list, so this overload matches the fullest overload below
        // when that one is called with subDeviceIds set to null.
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().queryAlarmInfo(appId, currentPage, pageSize, appIds, deviceIdList, startTime, endTime, channelNo, null));
    }

    @Override
    public void getAlarmList(String appId, int currentPage, int pageSize, String startTime, String endTime,
                             String alarmType, Integer channelNo, LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().queryAlarmInfo(appId, currentPage, pageSize, startTime, endTime, alarmType, channelNo));
    }

    @Override
    public void getAlarmList(String appId, int currentPage, int pageSize, List<String> appIds, List<String> deviceIdList,
                             String startTime, String endTime, Integer channelNo, List<String> subDeviceIds,
                             LoadListener<QvAlarmMsg> listener) {
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().queryAlarmInfo(appId, currentPage, pageSize, appIds, deviceIdList, startTime, endTime, channelNo, subDeviceIds));
    }


/**
 * Unlike the setters, this query passes isShare to the core as an argument instead of storing it
 * in a status object.
 */
@Override
    public void getSubDeviceAlarmStatus(String appId, boolean isShare, Integer channelNo, String subDeviceId, LoadListener<QvAlarmStatus> listener) {
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().querySubDeviceAlarmSettings(appId, isShare, channelNo, subDeviceId));
    }

    /**
     * 设置子设备报警开关
     */
    @Override
    public void setSubDeviceAlarmStatus(QvDevice device, boolean isShare, Integer channelNo, String subDeviceId, QvAlarmStatus qvAlarmStatus, SimpleLoadListener listener) {
        // Writes isShare into the caller's own status object before dispatch, so the flag travels
        // inside the request. A null status throws NullPointerException before any core call is
        // made.
        qvAlarmStatus.setIfShare(isShare);
        // The extended call is used only when SDKConfig.SUPPORT_EXPAND_ALARM is true and the
        // device reports isQvDevice. Because && short-circuits, isQvDevice is never called while
        // the flag is false. Example: flag true and isQvDevice false gives setSubDeviceAlarmPush.
        // Both branches read umid and cloud type info from device, so a null device always throws.
        QvOpenComHelper.doRxJavaFunction(listener,
                SDKConfig.SUPPORT_EXPAND_ALARM && device.isQvDevice() ?
                        QvAlarmCore.getInstance().setSubDeviceAlarmPushEx(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, subDeviceId, qvAlarmStatus) :
                        QvAlarmCore.getInstance().setSubDeviceAlarmPush(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, subDeviceId, qvAlarmStatus));
    }

    @Override
    public void getAlarmStatus(String appId, boolean isShare, Integer channelNo, LoadListener<QvAlarmStatus> listener) {
        QvOpenComHelper.doRxJavaFunction(listener,
                QvAlarmCore.getInstance().queryAlarmSettings(appId, isShare, channelNo));
    }

    @Override
    public void setAlarmStatus(QvDevice device, boolean isShare, Integer channelNo, QvAlarmStatus qvAlarmStatus,
                               SimpleLoadListener listener) {
        // Same share-flag handling as the sub-device setter, applied to a device or channel
        // setting without a sub-device id.
        qvAlarmStatus.setIfShare(isShare);
        // Same branch rule as the sub-device setter, choosing between setAlarmPushEx and
        // setAlarmPush.
        QvOpenComHelper.doRxJavaFunction(listener,
                SDKConfig.SUPPORT_EXPAND_ALARM && device.isQvDevice() ?
                        QvAlarmCore.getInstance().setAlarmPushEx(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, qvAlarmStatus) :
                        QvAlarmCore.getInstance().setAlarmPush(device.getUmid(), device.getDeviceCloudTypeInfo(), channelNo, qvAlarmStatus));
    }

    @Override
    public void deleteAlarmRecord(List<String> ids, SimpleLoadListener listener) {
        // Deletes by explicit id list, whereas deleteAllAlarmRecord selects by type, umid and
        // start time.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().deleteAlarmList(ids));
    }

    @Override
    public void deleteAllAlarmRecord(String type, String umid, String startTime, SimpleLoadListener listener) {
        // Forwards a filter rather than ids, so the core decides which records match.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().delAlarmList(type, umid, startTime));
    }

    @Override
    public void getAlarmPushTime(LoadListener<List<String>> listener) {
        // The listener receives the list of strings exactly as the core produces it.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmPushTime());
    }

    @Override
    public void setAlarmPushTime(String start, String end, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPushTime(start, end));
    }

    @Override
    public void setAlarmPushResState(QvAlarmPushStateInfo configList, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPushResState(configList));
    }

    @Override
    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmPushResState());
    }

    @Override
    public void setAlarmPushConfig(AlarmSetPushConfig alarmSetPushConfig, SimpleLoadListener listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmPushConfig(alarmSetPushConfig));
    }

    @Override
    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> listener) {
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmPushConfig());
    }

    @Override
    public void settingAlarmDeviceStatus(AlarmQueryDeviceContent alarmRequestContent,
                                         LoadListener<Integer> listener) {
        // The listener gets an Integer here, while queryAlarmDeviceStatus takes the same request
        // class but returns a config object.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().setAlarmStatusResp(alarmRequestContent));
    }

    @Override
    public void setAlarmReadList(List<String> alarmIdList, SimpleLoadListener listener) {
        // Marks the given alarm ids as read through the core's updateAlarmListReaded.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().updateAlarmListReaded(alarmIdList));
    }

    @Override
    public void queryAlarmDeviceStatus(AlarmQueryDeviceContent alarmRequestContent,
                                       LoadListener<QvAlarmQueryDeviceConfig> listener) {
        // Uses the same AlarmQueryDeviceContent request as settingAlarmDeviceStatus but yields a
        // QvAlarmQueryDeviceConfig.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().getAlarmQueryResp(alarmRequestContent));
    }

    @Override
    public void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> umidList, SimpleLoadListener listener) {
        // One state value is sent together with the whole record list in a single core call.
        QvOpenComHelper.doRxJavaFunction(listener, QvAlarmCore.getInstance().alarmSetRecordState(state, umidList));
    }

    /**
     * Holder for the lazily created instance; it is not initialized until getInstance reads its
     * field.
     */
    private static class SingletonHolder {
        private static final QvAlarmApi instance = new QvAlarmApi();
    }
}
