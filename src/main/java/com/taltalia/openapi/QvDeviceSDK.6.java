package com.taltalia.openapi;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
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
import java.util.List;

public class QvDeviceSDK extends QvBaseSDK {
    private void _lambda$startGetCreateRFIDResult$181(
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
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> _lambda$startGetCreateRFIDResult$180(qvObservable, qdi, device, cardID, retryCallback, emitter))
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
    private static void _lambda$startUpgrade$36(QvObservable observable, QvProgressCallBack back, QvResult result) {
        if (observable.isStop()) return;
        if (result.getCode() != 0) {
            back.onFail(result.getCode());
        }
    }

    /**
     * A zero result starts progress polling with a fresh 30-second window from now. Any other
     * result is reported as the failure code.
     */
    private void _lambda$startUpgrade$37(QvObservable observable, String uid, QvProgressCallBack back, int ret) {
        if (observable.isStop()) return;
        if (ret == 0) {
            startUpgrade(uid, System.currentTimeMillis(), observable, back);
        } else {
            back.onFail(ret);
        }
    }

    private void _lambda$startUpgrade$38(QvObservable observable, String uid, QvProgressCallBack back,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        if (observable.isStop()) return;
        qdi.startUpgrade(device, checkRet((SimpleLoadListener) ret -> _lambda$startUpgrade$37(observable, uid, back, ret), retryCallback));
    }

    private static void _lambda$startUpgrade$39(QvObservable observable, QvProgressCallBack back, int ret) {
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
    private void _lambda$startUpgrade$40(QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback,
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

    private void _lambda$startUpgrade$41(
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
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> _lambda$startUpgrade$40(qdi, device, retryCallback, emitter))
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
    private void _lambda$timeSync$6(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack back, int result) {
        if (result != 0) {
            listener.onResult(result);
            return;
        }
        //设置夏令时
        qdi.setSummerTime(device, QvTimeZone.isCurrentDayLight(), checkRet(listener, back));
    }

    private void _lambda$timeSync$7(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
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
        if (ability != null && ability.getSupportStatus(15)) {
            //设置时区
            qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZoneEx(), qvDateTime.parseXml(),
                    checkRet((SimpleLoadListener) result -> _lambda$timeSync$6(listener, qdi, device, back, result), back));
        } else {
            qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), qvDateTime.parseXml(), checkRet(listener, back));
        }
    }

    private void _lambda$updateTempPwdUnlockInfo$114(List unlockInfoList, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack back) {
        qdi.updateTempPwdUnlockInfo(device, unlockInfoList, checkRet(listener, back));
    }

    private void _lambda$uploadFaceUnlockFile$169(String userId, String userName, QvDeviceCreateUnlockFaceInfo info,
            String fileName, File file, LoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack back) {
        qdi.uploadFaceUnlockFile(device, userId, userName, info, fileName, file, checkRet(listener, back));
    }

    private void _lambda$uploadRingtoneFile$182(Integer ringtoneIndex, String ringtoneName, String fileName, File file,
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
                        return _lambda$requestNewAbility$289(device, api);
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
        checkDevice(uid, listener, (qdi, device, back) -> _lambda$addOrDeleteRoom$146(isAdd, name, index, listener, qdi, device, back));
    }

    /**
     * 添加预设点
     *
     * @param uid      设备ID
     * @param ptzIndex 预设点编号
     * @param listener 结果回调
     */
    public void addPTZPreset(String uid, String ptzIndex, SimpleLoadListener listener) {
        addPTZPresetEx(uid, ptzIndex, result -> _lambda$addPTZPreset$60(listener, result));
    }

    /**
     * 添加预设点
     *
     * @param uid       设备ID
     * @param ptzIndex  预设点编号
     * @param infoParam 结果回调
     */
    public void addPTZPresetEx(String uid, String ptzIndex, LoadListener<String> infoParam) {
        checkDevice(uid, infoParam, (qdi, device, back) -> _lambda$addPTZPresetEx$61(ptzIndex, infoParam, qdi, device, back));
    }

    /**
     * 添加预设点
     *
     * @param uid       设备ID
     * @param ptzIndex  预设点编号
     * @param listener  结果回调
     */
    public void addPreset(String uid, int ptzIndex, int main_type, SimpleLoadListener listener) {
        checkDevice(uid, listener, (qdi, device, back) -> _lambda$addPreset$73(ptzIndex, main_type, listener, qdi, device, back));
    }

    /**
     * 添加智能开关
     * @param uid 设备id
     */
    public void addSmartSwitch(String uid,int id,SimpleLoadListener listener){
        checkDevice(uid,listener,(qdi,device,back)->_lambda$addSmartSwitch$144(id,listener,qdi,device,back));
    }

    public void addVoiceFile(String uid, String filename, File voiceFile, SimpleLoadListener listener) {
        checkDevice(uid, listener, (qdi, device, back) -> _lambda$addVoiceFile$164(filename, voiceFile, listener, qdi, device, back));
    }

    /**
     * 绑定设备与子设备关系
     */
    public void bindChannelDevice(String uid,String channelUid, String channelPassword, SimpleLoadListener listener){
        checkDevice(uid,listener,(qdi, device, back)->_lambda$bindChannelDevice$188(channelUid,channelPassword,listener,qdi,device,back));
    }

    public void callElevator(String uid,int floor,SimpleLoadListener listener){
        checkDevice(uid,listener,(qdi, device, back)->_lambda$callElevator$129(floor,listener,qdi,device,back));
    }

    /**
     * Only Hs or Vsu devices whose scheme is still -1 or whose type is still 0 are probed. Every
     * other device goes straight to the check callback with the values it already holds.
     */
    public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallback) {
        if ((device.isHsDevice() || device.isVsuDevice()) && (device.getCgiScheme() == -1 || device.getCgiType() == 0)){
            if (device.getCgiScheme() != -1) {
                checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
            } else if (device.getQvDeviceAbility().getSupportStatus(84) && !device.isHsDevice()){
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
        getDeviceWithCache(uid, result -> _lambda$checkDeviceWithCache$278(reConnect, retryCount, listener, back, result));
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

}
