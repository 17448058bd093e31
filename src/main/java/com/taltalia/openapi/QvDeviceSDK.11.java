package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * Entry point for per-device operations. Each call first resolves the device and picks the api
 * implementation, and only then runs the requested operation through a CheckCallBack. Results go
 * to the listener passed in.
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Typical wrapper: the device id is resolved with checkDevice, and the lambda captures the
     * arguments and passes them on with the api and device that checkDevice supplies.
     */
    public void setSmartLightInfo(String deviceId, List<QvSmartLightInfo> smartLightInfoList, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            _lambda$setSmartLightInfo$153(smartLightInfoList, listener, qvDeviceApi, device, callBack);
        });
    }

    public void createUnlockQrCodeInfo(String deviceId, String userName, String password, QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            _lambda$createUnlockQrCodeInfo$110(userName, password, createUnlockQrCodeInfo, listener, qvDeviceApi, device, callBack);
        });
    }

    public void getUnlockQrCodeInfo(String deviceId, String userName, String password, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            _lambda$getUnlockQrCodeInfo$109(userName, password, listener, qvDeviceApi, device, callBack);
        });
    }

    public void getTempPwdUnlockInfo(String deviceId, Integer status, Integer valid, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            _lambda$getTempPwdUnlockInfo$112(status, valid, listener, qvDeviceApi, device, callBack);
        });
    }

    public void getSmartLightInfo(String deviceId, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            _lambda$getSmartLightInfo$152(listener, qvDeviceApi, device, callBack);
        });
    }

    public void getResetInfo(String umid, String authCode, LoadListener<QvResetInfo> listener) {
        // This goes through the direct-device path, so the umid and auth code are used without a
        // lookup in the known-device list.
        checkDirectDevice(umid, authCode, listener, (qvDeviceApi, device, callBack) -> {
            _lambda$getResetInfo$155(listener, qvDeviceApi, device, callBack);
        });
    }

    public void getRecordSearch(String deviceId, String videoType, int port, String files, String reserver, LoadListener<String> searchListener) {
        checkDevice(deviceId, searchListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getRecordSearch$148(videoType, port, files, reserver, searchListener, qvDeviceApi, device, callBack);
        });
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        // The device object is used as given, so no lookup by id is done. The lambda parameter is
        // device1 because Java does not let a lambda parameter reuse the name of the enclosing
        // method parameter device.
        checkPort(device, listener, (qvDeviceApi, device1, callBack) -> {
            _lambda$getChannelNum$76(listener, qvDeviceApi, device1, callBack);
        });
    }

    public void setVSUAlarmProgram(String deviceId, int channel, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfoList, int flag, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setVSUAlarmProgram$21(channel, vsuAlarmProgramInfoList, flag, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getAlarmChannel(String deviceId, int channel, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            _lambda$getAlarmChannel$16(channel, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setAlarmStatus(String deviceId, int type, String xmlAlarmStatus, LoadListener<QvAlarmStatusInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            _lambda$setAlarmStatus$132(type, xmlAlarmStatus, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setMotionDetection(String deviceId, QvAlarmConfig alarmConfig, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, qvDevice, callBack) -> {
            _lambda$setMotionDetection$8(alarmConfig, loadListener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setHumanDetection(String deviceId, QvAlarmConfig alarmConfig, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, qvDevice, callBack) -> {
            _lambda$setHumanDetection$97(alarmConfig, loadListener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void getAlarmEventList(String deviceId, int langId, boolean isAll, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            _lambda$getAlarmEventList$98(langId, isAll, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void getDeviceAlarmEventList(String deviceId, int langId, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            _lambda$getDeviceAlarmEventList$198(langId, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setNetworkConfiguration(String deviceId, int iType, int iChannel, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            // deviceId is passed to the helper as well as the resolved device, so the helper can
            // refer to the device by id after the check.
            _lambda$setNetworkConfiguration$93(iType, iChannel, networkConfigInfo, deviceId, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmOutConfig(String deviceId, int channel, QvAlarmOut alarmOut, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setAlarmOutConfig$80(channel, alarmOut, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getAlarmOutConfig(String deviceId, int channel, LoadListener<List<QvAlarmOut>> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getAlarmOutConfig$78(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getVsuNetworkConfig(String deviceId, String type, int channel, LoadListener<List<QvNetworkConfigInfo>> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getVsuNetworkConfig$85(type, channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getSystemInfo(String deviceId, int type, LoadListener<QvSystemInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getSystemInfo$192(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getDeviceGeneralSettingInfo(String deviceId, int type, LoadListener<QvDeviceGeneralSettingInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getDeviceGeneralSettingInfo$194(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setDeviceGeneralSettingInfo(String deviceId, int type, QvDeviceGeneralSettingInfo generalInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setDeviceGeneralSettingInfo$196(type, generalInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getStorageInfo(String deviceId, int type, LoadListener<QvDeviceStorageInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getStorageInfo$219(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setDeviceVsuRecordConfigInfo(String deviceId, int type, List<QvDeviceRecordConfigInfo> recordConfigInfos, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setDeviceVsuRecordConfigInfo$217(type, recordConfigInfos, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getDeviceAbility(String deviceId, int channel, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getDeviceAbility$227(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getVideoConfigurationFpsInfo(String deviceId, int channelId, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getVideoConfigurationFpsInfo$229(channelId, content, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setVideoConfigurationInfo(String deviceId, int type, QvVideoConfigInfo.Channel channel, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setVideoConfigurationInfo$223(type, channel, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getSystemAudioAbility(String deviceId, int type, LoadListener<Integer> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getSystemAudioAbility$225(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void modifyAuthCode(String deviceId, String authCode, String newAuthCode, int type, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            // The helper takes the listener before the type, so the argument order here differs
            // from this method's own parameters.
            _lambda$modifyAuthCode$56(authCode, newAuthCode, simpleLoadListener, type, qvDeviceApi, device, callBack);
        });
    }

    public void setVideoLostOrVideoShelterInfo(String deviceId, int channel, int videoShelter, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setVideoLostOrVideoShelterInfo$235(channel, videoShelter, videoLostInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmInputInfo(String deviceId, int channel, QvAlarmInputInfo inputInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setAlarmInputInfo$239(channel, inputInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setScreenFlipState(String deviceId, int channel, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setScreenFlipState$4(channel, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmMotionDetectionV(String deviceId, int channel, QvAlarmMotionDetectionVInfo alarmMotionDetectionV, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setAlarmMotionDetectionV$209(channel, alarmMotionDetectionV, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getSoundLightConfig(String deviceId, int channelId, int id, LoadListener<QvDeviceSoundLightControlInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getSoundLightConfig$243(channelId, id, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setSoundLightConfig(String deviceId, int channelId, QvDeviceSoundLightControlInfo soundLightControlInfo, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setSoundLightConfig$245(channelId, soundLightControlInfo, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getAlarmVoiceFile(String deviceId, int channelId, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getAlarmVoiceFile$250(channelId, alarmVoiceInfo, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmVoiceConfig(String deviceId, int channel, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setAlarmVoiceConfig$248(channel, alarmVoiceInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAudioCodecInfo(String deviceId, int channelId, SetAudioCodecInfoContent setAudioCodecInfoContent, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setAudioCodecInfo$254(channelId, setAudioCodecInfoContent, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setDeviceFillLightModeState(String deviceId, int channel, DeviceFillLightModeRequest fillLightModeState, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$setDeviceFillLightModeState$259(channel, fillLightModeState, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getUpgradeStatus(String deviceId, int channel, LoadListener<QvDeviceUpgradeStatusInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getUpgradeStatus$46(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getUpgradeVersion(String deviceId, int channel, LoadListener<QvDeviceLatestVersionInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getUpgradeVersion$47(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    /**
     * Without a channel argument this uses a separate helper from the channel overload below; the
     * two are not chained.
     */
    public void getUpgradeProcess(String deviceId, LoadListener<Integer> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getUpgradeProcess$42(loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getUpgradeProcess(String deviceId, int channel, LoadListener<Integer> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            _lambda$getUpgradeProcess$45(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    /**
     * Every public wrapper in this class goes through here. It passes false, so these wrappers
     * always use the non-old api path and never consult the stored protocol for the device.
     */
    public <T> void checkDevice(String deviceId, LoadListener<T> listener, CheckCallBack callBack) {
        checkDevice(deviceId, false, listener, callBack);
    }

    /**
     * Forwards with flag 1. A Boolean argument binds to the boxed five-argument overload, so null
     * still reaches the protocol lookup.
     */
    public <T> void checkDevice(String deviceId, Boolean useOldApi, LoadListener<T> listener, CheckCallBack callBack) {
        checkDevice(deviceId, useOldApi, 1, listener, callBack);
    }

    /**
     * Asks the device for its transparent ability and moves on only if the query succeeds. Results
     * are observed on the Android main thread, so the listener and the callback both run there.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallBack) {
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvResult<String> result) {
                        if (result.retSuccess()) {
                            // The device must be marked as old-api before getDeviceApi below. That
                            // call reads this flag and then returns the old api instead of the
                            // standard one.
                            device.setUseOldApi(true);
                            // Keeps the query's result string on the device for the old api to
                            // use. It is stored only on success.
                            device.setTransparentBasedata(result.getResult());
                            callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                        } else {
                            // On failure only the result code reaches the listener, and the check
                            // callback never runs.
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from the query are handed to dealWithError for the same listener,
                        // so a failed query never reaches the callback.
                        dealWithError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null useOldApi is the only way to get the stored protocol for this id. Protocol 1 selects
     * the old api and any other value selects the standard one. A non-null value is used as given,
     * and no lookup is done.
     */
    public <T> void checkDevice(String deviceId, Boolean useOldApi, int flag, LoadListener<T> listener, CheckCallBack callBack) {
        boolean isUseOldApi;
        if (useOldApi == null) {
            isUseOldApi = QvVariates.getDeviceProtocol(deviceId) == 1;
        } else {
            isUseOldApi = useOldApi;
        }
        checkDevice(deviceId, isUseOldApi, flag, listener, callBack);
    }

    /**
     * This overload differs from the one above only by boolean versus Boolean. A literal true or
     * false binds here directly. A Boolean variable, or null, binds to the boxed overload, which
     * then forwards here after unboxing.
     */
    public <T> void checkDevice(String deviceId, boolean useOldApi, int flag, LoadListener<T> listener, CheckCallBack callBack) {
        // The lookup result is passed on together with the api choice, the flag and the original
        // listener and callback.
        checkDevice(deviceId, result -> _lambda$checkDevice$277(useOldApi, flag, listener, callBack, result));
    }

    /**
     * The device is built here from the umid and auth code, not looked up by id. Its username is
     * fixed, and checkPort runs on this new object with flag 1.
     */
    public <T> void checkDirectDevice(String umid, String authCode, boolean useOldApi, LoadListener<T> listener, CheckCallBack callBack) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        device.setAuthCode(authCode);
        checkPort(device, useOldApi, 1, listener, callBack);
    }

    /**
     * Type 0 matches neither special api, so the choice rests only on the device's old-api flag.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device) {
        return getDeviceApi(device, 0);
    }

    // 1 selects the LT api, 2 the IoT control api; otherwise the old or the standard api, depending on the device
    public QvDeviceInterface getDeviceApi(QvDevice device, int apiType) {
        if (apiType == 1) {
            return QvDeviceLtApi.getInstance();
        }
        if (apiType == 2) {
            return QvDeviceIotControlApi.getInstance();
        }
        // A null device, or one not marked old-api, gets the standard api. The apiType checks
        // above win over the device flag.
        if (device != null && device.isUseOldApi()) {
            return QvDeviceOldApi.getInstance();
        }
        return QvDeviceApi.getInstance();
    }

    private void startGetCreateRFIDResult(String deviceId, String content, long startTime, QvObservable observable, QvRFIDRecordResultCallBack resultCallBack) {
        // The cast gives the result lambda its listener type. The check's own result goes to that
        // lambda, along with the observable and the result callback. The RFID work itself is in
        // the second lambda, which gets the resolved api and device.
        checkDevice(deviceId, (SimpleLoadListener) ret -> _lambda$startGetCreateRFIDResult$179(observable, resultCallBack, ret),
                (qvDeviceApi, device, callBack) -> {
                    _lambda$startGetCreateRFIDResult$181(observable, content, startTime, resultCallBack, deviceId, qvDeviceApi, device, callBack);
                });
    }

    private void startUpgrade(String deviceId, long startTime, QvObservable observable, QvProgressCallBack progressCallBack) {
        // Same shape as the RFID check. The check result is routed to the observable and the
        // progress callback, and the upgrade work with its start time runs in the second lambda.
        checkDevice(deviceId, (SimpleLoadListener) ret -> _lambda$startUpgrade$39(observable, progressCallBack, ret),
                (qvDeviceApi, device, callBack) -> {
                    _lambda$startUpgrade$41(observable, startTime, progressCallBack, deviceId, qvDeviceApi, device, callBack);
                });
    }

    /**
     * Arguments go unchanged to the native MakeSecurityCode. There is no range or null check on
     * this side.
     */
    public String makeSecurityCode(int seed, String devCode, String resCode, int num) {
        return QvJniUntil.MakeSecurityCode(seed, devCode, resCode, num);
    }

    /**
     * The JVM creates the instance once, when the holder class is first initialized, and no
     * explicit locking is needed here.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }
}
