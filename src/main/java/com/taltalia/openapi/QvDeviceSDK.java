package com.taltalia.openapi;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack.OnRetryCallBack;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo.RFID;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Facade over device operations. Most methods resolve the uuid through checkDevice and then run a
 * per-operation step with the resolved api, device and listener, reporting the result or error to
 * callback. The only state it holds is whether voice Wi-Fi playback was started.
 * <p>
 * Device operations: each do* method sends one request through a QvDeviceInterface for one
 * QvDevice. Most wrap the listener with checkRet or checkCgiRet together with the OnRetryCallBack.
 * The static ones hand the listener to the interface as is.
 * <p>
 * Device requests pair each QvDeviceInterface call with a result wrapper. Calls wrapped in
 * checkRet or checkCgiRet pass results through a check that can invoke the retry callback. Calls
 * that pass the listener directly skip that check and ignore callBack.
 * <p>
 * Device-level operations of the SDK. Each private helper takes its arguments, then a listener,
 * the device interface, the target device and a retry callback, and makes one QvDeviceInterface
 * call. Helpers that forward callBack wrap the listener with checkRet or checkCgiRet from the base
 * class. checkCgiRet is also given the device. The static helpers hand the listener over as is, so
 * their results never pass through either check.
 * <p>
 * Each lambda body forwards its captured arguments with the behavior, device and retry callback.
 * The result goes through checkRet or checkCgiRet unless it is handed straight to the caller.
 * <p>
 * Device getters for the SDK. Each method passes deviceId and its listener to checkDevice,
 * together with a handler that receives the resolved device info, the device and a check callback.
 * Every method except getUpgradeProcess returns void and reports only through its listener.
 * Arguments are forwarded unchanged, with no validation in this class.
 * <p>
 * Entry point for per-device operations. Each call first resolves the device and picks the api
 * implementation, and only then runs the requested operation through a CheckCallBack. Results go
 * to the listener passed in.
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Infrared light modes: ON is 0, OFF is 1, AUTO is 2.
     */
    public static final int INFRARED_LIGHT_MODE_ON = 0;
    public static final int INFRARED_LIGHT_MODE_OFF = 1;
    public static final int INFRARED_LIGHT_MODE_AUTO = 2;
    public static final int SMART_MODE_ADD = 1;
    public static final int SMART_MODE_DELETE = 2;
    /**
     * API_TYPE_LT and API_TYPE_IOT_CONTROL are passed to getDeviceApi to pick how a checked device
     * is addressed.
     */
    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;
    /**
     * Set by configWifiByVoiceStart and cleared by configWifiByVoiceStop. It lets a new start stop
     * the previous playback first.
     */
    private boolean isPlayVoice;

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and JVM
     * class initialization makes sure it is created once even when callers race.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    public static QvDeviceSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Fallback used when probing the newer CGI fails. Only HS devices can fall back; any other
     * device reports the throwable through dealWithError. On success the device is switched to the
     * old API, its transparent base data is stored, and callBack runs again with the same onRetry.
     * A failed query passes its own code to the listener.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack onRetry, final Throwable throwable) {
        if (!device.isHsDevice()) {
            dealWithError(throwable, listener);
            return;
        }
        LogUtil.printStackTrace(throwable);

        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvResult<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull QvResult<String> result) {
                if (result.retSuccess()) {
                    device.setUseOldApi(true);
                    device.setTransparentBasedata(result.getResult());
                    callBack.onCheck(getDeviceApi(device), device, onRetry);
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                dealWithError(throwable, listener);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Routes the result of a device lookup. A nonzero code is forwarded with a null payload, and
     * code 0 with no device is reported as -10006. LT devices get a CheckSimpleCallBack instead of
     * a retry counter. Stream-port requests and devices without IoT control go through checkPort;
     * the rest try IoT control first.
     */
    private <T> void dealWithCheckDeviceResult(final boolean isStreamPort, int retryCount, LoadListener<T> listener, CheckCallBack callBack, QvResult<QvDevice> result) {
        if (result.getCode() == 0) {
            final QvDevice device = result.getResult();
            if (device == null) {
                listener.onResult(new QvResult<T>(-10006, null));
                return;
            }
            if (device.isLtDevice()) {
                callBack.onCheck(getDeviceApi(device, API_TYPE_LT), device, new CheckSimpleCallBack());
                return;
            }
            if (isStreamPort || !device.isCanIotControl()) {
                checkPort(device, isStreamPort, retryCount, listener, callBack);
            } else {
                // A retry from the IoT attempt never repeats IoT control. It falls back to
                // checkPort with one retry fewer, so retryCount 2 leaves 1 for the port path.
                callBack.onCheck(getDeviceApi(device, API_TYPE_IOT_CONTROL), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return retryCount;
                    }

                    @Override
                    public void onRetry(int error) {
                        // -10025 is the code callRetry sends on purpose, so it is not logged.
                        if (error != -10025) {
                            LogUtil.i("onRetry: " + error);
                        }
                        checkPort(device, isStreamPort, retryCount - 1, listener, callBack);
                    }
                });
            }
        } else {
            listener.onResult(new QvResult<T>(result.getCode(), null));
        }
    }

    /**
     * Maps a throwable to a result code: TimeoutException gives -10012, ConnectException gives
     * -10007, and a message containing "timed out" gives -10011. Any other message is parsed as an
     * integer code. A null throwable or a message that is not a number leaves -1, which
     * checkCgiRetIsNeedRetry treats as retryable.
     */
    private <T> void dealWithError(Throwable throwable, LoadListener<T> listener) {
        LogUtil.printStackTrace(throwable);
        int code = -1;
        if (throwable != null) {
            if (throwable instanceof TimeoutException) {
                code = -10012;
            } else if (throwable instanceof ConnectException) {
                code = -10007;
            } else {
                try {
                    String message = throwable.getMessage();
                    code = !TextUtils.isEmpty(message) && message.contains("timed out") ? -10011
                            : Integer.parseInt(throwable.getMessage());
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        listener.onResult(new QvResult<>(code));
    }

    /**
     * Prefers the live direct device. Failing that, it rebuilds one from the cache with the UMID,
     * password, encode key, password expiry, auth code and ability info. If neither exists the
     * listener gets -10006. The listener is called exactly once either way.
     */
    private void getDeviceWithCache(String deviceId, LoadListener<QvDevice> listener) {
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        LogUtil.i("device is null:" + (device == null));
        if (device == null) {
            QvDeviceCache cache = QvVariates.getDeviceCache(deviceId);
            LogUtil.i("device cache is null:" + (cache != null ? false : true));
            if (cache != null) {
                device = new QvDevice();
                device.setUmid(deviceId);
                device.setPassword(cache.getPassword());
                device.setDataEncodeKey(cache.getDataEncodeKey());
                device.setPwdExpiredTime(cache.getPasswordExpired());
                device.setAuthCode(cache.getAuthCode());
                device.setQvDeviceAbility(new QvDeviceAbility(deviceId, cache.getAbilityInfo()));
            }
        }
        if (device != null) {
            listener.onResult(new QvResult<>(device));
            return;
        }
        listener.onResult(new QvResult<QvDevice>(-10006));
    }

    private void getFormatProgress(String deviceId, int channelIndex, final long requestTime, final QvProgressCallBack listener) {
        LogUtil.i("getFormatProgress: " + deviceId + " " + channelIndex);
        checkDevice(deviceId, (SimpleLoadListener) progress -> onFormatProgressCheckResult(listener, progress),
                (api, device, onRetry) -> requestFormatProgress(channelIndex, requestTime, listener, deviceId, api, device, onRetry));
    }

    /**
     * Wraps the listener so that retryable CGI errors go to onRetry instead of the caller.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener listener, CheckCallBack.OnRetryCallBack onRetry) {
        return result -> onCheckCgiRetCode(onRetry, device, listener, result);
    }

    /**
     * CGI calls retry on more codes than checkRet: -1 and -10007 as well as -10011 and -10025.
     * They retry only while onRetry still has a count above 0.
     */
    private boolean checkCgiRetIsNeedRetry(CheckCallBack.OnRetryCallBack onRetry, int result) {
        return onRetry != null && onRetry.getCount() > 0 &&
                (result == -1
                        || result == -10007
                        || result == -10011
                        || result == -10025);
    }

    /**
     * VSU devices get their scheme reset to -1 and their CGI type to 0, so the retried call
     * detects both again.
     */
    private void dealCheckCgiRetOnRetry(QvDevice device, CheckCallBack.OnRetryCallBack onRetry, int result) {
        if (device.isVsuDevice()) {
            device.setCgiScheme(-1);
            device.setCgiType(0);
        }
        //CGI和IOT网关通信超时,清除缓存,下次重新获取正确的端口
        if (!device.isLocalMode() && device.getCloudType() == 1 &&
            device.getDeviceModel() == 3 && result == -10011) {
            // Only a -10011 timeout clears the cached port. The other retryable codes retry with
            // the port kept.
            NetworkPortUtil.deleteCgiPort(device.getUmid());
        }
        onRetry.onRetry(result);
    }

    /**
     * Only -10011 and -10025 are retried here. Every other code goes straight to the listener.
     */
    private SimpleLoadListener checkRet(SimpleLoadListener listener, CheckCallBack.OnRetryCallBack onRetry) {
        return result -> onCheckRetCode(onRetry, listener, result);
    }

    /**
     * Waits 100 ms, then reports -10025, which both checkRet and checkCgiRet treat as retryable.
     */
    private void callRetry(CheckCallBack.OnRetryCallBack onRetry) {
        RxJavaUtils.WaitEx2(100L, () -> triggerRetry(onRetry));
    }

    /**
     * Only HS devices probe the CGI type. All others go straight to callBack. The probe first
     * requests the system ability with CGI type 1.
     */
    private <T> void checkCgiType(QvDevice device, LoadListener<T> listener, final CheckCallBack callBack, final CheckCallBack.OnRetryCallBack onRetry) {
        if (device.isHsDevice()) {
            device.setCgiType(1);
            RetrofitUtil.getDeviceApi(device).flatMap(api -> requestSystemAbilityInfo(device, api)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<SystemAbilityInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull SystemAbilityInfoResp response) {
                            try {
                                int error = QvDeviceCgiCtrlCore.convertCgiError(response.getBody().getError());
                                if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(response)) {
                                    // 设备不支持加密ver2, 尝试用明文调用
                                    RetrofitUtil.getDeviceApi(device).flatMap(api -> api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(new QvDevice(2, device.getUsername(), device.getPassword(), 2)))).
                                            subscribeOn(Schedulers.io()).
                                            observeOn(AndroidSchedulers.mainThread()).
                                            subscribe(new Observer<SystemAbilityInfoResp>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable disposable) {

                                                }

                                                @Override
                                                public void onNext(@NonNull SystemAbilityInfoResp response) {
                                                    int error = QvDeviceCgiCtrlCore.convertCgiError(response.getBody().getError());
                                                    // If the plaintext request also reports no
                                                    // encrypted-protocol support, or returns an error,
                                                    // the device falls back to the old API.
                                                    if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(response)) {
                                                        checkUseOldApi(device, listener, callBack, onRetry);
                                                    } else {
                                                        // Type 2 records that the plaintext request was
                                                        // accepted. The ability conversion below is given
                                                        // the same 2, so the type and the base data stay
                                                        // consistent.
                                                        device.setCgiType(2);
                                                        if (error == 0) {
                                                            if(device.isHsDevice()) {
                                                                String baseData = QvDeviceCgiCtrlCore.convertToTransparentAbility(response.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
                                                                device.setTransparentBasedata(baseData);
                                                            }
                                                            callBack.onCheck(getDeviceApi(device), device, onRetry);
                                                        } else {
                                                            checkUseOldApi(device, listener, callBack, onRetry);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable throwable) {
                                                    checkUseOldApi(device, listener, callBack, onRetry, throwable);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                } else {
                                    // The first request was accepted, so the type stays 1. A
                                    // nonzero error here goes directly to the listener, with no
                                    // old-API fallback.
                                    device.setCgiType(1);
                                    if (error == 0) {
                                        if(device.isHsDevice()){
                                            String baseData = QvDeviceCgiCtrlCore.convertToTransparentAbility(response.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                                            device.setTransparentBasedata(baseData);
                                        }
                                        callBack.onCheck(getDeviceApi(device), device, onRetry);
                                    } else {
                                        listener.onResult(new QvResult<>(error));
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e("checkCgiType fail");
                                dealWithError(e, listener);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            String message = throwable.getMessage();
                            // A parser failure where '<' appeared in place of the expected '>'
                            // goes to requestNewAbility. Every other error takes the old-API
                            // fallback. The match is an exact prefix of the exception text, so a
                            // change in that wording sends such failures to the fallback.
                            if (message != null && message.startsWith("org.xmlpull.v1.XmlPullParserException: expected: '>' actual: '<")) {
                                requestNewAbility(device, listener, callBack, onRetry);
                            } else {
                                checkUseOldApi(device, listener, callBack, onRetry, throwable);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            callBack.onCheck(getDeviceApi(device), device, onRetry);
        }
    }

    private void requestAddOrDeleteRoom(boolean isAdd, String roomName, int roomId, SimpleLoadListener listener,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.addOrDeleteRoom(device, isAdd, roomName, roomId, checkRet(listener, onRetry));
    }

    private static void onAddPTZPresetResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void requestAddPTZPreset(String presetName, LoadListener listener, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack onRetry) {
        api.addPTZPreset(device, presetName, checkRet(listener, onRetry));
    }

    private void requestAddPreset(int channel, int presetIndex, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.addPreset(device, channel, presetIndex, checkCgiRet(device, listener, onRetry));
    }

    private void requestAddSmartSwitch(int switchType, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack onRetry) {
        api.addSmartSwitch(device, switchType, checkRet(listener, onRetry));
    }

    private void requestAddVoiceFile(String fileName, File file, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.addVoiceFile(device, fileName, file, checkRet(listener, onRetry));
    }

    /**
     * Device code -9 is reported to callers as -10045. All other codes pass through unchanged.
     */
    private static void onBindChannelDeviceResult(SimpleLoadListener listener, int result) {
        if (result == -9) {
            listener.onResult(-10045);
        } else {
            listener.onResult(result);
        }
    }

    private void requestBindChannelDevice(String channelId, String channelDeviceId, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.bindChannelDevice(device, channelId, channelDeviceId,
                checkRet((SimpleLoadListener) result -> onBindChannelDeviceResult(listener, result), onRetry));
    }

    private void requestCallElevator(int floor, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack onRetry) {
        api.callElevator(device, floor, checkRet(listener, onRetry));
    }

    private static void triggerRetry(CheckCallBack.OnRetryCallBack onRetry) {
        onRetry.onRetry(-10025);
    }

    private void onCheckCgiRetCode(CheckCallBack.OnRetryCallBack onRetry, QvDevice device,
            SimpleLoadListener listener, int result) {
        LogUtil.d("checkCgiRet ret = " + result);
        if (checkCgiRetIsNeedRetry(onRetry, result)) {
            dealCheckCgiRetOnRetry(device, onRetry, result);
        } else {
            listener.onResult(result);
        }
    }

    private void onCheckCgiRetResult(CheckCallBack.OnRetryCallBack onRetry, QvDevice device, LoadListener listener,
            QvResult result) {
        int code = result.getCode();
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(onRetry, code)) {
            dealCheckCgiRetOnRetry(device, onRetry, code);
        } else {
            listener.onResult(result);
        }
    }

    private static ObservableSource<SystemAbilityInfoResp> requestSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private static void onCheckDeviceResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void onDeviceLookupResult(boolean isStreamPort, int retryCount, LoadListener listener, CheckCallBack callBack, QvResult result) {
        dealWithCheckDeviceResult(isStreamPort, retryCount, listener, callBack, result);
    }

    private void onCachedDeviceLookupResult(boolean isStreamPort, int retryCount, LoadListener listener, CheckCallBack callBack,
            QvResult result) {
        dealWithCheckDeviceResult(isStreamPort, retryCount, listener, callBack, result);
    }

    /**
     * Stores the resolved IP of the device host on the device, then emits 0 once.
     */
    private void emitDomainParsedIp(QvDevice device, ObservableEmitter<Integer> emitter) throws Exception {
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * After P2P setup on the outer emitter, emits 1 on the inner emitter. Nothing reads that
     * value.
     */
    private void runP2pFallback(ObservableEmitter<Integer> emitter, QvDevice device, boolean isStreamPort,
            ObservableEmitter<Integer> p2pEmitter) throws Exception {
        setDeviceP2pConnect(emitter, device, isStreamPort);
        p2pEmitter.onNext(1);
        p2pEmitter.onComplete();
    }

    /**
     * Result 0 from checkDeviceConnectable means the LAN address is usable. Any other result falls
     * back to P2P on an io thread. Only the outer emitter carries the outcome; the inner
     * observable's events are ignored.
     */
    private void onLocalConnectableResult(ObservableEmitter<Integer> emitter, QvDevice device, boolean isStreamPort,
            QvDeviceOnlineStatus status, int result) {
        if (result == 0) {
            setDeviceLocalConnect(emitter, device, isStreamPort, status);
        } else {
            // local connection not available, fall back to P2P in the background
            Observable.<Integer>create(p2pEmitter -> runP2pFallback(emitter, device, isStreamPort, p2pEmitter))
                    .subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {

                }

                @Override
                public void onNext(@NonNull Integer integer) {

                }

                @Override
                public void onError(@NonNull Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Records the connect attempt first. A local connection is tried only when the device has an
     * auth code and its online status shows direct mode above 0 and LAN online. Otherwise P2P is
     * used.
     */
    private void emitLocalOrP2pConnect(QvDevice device, boolean isStreamPort, ObservableEmitter<Integer> emitter) throws Exception {
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        if (!TextUtils.isEmpty(device.getAuthCode())) {
            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            if (onlineStatus != null && onlineStatus.getDirectMode() > 0 && onlineStatus.isLanOnline()) {
                getDeviceApi(device)
                        .checkDeviceConnectable(onlineStatus.getLocalIp(), onlineStatus.getLocalPort(),
                        device.getAuthCode(), result -> onLocalConnectableResult(emitter, device, isStreamPort, onlineStatus, result));
                // Returning here keeps P2P from starting alongside the local check. The callback
                // starts it if the local check fails.
                return;
            }
        }
        setDeviceP2pConnect(emitter, device, isStreamPort);
    }

    /**
     * Once the count reaches 0, or when onRetry is null, every result, retryable or not, goes to
     * the listener.
     */
    private static void onCheckRetCode(CheckCallBack.OnRetryCallBack onRetry, SimpleLoadListener listener, int result) {
        if (onRetry != null && onRetry.getCount() > 0) {
            if (result != -10011 && result != -10025) {
                listener.onResult(result);
                return;
            }
            onRetry.onRetry(result);
            return;
        }
        listener.onResult(result);
    }

    /**
     * Same rule as the int variant, applied to the code of a QvResult. The whole result is
     * forwarded.
     */
    private static void onCheckRetResult(CheckCallBack.OnRetryCallBack onRetry, LoadListener listener, QvResult result) {
        if (onRetry != null && onRetry.getCount() > 0) {
            int code = result.getCode();
            if (code != -10011 && code != -10025) {
                listener.onResult(result);
                return;
            }
            onRetry.onRetry(code);
            return;
        }
        listener.onResult(result);
    }

    /**
     * 0 becomes TRUE and -3 becomes FALSE. Any other code is reported as an error result.
     */
    private static void onCheckUnlockPasswordResult(LoadListener listener, int result) {
        if (result == 0) {
            listener.onResult(new QvResult<>(Boolean.TRUE));
        } else if (result == -3) {
            listener.onResult(new QvResult<>(Boolean.FALSE));
        } else {
            listener.onResult(new QvResult<>(result));
        }
    }

    private void requestCheckUnlockPassword(String password, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        // The password is encoded with EncodeDevicePassword before it is sent.
        // closeDefenseZoneAlarmTriggered does the same.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(listener, onRetry));
    }

    /**
     * -3 is reported as -10010 and -8 as -10043. All other codes pass through.
     */
    private static void onCloseDefenseZoneAlarmTriggeredResult(SimpleLoadListener listener, int result) {
        if (result == -3) {
            listener.onResult(-10010);
        } else if (result == -8) {
            listener.onResult(-10043);
        } else {
            listener.onResult(result);
        }
    }

    private void requestCloseDefenseZoneAlarmTriggered(String password, SimpleLoadListener listener,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) result -> onCloseDefenseZoneAlarmTriggeredResult(listener, result), onRetry));
    }

    private static void onConfigWifiByApResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    /**
     * The LAN search state is reset before the listener sees the result, so whatever the listener
     * does next starts from the reset state.
     */
    private static void onConfigWifiByApExResult(LoadListener listener, QvResult result) {
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        listener.onResult(result);
    }

    private void doCreateRFID(RFID cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createRFID(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doCreateSIPParamInfo(QvDeviceCreateSIPParamInfo cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createSIPParamInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doCreateTempPwdUnlockInfo(QvDeviceCreateTempPwdUnlockInfo cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createTempPwdUnlockInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * The begin and end times are forwarded as strings, unchanged and unchecked here, ahead of the
     * QR code info.
     */
    private void doCreateUnlockQrCodeInfo(String beginTime, String endTime, QvDeviceCreateUnlockQrCodeInfo info, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createUnlockQrCodeInfo(qvDevice, beginTime, endTime, info, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteFaceUnlockInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteFaceUnlockInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeletePTZPreset(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deletePTZPreset(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * Unlike the list-based deletes, this one goes through checkCgiRet, which also receives the
     * device.
     */
    private void doDeletePreset(int channel, int cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deletePreset(qvDevice, channel, cmd, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doDeleteRFIDsInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteRFIDsInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteRingtoneInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteRingtoneInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteSIPParamInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteSIPParamInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteSmartSwitch(int channel, int cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteSmartSwitch(qvDevice, channel, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteTempPwdUnlockInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteTempPwdUnlockInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteUnlockQrCodes(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteUnlockQrCodes(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteVoiceInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteVoiceInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * All four values go to the device unchanged; this method does no range checks on them.
     */
    private void doDeviceHoldOpenUnlock(int action, int unlock, String userName, int id, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceHoldOpenUnlock(qvDevice, action, unlock, userName, id, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeviceSetLedState(boolean cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceSetLedState(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * relay, lockTimer and userName are forwarded unchanged; this method does no range checks on
     * them.
     */
    private void doDeviceUnlock(int relay, int lockTimer, String userName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceUnlock(qvDevice, relay, lockTimer, userName, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * This sends exactly the same deviceUnlock request, with the same arguments, as
     * doDeviceUnlock.
     */
    private void doDeviceUnlockOnlyShortcut(int relay, int lockTimer, String userName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceUnlock(qvDevice, relay, lockTimer, userName, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * Only the result code reaches the listener; any payload in the QvResult is dropped.
     */
    private static void onDeviceUnlockOnlyShortcutResult(SimpleLoadListener loadListener, QvResult result) {
        loadListener.onResult(result.getCode());
    }

    /**
     * This only reports failures. A code of 0 triggers no callback at all, so this method never
     * signals success.
     */
    private static void onFormatDeviceStorageResult(QvProgressCallBack loadListener, QvResult result) {
        if (result.getCode() != 0) {
            loadListener.onFail(result.getCode());
        }
    }

    private void doFormatDeviceStorage(int index, String uid, QvProgressCallBack loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        // The cast makes the lambda a SimpleLoadListener, so it receives a bare int code that is
        // compared to 0 and passed to onFail.
        qvDeviceInterface.formatDeviceStorage(qvDevice, index, checkRet((SimpleLoadListener) result -> {
            if (result == 0) {
                // On success, progress tracking starts with the same uid and index. The current
                // time in milliseconds is the start time. For example, a format accepted at 1000
                // ms passes 1000.
                getFormatProgress(uid, index, System.currentTimeMillis(), loadListener);
            } else {
                // Any non-zero code ends the operation here; no progress query is made.
                loadListener.onFail(result);
            }
        }, onRetryCallBack));
    }

    private void doGetAlarmChannel(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmChannel(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * This is the overload with an extra int argument; without it, the call is identical to
     * doGetAlarmChannel.
     */
    private void doGetAlarmChannelByNumber(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmChannel(qvDevice, i, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmDetailConfig(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmConfig(qvDevice, type, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * The listener goes to the interface without checkRet wrapping, so results arrive exactly as
     * the interface produces them.
     */
    private static void doGetAlarmDisarm(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmDisarm(qvDevice, loadListener);
    }

    private static void doGetAlarmDisarmNumber(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmDisarmNumber(qvDevice, loadListener);
    }

    /**
     * daysAgo and isIot are forwarded unchanged; the result goes through checkCgiRet with the
     * device.
     */
    private void doGetAlarmEventList(int daysAgo, boolean isIot, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmEventList(qvDevice, daysAgo, isIot, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmInputInfo(int channel, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmInputInfo(qvDevice, channel, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmMotionDetectionV(int channel, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmMotionDetectionV(qvDevice, channel, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmOutConfig(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmOutConfig(qvDevice, i, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmProgram(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmProgram(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmProgramEx(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmProgramEx(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmRecord(QvSearchParam qvSearchParam, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmRecord(qvDevice, qvSearchParam, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmVideoLostV(int channel, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVideoLostV(qvDevice, channel, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private static void doGetAlarmVoiceConfig(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVoiceConfig(qvDevice, type, loadListener);
    }

    private static void doGetAlarmVoiceFile(QvAlarmVoiceInfo cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVoiceFile(qvDevice, cmd, loadListener);
    }

    /**
     * This is the overload that takes a type number ahead of the voice info; the listener is
     * passed unwrapped, as in doGetAlarmVoiceFile.
     */
    private static void doGetAlarmVoiceFileByNumber(int type, QvAlarmVoiceInfo cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVoiceFile(qvDevice, type, cmd, loadListener);
    }

    private void doGetAllChannelType(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAllChannelType(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAttachmentInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAttachmentInfo(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private static void doGetAudioCodecInfo(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAudioCodecInfo(qvDevice, type, loadListener);
    }

    private static void doGetAutoRebootConfig(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAutoRebootConfig(qvDevice, loadListener);
    }

    private void doGetBabysitterState(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getBabysitterState(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private static void doGetChannelManagement(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelManagement(qvDevice, i, loadListener);
    }

    private void doGetChannelNum(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelNum(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This issues the same getChannelNum request, through checkCgiRet, as doGetChannelNum.
     */
    private void doGetChannelNumAgain(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelNum(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This uses getChannelNumNew rather than getChannelNum; both results go through checkCgiRet
     * with the device.
     */
    private void doGetChannelNumNew(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelNumNew(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetChannelType(int channelNumber, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelType(qvDevice, channelNumber, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetCreateRFIDResult(String cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getCreateRFIDResult(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceAbility(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAbility(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This is the overload that takes a type number; otherwise it matches doGetDeviceAbility,
     * including the checkCgiRet wrapping.
     */
    private void doGetDeviceAbilityByNumber(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAbility(qvDevice, type, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetDeviceAbilityInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAbilityInfo(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceAlarmEventList(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAlarmEventList(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This is the overload that takes a type number; otherwise it matches
     * doGetDeviceAlarmEventList.
     */
    private void doGetDeviceAlarmEventListByNumber(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAlarmEventList(qvDevice, type, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * Fetches the full device info. For devices that are not LT, it also refreshes the stored
     * ability string and, when the ability supports it, caches the fish-eye OSD info before the
     * result is passed on.
     */
    private void doGetDeviceAllInfo(LoadListener listener, final String uid, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        // LT devices get the listener directly, without checkRet. No ability handling or fish-eye
        // query happens for them.
        if (qvDevice.isLtDevice()) {
            qvDeviceInterface.getDeviceAllInfo(qvDevice, listener);
        } else {
            qvDeviceInterface.getDeviceAllInfo(qvDevice, checkRet(new LoadListener<QvDeviceAllInfo>() {
                @Override
                public void onResult(QvResult<QvDeviceAllInfo> result) {
                    if (result.retSuccess()) {
                        // The device may report an empty or null ability. TextUtils.isEmpty below
                        // treats both the same way.
                        String ability = result.getResult().getDevAbility();
                        // This is built from the reported string. It is replaced by the cached
                        // ability when that string is empty.
                        QvDeviceAbility deviceAbility = new QvDeviceAbility(uid, ability);
                        // fall back to the cached ability when the device reports none
                        if (TextUtils.isEmpty(ability)) {
                            LogUtil.i("device ability is null");
                            QvDeviceCache image = QvVariates.getDeviceCache(uid);
                            // With no cache entry there is nothing to check, so the unchanged
                            // result is delivered here. The return keeps the listener from being
                            // called a second time below.
                            if (image == null) {
                                LogUtil.i("device cache ability is also null");
                                listener.onResult(result);
                                return;
                            }
                            // The cached ability only drives the fish-eye check. It is not written
                            // back to qvDevice or to the database.
                            deviceAbility = new QvDeviceAbility(uid, image.getAbilityInfo());
                        } else {
                            // Only an ability freshly reported by the device is stored on the
                            // QvDevice.
                            qvDevice.setTransparentBasedata(ability);
                            // In local mode the new ability is also saved to the stored device
                            // bean, so it outlives this call.
                            if (qvDevice.isLocalMode()) {
                                QvDeviceBean_Table.updateDeviceBeanInfo(qvDevice, bean -> {
                                    LogUtil.i("update ip device(" + qvDevice.getUmid() + ") ability: " + ability);
                                    bean.setAbilityInfo(ability);
                                });
                            }
                        }
                        // Status 26 is the flag this code logs as fish-eye support.
                        if (deviceAbility.getSupportStatus(QvDeviceAbility.TYPE_FISH_EYE)) {
                            LogUtil.i("support fish eye");
                            // This query runs without waiting: the listener below is called
                            // without waiting for it. A failed query is ignored and leaves the
                            // cached OSD as it was.
                            qvDeviceInterface.getFishEyeDeviceOsdInfo(qvDevice, result1 -> {
                                if (result1.retSuccess()) {
                                    LogUtil.i("query device Time Title Info success");
                                    QvCacheSpUtil.getInstance().setFishEyeOsd(uid, result1.getResult());
                                }
                            });
                        }
                    }
                    // Failed results reach the listener here too, unchanged. Every path calls the
                    // listener exactly once.
                    listener.onResult(result);
                }
            }, onRetryCallBack));
        }
    }

    /**
     * The method reference forwards each result straight to loadListener, without checkRet
     * wrapping.
     */
    private static void doGetDeviceAllInfoIot(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAllInfoIot(qvDevice, loadListener::onResult);
    }

    /**
     * The indexes are boxed Integers and are forwarded as given, so a null reaches the interface
     * unchanged.
     */
    private void doGetDeviceAutoUnlockInfo(Integer userIndex, Integer uidIndex, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAutoUnlockInfo(qvDevice, userIndex, uidIndex, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * This is a boxed Integer passed through as is; a null is not rejected here.
     */
    private void doGetDeviceCallTimeInfo(Integer cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceCallTimeInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private static void doGetDeviceFillLightModeState(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceFillLightModeState(qvDevice, i, loadListener);
    }

    private void doGetDeviceGeneralSettingInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceGeneralSettingInfo(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This is the overload that takes an int; otherwise it matches doGetDeviceGeneralSettingInfo.
     */
    private void doGetDeviceGeneralSettingInfoByNumber(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceGeneralSettingInfo(qvDevice, i, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetDeviceLightInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceLightInfo(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceNetWorkCloud(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceNetWorkCloud(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceNetWorkCloudQrcode(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceNetWorkCloudQrcode(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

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

    private void getRecordSearchRequest(String channelMask, int streamType, String year, String month, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRecordSearch(device, channelMask, streamType, year, month, checkRet(listener, callBack));
    }

    private void getRecordSearchCgiRequest(long startTime, int fileType, int pageIndex, int pageSize, LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getRecordSearch(device, startTime, fileType, pageIndex, pageSize, checkCgiRet(device, listener, callBack));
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

    /**
     * type chooses between the video-lost and video-shelter queries and is passed on unchanged
     * with channelId. The result goes through checkCgiRet, which is also given the device.
     */
    private void getVideoLostOrVideoShelterInfoCallback(final int type, final int channelId,
                                                        final LoadListener listener,
                                                        QvDeviceInterface deviceInterface,
                                                        QvDevice device,
                                                        final CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVideoLostOrVideoShelterInfo(device, type, channelId, checkCgiRet(device, listener, callBack));
    }

    private void getVoiceFileUrlCallback(final QvDeviceVoiceInfo.File file,
                                         final LoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVoiceFileUrl(device, file, checkRet(listener, callBack));
    }

    private void getVoiceInfoCallback(final LoadListener listener,
                                      QvDeviceInterface deviceInterface,
                                      QvDevice device,
                                      CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVoiceInfo(device, checkRet(listener, callBack));
    }

    private void getVolumeInfoCallback(final LoadListener listener,
                                       QvDeviceInterface deviceInterface,
                                       QvDevice device,
                                       CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVolumeInfo(device, checkRet(listener, callBack));
    }

    private void getVsuNetworkConfigCallback(final String apiParamName,
                                             final LoadListener listener,
                                             QvDeviceInterface deviceInterface,
                                             QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVsuNetworkConfig(device, apiParamName, checkRet(listener, callBack));
    }

    private void getVsuNetworkConfigWithChannelCallback(final String apiParamName, final int channelId,
                                                        final LoadListener listener,
                                                        QvDeviceInterface deviceInterface,
                                                        QvDevice device,
                                                        CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVsuNetworkConfig(device, apiParamName, channelId, checkRet(listener, callBack));
    }

    private void getWifiListCallback(final LoadListener listener,
                                     QvDeviceInterface deviceInterface,
                                     QvDevice device,
                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getWifiList(device, checkRet(listener, callBack));
    }

    /**
     * Like the other motion-detection and video-lost helpers, this one uses checkCgiRet rather
     * than checkRet. Swapping the two changes which result check applies.
     */
    private void getFishEyeAlarmMotionDetectionVCallback(final int channelId,
                                                         final LoadListener listener,
                                                         QvDeviceInterface deviceInterface,
                                                         QvDevice device,
                                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getfishEyeAlarmMotionDetectionV(device, channelId, checkCgiRet(device, listener, callBack));
    }

    private static void setAuthCodeOnBean(String newAuthCode, QvDeviceBean bean) {
        bean.setAuthCode(newAuthCode);
    }

    /**
     * Applies the outcome of a non-Lt auth code change. The device, the IP cache and the stored
     * bean change only when the final code is 0. Any other code, including the remapped -10010,
     * leaves the old password in place everywhere. The listener is called exactly once, and only
     * after the local updates, so a caller reading the device inside onResult already sees the new
     * password.
     */
    private static void modifyAuthCodeResult(QvDevice device, String newAuthCode, String oldAuthCode, final SimpleLoadListener listener, int code) {
        // the device's -24 error is reported as -10010
        if (code == -24) {
            code = -10010;
        }
        // This check comes after the -24 remap. A code that was rewritten can never be taken as
        // success.
        if (code == 0) {
            device.setAuthCode(newAuthCode);
            // The IP data cache entry is keyed by the encoded old password, so it must be removed
            // with oldAuthCode. Using newAuthCode here would miss the entry and leave the stale
            // one behind. The persisted bean is then rewritten so a reload picks up the new code.
            // Outside local mode only the in-memory device is changed.
            if (device.isLocalMode()) {
                QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldAuthCode));
                QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> {
                    setAuthCodeOnBean(newAuthCode, bean);
                });
            }
        }
        listener.onResult(code);
    }

    private void modifyAuthCodeRequest(String oldAuthCode, final String newAuthCode,
                                       final SimpleLoadListener listener,
                                       QvDeviceInterface deviceInterface,
                                       QvDevice device,
                                       CheckCallBack.OnRetryCallBack callBack) {
        // TextUtils.isEmpty treats null and "" alike. With no account id set, the device is sent
        // "0" as the user account.
        String userAccount = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        // Lt devices receive the caller's listener directly. They get no -24 remap, no local
        // password, cache or bean update, and no checkRet wrapping. After an Lt change the
        // in-memory device still holds the old auth code unless the caller updates it.
        if (device.isLtDevice()) {
            deviceInterface.modifyAuthCode(device, userAccount, oldAuthCode, newAuthCode, listener);
        } else {
            // The anonymous listener runs modifyAuthCodeResult before the caller hears anything.
            // The remap and the local updates therefore always come before the caller's onResult.
            deviceInterface.modifyAuthCode(device, userAccount, oldAuthCode, newAuthCode, checkRet(new SimpleLoadListener() {
                @Override
                public void onResult(int result) {
                    modifyAuthCodeResult(device, newAuthCode, oldAuthCode, listener, result);
                }
            }, callBack));
        }
    }

    private static void setAuthCodeOnBeanAlt(String newAuthCode, QvDeviceBean bean) {
        bean.setAuthCode(newAuthCode);
    }

    /**
     * Same steps, in the same order, as modifyAuthCodeResult, for the indexed request. Keep the
     * two in step when changing either, or the indexed and plain paths will store passwords
     * differently.
     */
    private static void modifyAuthCodeResultAlt(QvDevice device, String newAuthCode, String oldAuthCode, final SimpleLoadListener listener, int code) {
        // the device's -24 error is reported as -10010
        if (code == -24) {
            code = -10010;
        }
        if (code == 0) {
            device.setAuthCode(newAuthCode);
            if (device.isLocalMode()) {
                QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldAuthCode));
                QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> {
                    setAuthCodeOnBeanAlt(newAuthCode, bean);
                });
            }
        }
        listener.onResult(code);
    }

    private void modifyAuthCodeWithIndexRequest(String oldAuthCode, final String newAuthCode,
                                                final SimpleLoadListener listener,
                                                final int relayChannelNo,
                                                QvDeviceInterface deviceInterface,
                                                QvDevice device,
                                                CheckCallBack.OnRetryCallBack callBack) {
        // Same account fallback as the plain request: null or empty ACCOUNT_ID becomes "0".
        String userAccount = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        // The Lt branch calls the overload without relayChannelNo, so relayChannelNo has no effect
        // for Lt devices.
        // As in the plain request, the caller's listener is used unwrapped and nothing local is
        // updated.
        if (device.isLtDevice()) {
            deviceInterface.modifyAuthCode(device, userAccount, oldAuthCode, newAuthCode, listener);
        } else {
            // Only this branch sends relayChannelNo to the device. Its result goes through the Alt
            // result handler, which has the same -24 remap and success-only updates.
            deviceInterface.modifyAuthCode(device, userAccount, oldAuthCode, newAuthCode, relayChannelNo, checkRet(new SimpleLoadListener() {
                @Override
                public void onResult(int result) {
                    modifyAuthCodeResultAlt(device, newAuthCode, oldAuthCode, listener, result);
                }
            }, callBack));
        }
    }

    /**
     * roomInfoList is a raw List, so its element type is not checked here. The device interface
     * receives it as given.
     */
    private void modifyDeviceRoomLightNameCallback(final List roomInfoList,
                                                   final SimpleLoadListener listener,
                                                   QvDeviceInterface deviceInterface,
                                                   QvDevice device,
                                                   CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyDeviceRoomLightName(device, roomInfoList, checkRet(listener, callBack));
    }

    private void modifyDeviceRoomNameCallback(final List roomInfoList,
                                              final SimpleLoadListener listener,
                                              QvDeviceInterface deviceInterface,
                                              QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyDeviceRoomName(device, roomInfoList, checkRet(listener, callBack));
    }

    private void modifyFaceUnlockInfoCallback(final QvDeviceFaceUnlockListInfo.Facepics faceUnlockInfo,
                                              final SimpleLoadListener listener,
                                              QvDeviceInterface deviceInterface,
                                              QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyFaceUnlockInfo(device, faceUnlockInfo, checkRet(listener, callBack));
    }

    private void modifyRFIDInfoCallback(final QvDeviceRFIDListInfo.RFID RFID,
                                        final SimpleLoadListener listener,
                                        QvDeviceInterface deviceInterface,
                                        QvDevice device,
                                        CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyRFIDInfo(device, RFID, checkRet(listener, callBack));
    }

    private void modifyRingtoneInfoCallback(String id,
                                            String name,
                                            final SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyRingtoneInfo(device, id, name, checkRet(listener, callBack));
    }

    private void modifySIPParamInfoCallback(final QvDeviceCreateSIPParamInfo paramInfo,
                                            final SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifySIPParamInfo(device, paramInfo, checkRet(listener, callBack));
    }

    private void modifySmartSwitchNameCallback(final QvDeviceModifySmartSwitchName switchName,
                                               final SimpleLoadListener listener,
                                               QvDeviceInterface deviceInterface,
                                               QvDevice device,
                                               CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifySmartSwitchName(device, switchName, checkRet(listener, callBack));
    }

    /**
     * Only -3 is remapped. Every other code, 0 included, reaches the listener unchanged. Unlike
     * the auth code path, nothing local is stored on success.
     */
    private static void modifyUnlockPasswordResult(final SimpleLoadListener listener, int code) {
        // the device's -3 error is reported as -10010
        if (code == -3) {
            code = -10010;
        }
        listener.onResult(code);
    }

    private void modifyUnlockPasswordRequest(final String password, final String passwordId,
                                             final SimpleLoadListener listener,
                                             QvDeviceInterface deviceInterface,
                                             QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        // The wrapping listener is what lets the -3 remap run before the caller sees the result.
        // Passing listener straight into checkRet would skip the remap.
        deviceInterface.modifyUnlockPassword(device, password, passwordId, checkRet(new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                modifyUnlockPasswordResult(listener, result);
            }
        }, callBack));
    }

    private void modifyUnlockQrCodeNameCallback(final QvDeviceModifyUnlockQrCodeName qrCode,
                                                final SimpleLoadListener listener,
                                                QvDeviceInterface deviceInterface,
                                                QvDevice device,
                                                CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyUnlockQrCodeName(device, qrCode, checkRet(listener, callBack));
    }

    /**
     * voiceInfoList is a raw List. Its elements reach the device interface unchecked.
     */
    private void modifyVoiceInfoNameCallback(final List voiceInfoList,
                                             final SimpleLoadListener listener,
                                             QvDeviceInterface deviceInterface,
                                             QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyVoiceInfoName(device, voiceInfoList, checkRet(listener, callBack));
    }

    /**
     * The fish-eye state query hands listener over unwrapped, so its result skips checkRet.
     */
    private static void queryDeviceFisheyeStateCallback(final LoadListener listener,
                                                         QvDeviceInterface deviceInterface,
                                                         QvDevice device,
                                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceFisheyeState(device, listener);
    }

    /**
     * The signature fits an RxJava Function whose result flatMap can subscribe to. Any exception
     * thrown while building the request or calling getNewSystemAbilityInfo reaches the stream's
     * onError rather than the caller's thread.
     */
    private static ObservableSource requestNewAbilityMapper(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private void setAlarmChannelCallback(String channel,
                                         String zone,
                                         SimpleLoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmChannel(device,channel,zone, checkRet(listener, callBack));
    }

    private void setAlarmDetailConfigCallback(QvAlarmConfig config,
                                              SimpleLoadListener listener,
                                              QvDeviceInterface deviceInterface,
                                              QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmConfig(device,config, checkRet(listener, callBack));
    }

    /**
     * Disarm results go straight to the listener without a check wrapper.
     */
    private static void setAlarmDisarmCallback(SetAlarmDisarmRequest setAlarmDisarmRequest,
                                               SimpleLoadListener listener,
                                               QvDeviceInterface deviceInterface,
                                               QvDevice device,
                                               CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmDisarm(device, setAlarmDisarmRequest, listener);
    }

    /**
     * eventCount is sent alongside eventList and is not compared with the list size here.
     */
    private void setAlarmEventListCallback(int eventCount,
                                           List eventList,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmEventList(device,eventCount,eventList, checkRet(listener, callBack));
    }

    /**
     * Uses checkCgiRet, as do the other alarm input, motion detection, video lost and general
     * setting helpers. Keep the same checker when adding an indexed variant.
     */
    private void setAlarmInputInfoCallback(QvAlarmInputInfo input,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmInputInfo(device,input, checkCgiRet(device, listener, callBack));
    }

    /**
     * alarmIndex picks the alarm input on the device. Otherwise this matches the plain overload,
     * including its checker.
     */
    private void setAlarmInputInfoWithIndexCallback(int alarmIndex,
                                                    QvAlarmInputInfo input,
                                                    SimpleLoadListener listener,
                                                    QvDeviceInterface deviceInterface,
                                                    QvDevice device,
                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmInputInfo(device,alarmIndex,input, checkCgiRet(device, listener, callBack));
    }

    private void setAlarmMotionDetectionContentSupportMutexCallback(QvAlarmMotionDetectionVInfo newAlarmMotionDetectionInfo,
                                                                    SimpleLoadListener listener,
                                                                    QvDeviceInterface deviceInterface,
                                                                    QvDevice device,
                                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmMotionDetectionContentSupportMutex(device,newAlarmMotionDetectionInfo, checkCgiRet(device, listener, callBack));
    }

    private void setAlarmMotionDetectionVCallback(QvAlarmMotionDetectionVInfo info,
                                                  SimpleLoadListener listener,
                                                  QvDeviceInterface deviceInterface,
                                                  QvDevice device,
                                                  CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmMotionDetectionV(device,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * index is passed before info, matching the interface overload. The checker is the same as in
     * the plain variant.
     */
    private void setAlarmMotionDetectionVWithIndexCallback(int index,
                                                           QvAlarmMotionDetectionVInfo info,
                                                           SimpleLoadListener listener,
                                                           QvDeviceInterface deviceInterface,
                                                           QvDevice device,
                                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmMotionDetectionV(device,index,info, checkCgiRet(device, listener, callBack));
    }

    private void setAlarmOutConfigCallback(int channel,
                                           QvAlarmOut info,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmOutConfig(device,channel,info, checkRet(listener, callBack));
    }

    private void setAlarmProgramCallback(List eventList,
                                         SimpleLoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmProgram(device,eventList, checkRet(listener, callBack));
    }

    private void setAlarmProgramExCallback(QvAlarmConfig newAlarmConfig,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmProgramEx(device,newAlarmConfig, checkRet(listener, callBack));
    }

    /**
     * Only the numeric code of result is passed on; anything else it carries is dropped. result
     * must not be null, or getCode throws.
     */
    private static void setAlarmStatusResult(SimpleLoadListener listener, QvResult result){
        listener.onResult(result.getCode());
    }

    /**
     * The only setter helper here that takes a LoadListener rather than a SimpleLoadListener.
     * enable and pinStatus go to the device unchanged.
     */
    private void setAlarmStatusCallback(int enable,
                                        String pinStatus,
                                        LoadListener listener,
                                        QvDeviceInterface deviceInterface,
                                        QvDevice device,
                                        CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmStatus(device,enable,pinStatus, checkRet(listener, callBack));
    }

    private void setAlarmVideoLostVCallback(QvAlarmVideoLostVInfo info,
                                            SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmVideoLostV(device,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * The voice config result reaches the listener unwrapped. The indexed overload below behaves
     * the same way.
     */
    private static void setAlarmVoiceConfigCallback(QvAlarmVoiceInfo info,
                                                    SimpleLoadListener listener,
                                                    QvDeviceInterface deviceInterface,
                                                    QvDevice device,
                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmVoiceConfig(device,info, listener);
    }

    private static void setAlarmVoiceConfigWithIndexCallback(int index,
                                                             QvAlarmVoiceInfo info,
                                                             SimpleLoadListener listener,
                                                             QvDeviceInterface deviceInterface,
                                                             QvDevice device,
                                                             CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmVoiceConfig(device,index,info, listener);
    }

    /**
     * The audio codec result reaches the listener unwrapped, as in the indexed overload below.
     */
    private static void setAudioCodecInfoCallback(SetAudioCodecInfoContent audioCodec,
                                                  SimpleLoadListener listener,
                                                  QvDeviceInterface deviceInterface,
                                                  QvDevice device,
                                                  CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAudioCodecInfo(device,audioCodec, listener);
    }

    private static void setAudioCodecInfoWithIndexCallback(int index,
                                                           SetAudioCodecInfoContent audioCodec,
                                                           SimpleLoadListener listener,
                                                           QvDeviceInterface deviceInterface,
                                                           QvDevice device,
                                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAudioCodecInfo(device,index,audioCodec, listener);
    }

    /**
     * index and configValue are passed to the device unchanged; the listener is not wrapped.
     */
    private static void setAutoRebootConfigCallback(int index,
                                                    String configValue,
                                                    SimpleLoadListener listener,
                                                    QvDeviceInterface deviceInterface,
                                                    QvDevice device,
                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAutoRebootConfig(device,index,configValue, listener);
    }

    private void setBabysitterStateCallback(QvBabysitterState babysitterState,
                                            SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setBabysitterState(device,babysitterState, checkRet(listener, callBack));
    }

    /**
     * diskId chooses the storage to format and is forwarded unchecked.
     */
    private void setCardFormatCallback(String diskId,
                                       SimpleLoadListener listener,
                                       QvDeviceInterface deviceInterface,
                                       QvDevice device,
                                       CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setCardFormat(device,diskId, checkRet(listener, callBack));
    }

    /**
     * channelID and isEnable are forwarded as given; no range check is made here.
     */
    private static void setChannelManagementCallback(int channelID,
                                                     int isEnable,
                                                     SimpleLoadListener listener,
                                                     QvDeviceInterface deviceInterface,
                                                     QvDevice device,
                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setChannelManagement(device,channelID,isEnable, listener);
    }

    /**
     * setCryDetection and setCryingDetection below are separate device calls. Keep each helper
     * bound to its own one.
     */
    private void setCryDetectionCallback(boolean enable, int waringTime,
                                         SimpleLoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setCryDetection(device,enable,waringTime, checkRet(listener, callBack));
    }

    private void setCryingDetectionCallback(boolean enable, int warningTime,
                                            SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setCryingDetection(device,enable,warningTime, checkRet(listener, callBack));
    }

    private void setDeviceAutoUnlockInfoCallback(QvDeviceAutoUnlockSettingInfo settingInfo,
                                                 SimpleLoadListener listener,
                                                 QvDeviceInterface deviceInterface,
                                                 QvDevice device,
                                                 CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceAutoUnlockInfo(device,settingInfo, checkRet(listener, callBack));
    }

    /**
     * timeOut and autoEnd are forwarded as given; no units or ranges are enforced here.
     */
    private void setDeviceCallTimeCallback(int timeOut, int autoEnd,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceCallTime(device,timeOut,autoEnd, checkRet(listener, callBack));
    }

    /**
     * The fill light result reaches the listener unwrapped, as in the indexed overload below.
     */
    private static void setDeviceFillLightModeStateCallback(DeviceFillLightModeRequest request,
                                                            SimpleLoadListener listener,
                                                            QvDeviceInterface deviceInterface,
                                                            QvDevice device,
                                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceFillLightModeState(device,request, listener);
    }

    private static void setDeviceFillLightModeStateWithIndexCallback(int index,
                                                                     DeviceFillLightModeRequest request,
                                                                     SimpleLoadListener listener,
                                                                     QvDeviceInterface deviceInterface,
                                                                     QvDevice device,
                                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceFillLightModeState(device,index,request, listener);
    }

    /**
     * viewAngle and displayMode are forwarded as strings without checks; the listener is not
     * wrapped.
     */
    private static void setDeviceFisheyeStateCallback(int channelID,
                                                     final String viewAngle,
                                                     final String displayMode,
                                                     SimpleLoadListener listener,
                                                     QvDeviceInterface deviceInterface,
                                                     QvDevice device,
                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceFisheyeState(device,channelID, viewAngle, displayMode, listener);
    }

    private void setDeviceGeneralSettingInfoCallback(QvDeviceGeneralSettingInfo info,
                                                     SimpleLoadListener listener,
                                                     QvDeviceInterface deviceInterface,
                                                     QvDevice device,
                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceGeneralSettingInfo(device,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * Indexed form of the general setting call. It uses checkCgiRet like the plain form.
     */
    private void setDeviceGeneralSettingInfoWithIndexCallback(int index,
                                                              QvDeviceGeneralSettingInfo info,
                                                              SimpleLoadListener listener,
                                                              QvDeviceInterface deviceInterface,
                                                              QvDevice device,
                                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceGeneralSettingInfo(device,index,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * Resets the port for p on every result code, failures included, and only then passes the code
     * on unchanged. The Wi-Fi setter resets only on 0.
     */
    private static void onSetDeviceRebootResult(String p, SimpleLoadListener l, int code) {
        NetworkPortUtil.resetPort(p);
        l.onResult(code);
    }

    private void requestDeviceReboot(String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // The raw result goes through checkRet first, so the port reset in the wrapper runs only
       // for results that checkRet forwards to it.
       behavior.deviceReboot(device, checkRet((SimpleLoadListener) (code)->onSetDeviceRebootResult(p,l,code),retryCallBack));
    }

    private void requestSetDeviceRecordConfigInfo(QvDeviceRecordConfigInfo recordConfigInfo,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        // Record, PTZ tour, video configuration and video-lost setters use checkCgiRet, which also
        // receives the device. The other checked setters use checkRet.
        behavior.setDeviceRecordConfigInfo(device, recordConfigInfo, checkCgiRet(device,l,retryCallBack));
    }

    private void requestSetDeviceTipSound(int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setDeviceTipSound(device, state, checkRet(l,retryCallBack));
    }

    /**
     * Overload without a channel. The version below passes the channel before the list.
     */
    private void requestSetDeviceVsuRecordConfigInfo(List list,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setDeviceVsuRecordConfigInfo(device, list, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetDeviceVsuRecordConfigInfoForChannel(int channel,List list,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setDeviceVsuRecordConfigInfo(device, channel,list, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetEnhancePtzRangeState(QvEnhancePtzRangeState enhancePtzRangeState,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setEnhancePtzRangeState(device, enhancePtzRangeState, checkRet(l,retryCallBack));
    }

    private void requestSetF1State(String state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setF1State(device, state, checkRet(l,retryCallBack));
    }

    private void requestSetFps(QvDeviceFpsInfo fpsInfo,int channelNo,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setFps(device, fpsInfo, channelNo, checkRet(l,retryCallBack));
    }

    private void requestSetFpsEx(int fps,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setFpsEx(device, fps, checkRet(l,retryCallBack));
    }

    /**
     * The listener goes straight to the behavior, not through checkRet. The retry callback is
     * unused, so no retry is triggered from here.
     */
    private static void requestSetHdrConfig(int hdrLevel,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setHdrConfig(device, hdrLevel, l);
    }

    private void requestSetHumanDetection(QvAlarmConfig alarmConfig,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setHumanDetection(device, alarmConfig, checkRet(l,retryCallBack));
    }

    private void requestSetHumanTrace(boolean state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setHumanTrace(device, state, checkRet(l,retryCallBack));
    }

    private void requestSetInfraredLight(int level,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setInfraredLight(device, level, checkRet(l,retryCallBack));
    }

    private void requestSetLightStatus(int status,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setLightStatus(device, status, checkRet(l,retryCallBack));
    }

    private void requestSetLockConfigInfo(List list,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setLockConfigInfo(device, list, checkRet(l,retryCallBack));
    }

    private void requestSetMotionDetection(QvAlarmConfig alarmConfig,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setMotionDetection(device, alarmConfig, checkRet(l,retryCallBack));
    }

    private void requestSetMoveDetectionInfo(boolean enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setMoveDetectionInfo(device, enable, checkRet(l,retryCallBack));
    }

    private void onSetNetworkConfigResult(String p,SimpleLoadListener l, int code) {
         // All network-configuration variants end here with the same p, so the result handling
         // after a network change lives in one place.
         networkConfigResult(p, l, code);
    }

    private void requestSetNetworkConfig(QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
           // The listener is wrapped in a second listener so that p travels with it to
           // networkConfigResult after checkRet has passed the code on.
           behavior.setNetworkConfig(device, info, checkRet((SimpleLoadListener) (code)->onSetNetworkConfigResult(p,l,code), retryCallBack));
    }

    private void onSetNetworkConfigExResult(String p,SimpleLoadListener l, int code) {
        networkConfigResult(p, l, code);
    }

    private void requestSetNetworkConfigEx(QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
         behavior.setNetworkConfigEx(device, info, checkRet((SimpleLoadListener) (code)->onSetNetworkConfigExResult(p,l,code), retryCallBack));
    }

    private void onSetNetworkConfigurationResult(String p,SimpleLoadListener l, int code) {
        networkConfigResult(p,l,code);
    }

    private void requestSetNetworkConfiguration(int channelNo,QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
          // Overload by channel only. The one below also takes an index before the channel. Both
          // share the same result path.
          behavior.setNetworkConfiguration(device, channelNo, info, checkRet((SimpleLoadListener) (code)->onSetNetworkConfigurationResult(p,l,code), retryCallBack));
    }

    private void onSetNetworkConfigurationForChannelResult(String p,SimpleLoadListener l, int code) {
        networkConfigResult(p,l,code);
    }

    private void requestSetNetworkConfigurationForChannel(int index,int channelNo,QvNetworkConfigInfo info,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
          behavior.setNetworkConfiguration(device,index,channelNo, info, checkRet((SimpleLoadListener) (code)->onSetNetworkConfigurationForChannelResult(p,l,code), retryCallBack));
    }

    /**
     * Like the other static setters, this hands l to the behavior unwrapped, and the retry
     * callback is ignored.
     */
    private static void requestSetNewAlarmOutConfig(int channels,int addr,int mode,String masterUid,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setNewAlarmOutConfig(device,channels,addr,mode,masterUid,l);
    }

    private void requestSetOnvifPwd(String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setOnvifPwd(device,p,checkRet(l,retryCallBack));
    }

    private void requestSetPIRConfig(QvDevicePIRConfigInfo pirConfigInfo,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setPIRConfig(device, pirConfigInfo, checkRet(l,retryCallBack));
    }

    private void requestSetPTZPreset(String name,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
         behavior.setPTZPreset(device, name, checkRet(l,retryCallBack));
    }

    /**
     * The listener goes to the behavior as is, with no checkRet and no retry handling.
     */
    private static void requestSetPreviewPlayAlarmAudio(int enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setPlayAlarmAudio(device,enable,l);
    }

    private static void onSetPrivatePasswordResult(SimpleLoadListener l,int code) {
         // the device's -24 is reported to the caller as -10028
         l.onResult(code == -24 ? -10028 : code);
    }

    private void requestSetPrivatePassword(String old,String password,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // checkRet wraps the code-mapping listener, so the -24 mapping applies only to codes that
       // checkRet passes through.
       behavior.setPrivatePassword(device, old, password, checkRet(
                (SimpleLoadListener) (code)->onSetPrivatePasswordResult(l,code),retryCallBack));
    }

    private void requestSetPtzTourStart(int channel,int tourIndex,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setPtzTourStart(device,channel, tourIndex, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetPtzTourStop(int channel,int tourIndex,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setPtzTourStop(device,channel, tourIndex, checkCgiRet(device, l,retryCallBack));
    }

    private static void requestSetPushMessageInfo(QvAlarmQueryThirdPushInfo alarmQueryThirdPush,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // The listener goes straight to the behavior. The retry callback is not used.
       behavior.setPushMessageInfo(device,alarmQueryThirdPush,l);
    }

    private void requestSetSIPParamEnable(String sipNumber,boolean enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSIPParamEnable(device, sipNumber, enable, checkRet(l,retryCallBack));
    }

    private void requestSetScreenFlipStateForChannel(int value, int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setScreenFlipState(device, value, state, checkRet(l,retryCallBack));
    }

    private void requestSetScreenFlipState(int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setScreenFlipState(device,state, checkRet(l,retryCallBack));
    }

    private void requestSetSmartLightInfoList(List smartLightInfoList,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSmartLightInfo(device, smartLightInfoList, checkRet(l,retryCallBack));
    }

    private void requestSetSmartLightInfo(String deviceName,int brightness,int saturation,long endTime,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSmartLightInfo(device, deviceName, brightness, saturation, endTime, checkRet(l,retryCallBack));
    }

    private void requestSetSmartLightMode(int orderId,int orderType,int orderAction,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSmartLightMode(device, orderId, orderType, orderAction, checkRet(l,retryCallBack));
    }

    private static void requestSetSoundLightConfig(QvDeviceSoundLightControlInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       // Channel-less overload. Neither overload wraps the listener or uses the retry callback.
       behavior.setSoundLightConfig(device,info,l);
    }

    private static void requestSetSoundLightConfigForChannel(int channel,QvDeviceSoundLightControlInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setSoundLightConfig(device,channel,info,l);
    }

   private void requestSetSubDeviceName(String name,String sn,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
         behavior.setSubDeviceName(device,name,sn, checkRet(l,retryCallBack));
    }

    private void requestSetSummerTime(boolean enable,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setSummerTime(device, enable, checkRet(l,retryCallBack));
    }

    private void requestSetTimeZone(String timeZone,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setTimeZone(device, timeZone, checkRet(l,retryCallBack));
    }

    private void requestSetVSUAlarmProgram(List vsuAlarmProgramContentList,int vsuAlarmProgramNumber,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVSUAlarmProgram(device, vsuAlarmProgramContentList, vsuAlarmProgramNumber, checkRet(l,retryCallBack));
    }

    private void requestSetVSUAlarmProgramForChannel(int channel,List vsuAlarmProgramContentList,int vsuAlarmProgramNumber,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVSUAlarmProgram(device,channel, vsuAlarmProgramContentList, vsuAlarmProgramNumber, checkRet(l,retryCallBack));
    }

    private void requestSetVideoConfigurationInfo(QvVideoConfigInfo.Channel channel,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoConfigurationInfo(device, channel, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetVideoConfigurationInfoForChannel(int channelIndex,QvVideoConfigInfo.Channel channel,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoConfigurationInfo(device, channelIndex, channel, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetVideoLostOrVideoShelterInfo(int deviceChannel,QvAlarmVideoLostInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.setVideoLostOrVideoShelterInfo(device, deviceChannel, info, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetVideoLostOrVideoShelterInfoForChannel(int deviceChannel,int portIndex,QvAlarmVideoLostInfo info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoLostOrVideoShelterInfo(device, deviceChannel, portIndex, info, checkCgiRet(device, l,retryCallBack));
    }

    private void requestSetVideoProgram(int channelNo,List videoProgramContentList,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoProgram(device, channelNo, videoProgramContentList, checkRet(l,retryCallBack));
    }

    private void requestSetVideoProgramIot(VideoProgramContent program,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVideoProgramIot(device, program, checkRet(l,retryCallBack));
    }

    private void requestSetVideoSwitchState(int state,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
       behavior.setVideoSwitchState(device, state, checkRet(l,retryCallBack));
    }

    private void requestSetVoiceInfo(int isOpenVoice,int volume,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
     behavior.setVoiceInfo(device, isOpenVoice, volume, checkRet(l,retryCallBack));
    }

    private void requestSetVolumeInfo(QvDeviceVolumeInfo volume,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      behavior.setVolumeInfo(device, volume, checkRet(l,retryCallBack));
    }

    /**
     * Unlike the reboot wrapper, the port for p is reset only on success. Any other code leaves it
     * untouched.
     */
    private static void onSetWifiInfoResult(String p,SimpleLoadListener l,int code) {
        if (code==0){ //0：设置成功
            NetworkPortUtil.resetPort(p);
        }
        // The caller is notified for every code, whether or not the port was reset.
        l.onResult(code);
    }

    private void requestSetWifiInfo(String ssid,String pwd,String p,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
      // p is captured for the port reset in the wrapper. The ssid and pwd go only to the behavior.
      behavior.setWifiInfo(device, ssid, pwd, checkRet(
                (SimpleLoadListener) (code)->onSetWifiInfoResult(p,l,code),retryCallBack));
    }

    private void requestSmartSwitchControl(QvDeviceSmartSwitchControl info,SimpleLoadListener l,QvDeviceInterface behavior,QvDevice device,CheckCallBack.OnRetryCallBack retryCallBack) {
        behavior.smartSwitchControl(device, info, checkRet(l,retryCallBack));
    }

    /**
     * Reports failures only. A code of 0 produces no callback from here.
     */
    private static void onRFIDPollCheckResult(QvObservable obs,QvRFIDRecordResultCallBack rf,int code) {
            // Once polling is stopped, even a failure code is dropped, so the caller sees nothing
            // after stopping.
            if (obs.isStop()) return;
            if (code != 0) {
                rf.onFail(code);
            }
    }

    // Polls the RFID creation state once a second until it leaves the states 1 and 3 or polling is stopped.
    private void emitCreateRFIDStates(QvObservable obs,QvDeviceInterface behavior,QvDevice device,String taskID,CheckCallBack.OnRetryCallBack retryCallBack, ObservableEmitter emitter) throws Exception {
        // Stopping is checked before each round. A stop during a request takes effect only on the
        // next pass.
        while (!obs.isStop()) {
            QvResult<Integer> result;
            try {
                // Waiting comes before the first request, so the first query is sent one second
                // after the start. An interrupt lands in the catch below and ends polling with an
                // error.
                Thread.sleep(1000);
                // A stop during the sleep skips the request. The method returns without onComplete
                // or onError on the emitter.
                if (obs.isStop()) return;
                result = behavior.getCreateRFIDResult(device, taskID);
            }catch (Exception e){
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter,e);
                break;
            }
            // Checked before the general non-zero test, because -10025 is itself non-zero and
            // would otherwise end as an error. Here the retry callback runs and the stream
            // completes without a value.
            if (result.getCode() == -10025) {
                callRetry(retryCallBack);
                emitter.onComplete();
                break;
            }
            // Any other non-zero code becomes an error carrying that code, and no state is
            // emitted.
            if (result.getCode() != 0) {
                EmitterUtils.onError(emitter, result.getCode());
                break;
            }
            // The result is read only after code 0 has been confirmed.
            int state = result.getResult().intValue();
            // States 1 and 3 are emitted and polling goes on. With a one-second wait, ten rounds
            // in these states mean about ten seconds.
            if (state == 1 || state == 3) {
                emitter.onNext(state);
                continue;
            }
            // Any other state is emitted once as the final value and the stream completes.
            emitter.onNext(state);
            emitter.onComplete();
            break;
        }
    }

    private void pollCreateRFIDResult(
            final QvObservable qvObservable,
            final String cardID,
            final long startTime,
            final QvRFIDRecordResultCallBack callBack,
            final String uid,
            final QvDeviceInterface qdi,
            final QvDevice device,
            final CheckCallBack.OnRetryCallBack retryCallback
    ) {
        // Device work runs on the io scheduler and all callbacks run on the Android main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitCreateRFIDStates(qvObservable, qdi, device, cardID, retryCallback, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    // This is seeded from the caller's startTime, not from now, so the window
                    // started by an earlier run carries over into this one.
                    long currentTime = startTime;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The disposable is stored on qvObservable, linking this subscription to
                        // that observable.
                        qvObservable.setDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Integer i) {
                        // Each received value restarts the 30-second retry window.
                        currentTime = System.currentTimeMillis();
                        if (i == 3) {
                            callBack.onDuplicate();
                            return;
                        }else if (i == 4) {
                            callBack.onTimeout();
                        }
                        else if (i == 2) {
                            callBack.onSuccess();
                        } else if(i == 1) {
                            callBack.onWaitRecord();
                        }
                        else {
                            callBack.onFail(i);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error -10025 ends RFID polling at once with that code, even inside the
                        // 30-second window.
                        if (QvOpenComHelper.getQvErrorCode(e) == -10025){
                            callBack.onFail(-10025);
                            return;
                        }
                        // This is 30 * 1000 = 30000 ms, measured from the last value received or,
                        // before any value, from the startTime handed in.
                        if (System.currentTimeMillis() - currentTime > 30 * 1000){
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // The restart passes currentTime rather than the current clock, so the
                        // 30-second window keeps counting across restarts until a value arrives.
                        // For example, with startTime at 0 and errors every 1.5 s with no values,
                        // the error seen after 30 s ends the polling with -1.
                        RxJavaUtils.Wait(1, () -> startGetCreateRFIDResult(uid, cardID,currentTime,qvObservable,callBack));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only a non-zero code is reported. A stopped observable suppresses every callback in this
     * upgrade flow.
     */
    private static void onStartUpgradeCheckResult(QvObservable observable, QvProgressCallBack back, QvResult result) {
        if (observable.isStop()) return;
        if (result.getCode() != 0) {
            back.onFail(result.getCode());
        }
    }

    /**
     * A zero result starts progress polling with a fresh 30-second window from now. Any other
     * result is reported as the failure code.
     */
    private void onStartUpgradeResult(QvObservable observable, String uid, QvProgressCallBack back, int ret) {
        if (observable.isStop()) return;
        if (ret == 0) {
            startUpgrade(uid, System.currentTimeMillis(), observable, back);
        } else {
            back.onFail(ret);
        }
    }

    private void requestStartUpgrade(QvObservable observable, String uid, QvProgressCallBack back,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        if (observable.isStop()) return;
        qdi.startUpgrade(device, checkRet((SimpleLoadListener) ret -> onStartUpgradeResult(observable, uid, back, ret), retryCallback));
    }

    private static void onUpgradePollCheckResult(QvObservable observable, QvProgressCallBack back, int ret) {
        if (observable.isStop()) return;
        if (ret != 0) {
            back.onFail(ret);
        }
    }

    /**
     * Polls upgrade progress once per second on the io thread. Values 0..99 are emitted as
     * progress. -10025 hands off to the retry callback and completes without an error. Both 100
     * and -2 end as the single value -2. Any other result is turned into an error.
     */
    private void emitUpgradeProgress(QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback,
            ObservableEmitter<Integer> emitter) throws Exception {
        int process;
        while (true) {
            try {
                // The sleep comes before the query, so the first reading arrives about one second
                // after subscribing.
                Thread.sleep(1000);
                process = qdi.getUpgradeProcess(device);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            if (process == -10025) {
                // Completing instead of failing keeps the observer's onError retry from also
                // firing for this code. Only the retry callback reacts.
                callRetry(retryCallback);
                emitter.onComplete();
                return;
            }
            // This exits on any negative value and on anything of 100 or more. So 101 or -3 reach
            // the error branch below, while 100 and -2 do not.
            if (process < 0 || process >= 100) break;
            emitter.onNext(process);
        }
        if (process != -2 && process != 100) {
            EmitterUtils.onError(emitter, process);
            return;
        }
        // 100 is folded into -2, so the observer only has to test one value for success.
        emitter.onNext(-2);
        emitter.onComplete();
    }

    private void pollUpgradeProgress(
            QvObservable observable,
            long startTime,
            QvProgressCallBack back,
            String uid,
            QvDeviceInterface qdi,
            QvDevice device,
            CheckCallBack.OnRetryCallBack retryCallback
    ) {
        if (observable.isStop()) return;
        // Lt devices are handed to QvDeviceLtApi with the same startTime and observable, and the
        // polling below is skipped.
        if (device.isLtDevice()){
            QvDeviceLtApi.getInstance().startLtUpgrade(device, startTime, observable, back);
            return;
        }
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitUpgradeProgress(qdi, device, retryCallback, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    long currentTime = startTime;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer process) {
                        currentTime = System.currentTimeMillis();
                        // -2 is the success value produced by the polling loop. The cached port
                        // for uid is reset before success is reported.
                        if (process == -2) {
                            NetworkPortUtil.resetPort(uid);
                            back.onSuccess();
                        } else {
                            back.onProgress(process);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Thrown errors and failing progress codes get the same handling: a
                        // restart after a 1-step wait while within 30 s of the last progress
                        // value, and -1 after that.
                        if (System.currentTimeMillis() - currentTime > 30 * 1000) {
                            back.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        RxJavaUtils.Wait(1, () -> startUpgrade(uid, currentTime, observable, back));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Summer time is only set after the time zone call returns 0. Any other result is passed on,
     * and the chain stops.
     */
    private void onTimeZoneSetResult(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack back, int result) {
        if (result != 0) {
            listener.onResult(result);
            return;
        }
        //设置夏令时
        qdi.setSummerTime(device, QvTimeZone.isCurrentDayLight(), checkRet(listener, back));
    }

    private void requestTimeSync(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack back) {
        if (device.isLtDevice()){
            QvDeviceLtApi.getInstance().timeSync(device, checkRet(listener, back));
            return;
        }
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
        //设置时间
        QvDateTime qvDateTime = new QvDateTime(System.currentTimeMillis());
        // With ability 15, the extended time zone is sent and summer time is set afterwards.
        // Without it, only the plain time zone is sent.
        if (ability != null && ability.getSupportStatus(QvDeviceAbility.TYPE_SUMMER_TIME)) {
            //设置时区
            qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZoneEx(), qvDateTime.parseXml(),
                    checkRet((SimpleLoadListener) result -> onTimeZoneSetResult(listener, qdi, device, back, result), back));
        } else {
            qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), qvDateTime.parseXml(), checkRet(listener, back));
        }
    }

    private void requestUpdateTempPwdUnlockInfo(List unlockInfoList, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack back) {
        qdi.updateTempPwdUnlockInfo(device, unlockInfoList, checkRet(listener, back));
    }

    private void requestUploadFaceUnlockFile(String userId, String userName, QvDeviceCreateUnlockFaceInfo info,
            String fileName, File file, LoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack back) {
        qdi.uploadFaceUnlockFile(device, userId, userName, info, fileName, file, checkRet(listener, back));
    }

    private void requestUploadRingtoneFile(Integer ringtoneIndex, String ringtoneName, String fileName, File file,
            LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack back) {
        qdi.uploadRingtoneFile(device, ringtoneIndex, ringtoneName, fileName, file, checkRet(listener, back));
    }

    /**
     * This first asks for abilities with the newer encryption, and success records cgiType 1. If
     * the device rejects that protocol, it asks again with older-encryption credentials, and
     * success records cgiType 2. If that is also rejected, fails, or throws, it falls back to
     * checkUseOldApi.
     */
    private <T> void requestNewAbility(
            QvDevice device,
            LoadListener<T> listener,
            CheckCallBack callBack,
            CheckCallBack.OnRetryCallBack retryCallback
    ) {
        RetrofitUtil.getDeviceApi(device)
                .flatMap(new Function<DeviceApi, ObservableSource<SystemNewAbilityInfoResp>>() {
                    @Override
                    public ObservableSource<SystemNewAbilityInfoResp> apply(@NonNull DeviceApi api) throws Exception {
                        return requestNewSystemAbilityInfo(device, api);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemNewAbilityInfoResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SystemNewAbilityInfoResp resp) {
                        try {
                            int error = QvDeviceCgiCtrlCore.convertCgiError(resp.getBody().getError());
                            if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(resp)) {
                                // retry the ability request with the older encryption
                                RetrofitUtil.getDeviceApi(device)
                                        .flatMap(new Function<DeviceApi, ObservableSource<SystemNewAbilityInfoResp>>() {
                                            @Override
                                            public ObservableSource<SystemNewAbilityInfoResp> apply(@NonNull DeviceApi api) throws Exception {
                                                // This builds a second device carrying the same
                                                // username and password for the older-encryption
                                                // request, leaving the original device's own
                                                // settings untouched.
                                                QvDevice oldEncryptRolloverDevice = new QvDevice(2, device.getUsername(), device.getPassword(), 2);
                                                return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(oldEncryptRolloverDevice));
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<SystemNewAbilityInfoResp>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@NonNull SystemNewAbilityInfoResp resp) {
                                                int error = QvDeviceCgiCtrlCore.convertCgiError(resp.getBody().getError());
                                                if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(resp)) {
                                                    checkUseOldApi(device, listener, callBack, retryCallback);
                                                } else {
                                                    // cgiType 2 is set before the error is checked, so
                                                    // it stays set even when a non-zero error leads to
                                                    // the old-API fallback.
                                                    device.setCgiType(2);
                                                    if (error == 0) {
                                                        if (device.isHsDevice()){
                                                            // For Hs devices, the ability is stored as
                                                            // transparent base data tagged with the cgi type
                                                            // that just succeeded (2 here, 1 in the first-path
                                                            // branch).
                                                            String json = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(resp.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
                                                            device.setTransparentBasedata(json);
                                                        }
                                                        callBack.onCheck(getDeviceApi(device), device, retryCallback);
                                                    } else {
                                                        checkUseOldApi(device, listener, callBack, retryCallback);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable throwable) {
                                                checkUseOldApi(device, listener, callBack, retryCallback, throwable);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            } else {
                                device.setCgiType(1);
                                if (error == 0) {
                                    if (device.isHsDevice()){
                                        String json = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(resp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                                        device.setTransparentBasedata(json);
                                    }
                                    callBack.onCheck(getDeviceApi(device), device, retryCallback);
                                } else {
                                    // On the new protocol a non-zero error goes straight to the
                                    // listener, with no old-API fallback, unlike the second
                                    // attempt.
                                    listener.onResult(new QvResult<>(error));
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("checkCgiType fail");
                            dealWithError(e, listener);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        checkUseOldApi(device, listener, callBack, retryCallback, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setDeviceLocalConnect(
            ObservableEmitter<Integer> emitter,
            QvDevice device,
            boolean changePort,
            QvDeviceOnlineStatus status
    ) {
        LogUtil.i("local mode");
        device.setIp(status.getLocalIp());
        device.setLanConnect(true);
        // With changePort, the device port is set to the fixed 34567 and the local port from
        // status is ignored. Otherwise only the cgi port changes, taking the status local port.
        if (changePort) {
            device.setPort(34567);
        } else {
            device.setCgiPort(status.getLocalPort());
        }
        emitter.onNext(0);
        emitter.onComplete();
    }

    private void setDeviceP2pConnect(
            ObservableEmitter<Integer> emitter,
            QvDevice device,
            boolean changePort
    ) {
        // For P2P the address is the loopback host, and the port comes from queryDevicePort.
        // changePort chooses whether it becomes the device port or the cgi port.
        device.setIp("127.0.0.1");
        device.setLanConnect(false);
        int localPort = queryDevicePort(device, changePort);
        if (changePort) {
            device.setPort(localPort);
        } else {
            device.setCgiPort(localPort);
        }
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * 新增/删除房间
     *
     * @param uid      设备ID
     * @param isAdd    true:新增，false:删除
     * @param name     房间名
     * @param index    房间序号
     * @param listener 结果回调
     */
    public void addOrDeleteRoom(String uid, boolean isAdd, String name, int index, SimpleLoadListener listener) {
        checkDevice(uid, listener, (qdi, device, back) -> requestAddOrDeleteRoom(isAdd, name, index, listener, qdi, device, back));
    }

    /**
     * 添加预设点
     *
     * @param uid      设备ID
     * @param ptzIndex 预设点编号
     * @param listener 结果回调
     */
    public void addPTZPreset(String uid, String ptzIndex, SimpleLoadListener listener) {
        addPTZPresetEx(uid, ptzIndex, result -> onAddPTZPresetResult(listener, result));
    }

    /**
     * 添加预设点
     *
     * @param uid       设备ID
     * @param ptzIndex  预设点编号
     * @param infoParam 结果回调
     */
    public void addPTZPresetEx(String uid, String ptzIndex, LoadListener<String> infoParam) {
        checkDevice(uid, infoParam, (qdi, device, back) -> requestAddPTZPreset(ptzIndex, infoParam, qdi, device, back));
    }

    /**
     * 添加预设点
     *
     * @param uid       设备ID
     * @param ptzIndex  预设点编号
     * @param listener  结果回调
     */
    public void addPreset(String uid, int ptzIndex, int main_type, SimpleLoadListener listener) {
        checkDevice(uid, listener, (qdi, device, back) -> requestAddPreset(ptzIndex, main_type, listener, qdi, device, back));
    }

    /**
     * 添加智能开关
     * @param uid 设备id
     */
    public void addSmartSwitch(String uid,int id,SimpleLoadListener listener){
        checkDevice(uid,listener,(qdi,device,back)->requestAddSmartSwitch(id,listener,qdi,device,back));
    }

    public void addVoiceFile(String uid, String filename, File voiceFile, SimpleLoadListener listener) {
        checkDevice(uid, listener, (qdi, device, back) -> requestAddVoiceFile(filename, voiceFile, listener, qdi, device, back));
    }

    /**
     * 绑定设备与子设备关系
     */
    public void bindChannelDevice(String uid,String channelUid, String channelPassword, SimpleLoadListener listener){
        checkDevice(uid,listener,(qdi, device, back)->requestBindChannelDevice(channelUid,channelPassword,listener,qdi,device,back));
    }

    public void callElevator(String uid,int floor,SimpleLoadListener listener){
        checkDevice(uid,listener,(qdi, device, back)->requestCallElevator(floor,listener,qdi,device,back));
    }

    /**
     * Only Hs or Vsu devices whose scheme is still -1 or whose type is still 0 are probed. Every
     * other device goes straight to the check callback with the values it already holds.
     */
    public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallback) {
        if ((device.isHsDevice() || device.isVsuDevice()) && (device.getCgiScheme() == -1 || device.getCgiType() == 0)){
            if (device.getCgiScheme() != -1) {
                checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
            } else if (device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PREVIEW_NEW_SHAKE) && !device.isHsDevice()){
                Boolean check = device.getQvDeviceAbility().isOpenHttpsEnable();
                device.setCgiScheme(check ? 1 : 0);
                LogUtil.d("3.x vsu device force cgiScheme to https" + check + ", cgiPort = " + device.getCgiPort());
                checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
            } else {

                QvDeviceCtrlCoreHelper.getInstance().queryHttpsEnable(device)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull Integer code) {
                            if (code == 0){
                                device.setCgiScheme(0);
                            } else if (code == 1){
                                device.setCgiScheme(1);
                            } else {
                                // When the query returns neither 0 nor 1, the scheme is guessed
                                // from the umid. An "um" prefix gives 0, anything else gives 1.
                                if (device.getUmid().startsWith("um")){
                                    device.setCgiScheme(0);
                                } else {
                                    device.setCgiScheme(1);
                                }
                            }
                            // The cgi port follows the chosen scheme only in local mode. Other
                            // modes keep the port they already have.
                            if (device.isLocalMode()){
                                device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
                                LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " + device.getCgiPort());
                            }
                            checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            dealWithError(throwable, listener);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }
        } else {
            callBack.onCheck(getDeviceApi(device), device, retryCallback);
        }
    }

    public void checkDevice(String uid, SimpleLoadListener listener, CheckCallBack back) {
        checkDevice(uid, false, listener, back);
    }

    public void checkDeviceConnectable(String uid, int rsid, String authCode, SimpleLoadListener loadListener) {
        QvDeviceInterface deviceApi = getDeviceApi();
        deviceApi.checkDeviceConnectable(uid, rsid, authCode,loadListener);
    }

    public <T> void checkDeviceWithCache(String uid, boolean reConnect, int retryCount, LoadListener<T> listener, CheckCallBack back) {
        getDeviceWithCache(uid, result -> onCachedDeviceLookupResult(reConnect, retryCount, listener, back, result));
    }

    public <T> void checkDirectDevice(String umid, String pwd, LoadListener<T> listener, CheckCallBack back) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        // The stored password is the encoded form, while the raw pwd is kept as the auth code. The
        // username is fixed.
        device.setPassword(QvEncrypt.EncodeDevicePassword(pwd));
        device.setAuthCode(pwd);
        checkPort(device, false, 1, listener, back);
    }

    public <T> void checkPort(QvDevice device, LoadListener<T> listener, CheckCallBack back) {
        checkPort(device, false, 1, listener, back);
    }

    /**
     * The callback receives a Boolean, but checkDevice is given a SimpleLoadListener built from
     * it.
     */
    public void checkUnlockPassword(String uuid, String unlockPassword, LoadListener<Boolean> callback) {
        // The adapter is built once and passed both to checkDevice and to the request step. Errors
        // from either stage therefore reach callback through the same conversion.
        SimpleLoadListener loadListener = errorCode -> onCheckUnlockPasswordResult(callback, errorCode);
        checkDevice(uuid, loadListener, (api, device, listener) -> {
            requestCheckUnlockPassword(unlockPassword, loadListener, api, device, listener);
        });
    }

    /**
     * Delegates to the shared QvDevicePreConnectHelper instance, so it affects every user of that
     * helper, not only this SDK object.
     */
    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * 关闭报警布防触发记录
     */
    public void closeDefenseZoneAlarmTriggered(String uuid, String arming, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestCloseDefenseZoneAlarmTriggered(arming, callback, api, device, listener);
        });
    }

    /**
     * Form without a result value: the QvSetWifiRetInfo from configWifiByApEx is handed to a
     * helper that reports to the simple callback.
     */
    public void configWifiByAp(String uuid, String ssid, String pwd, String cid, SimpleLoadListener callback) {
        configWifiByApEx(uuid, ssid, pwd, cid, result -> {
            onConfigWifiByApResult(callback, result);
        });
    }

    public void configWifiByApEx(String uuid, String ssid, String pwd, String cid, LoadListener<QvSetWifiRetInfo> callback) {
        // Passes 1 as the extra argument of the six-argument overload.
        configWifiByApEx(uuid, ssid, pwd, cid, 1, callback);
    }

    /**
     * Returns 0 once playback has been requested, or -10004 when the input is rejected. Nothing is
     * played in the rejected case.
     */
    public int configWifiByVoiceStart(String uuid, String ssid, String pwd) {
        // Stops any playback already running before a new one starts, so two playbacks are not
        // left running together.
        if (isPlayVoice) {
            configWifiByVoiceStop();
        }
        // The flag is raised before the input checks, so it stays true even when -10004 is
        // returned. The next start then calls configWifiByVoiceStop first.
        isPlayVoice = true;

        // uuid must have at least five characters and ssid must not be null or empty. Example:
        // uuid "AB123456" with pwd "xy" plays ssid with "3456xy".
        if (TextUtils.isEmpty(ssid) || uuid == null || uuid.length() < 5) {
            return -10004;
        }

        // Done only after the input passes the checks, right before playback starts.
        NetworkPortUtil.resetPort(uuid);
        // the last four characters of the uuid are sent in front of the password
        VoiceConfigUtil.Play(ssid, uuid.substring(uuid.length() - 4) + pwd);
        return 0;
    }

    /**
     * Clears the flag before stopping, and can be called whether or not playback is running.
     */
    public void configWifiByVoiceStop() {
        isPlayVoice = false;
        VoiceConfigUtil.Stop();
    }

    public void createRFID(String uuid, QvDeviceRFIDListInfo.RFID info, LoadListener<String> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestCreateRFID(info, callback, api, device, listener);
        });
    }

    public void createSIPParamInfo(String uuid, QvDeviceCreateSIPParamInfo info, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestCreateSIPParamInfo(info, callback, api, device, listener);
        });
    }

    public void createTempPwdUnlockInfo(String uuid, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestCreateTempPwdUnlockInfo(info, callback, api, device, listener);
        });
    }

    /**
     * Passes null for the two arguments between uuid and info of the five-argument overload.
     */
    public void createUnlockQrCodeInfo(String uuid, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> callback) {
        createUnlockQrCodeInfo(uuid, null, null, info, callback);
    }

    /**
     * Decryption is done entirely by the native helper, and its result is returned unchanged.
     */
    public String decryptForVSURetrieve(String original, int version, String uuid) {
        return QvJniUntil.sslAes256DecryptForVSU(original, version, uuid);
    }

    public void deleteFaceUnlockInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteFaceUnlockInfo(list, callback, api, device, listener);
        });
    }

    public void deletePTZPreset(String uuid, List<String> preset, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeletePTZPreset(preset, callback, api, device, listener);
        });
    }

    public void deletePreset(String uuid, int channelId, int position, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeletePreset(channelId, position, callback, api, device, listener);
        });
    }

    public void deleteRFIDsInfo(String uuid, List<String> mIds, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteRFIDsInfo(mIds, callback, api, device, listener);
        });
    }

    public void deleteRingtoneInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteRingtoneInfo(list, callback, api, device, listener);
        });
    }

    public void deleteSIPParamInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteSIPParamInfo(list, callback, api, device, listener);
        });
    }

    public void deleteSmartSwitch(String uuid, int channelId, int position, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteSmartSwitch(channelId, position, callback, api, device, listener);
        });
    }

    public void deleteTempPwdUnlockInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteTempPwdUnlockInfo(list, callback, api, device, listener);
        });
    }

    public void deleteUnlockQrCodes(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteUnlockQrCodes(list, callback, api, device, listener);
        });
    }

    public void deleteVoiceInfo(String uuid, List<QvDeviceVoiceInfo.File> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeleteVoiceInfo(list, callback, api, device, listener);
        });
    }

    /**
     * The Integer result from the device step is delivered through callback.
     */
    public void deviceHoldOpenUnlock(String uuid, int channelId, int openTime, String pwd, int unlockMethod, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceHoldOpenUnlock(channelId, openTime, pwd, unlockMethod, callback, api, device, listener);
        });
    }

    public void deviceSetLedState(String uuid, boolean state, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceSetLedState(state, callback, api, device, listener);
        });
    }

    public void deviceUnlock(String uuid, int channelId, int unlockMethod, String pwd, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceUnlock(channelId, unlockMethod, pwd, callback, api, device, listener);
        });
    }

    /**
     * Uses checkDeviceWithCache with false and 1 instead of checkDevice. The result of that check
     * goes through a separate helper before it reaches callback.
     */
    public void deviceUnlockOnlyShortcut(String uuid, int channelId, int unlockMethod, String pwd, SimpleLoadListener callback) {
        checkDeviceWithCache(uuid, false, 1, result -> {
            forwardDeviceUnlockOnlyShortcutResult(callback, result);
        }, (api, device, listener) -> {
            requestDeviceUnlockOnlyShortcut(channelId, unlockMethod, pwd, callback, api, device, listener);
        });
    }

    /**
     * QvProgressCallBack is not a LoadListener, so the check result is adapted for it.
     */
    public void formatDeviceStorage(String uuid, int channelId, QvProgressCallBack callBack) {
        // The cast fixes the lambda's target type as LoadListener<Object>, which selects the
        // checkDevice overload that takes a listener.
        checkDevice(uuid, (LoadListener<Object>) result -> forwardFormatDeviceStorageResult(callBack, result),
                (api, device, listener) -> {
                    // uuid is passed into the formatting step as well as used for the lookup.
                    requestFormatDeviceStorage(channelId, uuid, callBack, api, device, listener);
                });
    }

    public void getAlarmChannel(String uuid, LoadListener<QvAlarmChannelInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmChannel(callback, api, device, listener);
        });
    }

    public void getAlarmDetailConfig(String uuid, int position, LoadListener<QvAlarmConfig> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmDetailConfig(position, callback, api, device, listener);
        });
    }

    public void getAlarmDisarm(String uuid, LoadListener<GetAlarmDisarmContent> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmDisarm(callback, api, device, listener);
        });
    }

    public void getAlarmDisarmNumber(String uuid, LoadListener<GetAlarmDisarmChannelContent> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmDisarmNumber(callback, api, device, listener);
        });
    }

    public void getAlarmEventList(String uuid, int index, LoadListener<List<QvAlarmEvent>> callback) {
        // Defaults the boolean argument of the four-argument overload to true.
        getAlarmEventList(uuid, index, true, callback);
    }

    public void getAlarmInputInfo(String uuid, int channelId, LoadListener<List<QvAlarmInputInfo>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmInputInfo(channelId, callback, api, device, listener);
        });
    }

    public void getAlarmMotionDetectionV(String uuid, int position, LoadListener<QvAlarmMotionDetectionVInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmMotionDetectionV(position, callback, api, device, listener);
        });
    }

    /**
     * Kept for existing callers. It forwards -1 as the middle argument of the three-argument
     * overload.
     */
    @Deprecated()
    public void getAlarmOutConfig(String uuid, LoadListener<List<QvAlarmOut>> callback) {
        getAlarmOutConfig(uuid, -1, callback);
    }

    public void getAlarmProgram(String uuid, LoadListener<List<QvDeviceAlarmProgramInfo>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmProgram(callback, api, device, listener);
        });
    }

    public void getAlarmProgramEx(String uuid, LoadListener<QvAlarmConfig> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmProgramEx(callback, api, device, listener);
        });
    }

    public void getAlarmRecord(String uuid, QvSearchParam param, LoadListener<QvSearchMedia> callback) {
        // Uses the four-argument checkDevice and passes null as its second argument.
        checkDevice(uuid, null, callback, (api, device, listener) -> {
            requestAlarmRecord(param, callback, api, device, listener);
        });
    }

    public void getAlarmVideoLostV(String uuid, int position, LoadListener<QvAlarmVideoLostVInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmVideoLostV(position, callback, api, device, listener);
        });
    }

    public void getAlarmVoiceConfig(String uuid, int channelId, LoadListener<QvDeviceAlarmVoiceInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmVoiceConfig(channelId, callback, api, device, listener);
        });
    }

    public void getAlarmVoiceFile(String uuid, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAlarmVoiceFile(info, callback, api, device, listener);
        });
    }

    public void getAllChannelType(String uuid, LoadListener<List<QvDevice.Channel>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAllChannelType(callback, api, device, listener);
        });
    }

    public void getAttachmentInfo(String uuid, LoadListener<QvDeviceAttachmentInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAttachmentInfo(callback, api, device, listener);
        });
    }

    public void getAudioCodecInfo(String uuid, int voice, LoadListener<DeviceAudioCodecInfoResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAudioCodecInfo(voice, callback, api, device, listener);
        });
    }

    public void getAutoRebootConfig(String uuid, LoadListener<GetAutoRebootResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestAutoRebootConfig(callback, api, device, listener);
        });
    }

    public void getBabysitterState(String uuid, LoadListener<QvBabysitterState> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestBabysitterState(callback, api, device, listener);
        });
    }

    public void getChannelManagement(String uuid, int id, LoadListener<GetChannelManagementResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestChannelManagement(id, callback, api, device, listener);
        });
    }

    public void getChannelNum(String uuid, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestChannelNum(callback, api, device, listener);
        });
    }

    /**
     * Takes an already known QvDevice instead of a uuid and goes through checkPort rather than
     * checkDevice.
     */
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> callback) {
        checkPort(device, callback, (api, dev, listener) -> {
            requestChannelNumNew(callback, api, dev, listener);
        });
    }

    public void getChannelType(String uuid, int channelId, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestChannelType(channelId, callback, api, device, listener);
        });
    }

    public void getCreateRFIDResult(String uuid, String id, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestCreateRFIDResult(id, callback, api, device, listener);
        });
    }

    public void getDeviceAbility(String uuid, LoadListener<DeviceSystemAudioResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceAbility(callback, api, device, listener);
        });
    }

    public void getDeviceAbilityInfo(String uuid, LoadListener<QvDeviceAbilityInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceAbilityInfo(callback, api, device, listener);
        });
    }

    public void getDeviceAlarmEventList(String uuid, LoadListener<List<QvAlarmEvent>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceAlarmEventList(callback, api, device, listener);
        });
    }

    public void getDeviceAllInfo(String uuid, LoadListener<QvDeviceAllInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            // Unlike most steps, this one also receives the uuid itself.
            requestDeviceAllInfo(callback, uuid, api, device, listener);
        });
    }

    public void getDeviceAllInfoIot(String uuid, LoadListener<DeviceAllInfoResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceAllInfoIot(callback, api, device, listener);
        });
    }

    public QvDeviceInterface getDeviceApi() {
        // Same as calling the one-argument overload with null.
        return getDeviceApi(null);
    }

    /**
     * channelId and pos are boxed Integers and are forwarded as given, including null.
     */
    public void getDeviceAutoUnlockInfo(String uuid, Integer channelId, Integer pos, LoadListener<QvDeviceAutoUnlockInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceAutoUnlockInfo(channelId, pos, callback, api, device, listener);
        });
    }

    /**
     * type is a boxed Integer and is forwarded as given, including null.
     */
    public void getDeviceCallTimeInfo(String uuid, Integer type, LoadListener<QvDeviceCallTimeInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceCallTimeInfo(type, callback, api, device, listener);
        });
    }

    public void getDeviceFillLightModeState(String uuid, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceFillLightModeState(channelId, callback, api, device, listener);
        });
    }

    public void getDeviceGeneralSettingInfo(String uuid, LoadListener<QvDeviceGeneralSettingInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            requestDeviceGeneralSettingInfo(callback, api, device, listener);
        });
    }

    @Deprecated
    public void getPrivatePassword(
        String deviceId,
        String sourceToken,
        String fcmToken,
        LoadListener<QvPrivatePasswordInfo> listener
    ) {
        // Both tokens are captured unchanged and only used inside the handler, after checkDevice
        // has resolved the device.
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestPrivatePassword(sourceToken, fcmToken, listener, deviceInterface, device, callBack));
    }

    /**
     * from and size are strings, not numbers, and are passed through without parsing. Any numeric
     * format they must follow is decided by the handler.
     */
    public void getFaceUnlockInfo(String deviceId,  String from, String size, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestFaceUnlockInfo(from, size, listener, deviceInterface, device, callBack));
    }

    public void getFaceFileUrl(String deviceId,  String fileName, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestFaceFileUrl(fileName, listener, deviceInterface, device, callBack));
    }

    /**
     * cardNo is a boxed Integer and may arrive null. It is captured as is, with no null check in
     * this method.
     */
    public void getRFIDList(String deviceId, Integer cardNo, LoadListener<QvDeviceRFIDListInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestRFIDList(cardNo, listener, deviceInterface, device, callBack));
    }

    public void getRecordFileUrl(String deviceId,  QvMediaFile mediaFile, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestRecordFileUrl(mediaFile, listener, deviceInterface, device, callBack));
    }

    public void getVoiceFileUrl(String deviceId,  QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVoiceFileUrl(file, listener, deviceInterface, device, callBack));
    }

    public void getNetworkConfig(String deviceId, LoadListener<QvNetworkConfigInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestNetworkConfig(listener, deviceInterface, device, callBack));
    }

    public void getVoiceInfo(String deviceId, LoadListener<QvDeviceVoiceInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVoiceInfo(listener, deviceInterface, device, callBack));
    }

    /**
     * Unlike the other getters, this one picks the search transport before the device check rather
     * than inside the handler. The result arrives only through the listener.
     */
    public void getRecord(String deviceId, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        // The direct device is looked up here, ahead of checkDevice, because the transport must be
        // known before checkDevice is called. A null result is not an error: it selects CGI mode.
        QvDevice getDevice = QvVariates.getDirectDevice(deviceId);
        // a direct device on a non-zero protocol searches over CGI only when it reports ability 89
        boolean isCgiMode = (getDevice == null || getDevice.getProtocolType() == 0 || (getDevice.getQvDeviceAbility() != null && getDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PLAY_BACK_RATE_SWITCH)));
        // The chosen mode is logged before the device check, so a failing check still shows which
        // transport was chosen.
        LogUtil.d("connect cgi mode: " + isCgiMode);

        // checkDevice receives the negation of isCgiMode, so its flag is true exactly when the
        // search will not go over CGI. The same isCgiMode is handed to the handler, so the handler
        // and checkDevice always act on one value computed once.
        checkDevice(deviceId, !isCgiMode, listener, (deviceInterface, device, callBack) ->
                requestRecord(isCgiMode, param, listener, deviceInterface, device, callBack));
    }

    public void getRingtoneFileUrl(String deviceId,  String ringtoneName, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestRingtoneFileUrl(ringtoneName, listener, deviceInterface, device, callBack));
    }

    public void getUploadRingtoneList(String deviceId, LoadListener<QvUploadRingtoneListInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestUploadRingtoneList(listener, deviceInterface, device, callBack));
    }

    public void getOnvifPwd(String deviceId, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestOnvifPwd(listener, deviceInterface, device, callBack));
    }

    public void getSystemInfo(String deviceId, LoadListener<QvSystemInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestSystemInfo(listener, deviceInterface, device, callBack));
    }

    public void getLockConfigInfo(String deviceId, LoadListener<List<QvDeviceLockInfo>> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestLockConfigInfo(listener, deviceInterface, device, callBack));
    }

    public void getResetInfo(String deviceId, LoadListener<QvResetInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestResetInfo(listener, deviceInterface, device, callBack));
    }

    public void getVolumeInfo(String deviceId, LoadListener<QvDeviceVolumeInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVolumeInfo(listener, deviceInterface, device, callBack));
    }

    public void getDeviceNetWorkCloudQrcode(String deviceId, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceNetWorkCloudQrcode(listener, deviceInterface, device, callBack));
    }

    public void getDeviceNetWorkCloud(String deviceId, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceNetWorkCloud(listener, deviceInterface, device, callBack));
    }

    public void getDeviceLightInfo(String deviceId, LoadListener<QvDeviceLightInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceLightInfo(listener, deviceInterface, device, callBack));
    }

    public void getDeviceSmartSwitchInfo(String deviceId, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceSmartSwitchInfo(listener, deviceInterface, device, callBack));
    }

    public void getUpgradeVersion(String deviceId, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestUpgradeVersion(listener, deviceInterface, device, callBack));
    }

    public void getUpgradeStatus(String deviceId, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestUpgradeStatus(listener, deviceInterface, device, callBack));
    }

    public void getPTZPreset(String deviceId, LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestPTZPreset(listener, deviceInterface, device, callBack));
    }

    /**
     * channelId and serviceCode are both strings forwarded as is. This method does not check that
     * either one is present.
     */
    public void getFpsRangeInfo(String deviceId, String channelId, String serviceCode, LoadListener<FpsRangeInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestFpsRangeInfo(channelId, serviceCode, listener, deviceInterface, device, callBack));
    }

    /**
     * channel is a primitive int, so it can never be null here, unlike the boxed parameters of
     * other getters.
     */
    public void getSmartLightInfo(String deviceId, int channel, LoadListener<QvDeviceSmartLightInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestSmartLightInfo(channel, listener, deviceInterface, device, callBack));
    }

    public void getIsSupportSmartLight(String deviceId, int channel, LoadListener<GetIsSupportSmartLightResp> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestIsSupportSmartLight(channel, listener, deviceInterface, device, callBack));
    }

    /**
     * modType, modCount and isSmart are captured at call time. Changing the caller's values later
     * has no effect on this request.
     */
    public void getShareNvrAlarmInputInfo(String deviceId, int modType, int modCount, boolean isSmart, LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestShareNvrAlarmInputInfo(modType, modCount, isSmart, listener, deviceInterface, device, callBack));
    }

    public void getPushMessageInfo(String deviceId, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestPushMessageInfo(listener, deviceInterface, device, callBack));
    }

    /**
     * This and the fish-eye variant take the same arguments but go to separate handlers. Calling
     * the wrong one is not caught here, because the signatures match.
     */
    public void getVideoLostOrVideoShelterInfo(String deviceId, int modType, int modCount, LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVideoLostOrVideoShelterInfo(modType, modCount, listener, deviceInterface, device, callBack));
    }

    public void getFishEyeVideoLostOrVideoShelterInfo(String deviceId, int modType, int modCount, LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestFishEyeVideoLostOrVideoShelterInfo(modType, modCount, listener, deviceInterface, device, callBack));
    }

    public void getSoundLightConfig(String deviceId, int channelIndex, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestSoundLightConfig(channelIndex, listener, deviceInterface, device, callBack));
    }

    public void getFpsEx(String deviceId, LoadListener<Integer> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestFpsEx(listener, deviceInterface, device, callBack));
    }

    public void getSystemAudioAbility(String deviceId, LoadListener<Integer> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestSystemAudioAbility(listener, deviceInterface, device, callBack));
    }

    public void getStorageInfo(String deviceId, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestStorageInfo(listener, deviceInterface, device, callBack));
    }

    /**
     * This overload forwards to the four-argument form with both middle arguments null, so that
     * form must accept null for them.
     */
    public void getTempPwdUnlockInfo(String deviceId, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        getTempPwdUnlockInfo(deviceId, null, null, listener);
    }

    /**
     * Forwards with both middle arguments null, the same pattern as getTempPwdUnlockInfo.
     */
    public void getUnlockQrCodeInfo(String deviceId, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        getUnlockQrCodeInfo(deviceId, null, null, listener);
    }

    public void getEnhancePtzRangeState(String deviceId, LoadListener<QvEnhancePtzRangeState> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestEnhancePtzRangeState(listener, deviceInterface, device, callBack));
    }

    public void getHardwareInfo(String deviceId, LoadListener<QvDeviceHardwareInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestHardwareInfo(listener, deviceInterface, device, callBack));
    }

    public void getPIRConfig(String deviceId, LoadListener<QvDevicePIRConfigInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestPIRConfig(listener, deviceInterface, device, callBack));
    }

    public void getSIPParamList(String deviceId, LoadListener<QvDeviceSIPParamListInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestSIPParamList(listener, deviceInterface, device, callBack));
    }

    public void getDeviceTipSound(String deviceId, LoadListener<Integer> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceTipSound(listener, deviceInterface, device, callBack));
    }

    public void getDeviceTimeTitle(String deviceId, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceTimeTitle(listener, deviceInterface, device, callBack));
    }

    /**
     * This fish-eye variant mirrors getVSUAlarmProgram with identical parameters and a separate
     * handler.
     */
    public void getFishEyeVSUAlarmProgram(String deviceId, int modType, int modCount, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestFishEyeVSUAlarmProgram(modType, modCount, listener, deviceInterface, device, callBack));
    }

    /**
     * This has the same signature as getDeviceRecordConfigInfo but uses a different handler, so
     * the two are not interchangeable even though they accept the same input.
     */
    public void getDeviceRecordConfigInfoEx(String deviceId, int accessType, LoadListener<QvDeviceRecordConfigInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceRecordConfigInfoEx(accessType, listener, deviceInterface, device, callBack));
    }

    public void getDeviceRecordConfigInfo(String deviceId, int accessType, LoadListener<QvDeviceRecordConfigInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestDeviceRecordConfigInfo(accessType, listener, deviceInterface, device, callBack));
    }

    /**
     * startTime, fileType, pageIndex and pageSize are forwarded exactly as given. Paging bounds
     * such as a negative pageIndex or a zero pageSize are not checked here.
     */
    public void getRecordSearch(String deviceId, long startTime, int fileType, int pageIndex, int pageSize, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestRecordSearchCgi(startTime, fileType, pageIndex, pageSize, listener, deviceInterface, device, callBack));
    }

    public void getVSUAlarmProgram(String deviceId, int modType, int modCount, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVSUAlarmProgram(modType, modCount, listener, deviceInterface, device, callBack));
    }

    /**
     * body is captured by reference. If the caller changes it before the handler runs, the handler
     * sees the changed content.
     */
    public void getVideoConfigurationFpsInfo(String deviceId, QvChannelFpsInfo.Content body, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVideoConfigurationFpsInfo(body, listener, deviceInterface, device, callBack));
    }

    /**
     * isHttps is a boxed Boolean and is passed on without unboxing, so a null value reaches the
     * handler as null rather than failing here.
     */
    public void getVideoConfigurationInfo(String deviceId, Boolean isHttps, String param, LoadListener<QvVideoConfigInfo> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestVideoConfigurationInfo(isHttps, param, listener, deviceInterface, device, callBack));
    }

    /**
     * This is the only method in this class that returns a value. The observable is built before
     * startUpgrade and that same instance is returned, so the caller holds the object startUpgrade
     * was given.
     */
    public QvObservable getUpgradeProcess(String deviceId, QvProgressCallBack callBack) {
        QvObservable observable = new QvObservable();
        // The current wall-clock time in milliseconds is passed as the start time. Each call
        // creates a new observable and never reuses one from an earlier call.
        startUpgrade(deviceId, System.currentTimeMillis(), observable, callBack);
        return observable;
    }

    /**
     * This has the same signature as getNewAlarmOutConfig but uses a distinct handler. The two
     * differ only in which handler receives the index.
     */
    public void getIpcNewAlarmOutConfig(String deviceId, int index, LoadListener<NewAlarmOutInfo> loadListener) {
        checkDevice(deviceId, loadListener, (deviceInterface, device, callBack) ->
                requestIpcNewAlarmOutConfig(index, loadListener, deviceInterface, device, callBack));
    }

    public void getNewAlarmOutConfig(String deviceId, int index, LoadListener<NewAlarmOutInfo> loadListener) {
        checkDevice(deviceId, loadListener, (deviceInterface, device, callBack) ->
                requestNewAlarmOutConfig(index, loadListener, deviceInterface, device, callBack));
    }

    public void getIpDeviceHeader(String deviceId, LoadListener<GetIpDeviceHeaderResp> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestIpDeviceHeader(listener, deviceInterface, device, callBack));
    }

    public void getPreviewPlayAlarmAudio(String deviceId, int number,LoadListener<GetIpDeviceHeaderResp> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestPreviewPlayAlarmAudio(number, listener, deviceInterface, device, callBack));
    }

    public void getIsSupportAlarmVoiceInfo(String deviceId, int channelId, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestIsSupportAlarmVoiceInfo(channelId, listener, deviceInterface, device, callBack));
    }

    public void getIsSupportFillLightModeInfo(String deviceId, int channelId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestIsSupportFillLightModeInfo(channelId, listener, deviceInterface, device, callBack));
    }

    public void getHdrConfig(String deviceId, LoadListener<HdrConfig> listener) {
        checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
                requestHdrConfig(listener, deviceInterface, device, callBack));
    }

	/**
	 * 获取vsu的组网配置
	 *
	 * @param devUmid  设备id
	 * @param devToken 设备token
	 * @param listener 接口回调
	 */
	public void getVsuNetworkConfig(String devUmid, String devToken, LoadListener<List<QvNetworkConfigInfo>> listener) {
		// As in the other device calls, the request runs inside the checkDevice callback, which
		// supplies deviceInterface, device and callBack. devToken is not checked here; it is only
		// captured and handed on.
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestVsuNetworkConfig(devToken, listener, deviceInterface, device, callBack));
	}

	/**
	 * 获取WIFI配置列表
	 *
	 * @param devUmid  设备的id
	 * @param listener 接口回调
	 */
	public void getWifiList(String devUmid, LoadListener<List<QvDeviceWifiInfo>> listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestWifiList(listener, deviceInterface, device, callBack));
	}

	/**
	 * 获取鱼眼报警移动侦测V
	 *
	 * @param deviceId 设备ID
	 * @param channel  通道号
	 * @param listener 接口回调
	 */
	public void getfishEyeAlarmMotionDetectionV(String deviceId, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestFishEyeAlarmMotionDetectionV(channel, listener, deviceInterface, device, callBack));
	}

	/**
	 * 按照指定的加密方式算法生成对应的密文
	 *
	 * @param algorithmVer   算法版本
	 * @param clearTextBytes 待加密文本
	 * @param keyBytes       key
	 * @return 密文
	 */
	public String makeSecurityCode(int algorithmVer, String clearTextBytes, String keyBytes) {
		// Runs synchronously through the native call and returns its result directly. No device
		// check or listener is involved.
		return QvJniUntil.MakeSecurityCode(algorithmVer, clearTextBytes, keyBytes);
	}

	/**
	 * 修改授权码
	 *
	 * @param devUmid     设备Umid
	 * @param oldAuthCode 原授权码
	 * @param newAuthCode 新授权码
	 * @param listener    接口回调
	 */
	public void modifyAuthCode(String devUmid, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifyAuthCode(oldAuthCode, newAuthCode, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改设备房间灯名称
	 *
	 * @param devUmid  设备Umid
	 * @param entities 修改后的名称
	 * @param listener 接口回调
	 */
	public void modifyDeviceRoomLightName(String devUmid, List<QvDeviceModifyRoomLightName> entities, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifyDeviceRoomLightName(entities, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改设备房间名称
	 *
	 * @param devUmid  设备Umid
	 * @param entities 修改后的名称
	 * @param listener 接口回调
	 */
	public void modifyDeviceRoomName(String devUmid, List<QvDeviceModifyRoomName> entities, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifyDeviceRoomName(entities, listener, deviceInterface, device, callBack));
	}

	/**
	 * 人脸相片开门名称修改
	 *
	 * @param deviceId  设备Umid
	 * @param facepic   人脸相片
	 * @param listener 接口回调
	 */
	public void modifyFaceUnlockInfo(String deviceId, QvDeviceFaceUnlockListInfo.Facepics facepic,SimpleLoadListener listener) {
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
				requestModifyFaceUnlockInfo(facepic, listener, deviceInterface, device, callBack));
	}
	/**
	 * 修改RFID开门名称
	 *
	 * @param deviceId  设备Umid
	 * @param rfid   RFID
	 * @param listener 接口回调
	 */
	public void modifyRFIDInfo(String deviceId, QvDeviceRFIDListInfo.RFID rfid,SimpleLoadListener listener) {
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) ->
				requestModifyRFIDInfo(rfid, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改铃声信息名称
	 *
	 * @param devUmid  设备Umid
	 * @param file     voice文件的名称
	 * @param name     语音文件的名字
	 * @param listener 接口回调
	 */
	public void modifyRingtoneInfo(String devUmid, String file, String name, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifyRingtoneInfo(file, name, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改S2设备SIP课P2P服的SIP参数
	 *
	 * @param devUmid      设备Umid
	 * @param qvSipParamInforr sip配置的实体类
	 * @param listener     接口回调
	 */
	public void modifySIPParamInfo(String devUmid, QvDeviceCreateSIPParamInfo qvSipParamInforr, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifySIPParamInfo(qvSipParamInforr, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改智能开关名称
	 *
	 * @param devUmid  设备Umid
	 * @param entity   智能开关名称
	 * @param listener 接口回调
	 */
	public void modifySmartSwitchName(String devUmid, QvDeviceModifySmartSwitchName entity, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifySmartSwitchName(entity, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改密码、密码状态
	 *
	 * @param devUmid     设备Umid
	 * @param oldPassword 旧密码
	 * @param newPassword 新密码
	 * @param listener    接口回调
	 */
	public void modifyUnlockPassword(String devUmid, String oldPassword, String newPassword, SimpleLoadListener listener) {
		checkDevice(devUmid, listener,
				(deviceInterface, device, callBack) -> requestModifyUnlockPassword(oldPassword, newPassword, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改快速开门名称
	 *
	 * @param devUmid  设备Umid
	 * @param entity   设备信息实体
	 * @param listener 接口回调
	 */
	public void modifyUnlockQrCodeName(String devUmid, QvDeviceModifyUnlockQrCodeName entity, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestModifyUnlockQrCodeName(entity, listener, deviceInterface, device, callBack));
	}

	/**
	 * 修改语音文件名称
	 *
	 * @param uid      设备Umid
	 * @param files    voice文件的名称
	 * @param listener 接口回调
	 */
	public void modifyVoiceInfoName(String uid, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestModifyVoiceInfoName(files, listener, deviceInterface, device, callBack));
	}

	/**
	 * Delivers the network configuration result code to the listener. Only code 0 with
	 * SUPPORT_AUTO_LAN_CONNECT enabled takes the delayed path. Every other case reports
	 * immediately and leaves ports and search timing alone.
	 */
	public void networkConfigResult(String uid, SimpleLoadListener listener, int code) {
		if (code == 0 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
			// The port reset and the 5 s fast LAN search both start before the timer. The search
			// therefore runs during the 5 s the caller waits for the result.
			NetworkPortUtil.resetPort(uid);//重置端口，重新搜索端口
			QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);//设置快速搜索时间
			// Observable.timer emits on RxJava's computation scheduler by default, so the value is
			// moved to the main thread before onResult is called. The Disposable is not kept, so
			// the delayed callback cannot be cancelled.
			Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
				@Override
				public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
				}

				@Override
				public void onNext(@NonNull Long aLong) {
					// timer emits a single value, so onResult is called exactly once. It carries
					// the original code (0), not the timer value.
					listener.onResult(code);
				}

				@Override
				public void onError(@NonNull Throwable throwable) {
				}

				@Override
				public void onComplete() {
				}
			});
		} else {
			// Failure codes, or any code when auto LAN connect is off, are passed through
			// unchanged and without delay.
			listener.onResult(code);
		}
	}

	/**
	 * 根据设备UID提前尝试连接设备防止影响后续CGI请求
	 *
	 * @param uid 设备UID
	 */
	public void preConnect(String uid) {
		// The helper receives the uid after SDKUtil.checkUidNeedSplit, not the raw uid passed in.
		String checkUid = SDKUtil.checkUidNeedSplit(uid);
		QvDevicePreConnectHelper.getInstance().preConnect(checkUid);
	}

	/**
	 * 查询设备CGI可用端口
	 *
	 * @param device 设备
	 * @return 设备CGI可用端口
	 */
	public int queryDeviceCgiPort(@NonNull QvDevice device) {
		// Uses the CGI branch of queryDevicePort, so it has the same retry budget and the same -1
		// result when nothing is found.
		return queryDevicePort(device, false);
	}

	/**
	 * 获取设备鱼眼信息
	 *
	 * @param uid      设备 UID
	 * @param listener 鱼眼信息
	 */
	public void queryDeviceFisheyeState(String uid, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestDeviceFisheyeState(listener, deviceInterface, device, callBack));
	}

	/**
	 * 调用该方法会阻塞当前线程，查询设备端口号，请勿在UI线程调用该方法
	 *
	 * @param device     设备
	 * @param isPlayPort 是否是播放端口
	 * @return 设备端口号
	 */
	public int queryDevicePort(@NonNull QvDevice device, boolean isPlayPort) {
		// In local mode the port stored on the device is returned at once, with no retry and no
		// blocking. isPlayPort chooses between the stream port and the CGI port.
		if (device.isLocalMode()) {//因为是局域网模式，所以端口只需要尝试获取一次即可
			return isPlayPort ? device.getPort() : device.getCgiPort();
		}
		//設備狀態
		QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
		//根據線上狀態取對應Port
		boolean isMobileOnline = onlineStatus == null || onlineStatus.isP2pOnline();
		// When no online status is known, onlineStatus is null and counts as P2P online, so the
		// longer budget applies. Only the final attempt skips the 300 ms sleep. So n tries cost up
		// to (n-1)×300 ms of sleeping plus the lookups. For example, 9 tries sleep at most 2.4 s,
		// and a CONNECT_DEVICE_TIMEOUT of 5 gives 15 tries and up to 4.2 s. If
		// CONNECT_DEVICE_TIMEOUT is 0 or less while P2P is online, the loop never runs and -1 is
		// returned.
		int tryTime = isMobileOnline ? SDKConfig.CONNECT_DEVICE_TIMEOUT * 3 : 9;//P2P在线时最多尝试CONNECT_DEVICE_TIMEOUT * 3次，否则最多尝试9次
		final long waitTime = 300;
		Integer port = null;
		while (tryTime > 0) {
			if (isPlayPort) {
				// isMobileOnline is passed into the lookup, so the same device can resolve
				// differently depending on whether P2P is online.
				port = NetworkPortUtil.getDevicePort(device.getUmid(), isMobileOnline);
			} else {
				port = NetworkPortUtil.getDevCgiPort(device.getUmid(), isMobileOnline);
			}
			--tryTime;
			// The loop exits before sleeping once tries run out, so a final failure adds no extra
			// 300 ms wait. The first non-null port ends the loop at once.
			if (port != null || tryTime <= 0) {
				break;
			} else {
				SystemClock.sleep(waitTime);//等待300ms
			}
		}
		// -1 means no port was found within the budget. Callers must test for it before using the
		// value as a port.
		return port != null ? port : -1;
	}

	/**
	 * 查询设备视频播放端口
	 *
	 * @param device 设备
	 * @return 设备视频播放端口
	 */
	public int queryDeviceStreamPort(@NonNull QvDevice device) {
		// Uses the stream branch of queryDevicePort. In local mode this returns device.getPort()
		// rather than the CGI port.
		return queryDevicePort(device, true);
	}

	/**
	 * 查询域名的ip
	 *
	 * @param domain 域名
	 * @return 域名的 ip
	 */
	public String queryDomainParsedIp(String domain) {
		// Same retry pattern as queryDevicePort. It blocks the calling thread for up to
		// (tries-1)×300 ms, for example 4.2 s at 15 tries. The result is null if the domain never
		// resolves, or if CONNECT_DEVICE_TIMEOUT is 0 or less, since then no attempt is made.
		int tryTime = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;//最多尝试CONNECT_DEVICE_TIMEOUT * 3次
		final long waitTime = 300;
		String ip = null;
		while (tryTime > 0) {
			ip = NetworkPortUtil.queryDomainParsedIp(domain, false, true);
			--tryTime;
			// The first non-null result ends the loop. The last attempt does not sleep.
			if (ip != null || tryTime <= 0) {
				break;
			} else {
				SystemClock.sleep(waitTime);//等待300ms
			}
		}
		return ip;
	}

	/**
	 * 扫描局域网内的设备
	 *
	 * @param callBack 回调
	 */
	public void scanDevices(LoadListener<List<QvDevice>> callBack) {
		// Goes straight to the device API without any device check, since it scans rather than
		// targeting one device. Results come back through callBack.
		getDeviceApi().scanDevices(callBack);
	}

	/**
	 * 设置联动联动通道
	 *
	 * @param uid      设备Umid
	 * @param enable   是否开启联动
	 * @param channels 需要联动的通道系列号
	 * @param listener 接口回调
	 */
	public void setAlarmChannel(String uid, String enable, String channels, SimpleLoadListener listener) {
		// enable and channels are passed as strings unchanged. No parsing or range check happens
		// before the checkDevice callback.
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmChannel(enable, channels, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备告警设置
	 *
	 * @param uid      设备Umid
	 * @param config   报警配置实体
	 * @param listener 接口回调
	 */
	public void setAlarmDetailConfig(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmDetailConfig(config, listener, deviceInterface, device, callBack));
	}
	/**
	 * F8 设置布/撤防
	 *
	 * @param deviceId      设备Umid
	 * @param alarmDisarmRequest  布撤防请求
	 * @param listener 接口回调
	 */
	public void setAlarmDisarm(String deviceId, SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestSetAlarmDisarm(alarmDisarmRequest, listener, deviceInterface, device, callBack));

	}
	/**
	 * 设置设备告警事件列表
	 *
	 * @param uid      设备Umid
	 * @param channel  通道号
	 * @param items    告警事件列表
	 * @param listener 接口回调
	 */
	public void setAlarmEventList(String uid, int channel, List<QvAlarmEvent> items, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmEventList(channel, items, listener, deviceInterface, device, callBack));
	}

	/**
	 * F6/S5 双门双向
	 *
	 * @param deviceId      设备Umid
	 * @param qvAlarmInputInfo  alarm_in复合类型
	 * @param listener 接口回调
	 */
	public void setAlarmInputInfo(String deviceId, QvAlarmInputInfo qvAlarmInputInfo, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestSetAlarmInputInfo(qvAlarmInputInfo, listener, deviceInterface, device, callBack));

	}
	/**
	 * 当前移动侦测控件中存在的互斥控件，在支持互斥的项目中，设置这些互斥控件的互斥通道列表,调用该接口相当于设置当前设备的移动侦测联动
	 *
	 * @param uid        设备Umid
	 * @param motionDetectionVInfo AlarmMotionDetectionVInfo复合类型
	 * @param listener   接口回调
	 */
	public void setAlarmMotionDetectionContentSupportMutex(String uid, QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmMotionDetectionContentSupportMutex(motionDetectionVInfo, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置报警移动侦测V模式
	 *
	 * @param uid        设备Umid
	 * @param motionDetectionV AlarmMotionDetectionVInfo复合类型
	 * @param listener   接口回调
	 */
	public void setAlarmMotionDetectionV(String uid, QvAlarmMotionDetectionVInfo motionDetectionV, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmMotionDetectionV(motionDetectionV, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置报警输出信息
	 *
	 * @param deviceId  设备Umid
	 * @param alarmOut  QvAlarmOut复合类型
	 * @param listener  接口回调
	 */
	@Deprecated
	public void setAlarmOutConfig(String deviceId, QvAlarmOut alarmOut, SimpleLoadListener listener) {
		// Forwards to the four-argument overload with -1 as the second argument. Callers of this
		// form cannot choose that value.
		setAlarmOutConfig(deviceId, -1, alarmOut, listener);
	}

	/**
	 * 设置设备报警设防
	 *
	 * @param uid      设备Umid
	 * @param items    报警时间段列表
	 * @param listener 接口回调
	 */
	public void setAlarmProgram(String uid, List<QvDeviceAlarmProgramInfo> items, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmProgram(items, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备告警设置Ex
	 *
	 * @param uid      设备Umid
	 * @param config   简易报警配置实体
	 * @param listener 接口回调
	 */
	public void setAlarmProgramEx(String uid, QvAlarmConfig config, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmProgramEx(config, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置布撤防
	 *
	 * @param uid      设备Umid
	 * @param args     布撤防信息
	 * @param listener 接口回调
	 */
	public void setAlarmStatus(String uid, int target, String args, SimpleLoadListener listener) {
		// Adapts the SimpleLoadListener to the LoadListener<QvAlarmStatusInfo> overload. The
		// status result goes to forwardSetAlarmStatusResult together with the caller's listener.
		setAlarmStatus(uid, target, args, (LoadListener<QvAlarmStatusInfo>) result -> forwardSetAlarmStatusResult(listener, result));
	}

	/**
	 * 设置报警视频丢失
	 *
	 * @param uid        设备Umid
	 * @param videoLostV 报警视频丢失复合参数
	 * @param listener   接口回调
	 */
	public void setAlarmVideoLostV(String uid, QvAlarmVideoLostVInfo videoLostV, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAlarmVideoLostV(videoLostV, listener, deviceInterface, device, callBack));
	}

	/**
	 * F9 报警联动语音喊话
	 *
	 * @param deviceId      设备Umid
	 * @param alarmVoiceInfo  AlarmVoiceInfo复合类型
	 * @param listener 接口回调
	 */
	public void setAlarmVoiceConfig(String deviceId, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestSetAlarmVoiceConfig(alarmVoiceInfo, listener, deviceInterface, device, callBack));

	}

	/**
	 * 音频编码
	 *
	 * @param uid         设备Umid
	 * @param codecParams AudioCodecParams复合类型
	 * @param listener    接口回调
	 */
	public void setAudioCodecInfo(String uid, SetAudioCodecInfoContent codecParams, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetAudioCodecInfo(codecParams, listener, deviceInterface, device, callBack));
	}
	/**
	 * F9 设置自动重启
	 *
	 * @param deviceId      设备Umid
	 * @param channel  通道号
	 * @param autoReboot 自动重启设置
	 * @param listener 接口回调
	 */
	public void setAutoRebootConfig(String deviceId, int channel, String autoReboot, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestSetAutoRebootConfig(channel, autoReboot, listener, deviceInterface, device, callBack));

	}

	/**
	 * 设置婴儿啼哭监控
	 *
	 * @param uid       设备Umid
	 * @param babysitter QvBabysitterState复合类型
	 * @param listener  接口回调
	 */
	public void setBabysitterState(String uid, QvBabysitterState babysitter, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetBabysitterState(babysitter, listener, deviceInterface, device, callBack));
	}

	/**
	 * 初始化SD卡
	 *
	 * @param uid      设备Umid
	 * @param devId    SD卡id
	 * @param listener 接口回调
	 */
	public void setCardFormat(String uid, String devId, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetCardFormat(devId, listener, deviceInterface, device, callBack));
	}

	/**
	 * F8 设置IPC通道启用/禁用状态
	 *
	 * @param deviceId      设备Umid
	 * @param channel  通道号
	 * @param mode  视频通道输出启用模式
	 * @param listener 接口回调
	 */
	public void setChannelManagement(String deviceId, int channel, int mode, SimpleLoadListener listener){
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestSetChannelManagement(channel, mode, listener, deviceInterface, device, callBack));

	}

	/**
	 * 婴儿啼哭监控开关设置
	 *
	 * @param uid      设备Umid
	 * @param enbale   是否开启婴儿啼哭功能
	 * @param sensible 声音敏感度
	 * @param listener 接口回调
	 */
	public void setCryDetection(String uid, boolean enbale, int sensible, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetCryDetection(enbale, sensible, listener, deviceInterface, device, callBack));
	}

	/**
	 * 婴儿啼哭监控开关设置
	 *
	 * @param uid        设备Umid
	 * @param enbale     是否开启婴儿啼哭功能
	 * @param cryingSens 声音敏感度
	 * @param listener   接口回调
	 */
	public void setCryingDetection(String uid, boolean enbale, int cryingSens, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetCryingDetection(enbale, cryingSens, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备自动开锁信息
	 *
	 * @param uid      设备Umid
	 * @param entity   设备自动开锁信息实体
	 * @param listener 接口回调
	 */
	public void setDeviceAutoUnlockInfo(String uid, QvDeviceAutoUnlockSettingInfo entity, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetDeviceAutoUnlockInfo(entity, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备免打扰设置
	 *
	 * @param uid       设备Umid
	 * @param startTime 开始时间
	 * @param stopTime  结束时间
	 * @param listener  接口回调
	 */
	public void setDeviceCallTime(String uid, int startTime, int stopTime, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetDeviceCallTime(startTime, stopTime, listener, deviceInterface, device, callBack));
	}

	/**
	 * F6/S9/S7/A1补光灯Ex接口
	 *
	 * @param deviceId      设备Umid
	 * @param deviceFillLightModeRequest  补光灯模式请求
	 * @param listener 接口回调
	 */
	public void setDeviceFillLightModeState(String deviceId, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
		checkDevice(deviceId, listener, (deviceInterface, device, callBack) -> requestSetDeviceFillLightModeState(deviceFillLightModeRequest, listener, deviceInterface, device, callBack));
	}

	/**
	 * F9设备鱼眼信息设置
	 *
	 * @param uid                设备Umid
	 * @param channel_num_mode   安装方式
	 * @param fisheye_install_mode 安装模式
	 * @param initial_mode       显示模式
	 * @param listener           接口回调
	 */
	public void setDeviceFisheyeState(String uid, int channel_num_mode, String fisheye_install_mode, String initial_mode, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetDeviceFisheyeState(channel_num_mode, fisheye_install_mode, initial_mode, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备常规设定信息
	 *
	 * @param uid      设备Umid
	 * @param entity   设备常规设定信息
	 * @param listener 接口回调
	 */
	public void setDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo entity, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetDeviceGeneralSettingInfo(entity, listener, deviceInterface, device, callBack));
	}

	/**
	 * 让设备重启
	 *
	 * @param devUmid  设备Umid
	 * @param listener 接口回调
	 */
	public void setDeviceReboot(String devUmid, SimpleLoadListener listener) {
		// Unlike the other calls, the raw devUmid is passed into the callback alongside
		// device, so both forms are available there.
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestDeviceReboot(devUmid, listener, deviceInterface, device, callBack));
	}

	/**
	 * F9 设置录像参数
	 *
	 * @param uid      设备Umid
	 * @param info     录像配置
	 * @param listener 接口回调
	 */
	public void setDeviceRecordConfigInfo(String uid, QvDeviceRecordConfigInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetDeviceRecordConfigInfo(info, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备提示音
	 *
	 * @param devUmid  设备Umid
	 * @param type     提示音类型
	 * @param listener 接口回调
	 */
	public void setDeviceTipSound(String devUmid, int type, SimpleLoadListener listener) {
		checkDevice(devUmid, listener, (deviceInterface, device, callBack) -> requestSetDeviceTipSound(type, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备是否被绑定
	 *
	 * @param deviceBean         设备信息实体
	 * @param deviceUnBindRequest 解绑设备请求实体
	 * @param listener 接口回调
	 */
	public void setDeviceUnbindState(QvDevice deviceBean, DeviceUnBindRequest deviceUnBindRequest, SimpleLoadListener listener) {
		// This call takes a QvDevice directly and skips checkDevice. It reaches the device API
		// without the uid check the other setters go through.
		getDeviceApi().setDeviceUnBindState(deviceBean, deviceUnBindRequest, listener);
	}

	/**
	 * F9 设置VSU设备录像参数
	 *
	 * @param uid                设备Umid
	 * @param deviceRecordConfig 录像配置列表
	 * @param listener           接口回调
	 */
	public void setDeviceVsuRecordConfigInfo(String uid, List<QvDeviceRecordConfigInfo> deviceRecordConfig, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetDeviceVsuRecordConfigInfo(deviceRecordConfig, listener, deviceInterface, device, callBack));
	}

	/**
	 * F9设置设备增强型ptz的模式
	 *
	 * @param uid      设备Umid
	 * @param retPTZ   设备增强型ptz模式信息实体
	 * @param listener 接口回调
	 */
	public void setEnhancePtzRangeState(String uid, QvEnhancePtzRangeState retPTZ, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetEnhancePtzRangeState(retPTZ, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置手机布撤防状态
	 *
	 * @param uid      设备Umid
	 * @param state    布撤防状态
	 * @param listener 接口回调
	 */
	public void setF1State(String uid, String state, SimpleLoadListener listener) {
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetF1State(state, listener, deviceInterface, device, callBack));
	}

	/**
	 * 设置设备帧率
	 *
	 * @param uid      设备Umid
	 * @param tag      画质类型：1对应10帧，2对应1帧，其余为20帧
	 * @param listener 接口回调
	 */
	public void setFps(String uid, int tag, SimpleLoadListener listener) {
		int fps;
		// Maps the quality tag to a frame rate: tag 1 gives 10 fps, tag 2 gives 1 fps, and any
		// other value, including 0 or negative, gives 20 fps.
		switch (tag) {
			case 1:
				fps = 10;
				break;
			case 2:
				fps = 1;
				break;
			default:
				fps = 20;
				break;
		}

		// The request body is built before checkDevice and captured by the lambda. It holds a
		// single channel entry carrying the chosen fps.
		QvDeviceFpsInfo fpsInfo = new QvDeviceFpsInfo();
		QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(-1, 1, fps);
		List<QvDeviceFpsInfo.Channel> channelList = new ArrayList<>(1);
		channelList.add(channel);
		fpsInfo.setChannelList(channelList);

		// Both the built fpsInfo and the raw tag are handed on, so later handling can use either
		// one.
		checkDevice(uid, listener, (deviceInterface, device, callBack) -> requestSetFps(fpsInfo, tag, listener, deviceInterface, device, callBack));
	}

    /**
     * Like the setters below, the change is sent from the CheckCallBack lambda, which gets the
     * device API, the device and a retry callback; the listener is also handed to checkDevice.
     */
    public void setFpsEx(String umid, int fps, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetFpsEx(fps, listener, api, device, retryCallBack));
    }

    public void setHdrConfig(String umid, int hdr, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetHdrConfig(hdr, listener, api, device, retryCallBack));
    }

    public void setHumanDetection(String umid, boolean enable, SimpleLoadListener listener) {
        // Only the enable flag is set; the other three QvAlarmConfig fields stay null.
        setHumanDetection(umid, new QvAlarmConfig(Boolean.valueOf(enable), null, null, null), listener);
    }

    public void setHumanTrace(String umid, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetHumanTrace(enable, listener, api, device, retryCallBack));
    }

    public void setInfraredLight(String umid, int mode, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetInfraredLight(mode, listener, api, device, retryCallBack));
    }

    public void setLightStatus(String umid, int status, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetLightStatus(status, listener, api, device, retryCallBack));
    }

    public void setLockConfigInfo(String umid, List<QvDeviceLockInfo> lockInfoList, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetLockConfigInfo(lockInfoList, listener, api, device, retryCallBack));
    }

    public void setMotionDetection(String umid, boolean enable, int level, SimpleLoadListener listener) {
        // Enable and level are set; the last two QvAlarmConfig fields stay null.
        setMotionDetection(umid, new QvAlarmConfig(Boolean.valueOf(enable), Integer.valueOf(level), null, null), listener);
    }

    public void setMoveDetectionInfo(String umid, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetMoveDetectionInfo(enable, listener, api, device, retryCallBack));
    }

    public void setNetworkConfig(String umid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        // Unlike most setters, the network setters also give umid to the lambda.
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetNetworkConfig(info, umid, listener, api, device, retryCallBack));
    }

    public void setNetworkConfigEx(String umid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetNetworkConfigEx(info, umid, listener, api, device, retryCallBack));
    }

    public void setNetworkConfiguration(String umid, int type, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetNetworkConfiguration(type, info, umid, listener, api, device, retryCallBack));
    }

    public void setNewAlarmOutConfig(String umid, int channel, int mode, int duration, String extra, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetNewAlarmOutConfig(channel, mode, duration, extra, listener, api, device, retryCallBack));
    }

    public void setOnvifPwd(String umid, String password, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetOnvifPwd(password, listener, api, device, retryCallBack));
    }

    public void setPIRConfig(String umid, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetPIRConfig(info, listener, api, device, retryCallBack));
    }

    public void setPTZPreset(String umid, String preset, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetPTZPreset(preset, listener, api, device, retryCallBack));
    }

    public void setPreviewPlayAlarmAudio(String umid, int state, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetPreviewPlayAlarmAudio(state, listener, api, device, retryCallBack));
    }

    public void setPrivatePassword(String umid, String oldPassword, String newPassword, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetPrivatePassword(oldPassword, newPassword, listener, api, device, retryCallBack));
    }

    public void setPtzTourStart(String umid, int channel, int tourId, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetPtzTourStart(channel, tourId, listener, api, device, retryCallBack));
    }

    public void setPtzTourStop(String umid, int channel, int tourId, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetPtzTourStop(channel, tourId, listener, api, device, retryCallBack));
    }

    public void setPushMessageInfo(String umid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetPushMessageInfo(info, listener, api, device, retryCallBack));
    }

    public void setSIPParamEnable(String umid, String param, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetSIPParamEnable(param, enable, listener, api, device, retryCallBack));
    }

    public void setScreenFlipState(String umid, int channel, int state, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetScreenFlipStateForChannel(channel, state, listener, api, device, retryCallBack));
    }

    public void setSmartLightInfo(String umid, String time, int mode, int brightness, long duration, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetSmartLightInfo(time, mode, brightness, duration, listener, api, device, retryCallBack));
    }

    public void setSmartLightMode(String umid, int channel, int mode, int value, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetSmartLightMode(channel, mode, value, listener, api, device, retryCallBack));
    }

    public void setSoundLightConfig(String umid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetSoundLightConfig(info, listener, api, device, retryCallBack));
    }

    public void setSubDeviceName(String umid, String subDeviceId, String name, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetSubDeviceName(subDeviceId, name, listener, api, device, retryCallBack));
    }

    public void setSummerTime(String umid, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetSummerTime(enable, listener, api, device, retryCallBack));
    }

    public void setTimeZone(String umid, String timeZone, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestSetTimeZone(timeZone, listener, api, device, retryCallBack));
    }

    public void setVSUAlarmProgram(String umid, List<QvDeviceVSUAlarmProgramInfo> programList, int channel,
            SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVSUAlarmProgram(programList, channel, listener, api, device, retryCallBack));
    }

    public void setVideoConfigurationInfo(String umid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVideoConfigurationInfo(channel, listener, api, device, retryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVideoLostOrVideoShelterInfo(type, info, listener, api, device,
                retryCallBack));
    }

    public void setVideoProgram(String umid, int channel, List<QvDeviceVideoProgramInfo> programList, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVideoProgram(channel, programList, listener, api, device, retryCallBack));
    }

    public void setVideoProgramIot(String umid, VideoProgramContent content, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVideoProgramIot(content, listener, api, device, retryCallBack));
    }

    public void setVideoSwitchState(String umid, int state, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVideoSwitchState(state, listener, api, device, retryCallBack));
    }

    public void setVoiceInfo(String umid, int type, int value, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVoiceInfo(type, value, listener, api, device, retryCallBack));
    }

    public void setVolumeInfo(String umid, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetVolumeInfo(info, listener, api, device, retryCallBack));
    }

    public void setWifiInfo(String umid, String ssid, String password, SimpleLoadListener listener) {
        // umid is passed to the lambda here as well as to checkDevice.
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSetWifiInfo(ssid, password, umid, listener, api, device, retryCallBack));
    }

    public void smartSwitchControl(String umid, QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestSmartSwitchControl(control, listener, api, device, retryCallBack));
    }

    /**
     * This is a direct call into QvJniUntil; content and key are not changed on the Java side.
     */
    public String sslAes256EncryptForAuthVSU(String content, String key) {
        return QvJniUntil.sslAes256EncryptForAuthVSU(content, key);
    }

    /**
     * This is a direct call into QvJniUntil, with no Java-side handling of content or key.
     */
    public String sslAes256EncryptForVSU(String content, String key) {
        return QvJniUntil.sslAes256EncryptForVSU(content, key);
    }

    public QvObservable startGetCreateRFIDResult(String umid, String id, QvRFIDRecordResultCallBack callBack) {
        QvObservable observable = new QvObservable();
        // The start time is taken when this call is made and passed on with the observable, which
        // is created here so the caller gets it back at once.
        startGetCreateRFIDResult(umid, id, System.currentTimeMillis(), observable, callBack);
        return observable;
    }

    public QvObservable startUpgrade(String umid, QvProgressCallBack progressCallBack) {
        QvObservable observable = new QvObservable();
        // The same observable is given to both the result handler and the check callback, and it
        // is returned before the upgrade starts, so the caller holds it from the start.
        checkDevice(umid, (LoadListener<Object>) result -> onStartUpgradeCheckResult(observable, progressCallBack, result),
                (api, device, retryCallBack) -> requestStartUpgrade(observable, umid, progressCallBack, api, device, retryCallBack));
        return observable;
    }

    public void timeSync(String umid, boolean sync, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> requestTimeSync(listener, api, device, retryCallBack));
    }

    public void updateTempPwdUnlockInfo(String umid, List<QvDeviceUpdateTempPwdUnlockInfo> infoList,
            SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestUpdateTempPwdUnlockInfo(infoList, listener, api, device, retryCallBack));
    }

    public void uploadFaceUnlockFile(String umid, String userId, String name, QvDeviceCreateUnlockFaceInfo info, String fileName,
            File file, LoadListener<String> listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestUploadFaceUnlockFile(userId, name, info, fileName, file, listener, api,
                device, retryCallBack));
    }

    public void uploadRingtoneFile(String umid, Integer type, String name, String fileName, File file,
            LoadListener<String> listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> requestUploadRingtoneFile(type, name, fileName, file, listener, api, device,
                retryCallBack));
    }

    /**
     * Instances can only be created from inside this class.
     */
    private QvDeviceSDK() { }

    //*********************************check*****************************************
    private <T> LoadListener<T> checkCgiRet(QvDevice device, LoadListener<T> listener,
            CheckCallBack.OnRetryCallBack retryCallBack) {
        // This wraps the listener so that each result is handled together with the device and the
        // retry callback before the caller's listener is used.
        return result -> onCheckCgiRetResult(retryCallBack, device, listener, result);
    }

    private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        // This is the same wrapping as checkCgiRet, but without a device.
        return result -> onCheckRetResult(retryCallBack, listener, result);
    }

    public void checkDevice(String umid, Boolean useStream, SimpleLoadListener listener, CheckCallBack callBack) {
        // This adapts the SimpleLoadListener to the LoadListener<Object> that the generic
        // checkDevice overload expects.
        checkDevice(umid, useStream, (LoadListener<Object>) result -> onCheckDeviceResult(listener, result), callBack);
    }

    public <T> void checkPort(QvDevice device, boolean useStream, int retry, LoadListener<T> listener, CheckCallBack callBack) {
        // Devices on the old API always take the stream-port path, whatever useStream says, and
        // this choice is carried into every retry.
        boolean correctIsStreamPort = device.isUseOldApi() || useStream;
        CheckCallBack.OnRetryCallBack onRetryCallBack = new CheckCallBack.OnRetryCallBack() {
            @Override
            public int getCount() {
                return retry;
            }
            @Override
            public void onRetry(int code) {
                LogUtil.i("checkDevice: retry");
                // -10011: the device link mode changed, so the cached ports are dropped
                if (code == -10011 && !device.isLocalMode()) {
                    // The CGI scheme and type are cleared along with the cached port, so the
                    // retried pass does not reuse values from the previous link.
                    device.setCgiScheme(-1);
                    device.setCgiType(0);
                    // Only the cache for the port this check uses is deleted; the other port cache
                    // is left as it is.
                    if (correctIsStreamPort) {
                        NetworkPortUtil.deletePort(device.getUmid());
                    } else {
                        NetworkPortUtil.deleteCgiPort(device.getUmid());
                    }
                }
                // The retry passes correctIsStreamPort rather than the original useStream, so a
                // retried check stays on the same path, and each pass hands back a count one lower
                // through getCount.
                checkPort(device, correctIsStreamPort, retry - 1, listener, callBack);
            }
        };
        // In local mode the emitted port value is not examined; the stream path goes straight to
        // onCheck, and the CGI path still checks scheme and type first.
        if (device.isLocalMode()) {
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitDomainParsedIp(device, emitter))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Integer value) {
                    if (correctIsStreamPort) {
                        callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                    } else {
                        checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
            return;
        }
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitLocalOrP2pConnect(device, correctIsStreamPort, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Integer value) {
                int port;
                if (correctIsStreamPort) {
                    port = device.getPort();
                } else {
                    port = device.getCgiPort();
                }
                // A positive port means the lookup succeeded; on the CGI path the scheme and type
                // must still be checked before callBack sees the device.
                if (correctIsStreamPort && port > 0) {
                    callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                } else if ((!correctIsStreamPort && port > 0)) {
                    checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
                } else {
                    // A port of zero or below is not a port but a status, which parseGetPortRet
                    // turns into a retry flag and a result code.
                    NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
                    if (portInfo.isCanRetry()) {
                        // A retryable zero on the CGI path falls back to checkUseOldApi instead of
                        // reporting an error.
                        if ((port == 0) && !correctIsStreamPort) {
                            checkUseOldApi(device, listener, callBack, onRetryCallBack, null);
                        } else {
                            // Other retryable statuses report -10008 when the P2P manager is
                            // connected to ust but the device is not P2P online, and -10007
                            // otherwise.
                            if (SDKVariates.getP2PManager().isConnectUst()
                                    && !QvOnlineDeviceHelper.getInstance().isP2pOnline(device.getUmid())) {
                                listener.onResult(new QvResult<>(-10008));
                            } else {
                                listener.onResult(new QvResult<>(-10007));
                            }
                        }
                    } else {
                        // Non-retryable statuses go to the listener with the code from
                        // parseGetPortRet unchanged.
                        listener.onResult(new QvResult<>(portInfo.getCode()));
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                // Any exception thrown during the port lookup reaches the listener only as the
                // generic code -1.
                listener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //*********************************config wifi by ap*****************************************
    /**
     * 配网接口，用于直连Ap设置
     * @param ssId：用户选择的设备ssid,
     * @param password：Wi-Fi密码
     * @param userPwd：用户密码
     * @param userName：用户名
     * @param appType：Wi-Fi配网方式，为3时直接走局域网接口
     *
     */
    public void configWifiByApEx(String ssId, String password, String userPwd, String userName, int appType, LoadListener<QvSetWifiRetInfo> listener){
        // appType 3 goes straight to QvDeviceLtApi and skips the LAN search reset.
        if (appType == 3){
            QvDeviceLtApi.getInstance().configWifiByApEx(ssId, password, userPwd, userName, listener);
        } else {
            // The LAN search is reset before the request is sent, not when the result comes back.
            QvOnlineDeviceHelper.getInstance().lanSearchReset();
            // The result passes through forwardConfigWifiByApExResult before it reaches the listener.
            getDeviceApi().configWifiByAp(ssId, password, userPwd, userName, result -> forwardConfigWifiByApExResult(listener, result));
        }
    }

    /**
     * Typical wrapper: the device id is resolved with checkDevice, and the lambda captures the
     * arguments and passes them on with the api and device that checkDevice supplies.
     */
    public void setSmartLightInfo(String deviceId, List<QvSmartLightInfo> smartLightInfoList, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            requestSetSmartLightInfoList(smartLightInfoList, listener, qvDeviceApi, device, callBack);
        });
    }

    public void createUnlockQrCodeInfo(String deviceId, String userName, String password, QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            requestCreateUnlockQrCodeInfo(userName, password, createUnlockQrCodeInfo, listener, qvDeviceApi, device, callBack);
        });
    }

    public void getUnlockQrCodeInfo(String deviceId, String userName, String password, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            requestUnlockQrCodeInfo(userName, password, listener, qvDeviceApi, device, callBack);
        });
    }

    public void getTempPwdUnlockInfo(String deviceId, Integer status, Integer valid, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            requestTempPwdUnlockInfo(status, valid, listener, qvDeviceApi, device, callBack);
        });
    }

    public void getSmartLightInfo(String deviceId, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, device, callBack) -> {
            requestSmartLightInfoList(listener, qvDeviceApi, device, callBack);
        });
    }

    public void getResetInfo(String umid, String authCode, LoadListener<QvResetInfo> listener) {
        // This goes through the direct-device path, so the umid and auth code are used without a
        // lookup in the known-device list.
        checkDirectDevice(umid, authCode, listener, (qvDeviceApi, device, callBack) -> {
            requestDirectDeviceResetInfo(listener, qvDeviceApi, device, callBack);
        });
    }

    public void getRecordSearch(String deviceId, String channelMask, int streamType, String year, String month, LoadListener<String> searchListener) {
        checkDevice(deviceId, searchListener, (qvDeviceApi, device, callBack) -> {
            requestRecordSearch(channelMask, streamType, year, month, searchListener, qvDeviceApi, device, callBack);
        });
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        // The device object is used as given, so no lookup by id is done. The lambda parameter is
        // device1 because Java does not let a lambda parameter reuse the name of the enclosing
        // method parameter device.
        checkPort(device, listener, (qvDeviceApi, device1, callBack) -> {
            requestChannelNumForDevice(listener, qvDeviceApi, device1, callBack);
        });
    }

    public void setVSUAlarmProgram(String deviceId, int channel, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfoList, int flag, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestSetVSUAlarmProgramForChannel(channel, vsuAlarmProgramInfoList, flag, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getAlarmChannel(String deviceId, int channel, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            requestAlarmChannelByNumber(channel, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setAlarmStatus(String deviceId, int type, String xmlAlarmStatus, LoadListener<QvAlarmStatusInfo> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            requestSetAlarmStatus(type, xmlAlarmStatus, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setMotionDetection(String deviceId, QvAlarmConfig alarmConfig, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, qvDevice, callBack) -> {
            requestSetMotionDetection(alarmConfig, loadListener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setHumanDetection(String deviceId, QvAlarmConfig alarmConfig, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, qvDevice, callBack) -> {
            requestSetHumanDetection(alarmConfig, loadListener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void getAlarmEventList(String deviceId, int langId, boolean isAll, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            requestAlarmEventList(langId, isAll, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void getDeviceAlarmEventList(String deviceId, int langId, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(deviceId, listener, (qvDeviceApi, qvDevice, callBack) -> {
            requestDeviceAlarmEventListByNumber(langId, listener, qvDeviceApi, qvDevice, callBack);
        });
    }

    public void setNetworkConfiguration(String deviceId, int iType, int iChannel, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            // deviceId is passed to the helper as well as the resolved device, so the helper can
            // refer to the device by id after the check.
            requestSetNetworkConfigurationForChannel(iType, iChannel, networkConfigInfo, deviceId, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmOutConfig(String deviceId, int channel, QvAlarmOut alarmOut, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetAlarmOutConfig(channel, alarmOut, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getAlarmOutConfig(String deviceId, int channel, LoadListener<List<QvAlarmOut>> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestAlarmOutConfig(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getVsuNetworkConfig(String deviceId, String type, int channel, LoadListener<List<QvNetworkConfigInfo>> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestVsuNetworkConfigWithChannel(type, channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getSystemInfo(String deviceId, int type, LoadListener<QvSystemInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestSystemInfoForChannel(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getDeviceGeneralSettingInfo(String deviceId, int type, LoadListener<QvDeviceGeneralSettingInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestDeviceGeneralSettingInfoByNumber(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setDeviceGeneralSettingInfo(String deviceId, int type, QvDeviceGeneralSettingInfo generalInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetDeviceGeneralSettingInfoWithIndex(type, generalInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getStorageInfo(String deviceId, int type, LoadListener<QvDeviceStorageInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestStorageInfoForChannel(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setDeviceVsuRecordConfigInfo(String deviceId, int type, List<QvDeviceRecordConfigInfo> recordConfigInfos, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetDeviceVsuRecordConfigInfoForChannel(type, recordConfigInfos, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getDeviceAbility(String deviceId, int channel, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestDeviceAbilityByNumber(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getVideoConfigurationFpsInfo(String deviceId, int channelId, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestVideoConfigurationFpsInfoForChannel(channelId, content, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setVideoConfigurationInfo(String deviceId, int type, QvVideoConfigInfo.Channel channel, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetVideoConfigurationInfoForChannel(type, channel, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getSystemAudioAbility(String deviceId, int type, LoadListener<Integer> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestSystemAudioAbilityForChannel(type, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void modifyAuthCode(String deviceId, String oldAuthCode, String newAuthCode, int relayChannelNo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            // The helper takes the listener before relayChannelNo, so the argument order here
            // differs from this method's own parameters.
            requestModifyAuthCodeWithIndex(oldAuthCode, newAuthCode, simpleLoadListener, relayChannelNo, qvDeviceApi, device, callBack);
        });
    }

    public void setVideoLostOrVideoShelterInfo(String deviceId, int channel, int videoShelter, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetVideoLostOrVideoShelterInfoForChannel(channel, videoShelter, videoLostInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmInputInfo(String deviceId, int channel, QvAlarmInputInfo inputInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetAlarmInputInfoWithIndex(channel, inputInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setScreenFlipState(String deviceId, int channel, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetScreenFlipState(channel, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmMotionDetectionV(String deviceId, int channel, QvAlarmMotionDetectionVInfo alarmMotionDetectionV, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetAlarmMotionDetectionVWithIndex(channel, alarmMotionDetectionV, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getSoundLightConfig(String deviceId, int channelId, int id, LoadListener<QvDeviceSoundLightControlInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestSoundLightConfigForStreamType(channelId, id, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setSoundLightConfig(String deviceId, int channelId, QvDeviceSoundLightControlInfo soundLightControlInfo, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestSetSoundLightConfigForChannel(channelId, soundLightControlInfo, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getAlarmVoiceFile(String deviceId, int channelId, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestAlarmVoiceFileByNumber(channelId, alarmVoiceInfo, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAlarmVoiceConfig(String deviceId, int channel, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetAlarmVoiceConfigWithIndex(channel, alarmVoiceInfo, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setAudioCodecInfo(String deviceId, int channelId, SetAudioCodecInfoContent setAudioCodecInfoContent, SimpleLoadListener loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestSetAudioCodecInfoWithIndex(channelId, setAudioCodecInfoContent, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void setDeviceFillLightModeState(String deviceId, int channel, DeviceFillLightModeRequest fillLightModeState, SimpleLoadListener simpleLoadListener) {
        checkDevice(deviceId, simpleLoadListener, (qvDeviceApi, device, callBack) -> {
            requestSetDeviceFillLightModeStateWithIndex(channel, fillLightModeState, simpleLoadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getUpgradeStatus(String deviceId, int channel, LoadListener<QvDeviceUpgradeStatusInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestUpgradeStatusForChannel(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getUpgradeVersion(String deviceId, int channel, LoadListener<QvDeviceLatestVersionInfo> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestUpgradeVersionForChannel(channel, loadListener, qvDeviceApi, device, callBack);
        });
    }

    /**
     * Without a channel argument this uses a separate helper from the channel overload below; the
     * two are not chained.
     */
    public void getUpgradeProcess(String deviceId, LoadListener<Integer> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestUpgradeProcess(loadListener, qvDeviceApi, device, callBack);
        });
    }

    public void getUpgradeProcess(String deviceId, int channel, LoadListener<Integer> loadListener) {
        checkDevice(deviceId, loadListener, (qvDeviceApi, device, callBack) -> {
            requestUpgradeProcessForChannel(channel, loadListener, qvDeviceApi, device, callBack);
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
        checkDevice(deviceId, result -> onDeviceLookupResult(useOldApi, flag, listener, callBack, result));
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
        checkDevice(deviceId, (SimpleLoadListener) ret -> onRFIDPollCheckResult(observable, resultCallBack, ret),
                (qvDeviceApi, device, callBack) -> {
                    pollCreateRFIDResult(observable, content, startTime, resultCallBack, deviceId, qvDeviceApi, device, callBack);
                });
    }

    private void startUpgrade(String deviceId, long startTime, QvObservable observable, QvProgressCallBack progressCallBack) {
        // Same shape as the RFID check. The check result is routed to the observable and the
        // progress callback, and the upgrade work with its start time runs in the second lambda.
        checkDevice(deviceId, (SimpleLoadListener) ret -> onUpgradePollCheckResult(observable, progressCallBack, ret),
                (qvDeviceApi, device, callBack) -> {
                    pollUpgradeProgress(observable, startTime, progressCallBack, deviceId, qvDeviceApi, device, callBack);
                });
    }

    /**
     * Arguments go unchanged to the native MakeSecurityCode. There is no range or null check on
     * this side.
     */
    public String makeSecurityCode(int seed, String devCode, String resCode, int num) {
        return QvJniUntil.MakeSecurityCode(seed, devCode, resCode, num);
    }

    private void forwardConfigWifiByApExResult(LoadListener<QvSetWifiRetInfo> listener, QvResult result) {
        onConfigWifiByApExResult(listener, result);
    }

    private void requestCreateRFID(QvDeviceRFIDListInfo.RFID info, LoadListener<String> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doCreateRFID(info, callback, api, device, listener);
    }

    private void requestCreateSIPParamInfo(QvDeviceCreateSIPParamInfo info, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doCreateSIPParamInfo(info, callback, api, device, listener);
    }

    private void requestCreateTempPwdUnlockInfo(QvDeviceCreateTempPwdUnlockInfo info,
            LoadListener<String> callback, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack listener) {
        doCreateTempPwdUnlockInfo(info, callback, api, device, listener);
    }

    private void requestCreateUnlockQrCodeInfo(String userName, String password,
            QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo,
            LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        doCreateUnlockQrCodeInfo(userName, password, createUnlockQrCodeInfo, listener, qvDeviceApi, device, callBack);
    }

    private void requestDeleteFaceUnlockInfo(List<String> list, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteFaceUnlockInfo(list, callback, api, device, listener);
    }

    private void requestDeletePTZPreset(List<String> preset, SimpleLoadListener callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeletePTZPreset(preset, callback, api, device, listener);
    }

    private void requestDeletePreset(int channelId, int position, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeletePreset(channelId, position, callback, api, device, listener);
    }

    private void requestDeleteRFIDsInfo(List<String> mIds, SimpleLoadListener callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteRFIDsInfo(mIds, callback, api, device, listener);
    }

    private void requestDeleteRingtoneInfo(List<String> list, SimpleLoadListener callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteRingtoneInfo(list, callback, api, device, listener);
    }

    private void requestDeleteSIPParamInfo(List<String> list, SimpleLoadListener callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteSIPParamInfo(list, callback, api, device, listener);
    }

    private void requestDeleteSmartSwitch(int channelId, int position, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteSmartSwitch(channelId, position, callback, api, device, listener);
    }

    private void requestDeleteTempPwdUnlockInfo(List<String> list, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteTempPwdUnlockInfo(list, callback, api, device, listener);
    }

    private void requestDeleteUnlockQrCodes(List<String> list, SimpleLoadListener callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteUnlockQrCodes(list, callback, api, device, listener);
    }

    private void requestDeleteVoiceInfo(List<QvDeviceVoiceInfo.File> list, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeleteVoiceInfo(list, callback, api, device, listener);
    }

    private void requestDeviceHoldOpenUnlock(int channelId, int openTime, String pwd, int unlockMethod,
            LoadListener<Integer> callback, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack listener) {
        doDeviceHoldOpenUnlock(channelId, openTime, pwd, unlockMethod, callback, api, device, listener);
    }

    private void requestDeviceSetLedState(boolean state, SimpleLoadListener callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeviceSetLedState(state, callback, api, device, listener);
    }

    private void requestDeviceUnlock(int channelId, int unlockMethod, String pwd, SimpleLoadListener callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doDeviceUnlock(channelId, unlockMethod, pwd, callback, api, device, listener);
    }

    private void forwardDeviceUnlockOnlyShortcutResult(SimpleLoadListener callback, QvResult result) {
        onDeviceUnlockOnlyShortcutResult(callback, result);
    }

    private void requestDeviceUnlockOnlyShortcut(int channelId, int unlockMethod, String pwd,
            SimpleLoadListener callback, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack listener) {
        doDeviceUnlockOnlyShortcut(channelId, unlockMethod, pwd, callback, api, device, listener);
    }

    private void forwardFormatDeviceStorageResult(QvProgressCallBack callBack, QvResult result) {
        onFormatDeviceStorageResult(callBack, result);
    }

    private void requestFormatDeviceStorage(int channelId, String uuid, QvProgressCallBack callBack,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doFormatDeviceStorage(channelId, uuid, callBack, api, device, listener);
    }

    private void requestAlarmChannel(LoadListener<QvAlarmChannelInfo> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmChannel(callback, api, device, listener);
    }

    private void requestAlarmChannelByNumber(int channel, LoadListener<QvAlarmChannelInfo> listener,
            QvDeviceInterface qvDeviceApi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        doGetAlarmChannelByNumber(channel, listener, qvDeviceApi, qvDevice, callBack);
    }

    private void requestAlarmDetailConfig(int position, LoadListener<QvAlarmConfig> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmDetailConfig(position, callback, api, device, listener);
    }

    private void requestAlarmDisarm(LoadListener<GetAlarmDisarmContent> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmDisarm(callback, api, device, listener);
    }

    private void requestAlarmDisarmNumber(LoadListener<GetAlarmDisarmChannelContent> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmDisarmNumber(callback, api, device, listener);
    }

    private void requestAlarmEventList(int langId, boolean isAll, LoadListener<List<QvAlarmEvent>> listener,
            QvDeviceInterface qvDeviceApi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        doGetAlarmEventList(langId, isAll, listener, qvDeviceApi, qvDevice, callBack);
    }

    private void requestAlarmInputInfo(int channelId, LoadListener<List<QvAlarmInputInfo>> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmInputInfo(channelId, callback, api, device, listener);
    }

    private void requestAlarmMotionDetectionV(int position, LoadListener<QvAlarmMotionDetectionVInfo> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmMotionDetectionV(position, callback, api, device, listener);
    }

    private void requestAlarmOutConfig(int channel, LoadListener<List<QvAlarmOut>> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        doGetAlarmOutConfig(channel, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestAlarmProgram(LoadListener<List<QvDeviceAlarmProgramInfo>> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmProgram(callback, api, device, listener);
    }

    private void requestAlarmProgramEx(LoadListener<QvAlarmConfig> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmProgramEx(callback, api, device, listener);
    }

    private void requestAlarmRecord(QvSearchParam param, LoadListener<QvSearchMedia> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmRecord(param, callback, api, device, listener);
    }

    private void requestAlarmVideoLostV(int position, LoadListener<QvAlarmVideoLostVInfo> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmVideoLostV(position, callback, api, device, listener);
    }

    private void requestAlarmVoiceConfig(int channelId, LoadListener<QvDeviceAlarmVoiceInfo> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmVoiceConfig(channelId, callback, api, device, listener);
    }

    private void requestAlarmVoiceFile(QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAlarmVoiceFile(info, callback, api, device, listener);
    }

    private void requestAlarmVoiceFileByNumber(int channelId, QvAlarmVoiceInfo alarmVoiceInfo,
            LoadListener<DeviceAlarmAudioInfoResp> loadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        doGetAlarmVoiceFileByNumber(channelId, alarmVoiceInfo, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestAllChannelType(LoadListener<List<QvDevice.Channel>> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAllChannelType(callback, api, device, listener);
    }

    private void requestAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAttachmentInfo(callback, api, device, listener);
    }

    private void requestAudioCodecInfo(int voice, LoadListener<DeviceAudioCodecInfoResp> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAudioCodecInfo(voice, callback, api, device, listener);
    }

    private void requestAutoRebootConfig(LoadListener<GetAutoRebootResp> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetAutoRebootConfig(callback, api, device, listener);
    }

    private void requestBabysitterState(LoadListener<QvBabysitterState> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetBabysitterState(callback, api, device, listener);
    }

    private void requestChannelManagement(int id, LoadListener<GetChannelManagementResp> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetChannelManagement(id, callback, api, device, listener);
    }

    private void requestChannelNum(LoadListener<Integer> callback, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack listener) {
        doGetChannelNum(callback, api, device, listener);
    }

    private void requestChannelNumForDevice(LoadListener<Integer> listener, QvDeviceInterface qvDeviceApi,
            QvDevice device1, CheckCallBack.OnRetryCallBack callBack) {
        doGetChannelNumAgain(listener, qvDeviceApi, device1, callBack);
    }

    private void requestChannelNumNew(LoadListener<Integer> callback, QvDeviceInterface api, QvDevice dev,
            CheckCallBack.OnRetryCallBack listener) {
        doGetChannelNumNew(callback, api, dev, listener);
    }

    private void requestChannelType(int channelId, LoadListener<Integer> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetChannelType(channelId, callback, api, device, listener);
    }

    private void requestCreateRFIDResult(String id, LoadListener<Integer> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetCreateRFIDResult(id, callback, api, device, listener);
    }

    private void requestDeviceAbility(LoadListener<DeviceSystemAudioResp> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceAbility(callback, api, device, listener);
    }

    private void requestDeviceAbilityByNumber(int channel, LoadListener<DeviceSystemAudioResp> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        doGetDeviceAbilityByNumber(channel, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestDeviceAbilityInfo(LoadListener<QvDeviceAbilityInfo> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceAbilityInfo(callback, api, device, listener);
    }

    private void requestDeviceAlarmEventList(LoadListener<List<QvAlarmEvent>> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceAlarmEventList(callback, api, device, listener);
    }

    private void requestDeviceAlarmEventListByNumber(int langId, LoadListener<List<QvAlarmEvent>> listener,
            QvDeviceInterface qvDeviceApi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        doGetDeviceAlarmEventListByNumber(langId, listener, qvDeviceApi, qvDevice, callBack);
    }

    private void requestDeviceAllInfo(LoadListener<QvDeviceAllInfo> callback, String uuid,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceAllInfo(callback, uuid, api, device, listener);
    }

    private void requestDeviceAllInfoIot(LoadListener<DeviceAllInfoResp> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceAllInfoIot(callback, api, device, listener);
    }

    private void requestDeviceAutoUnlockInfo(Integer channelId, Integer pos,
            LoadListener<QvDeviceAutoUnlockInfo> callback, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceAutoUnlockInfo(channelId, pos, callback, api, device, listener);
    }

    private void requestDeviceCallTimeInfo(Integer type, LoadListener<QvDeviceCallTimeInfo> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceCallTimeInfo(type, callback, api, device, listener);
    }

    private void requestDeviceFillLightModeState(int channelId,
            LoadListener<DeviceFillLightModeResp.Body.Content.Channel> callback, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceFillLightModeState(channelId, callback, api, device, listener);
    }

    private void requestDeviceGeneralSettingInfo(LoadListener<QvDeviceGeneralSettingInfo> callback,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack listener) {
        doGetDeviceGeneralSettingInfo(callback, api, device, listener);
    }

    private void requestDeviceGeneralSettingInfoByNumber(int type,
            LoadListener<QvDeviceGeneralSettingInfo> loadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        doGetDeviceGeneralSettingInfoByNumber(type, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestDeviceLightInfo(LoadListener<QvDeviceLightInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        doGetDeviceLightInfo(listener, deviceInterface, device, callBack);
    }

    private void requestDeviceNetWorkCloud(LoadListener<String> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        doGetDeviceNetWorkCloud(listener, deviceInterface, device, callBack);
    }

    private void requestDeviceNetWorkCloudQrcode(LoadListener<String> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        doGetDeviceNetWorkCloudQrcode(listener, deviceInterface, device, callBack);
    }

    private void requestDeviceRecordConfigInfo(int accessType, LoadListener<QvDeviceRecordConfigInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getDeviceRecordConfigInfoRequest(accessType, listener, deviceInterface, device, callBack);
    }

    private void requestDeviceRecordConfigInfoEx(int accessType,
            LoadListener<QvDeviceRecordConfigInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getDeviceRecordConfigInfoExRequest(accessType, listener, deviceInterface, device, callBack);
    }

    private void requestDeviceSmartSwitchInfo(LoadListener<QvDeviceSmartSwitchInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getDeviceSmartSwitchInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestDeviceTimeTitle(LoadListener<List<QvDeviceTimeTitleInfo>> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getDeviceTimeTitleRequest(listener, deviceInterface, device, callBack);
    }

    private void requestDeviceTipSound(LoadListener<Integer> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getDeviceTipSoundRequest(listener, deviceInterface, device, callBack);
    }

    private void requestEnhancePtzRangeState(LoadListener<QvEnhancePtzRangeState> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getEnhancePtzRangeStateRequest(listener, deviceInterface, device, callBack);
    }

    private void requestFaceFileUrl(String fileName, LoadListener<String> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getFaceFileUrlRequest(fileName, listener, deviceInterface, device, callBack);
    }

    private void requestFaceUnlockInfo(String from, String size,
            LoadListener<QvDeviceFaceUnlockListInfo> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getFaceUnlockInfoRequest(from, size, listener, deviceInterface, device, callBack);
    }

    private void requestFishEyeVSUAlarmProgram(int modType, int modCount,
            LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getFishEyeVSUAlarmProgramRequest(modType, modCount, listener, deviceInterface, device, callBack);
    }

    private void requestFishEyeVideoLostOrVideoShelterInfo(int modType, int modCount,
            LoadListener<QvAlarmVideoLostInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getFishEyeVideoLostOrVideoShelterInfoRequest(modType, modCount, listener, deviceInterface, device, callBack);
    }

    private void onFormatProgressCheckResult(QvProgressCallBack listener, int progress) {
        if (progress != 0) {
            listener.onFail(progress);
        }
    }

    private void requestFormatProgress(int channelIndex, long requestTime, QvProgressCallBack listener,
            String deviceId, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        getFormatProgressRequest(channelIndex, requestTime, listener, deviceId, api, device, onRetry);
    }

    private void requestFpsEx(LoadListener<Integer> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getFpsExRequest(listener, deviceInterface, device, callBack);
    }

    private void requestFpsRangeInfo(String channelId, String serviceCode, LoadListener<FpsRangeInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getFpsRangeInfoRequest(channelId, serviceCode, listener, deviceInterface, device, callBack);
    }

    private void requestHardwareInfo(LoadListener<QvDeviceHardwareInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getHardwareInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestHdrConfig(LoadListener<HdrConfig> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getHdrConfigRequest(listener, deviceInterface, device, callBack);
    }

    private void requestIpDeviceHeader(LoadListener<GetIpDeviceHeaderResp> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getIpDeviceHeaderRequest(listener, deviceInterface, device, callBack);
    }

    private void requestIpcNewAlarmOutConfig(int index, LoadListener<NewAlarmOutInfo> loadListener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getIpcNewAlarmOutConfigRequest(index, loadListener, deviceInterface, device, callBack);
    }

    private void requestIsSupportAlarmVoiceInfo(int channelId,
            LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getIsSupportAlarmVoiceInfoRequest(channelId, listener, deviceInterface, device, callBack);
    }

    private void requestIsSupportFillLightModeInfo(int channelId,
            LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getIsSupportFillLightModeInfoRequest(channelId, listener, deviceInterface, device, callBack);
    }

    private void requestIsSupportSmartLight(int channel, LoadListener<GetIsSupportSmartLightResp> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getIsSupportSmartLightRequest(channel, listener, deviceInterface, device, callBack);
    }

    private void requestLockConfigInfo(LoadListener<List<QvDeviceLockInfo>> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getLockConfigInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestNetworkConfig(LoadListener<QvNetworkConfigInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getNetworkConfigRequest(listener, deviceInterface, device, callBack);
    }

    private void requestNewAlarmOutConfig(int index, LoadListener<NewAlarmOutInfo> loadListener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getNewAlarmOutConfigRequest(index, loadListener, deviceInterface, device, callBack);
    }

    private void requestOnvifPwd(LoadListener<String> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getOnvifPwdRequest(listener, deviceInterface, device, callBack);
    }

    private void requestPIRConfig(LoadListener<QvDevicePIRConfigInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getPIRConfigRequest(listener, deviceInterface, device, callBack);
    }

    private void requestPTZPreset(LoadListener<List<QvPTZPresetInfo>> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getPTZPresetRequest(listener, deviceInterface, device, callBack);
    }

    private void requestPreviewPlayAlarmAudio(int number, LoadListener<GetIpDeviceHeaderResp> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getPreviewPlayAlarmAudioRequest(number, listener, deviceInterface, device, callBack);
    }

    private void requestPrivatePassword(String sourceToken, String fcmToken,
            LoadListener<QvPrivatePasswordInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getPrivatePasswordRequest(sourceToken, fcmToken, listener, deviceInterface, device, callBack);
    }

    private void requestPushMessageInfo(LoadListener<QvAlarmQueryThirdPushInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getPushMessageInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestRFIDList(Integer cardNo, LoadListener<QvDeviceRFIDListInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getRFIDListRequest(cardNo, listener, deviceInterface, device, callBack);
    }

    private void requestRecord(boolean isCgiMode, QvSearchParam param, LoadListener<QvSearchMedia> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getRecordRequest(isCgiMode, param, listener, deviceInterface, device, callBack);
    }

    private void requestRecordFileUrl(QvMediaFile mediaFile, LoadListener<String> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getRecordFileUrlRequest(mediaFile, listener, deviceInterface, device, callBack);
    }

    private void requestRecordSearch(String channelMask, int streamType, String year, String month,
            LoadListener<String> searchListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getRecordSearchRequest(channelMask, streamType, year, month, searchListener, qvDeviceApi, device, callBack);
    }

    private void requestRecordSearchCgi(long startTime, int fileType, int pageIndex, int pageSize,
            LoadListener<String> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getRecordSearchCgiRequest(startTime, fileType, pageIndex, pageSize, listener, deviceInterface, device, callBack);
    }

    private void requestResetInfo(LoadListener<QvResetInfo> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getResetInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestDirectDeviceResetInfo(LoadListener<QvResetInfo> listener, QvDeviceInterface qvDeviceApi,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getResetInfoRequestAlt(listener, qvDeviceApi, device, callBack);
    }

    private void requestRingtoneFileUrl(String ringtoneName, LoadListener<String> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getRingtoneFileUrlRequest(ringtoneName, listener, deviceInterface, device, callBack);
    }

    private void requestSIPParamList(LoadListener<QvDeviceSIPParamListInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSIPParamListRequest(listener, deviceInterface, device, callBack);
    }

    private void requestShareNvrAlarmInputInfo(int modType, int modCount, boolean isSmart,
            LoadListener<List<QvAlarmInputInfo>> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getShareNvrAlarmInputInfoRequest(modType, modCount, isSmart, listener, deviceInterface, device, callBack);
    }

    private void requestSmartLightInfoList(LoadListener<List<QvSmartLightInfo>> listener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSmartLightInfoRequest(listener, qvDeviceApi, device, callBack);
    }

    private void requestSmartLightInfo(int channel, LoadListener<QvDeviceSmartLightInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSmartLightInfoRequest(channel, listener, deviceInterface, device, callBack);
    }

    private void requestSoundLightConfig(int channelIndex,
            LoadListener<QvDeviceSoundLightControlInfo> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSoundLightConfigRequest(channelIndex, listener, deviceInterface, device, callBack);
    }

    private void requestSoundLightConfigForStreamType(int channelId, int id,
            LoadListener<QvDeviceSoundLightControlInfo> loadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getSoundLightConfigRequest(channelId, id, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestStorageInfo(LoadListener<QvDeviceStorageInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getStorageInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestStorageInfoForChannel(int type, LoadListener<QvDeviceStorageInfo> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getStorageInfoRequest(type, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestSystemAudioAbility(LoadListener<Integer> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSystemAudioAbilityRequest(listener, deviceInterface, device, callBack);
    }

    private void requestSystemAudioAbilityForChannel(int type, LoadListener<Integer> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSystemAudioAbilityRequest(type, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestSystemInfo(LoadListener<QvSystemInfo> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSystemInfoRequest(listener, deviceInterface, device, callBack);
    }

    private void requestSystemInfoForChannel(int type, LoadListener<QvSystemInfo> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getSystemInfoRequest(type, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestTempPwdUnlockInfo(Integer status, Integer valid,
            LoadListener<QvDeviceTempPwdUnlockInfo> listener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getTempPwdUnlockInfoRequest(status, valid, listener, qvDeviceApi, device, callBack);
    }

    private void requestUnlockQrCodeInfo(String userName, String password,
            LoadListener<QvDeviceUnlockQrCodeInfo> listener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getUnlockQrCodeInfoRequest(userName, password, listener, qvDeviceApi, device, callBack);
    }

    private void requestUpgradeProcess(LoadListener<Integer> loadListener, QvDeviceInterface qvDeviceApi,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUpgradeProcessRequest(loadListener, qvDeviceApi, device, callBack);
    }

    private void requestUpgradeProcessForChannel(int channel, LoadListener<Integer> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUpgradeProcessRequest(channel, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUpgradeStatusRequest(listener, deviceInterface, device, callBack);
    }

    private void requestUpgradeStatusForChannel(int channel, LoadListener<QvDeviceUpgradeStatusInfo> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUpgradeStatusRequest(channel, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestUpgradeVersion(LoadListener<QvDeviceLatestVersionInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUpgradeVersionRequest(listener, deviceInterface, device, callBack);
    }

    private void requestUpgradeVersionForChannel(int channel, LoadListener<QvDeviceLatestVersionInfo> loadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUpgradeVersionRequest(channel, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestUploadRingtoneList(LoadListener<QvUploadRingtoneListInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getUploadRingtoneListRequest(listener, deviceInterface, device, callBack);
    }

    private void requestVSUAlarmProgram(int modType, int modCount,
            LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getVSUAlarmProgramRequest(modType, modCount, listener, deviceInterface, device, callBack);
    }

    private void requestVideoConfigurationFpsInfo(QvChannelFpsInfo.Content body,
            LoadListener<QvChannelFpsInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getVideoConfigurationFpsInfoRequest(body, listener, deviceInterface, device, callBack);
    }

    private void requestVideoConfigurationFpsInfoForChannel(int channelId, QvChannelFpsInfo.Content content,
            LoadListener<QvChannelFpsInfo> loadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getVideoConfigurationFpsInfoRequest(channelId, content, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestVideoConfigurationInfo(Boolean isHttps, String param,
            LoadListener<QvVideoConfigInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getVideoConfigurationInfoRequest(isHttps, param, listener, deviceInterface, device, callBack);
    }

    private void requestVideoLostOrVideoShelterInfo(int modType, int modCount,
            LoadListener<QvAlarmVideoLostInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getVideoLostOrVideoShelterInfoCallback(modType, modCount, listener, deviceInterface, device, callBack);
    }

    private void requestVoiceFileUrl(QvDeviceVoiceInfo.File file, LoadListener<String> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getVoiceFileUrlCallback(file, listener, deviceInterface, device, callBack);
    }

    private void requestVoiceInfo(LoadListener<QvDeviceVoiceInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getVoiceInfoCallback(listener, deviceInterface, device, callBack);
    }

    private void requestVolumeInfo(LoadListener<QvDeviceVolumeInfo> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getVolumeInfoCallback(listener, deviceInterface, device, callBack);
    }

    private void requestVsuNetworkConfig(String devToken, LoadListener<List<QvNetworkConfigInfo>> listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getVsuNetworkConfigCallback(devToken, listener, deviceInterface, device, callBack);
    }

    private void requestVsuNetworkConfigWithChannel(String type, int channel,
            LoadListener<List<QvNetworkConfigInfo>> loadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getVsuNetworkConfigWithChannelCallback(type, channel, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestWifiList(LoadListener<List<QvDeviceWifiInfo>> listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getWifiListCallback(listener, deviceInterface, device, callBack);
    }

    private void requestFishEyeAlarmMotionDetectionV(int channel,
            LoadListener<QvAlarmMotionDetectionVInfo> listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        getFishEyeAlarmMotionDetectionVCallback(channel, listener, deviceInterface, device, callBack);
    }

    private void requestModifyAuthCode(String oldAuthCode, String newAuthCode, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyAuthCodeRequest(oldAuthCode, newAuthCode, listener, deviceInterface, device, callBack);
    }

    private void requestModifyAuthCodeWithIndex(String oldAuthCode, String newAuthCode, SimpleLoadListener simpleLoadListener,
            int relayChannelNo, QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyAuthCodeWithIndexRequest(oldAuthCode, newAuthCode, simpleLoadListener, relayChannelNo, qvDeviceApi, device, callBack);
    }

    private void requestModifyDeviceRoomLightName(List<QvDeviceModifyRoomLightName> entities,
            SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        modifyDeviceRoomLightNameCallback(entities, listener, deviceInterface, device, callBack);
    }

    private void requestModifyDeviceRoomName(List<QvDeviceModifyRoomName> entities, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyDeviceRoomNameCallback(entities, listener, deviceInterface, device, callBack);
    }

    private void requestModifyFaceUnlockInfo(QvDeviceFaceUnlockListInfo.Facepics facepic,
            SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        modifyFaceUnlockInfoCallback(facepic, listener, deviceInterface, device, callBack);
    }

    private void requestModifyRFIDInfo(QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyRFIDInfoCallback(rfid, listener, deviceInterface, device, callBack);
    }

    private void requestModifyRingtoneInfo(String file, String name, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyRingtoneInfoCallback(file, name, listener, deviceInterface, device, callBack);
    }

    private void requestModifySIPParamInfo(QvDeviceCreateSIPParamInfo qvSipParamInforr,
            SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        modifySIPParamInfoCallback(qvSipParamInforr, listener, deviceInterface, device, callBack);
    }

    private void requestModifySmartSwitchName(QvDeviceModifySmartSwitchName entity, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifySmartSwitchNameCallback(entity, listener, deviceInterface, device, callBack);
    }

    private void requestModifyUnlockPassword(String oldPassword, String newPassword, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyUnlockPasswordRequest(oldPassword, newPassword, listener, deviceInterface, device, callBack);
    }

    private void requestModifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName entity, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyUnlockQrCodeNameCallback(entity, listener, deviceInterface, device, callBack);
    }

    private void requestModifyVoiceInfoName(List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        modifyVoiceInfoNameCallback(files, listener, deviceInterface, device, callBack);
    }

    private void requestDeviceFisheyeState(LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        queryDeviceFisheyeStateCallback(listener, deviceInterface, device, callBack);
    }

    @SuppressWarnings("unchecked")
    private ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfo(QvDevice device,
            DeviceApi api) throws Exception {
        return requestNewAbilityMapper(device, api);
    }

    private void requestSetAlarmChannel(String enable, String channels, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmChannelCallback(enable, channels, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmDetailConfig(QvAlarmConfig config, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmDetailConfigCallback(config, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmDisarm(SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmDisarmCallback(alarmDisarmRequest, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmEventList(int channel, List<QvAlarmEvent> items, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmEventListCallback(channel, items, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmInputInfo(QvAlarmInputInfo qvAlarmInputInfo, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmInputInfoCallback(qvAlarmInputInfo, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmInputInfoWithIndex(int channel, QvAlarmInputInfo inputInfo,
            SimpleLoadListener simpleLoadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setAlarmInputInfoWithIndexCallback(channel, inputInfo, simpleLoadListener, qvDeviceApi, device, callBack);
    }

    private void requestSetAlarmMotionDetectionContentSupportMutex(QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmMotionDetectionContentSupportMutexCallback(motionDetectionVInfo, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmMotionDetectionV(QvAlarmMotionDetectionVInfo motionDetectionV,
            SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setAlarmMotionDetectionVCallback(motionDetectionV, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmMotionDetectionVWithIndex(int channel, QvAlarmMotionDetectionVInfo alarmMotionDetectionV,
            SimpleLoadListener simpleLoadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setAlarmMotionDetectionVWithIndexCallback(channel, alarmMotionDetectionV, simpleLoadListener, qvDeviceApi, device, callBack);
    }

    private void requestSetAlarmOutConfig(int channel, QvAlarmOut alarmOut, SimpleLoadListener simpleLoadListener,
            QvDeviceInterface qvDeviceApi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmOutConfigCallback(channel, alarmOut, simpleLoadListener, qvDeviceApi, device, callBack);
    }

    private void requestSetAlarmProgram(List<QvDeviceAlarmProgramInfo> items, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmProgramCallback(items, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmProgramEx(QvAlarmConfig config, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmProgramExCallback(config, listener, deviceInterface, device, callBack);
    }

    private void forwardSetAlarmStatusResult(SimpleLoadListener listener, QvResult result) {
        setAlarmStatusResult(listener, result);
    }

    private void requestSetAlarmStatus(int type, String xmlAlarmStatus, LoadListener<QvAlarmStatusInfo> listener,
            QvDeviceInterface qvDeviceApi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmStatusCallback(type, xmlAlarmStatus, listener, qvDeviceApi, qvDevice, callBack);
    }

    private void requestSetAlarmVideoLostV(QvAlarmVideoLostVInfo videoLostV, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmVideoLostVCallback(videoLostV, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmVoiceConfig(QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAlarmVoiceConfigCallback(alarmVoiceInfo, listener, deviceInterface, device, callBack);
    }

    private void requestSetAlarmVoiceConfigWithIndex(int channel, QvAlarmVoiceInfo alarmVoiceInfo,
            SimpleLoadListener simpleLoadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setAlarmVoiceConfigWithIndexCallback(channel, alarmVoiceInfo, simpleLoadListener, qvDeviceApi, device, callBack);
    }

    private void requestSetAudioCodecInfo(SetAudioCodecInfoContent codecParams, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAudioCodecInfoCallback(codecParams, listener, deviceInterface, device, callBack);
    }

    private void requestSetAudioCodecInfoWithIndex(int channelId, SetAudioCodecInfoContent setAudioCodecInfoContent,
            SimpleLoadListener loadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setAudioCodecInfoWithIndexCallback(channelId, setAudioCodecInfoContent, loadListener, qvDeviceApi, device, callBack);
    }

    private void requestSetAutoRebootConfig(int channel, String autoReboot, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setAutoRebootConfigCallback(channel, autoReboot, listener, deviceInterface, device, callBack);
    }

    private void requestSetBabysitterState(QvBabysitterState babysitter, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setBabysitterStateCallback(babysitter, listener, deviceInterface, device, callBack);
    }

    private void requestSetCardFormat(String devId, SimpleLoadListener listener, QvDeviceInterface deviceInterface,
            QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setCardFormatCallback(devId, listener, deviceInterface, device, callBack);
    }

    private void requestSetChannelManagement(int channel, int mode, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setChannelManagementCallback(channel, mode, listener, deviceInterface, device, callBack);
    }

    private void requestSetCryDetection(boolean enbale, int sensible, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setCryDetectionCallback(enbale, sensible, listener, deviceInterface, device, callBack);
    }

    private void requestSetCryingDetection(boolean enbale, int cryingSens, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setCryingDetectionCallback(enbale, cryingSens, listener, deviceInterface, device, callBack);
    }

    private void requestSetDeviceAutoUnlockInfo(QvDeviceAutoUnlockSettingInfo entity, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setDeviceAutoUnlockInfoCallback(entity, listener, deviceInterface, device, callBack);
    }

    private void requestSetDeviceCallTime(int startTime, int stopTime, SimpleLoadListener listener,
            QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        setDeviceCallTimeCallback(startTime, stopTime, listener, deviceInterface, device, callBack);
    }

    private void requestSetDeviceFillLightModeState(DeviceFillLightModeRequest deviceFillLightModeRequest,
            SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setDeviceFillLightModeStateCallback(deviceFillLightModeRequest, listener, deviceInterface, device, callBack);
    }

    private void requestSetDeviceFillLightModeStateWithIndex(int channel, DeviceFillLightModeRequest fillLightModeState,
            SimpleLoadListener simpleLoadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setDeviceFillLightModeStateWithIndexCallback(channel, fillLightModeState, simpleLoadListener, qvDeviceApi, device, callBack);
    }

    private void requestSetDeviceFisheyeState(int channel_num_mode, String fisheye_install_mode,
            String initial_mode, SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setDeviceFisheyeStateCallback(channel_num_mode, fisheye_install_mode, initial_mode, listener, deviceInterface, device, callBack);
    }

    private void requestSetDeviceGeneralSettingInfo(QvDeviceGeneralSettingInfo entity,
            SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setDeviceGeneralSettingInfoCallback(entity, listener, deviceInterface, device, callBack);
    }

    private void requestSetDeviceGeneralSettingInfoWithIndex(int type, QvDeviceGeneralSettingInfo generalInfo,
            SimpleLoadListener simpleLoadListener, QvDeviceInterface qvDeviceApi, QvDevice device,
            CheckCallBack.OnRetryCallBack callBack) {
        setDeviceGeneralSettingInfoWithIndexCallback(type, generalInfo, simpleLoadListener, qvDeviceApi, device, callBack);
    }
}
