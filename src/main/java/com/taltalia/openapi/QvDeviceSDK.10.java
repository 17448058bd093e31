package com.taltalia.openapi;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Like the setters below, the change is sent from the CheckCallBack lambda, which gets the
     * device API, the device and a retry callback; the listener is also handed to checkDevice.
     */
    public void setFpsEx(String umid, int fps, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setFpsEx$49(fps, listener, api, device, retryCallBack));
    }

    public void setHdrConfig(String umid, int hdr, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setHdrConfig$265(hdr, listener, api, device, retryCallBack));
    }

    public void setHumanDetection(String umid, boolean enable, SimpleLoadListener listener) {
        // Only the enable flag is set; the other three QvAlarmConfig fields stay null.
        setHumanDetection(umid, new QvAlarmConfig(Boolean.valueOf(enable), null, null, null), listener);
    }

    public void setHumanTrace(String umid, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setHumanTrace$96(enable, listener, api, device, retryCallBack));
    }

    public void setInfraredLight(String umid, int mode, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setInfraredLight$140(mode, listener, api, device, retryCallBack));
    }

    public void setLightStatus(String umid, int status, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setLightStatus$130(status, listener, api, device, retryCallBack));
    }

    public void setLockConfigInfo(String umid, List<QvDeviceLockInfo> lockInfoList, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setLockConfigInfo$168(lockInfoList, listener, api, device, retryCallBack));
    }

    public void setMotionDetection(String umid, boolean enable, int level, SimpleLoadListener listener) {
        // Enable and level are set; the last two QvAlarmConfig fields stay null.
        setMotionDetection(umid, new QvAlarmConfig(Boolean.valueOf(enable), Integer.valueOf(level), null, null), listener);
    }

    public void setMoveDetectionInfo(String umid, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setMoveDetectionInfo$94(enable, listener, api, device, retryCallBack));
    }

    public void setNetworkConfig(String umid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        // Unlike most setters, the network setters also give umid to the lambda.
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setNetworkConfig$87(info, umid, listener, api, device, retryCallBack));
    }

    public void setNetworkConfigEx(String umid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setNetworkConfigEx$89(info, umid, listener, api, device, retryCallBack));
    }

    public void setNetworkConfiguration(String umid, int type, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setNetworkConfiguration$91(type, info, umid, listener, api, device, retryCallBack));
    }

    public void setNewAlarmOutConfig(String umid, int channel, int mode, int duration, String extra, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setNewAlarmOutConfig$275(channel, mode, duration, extra, listener, api, device, retryCallBack));
    }

    public void setOnvifPwd(String umid, String password, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setOnvifPwd$190(password, listener, api, device, retryCallBack));
    }

    public void setPIRConfig(String umid, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setPIRConfig$108(info, listener, api, device, retryCallBack));
    }

    public void setPTZPreset(String umid, String preset, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setPTZPreset$64(preset, listener, api, device, retryCallBack));
    }

    public void setPreviewPlayAlarmAudio(String umid, int state, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setPreviewPlayAlarmAudio$270(state, listener, api, device, retryCallBack));
    }

    public void setPrivatePassword(String umid, String oldPassword, String newPassword, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setPrivatePassword$205(oldPassword, newPassword, listener, api, device, retryCallBack));
    }

    public void setPtzTourStart(String umid, int channel, int tourId, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setPtzTourStart$233(channel, tourId, listener, api, device, retryCallBack));
    }

    public void setPtzTourStop(String umid, int channel, int tourId, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setPtzTourStop$232(channel, tourId, listener, api, device, retryCallBack));
    }

    public void setPushMessageInfo(String umid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setPushMessageInfo$241(info, listener, api, device, retryCallBack));
    }

    public void setSIPParamEnable(String umid, String param, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setSIPParamEnable$122(param, enable, listener, api, device, retryCallBack));
    }

    public void setScreenFlipState(String umid, int channel, int state, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setScreenFlipState$3(channel, state, listener, api, device, retryCallBack));
    }

    public void setSmartLightInfo(String umid, String time, int mode, int brightness, long duration, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setSmartLightInfo$58(time, mode, brightness, duration, listener, api, device, retryCallBack));
    }

    public void setSmartLightMode(String umid, int channel, int mode, int value, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setSmartLightMode$57(channel, mode, value, listener, api, device, retryCallBack));
    }

    public void setSoundLightConfig(String umid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setSoundLightConfig$244(info, listener, api, device, retryCallBack));
    }

    public void setSubDeviceName(String umid, String subDeviceId, String name, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setSubDeviceName$151(subDeviceId, name, listener, api, device, retryCallBack));
    }

    public void setSummerTime(String umid, boolean enable, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setSummerTime$9(enable, listener, api, device, retryCallBack));
    }

    public void setTimeZone(String umid, String timeZone, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$setTimeZone$5(timeZone, listener, api, device, retryCallBack));
    }

    public void setVSUAlarmProgram(String umid, List<QvDeviceVSUAlarmProgramInfo> programList, int channel,
            SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVSUAlarmProgram$20(programList, channel, listener, api, device, retryCallBack));
    }

    public void setVideoConfigurationInfo(String umid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVideoConfigurationInfo$222(channel, listener, api, device, retryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVideoLostOrVideoShelterInfo$234(type, info, listener, api, device,
                retryCallBack));
    }

    public void setVideoProgram(String umid, int channel, List<QvDeviceVideoProgramInfo> programList, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVideoProgram$27(channel, programList, listener, api, device, retryCallBack));
    }

    public void setVideoProgramIot(String umid, VideoProgramContent content, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVideoProgramIot$28(content, listener, api, device, retryCallBack));
    }

    public void setVideoSwitchState(String umid, int state, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVideoSwitchState$2(state, listener, api, device, retryCallBack));
    }

    public void setVoiceInfo(String umid, int type, int value, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVoiceInfo$161(type, value, listener, api, device, retryCallBack));
    }

    public void setVolumeInfo(String umid, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setVolumeInfo$157(info, listener, api, device, retryCallBack));
    }

    public void setWifiInfo(String umid, String ssid, String password, SimpleLoadListener listener) {
        // umid is passed to the lambda here as well as to checkDevice.
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$setWifiInfo$103(ssid, password, umid, listener, api, device, retryCallBack));
    }

    public void smartSwitchControl(String umid, QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$smartSwitchControl$143(control, listener, api, device, retryCallBack));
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
        checkDevice(umid, (LoadListener<Object>) result -> _lambda$startUpgrade$36(observable, progressCallBack, result),
                (api, device, retryCallBack) -> _lambda$startUpgrade$38(observable, umid, progressCallBack, api, device, retryCallBack));
        return observable;
    }

    public void timeSync(String umid, boolean sync, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> _lambda$timeSync$7(listener, api, device, retryCallBack));
    }

    public void updateTempPwdUnlockInfo(String umid, List<QvDeviceUpdateTempPwdUnlockInfo> infoList,
            SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$updateTempPwdUnlockInfo$114(infoList, listener, api, device, retryCallBack));
    }

    public void uploadFaceUnlockFile(String umid, String userId, String name, QvDeviceCreateUnlockFaceInfo info, String fileName,
            File file, LoadListener<String> listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$uploadFaceUnlockFile$169(userId, name, info, fileName, file, listener, api,
                device, retryCallBack));
    }

    public void uploadRingtoneFile(String umid, Integer type, String name, String fileName, File file,
            LoadListener<String> listener) {
        checkDevice(umid, listener,
                (api, device, retryCallBack) -> _lambda$uploadRingtoneFile$182(type, name, fileName, file, listener, api, device,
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
        return result -> _lambda$checkCgiRet$286(retryCallBack, device, listener, result);
    }

    private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        // This is the same wrapping as checkCgiRet, but without a device.
        return result -> _lambda$checkRet$284(retryCallBack, listener, result);
    }

    public void checkDevice(String umid, Boolean useStream, SimpleLoadListener listener, CheckCallBack callBack) {
        // This adapts the SimpleLoadListener to the LoadListener<Object> that the generic
        // checkDevice overload expects.
        checkDevice(umid, useStream, (LoadListener<Object>) result -> _lambda$checkDevice$276(listener, result), callBack);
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
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> _lambda$checkPort$279(device, emitter))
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
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> _lambda$checkPort$282(device, correctIsStreamPort, emitter))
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
            // The result passes through _lambda$configWifiByApEx$1 before it reaches the listener.
            getDeviceApi().configWifiByAp(ssId, password, userPwd, userName, result -> _lambda$configWifiByApEx$1(listener, result));
        }
    }
}
