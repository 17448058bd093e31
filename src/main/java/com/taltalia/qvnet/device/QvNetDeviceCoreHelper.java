package com.taltalia.qvnet.device;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The device library's calls that the SDK makes for a QvDevice: each logs in to the device (a
 * QvDeviceCtrlCore link on its stream port), makes its call and logs out, on an io thread. Calls
 * that emit a code or a QvResult answer a failed login with its code; the others end in an error
 * holding the code (EmitterUtils). And the SDK's codes for the device CGI's errors.
 */
public class QvNetDeviceCoreHelper {

    private QvNetDeviceCoreHelper() {
    }

    private static class SingletonHolder {
        private static final QvNetDeviceCoreHelper instance = new QvNetDeviceCoreHelper();
    }

    public static QvNetDeviceCoreHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The SDK's code (SDKStatus) for an error the device's CGI answered with. Only these codes
     * have a meaning of their own there; any other code, 0 included, stays as it is.
     */
    public static int convertCgiError(int error) {
        switch (error) {
            case -15:
                // no storage card
                return SDKStatus.FAIL_DEVICE_NO_STORAGE;
            case SDKStatus.QVERR_BUSY:
                return SDKStatus.FAIL_DEVICE_BUSY;
            case 101:
                return SDKStatus.FAIL_DEVICE_RECORDING;
            case -103:
                return SDKStatus.FAIL_ENCODE_NOT_SUPPORT;
            case -104:
                return SDKStatus.FAIL_SUB_DEVICE_OFFLINE;
            default:
                return error;
        }
    }

    /**
     * Runs call on a link to the device, logged in for it alone; onFail makes the value for a
     * failed login.
     */
    static <T> Observable<T> onDeviceLink(QvDevice device, Function<QvDeviceCtrlCore, T> call,
                                          Function<Integer, T> onFail) {
        return Observable.<T>create(emitter -> {
            QvDeviceCtrlCore core = new QvDeviceCtrlCore(device);
            try {
                int ret = core.openDevice(device.getDataEncodeKey());
                emitter.onNext(ret == SDKStatus.RET_SUCCESS ? call.apply(core) : onFail.apply(ret));
                emitter.onComplete();
            } finally {
                core.closeDevice();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static <T> Observable<QvResult<T>> onDeviceLink(QvDevice device, Function<QvDeviceCtrlCore, QvResult<T>> call) {
        return onDeviceLink(device, call, code -> new QvResult<>((int) code));
    }

    private static Observable<Integer> onDeviceLinkCode(QvDevice device, Function<QvDeviceCtrlCore, Integer> call) {
        return onDeviceLink(device, call, code -> code);
    }

    public Observable<QvResult<List<QvFaceDatabase>>> queryFaceDatabaseList(QvDevice device) {
        return onDeviceLink(device, core -> QvJniFunc.queryFaceDatabaseList(core.getHandle()));
    }

    public Observable<QvResult<byte[]>> queryFaceDatabasePicture(QvDevice device, int databaseId) {
        return onDeviceLink(device, core -> QvJniFunc.queryFaceDatabasePicture(core.getHandle(), databaseId));
    }

    public Observable<Integer> addFaceDatabase(QvDevice device, QvFaceDatabase faceDatabase) {
        return onDeviceLinkCode(device, core -> QvJniFunc.addFaceDatabase(core.getHandle(), faceDatabase));
    }

    public Observable<Integer> modifyFaceDatabase(QvDevice device, QvFaceDatabase faceDatabase) {
        return onDeviceLinkCode(device, core -> QvJniFunc.modifyFaceDatabase(core.getHandle(), faceDatabase));
    }

    public Observable<Integer> deleteFaceDatabase(QvDevice device, int databaseId) {
        return onDeviceLinkCode(device, core -> QvJniFunc.deleteFaceDatabase(core.getHandle(), databaseId));
    }

    public Observable<QvResult<List<QvFaceInfo>>> queryFaceInfoList(QvDevice device, int databaseId,
                                                                    QvFaceDatabaseParam param) {
        return onDeviceLink(device, core -> QvJniFunc.queryFaceInfoList(core.getHandle(), databaseId, param));
    }

    public Observable<Integer> addFaceInfo(QvDevice device, int databaseId, byte[] facePic, QvFaceInfo faceInfo) {
        return onDeviceLinkCode(device, core -> QvJniFunc.addFaceInfo(core.getHandle(), databaseId, facePic, faceInfo));
    }

    public Observable<Integer> modifyFaceInfo(QvDevice device, int faceId, QvFaceInfo faceInfo) {
        return onDeviceLinkCode(device, core -> QvJniFunc.modifyFaceInfo(core.getHandle(), faceId, faceInfo));
    }

    public Observable<Integer> deleteFaceInfo(QvDevice device, int faceId) {
        return onDeviceLinkCode(device, core -> QvJniFunc.deleteFaceInfo(core.getHandle(), faceId));
    }

    public Observable<QvResult<List<QvFaceSearchPictureInfoEx>>> searchFaceCaptureBySample(QvDevice device,
                                                                                           QvFaceSearchPictureParam param) {
        return onDeviceLink(device, core -> QvJniFunc.searchFaceCaptureBySample(core.getHandle(), param));
    }

    public Observable<QvResult<byte[]>> queryFaceCapturePicture(QvDevice device, QvFaceSearchPictureInfoEx pictureInfo) {
        return onDeviceLink(device, core -> QvJniFunc.queryFaceCapturePicture(core.getHandle(), pictureInfo));
    }

    /**
     * The alarm events of the channel (the callers' alarm type) with their switches; with isAll
     * false only those switched on.
     */
    public Observable<QvResult<List<QvAlarmEvent>>> queryQvAlarmEventList(QvDevice device, int alarmType, boolean isAll) {
        return onDeviceLink(device, core -> core.queryAlarmEventList(alarmType, isAll));
    }

    /**
     * Every alarm event of the channel; a failure ends in an error holding its code.
     */
    public Observable<List<QvAlarmEvent>> getAlarmEventList(QvDevice device, int alarmType) {
        return queryQvAlarmEventList(device, alarmType, true).flatMap(result -> result.retSuccess()
                ? Observable.just(result.getResult())
                : Observable.error(new EmitterUtils.ExtError(null, null, result.getCode())));
    }

    public Observable<Integer> setQvAlarmEventList(QvDevice device, int alarmType, List<QvAlarmEvent> alarmEventList) {
        return onDeviceLinkCode(device, core -> core.setAlarmEventList(alarmType, alarmEventList));
    }
}
