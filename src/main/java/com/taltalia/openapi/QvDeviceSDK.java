package com.taltalia.openapi;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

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
        checkDevice(deviceId, (SimpleLoadListener) progress -> _lambda$getFormatProgress$33(listener, progress),
                (api, device, onRetry) -> _lambda$getFormatProgress$35(channelIndex, requestTime, listener, deviceId, api, device, onRetry));
    }

    /**
     * Wraps the listener so that retryable CGI errors go to onRetry instead of the caller.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener listener, CheckCallBack.OnRetryCallBack onRetry) {
        return result -> _lambda$checkCgiRet$285(onRetry, device, listener, result);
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
        return result -> _lambda$checkRet$283(onRetry, listener, result);
    }

    /**
     * Waits 100 ms, then reports -10025, which both checkRet and checkCgiRet treat as retryable.
     */
    private void callRetry(CheckCallBack.OnRetryCallBack onRetry) {
        RxJavaUtils.WaitEx2(100L, () -> _lambda$callRetry$287(onRetry));
    }

    /**
     * Only HS devices probe the CGI type. All others go straight to callBack. The probe first
     * requests the system ability with CGI type 1.
     */
    private <T> void checkCgiType(QvDevice device, LoadListener<T> listener, final CheckCallBack callBack, final CheckCallBack.OnRetryCallBack onRetry) {
        if (device.isHsDevice()) {
            device.setCgiType(1);
            RetrofitUtil.getDeviceApi(device).flatMap(api -> _lambda$checkCgiType$288(device, api)).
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

    private void _lambda$addOrDeleteRoom$146(boolean isAdd, String roomName, int roomId, SimpleLoadListener listener,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.addOrDeleteRoom(device, isAdd, roomName, roomId, checkRet(listener, onRetry));
    }

    private static void _lambda$addPTZPreset$60(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void _lambda$addPTZPresetEx$61(String presetName, LoadListener listener, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack onRetry) {
        api.addPTZPreset(device, presetName, checkRet(listener, onRetry));
    }

    private void _lambda$addPreset$73(int channel, int presetIndex, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.addPreset(device, channel, presetIndex, checkCgiRet(device, listener, onRetry));
    }

    private void _lambda$addSmartSwitch$144(int switchType, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack onRetry) {
        api.addSmartSwitch(device, switchType, checkRet(listener, onRetry));
    }

    private void _lambda$addVoiceFile$164(String fileName, File file, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.addVoiceFile(device, fileName, file, checkRet(listener, onRetry));
    }

    /**
     * Device code -9 is reported to callers as -10045. All other codes pass through unchanged.
     */
    private static void _lambda$bindChannelDevice$187(SimpleLoadListener listener, int result) {
        if (result == -9) {
            listener.onResult(-10045);
        } else {
            listener.onResult(result);
        }
    }

    private void _lambda$bindChannelDevice$188(String channelId, String channelDeviceId, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.bindChannelDevice(device, channelId, channelDeviceId,
                checkRet((SimpleLoadListener) result -> _lambda$bindChannelDevice$187(listener, result), onRetry));
    }

    private void _lambda$callElevator$129(int floor, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
            CheckCallBack.OnRetryCallBack onRetry) {
        api.callElevator(device, floor, checkRet(listener, onRetry));
    }

    private static void _lambda$callRetry$287(CheckCallBack.OnRetryCallBack onRetry) {
        onRetry.onRetry(-10025);
    }

    private void _lambda$checkCgiRet$285(CheckCallBack.OnRetryCallBack onRetry, QvDevice device,
            SimpleLoadListener listener, int result) {
        LogUtil.d("checkCgiRet ret = " + result);
        if (checkCgiRetIsNeedRetry(onRetry, result)) {
            dealCheckCgiRetOnRetry(device, onRetry, result);
        } else {
            listener.onResult(result);
        }
    }

    private void _lambda$checkCgiRet$286(CheckCallBack.OnRetryCallBack onRetry, QvDevice device, LoadListener listener,
            QvResult result) {
        int code = result.getCode();
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(onRetry, code)) {
            dealCheckCgiRetOnRetry(device, onRetry, code);
        } else {
            listener.onResult(result);
        }
    }

    private static ObservableSource<SystemAbilityInfoResp> _lambda$checkCgiType$288(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private static void _lambda$checkDevice$276(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void _lambda$checkDevice$277(boolean isStreamPort, int retryCount, LoadListener listener, CheckCallBack callBack, QvResult result) {
        dealWithCheckDeviceResult(isStreamPort, retryCount, listener, callBack, result);
    }

    private void _lambda$checkDeviceWithCache$278(boolean isStreamPort, int retryCount, LoadListener listener, CheckCallBack callBack,
            QvResult result) {
        dealWithCheckDeviceResult(isStreamPort, retryCount, listener, callBack, result);
    }

    /**
     * Stores the resolved IP of the device host on the device, then emits 0 once.
     */
    private void _lambda$checkPort$279(QvDevice device, ObservableEmitter<Integer> emitter) throws Exception {
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * After P2P setup on the outer emitter, emits 1 on the inner emitter. Nothing reads that
     * value.
     */
    private void _lambda$checkPort$280(ObservableEmitter<Integer> emitter, QvDevice device, boolean isStreamPort,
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
    private void _lambda$checkPort$281(ObservableEmitter<Integer> emitter, QvDevice device, boolean isStreamPort,
            QvDeviceOnlineStatus status, int result) {
        if (result == 0) {
            setDeviceLocalConnect(emitter, device, isStreamPort, status);
        } else {
            // local connection not available, fall back to P2P in the background
            Observable.<Integer>create(p2pEmitter -> _lambda$checkPort$280(emitter, device, isStreamPort, p2pEmitter))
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
    private void _lambda$checkPort$282(QvDevice device, boolean isStreamPort, ObservableEmitter<Integer> emitter) throws Exception {
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        if (!TextUtils.isEmpty(device.getAuthCode())) {
            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            if (onlineStatus != null && onlineStatus.getDirectMode() > 0 && onlineStatus.isLanOnline()) {
                getDeviceApi(device)
                        .checkDeviceConnectable(onlineStatus.getLocalIp(), onlineStatus.getLocalPort(),
                        device.getAuthCode(), result -> _lambda$checkPort$281(emitter, device, isStreamPort, onlineStatus, result));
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
    private static void _lambda$checkRet$283(CheckCallBack.OnRetryCallBack onRetry, SimpleLoadListener listener, int result) {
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
    private static void _lambda$checkRet$284(CheckCallBack.OnRetryCallBack onRetry, LoadListener listener, QvResult result) {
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
    private static void _lambda$checkUnlockPassword$100(LoadListener listener, int result) {
        if (result == 0) {
            listener.onResult(new QvResult<>(Boolean.TRUE));
        } else if (result == -3) {
            listener.onResult(new QvResult<>(Boolean.FALSE));
        } else {
            listener.onResult(new QvResult<>(result));
        }
    }

    private void _lambda$checkUnlockPassword$101(String password, SimpleLoadListener listener, QvDeviceInterface api,
            QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        // The password is encoded with EncodeDevicePassword before it is sent.
        // closeDefenseZoneAlarmTriggered does the same.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(listener, onRetry));
    }

    /**
     * -3 is reported as -10010 and -8 as -10043. All other codes pass through.
     */
    private static void _lambda$closeDefenseZoneAlarmTriggered$67(SimpleLoadListener listener, int result) {
        if (result == -3) {
            listener.onResult(-10010);
        } else if (result == -8) {
            listener.onResult(-10043);
        } else {
            listener.onResult(result);
        }
    }

    private void _lambda$closeDefenseZoneAlarmTriggered$68(String password, SimpleLoadListener listener,
            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetry) {
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) result -> _lambda$closeDefenseZoneAlarmTriggered$67(listener, result), onRetry));
    }

    private static void _lambda$configWifiByAp$0(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

}
