/*
 * Gives the SDK's default answers whenever no compatibility layer is set. Each call answers at
 * once, on the caller's thread, through its listener. The Lt device and alarm-record calls all go
 * through one of two notSupport overloads, picked by the listener's type. noLoginEnable reports
 * success without doing anything. handleAlarmList hands the server page back unchanged.
 * getClientInfo and getCacheAlarmStatus return empty values, so the alarm login carries no Lt
 * section and no cached alarm status exists. No method keeps state between calls.
 */
package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvweb.Alarm.bean.request.AlarmLoginReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.List;

/**
 * Hook for a compatibility layer that drives Lt devices (cloud type 3) and keeps their alarms on
 * the phone (QvOpenSDK.setCompatManager2). This base class is the SDK without one: it is not in
 * compat mode, has no phone-side alarms to merge, and answers every Lt device call with
 * FAIL_FUNCTION_NOT_SUPPORT.
 */
public class QvCompatManager2 {

    /**
     * The Lt section a compatibility layer adds to the alarm login (null when there is none).
     */
    public static class PushClientInfo {
        /**
         * The base getClientInfo leaves this null, and getLt passes that null on to the alarm
         * login.
         */
        private final AlarmLoginReqContent.Lt lt;

        public PushClientInfo(AlarmLoginReqContent.Lt lt) {
            this.lt = lt;
        }

        public AlarmLoginReqContent.Lt getLt() {
            return lt;
        }
    }

    public boolean isCompat() {
        return false;
    }

    /**
     * accountId is not read here; the returned info always holds a null Lt.
     */
    public PushClientInfo getClientInfo(String accountId) {
        return new PushClientInfo(null);
    }

    /**
     * Reports RET_SUCCESS without changing anything. This is the only method here that accepts a
     * null listener; every other method calls its listener directly, so it must be non-null.
     */
    public void noLoginEnable(boolean enable, SimpleLoadListener listener) {
        if (listener != null) {
            listener.onResult(SDKStatus.RET_SUCCESS);
        }
    }

    /**
     * Does nothing, so no device gets push set up through this base class.
     */
    public void initDevicePush(QvDevice device) {
    }

    /**
     * 0 for every device, as this class keeps no cached alarm status.
     */
    public long getCacheAlarmStatus(QvDevice device) {
        return 0;
    }

    /**
     * Merges the phone-side alarms into a page from the alarm server; with none, the page is
     * passed on as it is.
     */
    public void handleAlarmList(String deviceId, int pageCount, int pageNum, String alarmType, String alarmId,
                                String extendedStr, QvAlarmMsg serviceMsg, LoadListener<QvAlarmMsg> listener) {
        // The paging and filter arguments are not read; the server's page is wrapped in a QvResult
        // and handed back as the whole answer.
        listener.onResult(new QvResult<>(serviceMsg));
    }

    public void deleteAlarmRecord(List<String> alarmIdList, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void deleteAllAlarmRecord(String deviceId, String startTime, String endTime, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> records,
                                    SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void setAlarmStatus(QvDevice device, boolean isShare, Integer id, QvAlarmStatus status,
                               SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void getAlarmStatus(QvDevice device, boolean isShare, Integer id, LoadListener<QvAlarmStatus> listener) {
        notSupport(listener);
    }

    public void getDeviceInfo(QvDevice device, boolean isAdd, LoadListener<QvDeviceAllInfo> listener) {
        notSupport(listener);
    }

    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        notSupport(listener);
    }

    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        notSupport(listener);
    }

    public void modifyDeviceName(QvDevice device, String name, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void modifyPassword(QvDevice device, String oldPassword, String newPassword, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void setWifiInfo(QvDevice device, String ssid, String password, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void configWifiByApEx(String ssid, String password, String country, String timeZone,
                                 LoadListener<QvSetWifiRetInfo> listener) {
        notSupport(listener);
    }

    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        notSupport(listener);
    }

    /**
     * Reports the upgrade progress: 0 to 100, -2 when done, anything else a failed query.
     */
    public void getUpgradeProcess(QvDevice device, QvObservable observable, SimpleLoadListener listener) {
        // No progress value ever reaches the listener, only the one FAIL_FUNCTION_NOT_SUPPORT
        // code, and the observable is never touched.
        notSupport(listener);
    }

    public void createUnlockQrCode(QvDevice device, QvDeviceCreateUnlockQrCodeInfo info,
                                   LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        notSupport(listener);
    }

    public void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        notSupport(listener);
    }

    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName name,
                                       SimpleLoadListener listener) {
        notSupport(listener);
    }

    public void deleteUnlockQrCodes(QvDevice device, List<String> keyList, SimpleLoadListener listener) {
        notSupport(listener);
    }

    /**
     * For SimpleLoadListener callers: the bare status code is the whole answer.
     */
    private static void notSupport(SimpleLoadListener listener) {
        listener.onResult(SDKStatus.FAIL_FUNCTION_NOT_SUPPORT);
    }

    /**
     * For typed LoadListener callers: the code is wrapped in a QvResult with no result value. Java
     * picks this overload or the one above by the listener's declared type at the call site, e.g.
     * getDeviceInfo's LoadListener<QvDeviceAllInfo> comes here, and modifyDeviceName's
     * SimpleLoadListener goes above.
     */
    private static <T> void notSupport(LoadListener<T> listener) {
        listener.onResult(new QvResult<>(SDKStatus.FAIL_FUNCTION_NOT_SUPPORT));
    }
}
