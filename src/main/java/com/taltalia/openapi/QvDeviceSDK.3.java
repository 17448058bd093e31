package com.taltalia.openapi;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Device requests pair each QvDeviceInterface call with a result wrapper. Calls wrapped in
 * checkRet or checkCgiRet pass results through a check that can invoke the retry callback. Calls
 * that pass the listener directly skip that check and ignore callBack.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Reports a failure only for a nonzero format result. Zero is taken as success and produces no
     * callback here.
     */
    private static void notifyFormatProgressFailure(QvProgressCallBack qvProgressCallBack, int formatRet) {
        if (formatRet != 0) {
            qvProgressCallBack.onFail(formatRet);
        }
    }

    /**
     * Polls format progress for storageId on an io thread and delivers callbacks on the Android
     * main thread. Only one of onSuccess, onFail or a retry ends a round. The Disposable is not
     * kept, so the caller has no handle to cancel the polling.
     */
    private void getFormatProgressRequest(int storageId, long timeSpan, QvProgressCallBack qvProgressCallBack, String uid, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // Polls the storage format progress once a second until it finishes or fails
        Observable.<Integer>create(emitter -> {
            // The loop exits only through a break: after an exception, after -10025, after 101, or
            // after any error code.
            int formatProgress;
            while (true) {
                try {
                    // The sleep runs before each query, so even the first status read happens one
                    // second after subscription. An interrupt while sleeping is caught below and
                    // ends the poll through onError.
                    Thread.sleep(1000);
                    formatProgress = deviceInterface.getStorageFormatProcess(device, storageId);
                } catch(Exception e) {
                    LogUtil.e(e.toString());
                    EmitterUtils.onError(emitter, e);
                    break;
                }
                // On -10025 the request is handed to the retry callback and this stream completes
                // quietly, so qvProgressCallBack receives neither success nor failure from this
                // poll.
                if (formatProgress == -10025) {
                    callRetry(callBack);
                    emitter.onComplete();
                    break;
                }
                // Progress 100 is not treated as done: it is emitted and polling continues. Only
                // 101 marks success, so the loop keeps polling once a second while the device
                // reports 100.
                if (formatProgress == 100) {
                    emitter.onNext(formatProgress);
                    continue;
                }
                // 101 is the terminal success value. It is emitted so onNext can call onSuccess,
                // and then the stream completes.
                if (formatProgress == 101) {
                    emitter.onNext(formatProgress);
                    emitter.onComplete();
                    break;
                }
                // A device result of -2 is reported to the caller as -10017. Every other value
                // that reaches this point ends polling, and that value is passed on as the error
                // code.
                if (formatProgress == -2) {
                    EmitterUtils.onError(emitter, -10017);
                } else {
                    EmitterUtils.onError(emitter, formatProgress);
                }
                break;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            // This starts from the caller's timeSpan and moves forward on every emitted value. It
            // is the reference point for the retry timeout in onError.
            long currentTime = timeSpan;

            @Override
            public void onSubscribe(@NonNull Disposable d) { }

            @Override
            public void onNext(@NonNull Integer percentage) {
                // currentTime is refreshed before dispatch, so a later error measures its timeout
                // from this moment.
                currentTime = System.currentTimeMillis();
                if (percentage == 101) {
                    qvProgressCallBack.onSuccess();
                } else {
                    // Every non-success value that reaches here is 100, so progress is always
                    // reported as 100.
                    qvProgressCallBack.onProgress(100);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors raised with a numeric message are device codes and go straight to onFail.
                // A thrown exception whose message is not a number yields null here and is handled
                // by the timed retry below.
                Integer errorCode;
                try {
                    errorCode = Integer.parseInt(e.getMessage());
                } catch (Exception ex) {
                    LogUtil.e(ex.toString());
                    errorCode = null;
                }
                if (errorCode != null) {
                    qvProgressCallBack.onFail(errorCode);
                } else {
                    // Non-numeric errors are retried until 30000 ms have passed since currentTime.
                    // For example, if the last progress arrived at t = 50000 ms, an error at 79000
                    // retries and an error at 81000 fails with -103.
                    if (System.currentTimeMillis() - currentTime > 30000) {
                        qvProgressCallBack.onFail(-103);
                    } else {
                        LogUtil.i("retry");
                        // The retry passes currentTime on as the new poll's starting timeSpan. The
                        // 30 second window is therefore measured from the last progress seen,
                        // across retries, and not from each retry's start.
                        RxJavaUtils.Wait(1, () -> getFormatProgress(uid, storageId, currentTime, qvProgressCallBack));
                    }
                }
            }

            @Override
            public void onComplete() { }
        });
    }

    /**
     * The result goes through checkRet, which may trigger callBack instead of delivering a failure
     * directly.
     */
    private void getFpsExRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getFpsEx(device, checkRet(listener, callBack));
    }

    /**
     * CGI-style requests use checkCgiRet, which also receives the device, instead of checkRet.
     */
    private void getFpsRangeInfoRequest(String ability, String channelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getFpsRangeInfo(device, ability, channelNumber, checkCgiRet(device, listener, callBack));
    }

    private void getHardwareInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getHardwareInfo(device, checkRet(listener, callBack));
    }

    /**
     * The listener is passed through unwrapped, so callBack is never used and results reach the
     * caller unchecked. The same holds for every other request here that hands listener straight
     * to deviceInterface.
     */
    private static void getHdrConfigRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getHdrConfig(device, listener);
    }

    private static void getIpDeviceHeaderRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getIpDeviceHeader(device, listener);
    }

    private static void getIpcNewAlarmOutConfigRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getIpcNewAlarmOutConfig(device, channel, listener);
    }

    private static void getIsSupportAlarmVoiceInfoRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getIsSupportAlarmVoiceInfo(device, channel, listener);
    }

    private static void getIsSupportFillLightModeInfoRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getIsSupportFillLightModeInfo(device, channel, listener);
    }

    private void getIsSupportSmartLightRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getIsSupportSmartLight(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void getLockConfigInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getLockConfigInfo(device, checkRet(listener, callBack));
    }

    private void getNetworkConfigRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getNetworkConfig(device, checkRet(listener, callBack));
    }

    private static void getNewAlarmOutConfigRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getNewAlarmOutConfig(device, channel, listener);
    }

    private void getOnvifPwdRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getOnvifPwd(device, checkRet(listener, callBack));
    }

    private void getPIRConfigRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getPIRConfig(device, checkRet(listener, callBack));
    }

    private void getPTZPresetRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getPTZPreset(device, checkRet(listener, callBack));
    }

    private static void getPreviewPlayAlarmAudioRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getPlayAlarmAudio(device, channel, listener);
    }

    private void getPrivatePasswordRequest(String index, String id, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getPrivatePassword(device, index, id, checkRet(listener, callBack));
    }

    private static void getPushMessageInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getPushMessageInfo(device, listener);
    }

    private void getRFIDListRequest(Integer page, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRFIDList(device, page, checkRet(listener, callBack));
    }

    /**
     * Wraps the listener so that successful searches log main and sub stream counts before the
     * result is forwarded. The forwarded result is unchanged.
     */
    private void getRecordRequest(boolean hasSubRecord, QvSearchParam searchParam, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack){
        deviceInterface.getRecord(device, hasSubRecord, searchParam, checkRet(new LoadListener<QvSearchMedia>() {
            @Override
            public void onResult(QvResult<QvSearchMedia> result) {
                // The counts are read only on success, which relies on getResult() being non-null
                // whenever retSuccess() is true.
                if (result.retSuccess()) {
                    LogUtil.i("find record list, main stream count: " + result.getResult().getMainStreamCount() + " ,sub stream count: " + result.getResult().getSubStreamCount());
                }
                // The result is forwarded whether or not it succeeded, so callers still see
                // failures.
                listener.onResult(result);
            }
        }, callBack));
    }

    private void getRecordFileUrlRequest(QvMediaFile mediaFile, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRecordFileUrl(device, mediaFile, checkRet(listener, callBack));
    }

    private void getRecordSearchRequest(String channelArray, int recordType, String startTime, String endTime, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRecordSearch(device, channelArray, recordType, startTime, endTime, checkRet(listener, callBack));
    }

    private void getRecordSearchCgiRequest(long startTime, int channel, int number, int recordType, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRecordSearch(device, startTime, channel, number, recordType, checkCgiRet(device, listener, callBack));
    }

    private void getResetInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getResetInfo(device, checkRet(listener, callBack));
    }

    private void getResetInfoRequestAlt(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getResetInfo(device, checkRet(listener, callBack));
    }

    private void getRingtoneFileUrlRequest(String ringtoneName, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRingtoneFileUrl(device, ringtoneName, checkRet(listener, callBack));
    }

    private void getSIPParamListRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSIPParamList(device, checkRet(listener, callBack));
    }

    private void getShareNvrAlarmInputInfoRequest(int socketChannelNumber, int alarmId, boolean closeWindow, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getShareNvrAlarmInputInfo(device, socketChannelNumber, alarmId, closeWindow, checkCgiRet(device, listener, callBack));
    }

    private void getSmartLightInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSmartLightInfo(device, checkRet(listener, callBack));
    }

    private void getSmartLightInfoRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSmartLightInfo(device, channel, checkRet(listener, callBack));
    }

    private static void getSoundLightConfigRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSoundLightConfig(device, channel, listener);
    }

    private static void getSoundLightConfigRequest(int channel, int streamType, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSoundLightConfig(device, channel, streamType, listener);
    }

    private void getStorageInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getStorageInfo(device, checkCgiRet(device, listener, callBack));
    }

    /**
     * This overload addresses a specific socket channel number. The same pattern applies to the
     * other socketChannelNumber overloads.
     */
    private void getStorageInfoRequest(int socketChannelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getStorageInfo(device, socketChannelNumber, checkCgiRet(device, listener, callBack));
    }

    private void getSystemAudioAbilityRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSystemAudioAbility(device, checkCgiRet(device, listener, callBack));
    }

    private void getSystemAudioAbilityRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSystemAudioAbility(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void getSystemInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSystemInfo(device, checkCgiRet(device, listener, callBack));
    }

    private void getSystemInfoRequest(int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getSystemInfo(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void getTempPwdUnlockInfoRequest(Integer page, Integer sortType, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getTempPwdUnlockInfo(device, page, sortType, checkRet(listener, callBack));
    }

    private void getUnlockQrCodeInfoRequest(String effectivePeriod, String startTime, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUnlockQrCodeInfo(device, effectivePeriod, startTime, checkRet(listener, callBack));
    }

    private void getUpgradeProcessRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUpgradeProcess(device, checkRet(listener, callBack));
    }

    private void getUpgradeProcessRequest(int socketChannelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUpgradeProcess(device, socketChannelNumber, checkRet(listener, callBack));
    }

    private void getUpgradeStatusRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUpgradeStatus(device, checkRet(listener, callBack));
    }

    private void getUpgradeStatusRequest(int socketChannelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUpgradeStatus(device, socketChannelNumber, checkRet(listener, callBack));
    }

    private void getUpgradeVersionRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUpgradeVersion(device, checkRet(listener, callBack));
    }

    private void getUpgradeVersionRequest(int socketChannelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUpgradeVersion(device, socketChannelNumber, checkRet(listener, callBack));
    }

    private void getUploadRingtoneListRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getUploadRingtoneList(device, checkRet(listener, callBack));
    }

    private void getVSUAlarmProgramRequest(int index, int channelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVSUAlarmProgram(device, index, channelNumber, checkRet(listener, callBack));
    }

    private void getVideoConfigurationFpsInfoRequest(QvChannelFpsInfo.Content param, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVideoConfigurationFPSInfo(device, param, checkCgiRet(device, listener, callBack));
    }

    private void getVideoConfigurationFpsInfoRequest(int channelNumber, QvChannelFpsInfo.Content param, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVideoConfigurationFPSInfo(device, channelNumber, param, checkCgiRet(device, listener, callBack));
    }

    private void getVideoConfigurationInfoRequest(Boolean isSub, String name, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVideoConfigurationInfo(device, isSub, name, checkCgiRet(device, listener, callBack));
    }

    private void getDeviceRecordConfigInfoRequest(int channelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceRecordConfigInfo(device, channelNumber, checkCgiRet(device, listener, callBack));
    }

    private void getDeviceRecordConfigInfoExRequest(int channelNumber, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceRecordConfigInfoEx(device, channelNumber, checkCgiRet(device, listener, callBack));
    }

    private void getDeviceSmartSwitchInfoRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceSmartSwitchInfo(device, checkRet(listener, callBack));
    }

    private void getDeviceTimeTitleRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceTimeTitle(device, checkRet(listener, callBack));
    }

    private void getDeviceTipSoundRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceTipSound(device, checkRet(listener, callBack));
    }

    private void getEnhancePtzRangeStateRequest(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getEnhancePtzRangeState(device, checkRet(listener, callBack));
    }

    private void getFaceFileUrlRequest(String fileName, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getFaceFileUrl(device, fileName, checkRet(listener, callBack));
    }

    private void getFaceUnlockInfoRequest(String index, String personId, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getFaceUnlockInfo(device, index, personId, checkRet(listener, callBack));
    }

    private void getFishEyeVSUAlarmProgramRequest(int alarmIndex, int screenIndex, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getFishEyeVSUAlarmProgram(device, alarmIndex, screenIndex, checkRet(listener, callBack));
    }

    private void getFishEyeVideoLostOrVideoShelterInfoRequest(int eventType, int channel, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getFishEyeVideoLostOrVideoShelterInfo(device, eventType, channel, checkCgiRet(device, listener, callBack));
    }

}
