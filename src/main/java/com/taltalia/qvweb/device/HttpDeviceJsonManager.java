/*
 * Sends commands to a device over its JSON command API, plus its upload endpoint for files, and
 * returns each result as an RxJava Observable. Each public operation builds its request through
 * DeviceJsonRequestHelp with a command string such as "get.lock.status", passes it to one of the
 * private sendData variants, and maps the reply into the SDK's Qv* entity types. The sendData
 * variants share one pipeline: get the DeviceJsonApi for the device, send, unwrap the body, and
 * turn a missing body or a nonzero error into onError through EmitterUtils. Uploads first make a
 * JSON call that yields a session, ring id or parameter string, then post the multipart upload. A
 * lazily created singleton serves every caller, and per-call data travels in the QvDevice
 * argument.
 */
package com.taltalia.qvweb.device;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRFIDInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.Channel;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.Facepic;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.Lock;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class HttpDeviceJsonManager extends HttpBaseManager {

    // Private, so the only instance is the one SingletonHolder creates.
    private HttpDeviceJsonManager() {

    }

    // Initialization-on-demand holder. The JVM initialises this nested class, and so builds the
    // instance, on the first getInstance call. Class initialisation runs once even when several
    // threads call getInstance at the same moment.
    private static class SingletonHolder {
        private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
    }

    public static HttpDeviceJsonManager getInstance() {
        return SingletonHolder.instance;
    }

    // Callback for the common case. onSend issues the request on the supplied DeviceJsonApi.
    // onRespond maps the content of a body whose error is 0 to the value the Observable emits. It
    // never sees a missing body or a nonzero error, because sendData handles those before calling
    // it.
    private static abstract class SendCallback<T, R> {
        protected abstract ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
        protected abstract R onRespond(T data);
    }

    // Callback for replies whose error code carries meaning. onRespondBody receives the whole
    // body, error and content together, and decides itself what to emit or fail with. Only a
    // missing body is handled before it is called.
    private static abstract class SendCallback3<T, R> {
        protected abstract ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
        protected abstract void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> data);
    }

    // Callback for commands whose reply content is not read. Lambdas can only target interfaces,
    // and this is the only interface among the callback types. So a bare lambda passed to sendData
    // always resolves to the SSendCallback overload, which is what the set-style methods rely on.
    private interface SSendCallback {
        ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi deviceJsonApi);
    }

    // Like SendCallback, but onRespond also gets the emitter, so it can reject a reply even when
    // its error is 0. An implementation must itself call onNext and onComplete, or onError;
    // otherwise the Observable never terminates.
    private static abstract class SendCallback2<T, R> {
        protected abstract ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
        protected abstract void onRespond(ObservableEmitter<R> emitter, T data);
    }

    // Callback for endpoints whose reply type is not wrapped in QvBaseJsonRespond. onSend returns
    // the raw typed reply and onRespond maps it, with no body or error check in between.
    private static abstract class SendCallbackJson<T, R> {
        protected abstract ObservableSource<T> onSend(DeviceJsonApi deviceJsonApi);
        protected abstract R onRespond(T data);
    }

    // Gets the device API asynchronously, sends through the callback, then unwraps the reply. A
    // missing body fails with -1 after logging. A nonzero body error fails with that same code.
    // Otherwise the mapped content is emitted once and the stream completes. For example, a reply
    // whose body error is -3 passes -3 to EmitterUtils.onError, and onRespond is never called.
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(data -> Observable.create(emitter -> {
                    // Must come before any access to getError or getContent, which would otherwise
                    // dereference null.
                    if (data.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    if (data.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, data.getBody().getError());
                        return;
                    }
                    // Reached only when the error is 0. Whatever onRespond returns becomes the
                    // single item.
                    emitter.onNext(callback.onRespond(data.getBody().getContent()));
                    emitter.onComplete();
                }));
    }

    // Same body and error checks as the SendCallback overload, but emitting and completing are
    // left to callback.onRespond, which receives the emitter and the content of an error-0 body.
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback2<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(data -> Observable.create(emitter -> {
                    if (data.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    if (data.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, data.getBody().getError());
                        return;
                    }
                    // No onComplete here; the callback owns termination.
                    callback.onRespond(emitter, data.getBody().getContent());
                }));
    }

    // Only a missing body counts as failure here. Any error code, zero or not, goes to
    // onRespondBody along with the content, so that callback can emit a QvResult carrying the code
    // instead of failing the stream.
    private <T, R> Observable<QvResult<R>> sendData(QvDevice device, SendCallback3<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(data -> Observable.create(emitter -> {
                    if (data.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    callback.onRespondBody(emitter, data.getBody());
                }));
    }

    // Overload chosen for bare lambdas. After the same body and error checks it emits the body's
    // error value. On this path that value can only be 0, so subscribers get 0 on success and
    // onError with the device code otherwise.
    private Observable<Integer> sendData(QvDevice device, SSendCallback callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(data -> Observable.create(emitter -> {
                    if (data.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }
                    if (data.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, data.getBody().getError());
                        return;
                    }
                    // getError() is known to be 0 here, because the branch above returned for any
                    // other value.
                    emitter.onNext(data.getBody().getError());
                    emitter.onComplete();
                }));
    }

    // Path for replies without the body envelope. The raw reply is mapped by the callback and
    // emitted. There is no error-field check, so any device status inside the reply reaches the
    // caller as part of the emitted value.
    private <T, R> Observable<R> sendDataJson(QvDevice device, SendCallbackJson<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(data -> Observable.create(emitter -> {
                    // The one failure this path detects is a null reply, reported as -1.
                    if (data == null) {
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }

                    emitter.onNext(callback.onRespond(data));
                    emitter.onComplete();
                }));
    }

    // Asks for a session token with "get.audio.session". getAudioFileUrl and getRecordFileUrl
    // place this token in their download paths.
    private Observable<String> getAudioSession(QvDevice device) {
        return sendData(device, new SendCallback<GetAudioSessionContent, String>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.session"));
            }

            @Override
            protected String onRespond(GetAudioSessionContent data) {
                return data.getSession();
            }
        });
    }

    // Asks for an upload session with "set.audio.session". Uses SendCallback2 so that a reply with
    // body error 0 can still be rejected.
    private Observable<String> setAudioSession(QvDevice device) {
        return sendData(device, new SendCallback2<GetAudioSessionContent, String>() {
            @Override
            protected ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.setAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "set.audio.session"));
            }

            @Override
            protected void onRespond(ObservableEmitter<String> emitter, GetAudioSessionContent data) {
                // A fileid equal to the string "-1" becomes error -10027 even though the body
                // error was 0. Otherwise the session string is emitted, and addVoiceFile sends it
                // as the first multipart part.
                if ("-1".equals(data.getFileid())) {
                    EmitterUtils.onError(emitter, -10027);
                } else {
                    emitter.onNext(data.getSession());
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<String> getAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File voiceFile) {
        return getAudioSession(device)
                .map(session -> SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                        + "/tdkfile/audio/" + session
                        + "/" + voiceFile.getId());
    }

    public Observable<String> getRecordFileUrl(QvDevice device, QvMediaFile mediaFile) {
        return getAudioSession(device)
                .map(session -> SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                        + "/tdkfile/video/" + session
                        + "/" + CgiUtils.toCgiOccurType(mediaFile.getRecordType())
                        + "/" + mediaFile.getFileName());
    }

    //获取第三方推送配置信息
    public Observable<QvAlarmQueryThirdPushInfo> getThirdPushConfigInfo(QvDevice device) {
        // The reply content type is already the SDK entity, so onRespond returns it unchanged.
        return sendData(device, new SendCallback<QvAlarmQueryThirdPushInfo, QvAlarmQueryThirdPushInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getThirdAlarmInputInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.thirdpartypush.info"));
            }

            @Override
            protected QvAlarmQueryThirdPushInfo onRespond(QvAlarmQueryThirdPushInfo data) {
                return data;
            }
        });
    }

    //设置第三方推送配置信息
    public Observable<Integer> setThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo input) {
        // The caller's object is sent as the request content as it is. On success the Observable
        // emits 0.
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setThirdAlarmInputInfo(DeviceJsonRequestHelp.initRequest(device, "set.thirdpartypush.info", input)));
    }

    /**
     * 设置报警布撤防状态
     */
    public Observable<QvResult<QvAlarmStatusInfo>> setAlarmStatus(QvDevice device, int actionCode, String auth) {
        // Uses SendCallback3 because a failed arm or disarm can still carry content. The action
        // code and auth string go into the request built by
        // DeviceJsonRequestHelp.setSetAlarmStatusRequest.
        return sendData(device, new SendCallback3<GetAlarmStatusContent, QvAlarmStatusInfo>() {
            @Override
            protected ObservableSource<QvBaseJsonRespond<GetAlarmStatusContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.setAlarmStatus(DeviceJsonRequestHelp.setSetAlarmStatusRequest(device, actionCode, auth));
            }

            @Override
            protected void onRespondBody(ObservableEmitter<QvResult<QvAlarmStatusInfo>> emitter, QvBaseJsonRespond.BodyBean<GetAlarmStatusContent> data) {
                // Success carries no info: the result holds only code 0.
                if (data.getError() == 0) {
                    emitter.onNext(new QvResult<>(0));
                    emitter.onComplete();
                    return;
                }

                // A nonzero error with no content is a plain failure, passed to
                // EmitterUtils.onError with the device's code.
                if (data.getContent() == null) {
                    EmitterUtils.onError(emitter, data.getError());
                    return;
                }

                // A nonzero error with content does not fail the stream. It emits a QvResult built
                // from the error and the NC and NO values. For example, error 5 with content gives
                // a result with code 5 plus those two values.
                QvAlarmStatusInfo info = new QvAlarmStatusInfo();
                info.setNC(data.getContent().getNC());
                info.setNO(data.getContent().getNO());
                emitter.onNext(new QvResult<>(data.getError(), info));
                emitter.onComplete();
            }
        });
    }

    /**
     * 获取报警布防防区信息
     */
    public Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(QvDevice device) {
        // Uses the alarm-specific request builder and the unwrapped reply path, so the whole
        // GetAlarmDisarmContent is emitted without any error-code check.
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmContent, GetAlarmDisarmContent>() {

            @Override
            protected ObservableSource<GetAlarmDisarmContent> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAlarmDisarmInfo(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm"));
            }

            @Override
            protected GetAlarmDisarmContent onRespond(GetAlarmDisarmContent data) {
                return data;
            }
        });
    }

    /**
     * 获取报警布防通道
     */
    public Observable<GetAlarmDisarmChannelContent> getAlarmDisarmChannel(QvDevice device) {
        // Same unwrapped path as getAlarmDisarmInfo, with command "g.alm.disarm.number".
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmChannelContent, GetAlarmDisarmChannelContent>() {

            @Override
            protected ObservableSource<GetAlarmDisarmChannelContent> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAlarmChannel(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm.number"));
            }

            @Override
            protected GetAlarmDisarmChannelContent onRespond(GetAlarmDisarmChannelContent data) {
                return data;
            }
        });
    }

    /**
     * 设置布防
     */
    public Observable<Integer> setAlarmDisarmInfo(QvDevice device, SetAlarmDisarmRequest setAlarmDisarmRequest) {
        // Reads the device's error from the unwrapped reply and emits it as an ordinary value. A
        // nonzero result therefore arrives through onNext, not onError, and callers must test it
        // themselves.
        return sendDataJson(device, new SendCallbackJson<QvCommonNoBodyJsonResp, Integer>() {

            @Override
            protected ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.setAlarmDisarmInfo(DeviceJsonRequestHelp.initRequestAlarm(device, "s.alm.disarm", setAlarmDisarmRequest));
            }

            @Override
            protected Integer onRespond(QvCommonNoBodyJsonResp data) {
                return data.error;
            }
        });
    }

    // alarmType is both sent in the request and passed to
    // QvDeviceTypeConverter.handleGetAlarmConfig, so the reply is converted for the same type that
    // was asked for.
    public Observable<QvAlarmConfig> getAlarmConfig(QvDevice device, final int alarmType) {
        return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                GetAlarmConfigReqContent req = new GetAlarmConfigReqContent();
                req.setAlarmType(alarmType);
                return deviceJsonApi.getAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.detailInfo", req));
            }

            @Override
            protected QvAlarmConfig onRespond(GetAlarmConfigContent data) {
                return QvDeviceTypeConverter.handleGetAlarmConfig(data, alarmType);
            }
        });
    }

    // QvDeviceTypeConverter.getSetAlarmConfigContent converts the SDK config into device content.
    // This happens inside the lambda, so it runs when the request is sent, not when this method is
    // called.
    public Observable<Integer> setAlarmConfig(QvDevice device, final QvAlarmConfig qvAlarmConfig) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "set.alarm.detailInfo", QvDeviceTypeConverter.getSetAlarmConfigContent(qvAlarmConfig))));
    }

    // Runs two steps in order. setAudioSession obtains an upload session, then the file is posted
    // as multipart with the session as one part and the file as another. A rejected session stops
    // the chain before any upload is attempted.
    public Observable<Integer> addVoiceFile(QvDevice device, String fileName, File file) {
        return setAudioSession(device)
                .flatMap(session -> {
                    DeviceFileTransApi fileTransApi;
                    try {
                        fileTransApi = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/").create(DeviceFileTransApi.class);
                    } catch (Exception e) {
                        fileTransApi = null;
                        LogUtil.printStackTrace(e);
                    }

                    // Reports the missing API as a Throwable whose message is "-10016", not
                    // through EmitterUtils.
                    if (fileTransApi == null) {
                        LogUtil.e("file api is null!");
                        return Observable.error(new Throwable(String.valueOf(-10016)));
                    }

                    // fileName is passed for both name arguments of OkHttpUtil.createFormData. The
                    // body is the file content with media type multipart/form-data.
                    MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    return fileTransApi.uploadAudioFile(RequestBody.create(MediaType.parse("multipart/form-data"), session), part);
                })
                .flatMap(resp -> Observable.<Integer>create(emitter -> {
                    // The upload reply's error is read directly, not from a body. 0 emits 0; any
                    // other value goes to EmitterUtils.onError.
                    if (resp.getError() == 0) {
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, resp.getError());
                    }
                }));
    }

    // Turns each file into a FilelistBean holding only its id; names are not sent. An empty list
    // sends an empty filelist in one request.
    public Observable<Integer> deleteVoiceInfo(QvDevice device, final List<QvDeviceVoiceInfo.File> fileList) {
        return sendData(device, deviceJsonApi -> {
            DeleteVoiceInfoContent content = new DeleteVoiceInfoContent();
            List<DeleteVoiceInfoContent.FilelistBean> list = new ArrayList<>(fileList.size());
            for (QvDeviceVoiceInfo.File file : fileList) {
                list.add(new DeleteVoiceInfoContent.FilelistBean(file.getId()));
            }
            content.setFilelist(list);
            return deviceJsonApi.deleteVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.clear", content));
        });
    }

    // Each entry carries the id together with the name taken from the SDK File, so the caller must
    // set the new names on those objects before calling.
    public Observable<Integer> modifyVoiceInfoName(QvDevice device, final List<QvDeviceVoiceInfo.File> fileList) {
        return sendData(device, deviceJsonApi -> {
            ModifyVoiceInfoNameContent content = new ModifyVoiceInfoNameContent();
            List<ModifyVoiceInfoNameContent.FilelistBean> list = new ArrayList<>(fileList.size());
            for (QvDeviceVoiceInfo.File file : fileList) {
                list.add(new ModifyVoiceInfoNameContent.FilelistBean(file.getId(), file.getName()));
            }
            content.setFilelist(list);
            return deviceJsonApi.modifyVoiceInfoName(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.name", content));
        });
    }

    // Mode 0 is sent as "auto" and 1 as "manul", the same strings getVoiceInfo maps back. Any
    // other mode leaves the mode field unset, so only the voice file id is sent.
    public Observable<Integer> setVoiceInfo(QvDevice device, int mode, int fileId) {
        return sendData(device, deviceJsonApi -> {
            SetVoiceInfoContent content = new SetVoiceInfoContent();
            switch (mode) {
                case 0: content.setMode("auto"); break;
                case 1: content.setMode("manul"); break;
                default: break;
            }
            content.setVoice(new SetVoiceInfoContent.VoiceBean(fileId));
            return deviceJsonApi.setVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message", content));
        });
    }

    // Reads the current voice file, the play mode and the list of stored voice files.
    public Observable<QvDeviceVoiceInfo> getVoiceInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVoiceInfoContent, QvDeviceVoiceInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetVoiceInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getVoiceInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.voice.message"));
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            protected QvDeviceVoiceInfo onRespond(GetVoiceInfoContent data) {
                QvDeviceVoiceInfo voiceInfo = new QvDeviceVoiceInfo();
                // The current file id string is converted with getIntegerValue, the same
                // conversion used for each file id below.
                voiceInfo.setCurrentFileId(getIntegerValue(data.getCurrenrVoiceFileid()));
                // "auto" becomes 0 and "manul" becomes 1. A null or unknown mode leaves the
                // entity's mode at whatever QvDeviceVoiceInfo starts with.
                if (data.getMode() != null) {
                    switch (data.getMode()) {
                        case "auto":
                            voiceInfo.setMode(0);
                            break;
                        case "manul":
                            voiceInfo.setMode(1);
                            break;
                        default:
                            break;
                    }
                }

                // A new list is set only when the reply has a filelist, so a reply without one
                // leaves the file list untouched.
                if (data.getFilelist() != null) {
                    voiceInfo.setFileList(new ArrayList<>());
                    for (GetVoiceInfoContent.FilelistBean bean : data.getFilelist()) {
                        QvDeviceVoiceInfo.File file = new QvDeviceVoiceInfo.File();
                        file.setId(getIntegerValue(bean.getFileid()));
                        file.setName(bean.getName());
                        voiceInfo.getFileList().add(file);
                    }
                }

                return voiceInfo;
            }
        });
    }

    // The talk and prompt sections are each optional. Inside a present section, any missing max,
    // min or current level becomes 0. For example, a talk bean with only level 5 gives Info(0, 0,
    // 5), in max, min, level order.
    public Observable<QvDeviceVolumeInfo> getVolumeInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVolumeContent, QvDeviceVolumeInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetVolumeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getVolumeInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.outvolume"));
            }

            @Override
            protected QvDeviceVolumeInfo onRespond(GetVolumeContent data) {
                QvDeviceVolumeInfo volumeInfo = new QvDeviceVolumeInfo();
                GetVolumeContent.TalkBean talk = data.getTalk();
                if (talk != null) {
                    volumeInfo.setTalk(new QvDeviceVolumeInfo.Info(
                            talk.getMax_level() != null ? talk.getMax_level() : 0,
                            talk.getMin_level() != null ? talk.getMin_level() : 0,
                            talk.getLevel() != null ? talk.getLevel() : 0));
                }
                GetVolumeContent.PromptBean prompt = data.getPrompt();
                if (prompt != null) {
                    volumeInfo.setPrompt(new QvDeviceVolumeInfo.Info(
                            prompt.getMax_level() != null ? prompt.getMax_level() : 0,
                            prompt.getMin_level() != null ? prompt.getMin_level() : 0,
                            prompt.getLevel() != null ? prompt.getLevel() : 0));
                }
                return volumeInfo;
            }
        });
    }

    // Only the current level of each section is sent; max and min are not. A null section is left
    // out of the request rather than sent empty.
    public Observable<Integer> setVolumeInfo(QvDevice device, QvDeviceVolumeInfo volumeInfo) {
        return sendData(device, deviceJsonApi -> {
            SetVolumeContent content = new SetVolumeContent();
            if (volumeInfo.getTalk() != null) {
                SetVolumeContent.TalkBean talkBean = new SetVolumeContent.TalkBean();
                talkBean.setLevel(volumeInfo.getTalk().getLevel());
                content.setTalk(talkBean);
            }
            if (volumeInfo.getPrompt() != null) {
                SetVolumeContent.PromptBean promptBean = new SetVolumeContent.PromptBean();
                promptBean.setLevel(volumeInfo.getPrompt().getLevel());
                content.setPrompt(promptBean);
            }
            return deviceJsonApi.setVolumeInfo(DeviceJsonRequestHelp.initRequest(device, "set.audio.outvolume", content));
        });
    }

    // The reply's mode is wrapped as it is. setBabysitterState sends the same GetBabysitterState
    // type back with the caller's mode.
    public Observable<QvBabysitterState> getBabysitterState(QvDevice device) {
        return sendData(device, new SendCallback<GetBabysitterState, QvBabysitterState>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetBabysitterState>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getBabysitterState(DeviceJsonRequestHelp.getCommonRequest(device, "get.babysitter"));
            }

            @Override
            protected QvBabysitterState onRespond(GetBabysitterState data) {
                return new QvBabysitterState(data.getMode());
            }
        });
    }

    public Observable<Integer> setBabysitterState(QvDevice device, QvBabysitterState state) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setBabysitterState(DeviceJsonRequestHelp.initRequest(device, "set.babysitter",
                        new GetBabysitterState(state.getMode()))));
    }

    // The whole request is built by DeviceJsonRequestHelp.setPIRConfigRequest. Emits 0 on success.
    public Observable<Integer> setPIRConfig(QvDevice device, QvDevicePIRConfigInfo pirConfig) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setPIRConfig(DeviceJsonRequestHelp.setPIRConfigRequest(device, pirConfig)));
    }

    // Reads the motion-sensor settings and the weekly schedule used by the device.
    public Observable<QvDevicePIRConfigInfo> getPIRConfig(QvDevice device) {
        return sendData(device, new SendCallback<GetDevicePIRConfigContent, QvDevicePIRConfigInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDevicePIRConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPIRConfig(DeviceJsonRequestHelp.getPIRConfig(device));
            }

            @Override
            protected QvDevicePIRConfigInfo onRespond(GetDevicePIRConfigContent data) {
                // enabled and linkRecord become true only when exactly 1, so 2 reads as false.
                // Sensitivity is copied unchanged.
                QvDevicePIRConfigInfo configInfo = new QvDevicePIRConfigInfo(data.getEnabled() == 1,
                        data.getSensitivity(),
                        data.getLinkRecord() == 1);
                // A reply without schedule leaves the schedule list unset on the entity.
                if (data.getSchedule() != null) {
                    List<QvDevicePIRConfigInfo.Schedule> schedules = new ArrayList<>();
                    for (GetDevicePIRConfigContent.ScheduleBean info : data.getSchedule()) {
                        // Only the first time slot of each day is read; any further slots in that
                        // day's list are ignored.
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean time = info.getTime().get(0);
                        QvDevicePIRConfigInfo.Schedule schedule = new QvDevicePIRConfigInfo.Schedule();
                        schedule.setEnable(time.getEnabled() > 0);
                        schedule.setStart(time.getStart());
                        schedule.setEnd(time.getEnd());
                        // Weekday names map to monday 0 through sunday 6. Any other string gives
                        // -1, which callers must treat as an unknown day.
                        switch (info.getWeek()) {
                            case "monday":
                                schedule.setWeek(0);
                                break;
                            case "tuesday":
                                schedule.setWeek(1);
                                break;
                            case "wednesday":
                                schedule.setWeek(2);
                                break;
                            case "thursday":
                                schedule.setWeek(3);
                                break;
                            case "friday":
                                schedule.setWeek(4);
                                break;
                            case "saturday":
                                schedule.setWeek(5);
                                break;
                            case "sunday":
                                schedule.setWeek(6);
                                break;
                            default:
                                schedule.setWeek(-1);
                                break;
                        }
                        schedules.add(schedule);
                    }
                    configInfo.setScheduleList(schedules);
                }

                return configInfo;
            }
        });
    }

    // Sends channel, lock, password and mode in one request, then emits the lockstate field of the
    // reply.
    public Observable<Integer> deviceHoldOpenUnlock(QvDevice device, int channelNumber, int lockNumber, String password, int mode) {
        return sendData(device, new SendCallback<SwitchDeviceHoldOpenContentResp, Integer>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<SwitchDeviceHoldOpenContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi
                        .deviceHoldOpenUnlock(DeviceJsonRequestHelp.initRequest(device, "set.hold.unlock",
                                new SwitchDeviceHoldOpenContentReq(channelNumber, lockNumber, password, mode)));
            }

            @Override
            protected Integer onRespond(SwitchDeviceHoldOpenContentResp data) {
                return data.getLockstate();
            }
        });
    }

    //获取当前锁状态
    public Observable<List<QvDeviceLockInfo>> getLockInfo(QvDevice device) {
        // Builds one QvDeviceLockInfo per lock, in reply order. A reply without lock gives an
        // empty list, not an error.
        return sendData(device, new SendCallback<GetLockInfoContent, List<QvDeviceLockInfo>>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetLockInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getLockInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.lock.status"));
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            protected List<QvDeviceLockInfo> onRespond(GetLockInfoContent data) {
                List<QvDeviceLockInfo> result = new ArrayList<>();
                if (data.getLock() != null) {
                    for (GetLockInfoContent.LockBean bean : data.getLock()) {
                        QvDeviceLockInfo qvDeviceLockInfo = new QvDeviceLockInfo();
                        result.add(qvDeviceLockInfo);
                        // The id goes through getIntegerValue, and the time bounds and current
                        // value below go through getDoubleValue.
                        qvDeviceLockInfo.setId(getIntegerValue(bean.getId()));
                        qvDeviceLockInfo.setName(bean.getName());
                        // The time block is optional. When present, its value field becomes the
                        // entity's current time, next to min and max.
                        if (bean.getTime() != null) {
                            QvDeviceLockInfo.Time time = new QvDeviceLockInfo.Time();
                            time.setMin(getDoubleValue(bean.getTime().getMin()));
                            time.setMax(getDoubleValue(bean.getTime().getMax()));
                            time.setCurrent(getDoubleValue(bean.getTime().getValue()));
                            qvDeviceLockInfo.setTime(time);
                        }
                    }
                }
                return result;
            }
        });
    }

    //设置当前锁状态
    public Observable<Integer> setLockInfo(QvDevice device, List<QvDeviceLockInfo> qvDeviceLockInfo) {
        // Reuses the GetLockInfoContent shape for the request. Only name, id and the current time
        // value are sent; min and max are dropped.
        return sendData(device, deviceJsonApi -> {
            GetLockInfoContent content = new GetLockInfoContent();
            List<GetLockInfoContent.LockBean> lockList = new ArrayList<>(qvDeviceLockInfo.size());
            // The list is attached before it is filled, so the content holds every entry once the
            // loop ends.
            content.setLock(lockList);
            for (QvDeviceLockInfo bean : qvDeviceLockInfo) {
                GetLockInfoContent.LockBean lock = new GetLockInfoContent.LockBean();
                lock.setName(bean.getName());
                lock.setId(bean.getId());
                // A lock with no time object is sent without a time block at all.
                if (bean.getTime() != null) {
                    lock.setTime(new GetLockInfoContent.LockBean.TimeBean());
                    lock.getTime().setValue(bean.getTime().getCurrent());
                }
                lockList.add(lock);
            }
            return deviceJsonApi.setLockInfo(DeviceJsonRequestHelp.initRequest(device, "set.lock.status", content));
        });
    }

    // The request is built by DeviceJsonRequestHelp.setSetLightStatusRequest from the status
    // value.
    public Observable<Integer> setLightStatus(QvDevice device, int status) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                        .setLightStatus(DeviceJsonRequestHelp.setSetLightStatusRequest(device, status)));
    }

    // Sends the whole list of room renames in a single request built by the helper.
    public Observable<Integer> modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> name) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .modifyDeviceRoomName(DeviceJsonRequestHelp.setModifyDeviceRoomNameRequest(device, name)));
    }

    // Like modifyDeviceRoomName, but for the names of lights inside rooms.
    public Observable<Integer> modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> name) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .modifyDeviceRoomLightName(DeviceJsonRequestHelp.setModifyDeviceRoomLightNameRequest(device, name)));
    }

    // Copies a two-level tree, rooms and then their lights, keeping reply order. Each light is
    // appended to its room's own list and each room to the info's room list.
    public Observable<QvDeviceLightInfo> getDeviceLightInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceLightInfoContent, QvDeviceLightInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceLightInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceLightInfo(DeviceJsonRequestHelp.getDeviceLightInfo(device));
            }

            @Override
            protected QvDeviceLightInfo onRespond(GetDeviceLightInfoContent data) {
                QvDeviceLightInfo qvDeviceLightInfo = new QvDeviceLightInfo();

                for (GetDeviceLightInfoContent.RoomBean bean : data.getRoom()) {
                    QvDeviceLightInfo.Room room = new QvDeviceLightInfo.Room();
                    room.setNumber(bean.getNumber());
                    room.setName(bean.getName());
                    for (GetDeviceLightInfoContent.RoomBean.LightsBean lightBean : bean.getLights()) {
                        QvDeviceLightInfo.Light light = new QvDeviceLightInfo.Light();
                        light.setNumber(lightBean.getNumber());
                        light.setName(lightBean.getName());
                        light.setStatus(lightBean.getStatus());
                        light.setBrightness(lightBean.getBrightness());
                        room.getLightList().add(light);
                    }
                    qvDeviceLightInfo.getRoomList().add(room);
                }
                return qvDeviceLightInfo;
            }
        });
    }

    // Copies three levels: rooms, switches and switch channels. The add status is copied to the
    // top level.
    public Observable<QvDeviceSmartSwitchInfo> getDeviceSmartSwitchInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetSmartSwitchInfoContent, QvDeviceSmartSwitchInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetSmartSwitchInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceSmartSwitchInfo(DeviceJsonRequestHelp.getDeviceSmartSwitchInfo(device));
            }

            @Override
            protected QvDeviceSmartSwitchInfo onRespond(GetSmartSwitchInfoContent data) {
                QvDeviceSmartSwitchInfo qvDeviceSmartSwitchInfo = new QvDeviceSmartSwitchInfo();
                qvDeviceSmartSwitchInfo.setAddStatus(data.getAddStatus());
                for (GetSmartSwitchInfoContent.RoomBean bean : data.getRoom()) {
                    QvDeviceSmartSwitchInfo.Room room = new QvDeviceSmartSwitchInfo.Room();
                    room.setNumber(bean.getNumber());
                    room.setName(bean.getName());
                    for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean switchsBean : bean.getSwitchs()) {
                        QvDeviceSmartSwitchInfo.Switch aSwitch = new QvDeviceSmartSwitchInfo.Switch();
                        aSwitch.setNumber(switchsBean.getNumber());
                        aSwitch.setName(switchsBean.getName());
                        // Any nonzero online value counts as online. The channel state below uses
                        // the same rule, so state 2 becomes true.
                        aSwitch.setOnline(switchsBean.getOnline() != 0);
                        aSwitch.setSwitchChannelTotal(switchsBean.getSwitchchntotal());
                        for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean switchchnBean : switchsBean.getSwitchchn()) {
                            QvDeviceSmartSwitchInfo.SwitchChannel switchChannel = new QvDeviceSmartSwitchInfo.SwitchChannel();
                            switchChannel.setName(switchchnBean.getName());
                            switchChannel.setNumber(switchchnBean.getNumber());
                            switchChannel.setState(switchchnBean.getState() != 0);
                            aSwitch.getSwitchChannelList().add(switchChannel);
                        }
                        room.getSwitchList().add(aSwitch);
                    }
                    qvDeviceSmartSwitchInfo.getRoomList().add(room);
                }

                return qvDeviceSmartSwitchInfo;
            }
        });
    }

    // The control request, naming switch and channel states, is built by
    // DeviceJsonRequestHelp.smartSwitchControl.
    public Observable<Integer> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl qvDeviceSmartSwitchControl) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .smartSwitchControl(DeviceJsonRequestHelp.smartSwitchControl(device, qvDeviceSmartSwitchControl)));
    }

    // Renaming is encoded by DeviceJsonRequestHelp.modifySmartSwitchName from the SDK object.
    public Observable<Integer> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName qvDeviceModifySmartSwitchName) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .modifySmartSwitchName(DeviceJsonRequestHelp.modifySmartSwitchName(device, qvDeviceModifySmartSwitchName)));
    }

    // type chooses between adding and deleting a room. DeviceJsonRequestHelp.addOrDeleteRoom turns
    // it, the name and the number into the request.
    public Observable<Integer> addOrDeleteRoom(QvDevice device, boolean type, String roomName, int number) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .addOrDeleteRoom(DeviceJsonRequestHelp.addOrDeleteRoom(device, type, roomName, number)));
    }

    // Sends the number of the switch to add. Emits 0 on success.
    public Observable<Integer> addSmartSwitch(QvDevice device, int number) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .addSmartSwitch(DeviceJsonRequestHelp.addSmartSwitch(device, number)));
    }

    // type and number are passed unchanged to DeviceJsonRequestHelp.deleteSmartSwitch.
    public Observable<Integer> deleteSmartSwitch(QvDevice device, int type, int number) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .deleteSmartSwitch(DeviceJsonRequestHelp.deleteSmartSwitch(device, type, number)));
    }

    // Renames an unlock QR code through the helper-built request.
    public Observable<Integer> modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName name) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .modifyUnlockQrCodeName(DeviceJsonRequestHelp.setModifyUnlockQrCodeNameRequest(device, name)));
    }

    // Fetches unlock QR codes. The request filters by type and name only when both are supplied.
    public Observable<QvDeviceUnlockQrCodeInfo> getUnlockQrCodeInfo(QvDevice device, String type, String name) {
        return sendData(device, new SendCallback<GetDeviceUnlockQrCodeInfoContent, QvDeviceUnlockQrCodeInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                // TextUtils.isEmpty is true for null as well as "", so a missing type or name
                // sends null content instead of a filter object.
                return deviceJsonApi.getUnlockQrCodeInfo(DeviceJsonRequestHelp
                        .initRequest(device, "get.qrcode.info",
                                (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) ? null
                                        : new GetUnlockQrCodeInfoRequest(type, name)));
            }

            // Walks the tree of codes, channels and locks, copying each lock's usenum into its
            // numbers. The validity time comes from one of three sources: a schedule list, else
            // remainperiod from the device, else a value computed from start time and duration.
            @Override
            protected QvDeviceUnlockQrCodeInfo onRespond(GetDeviceUnlockQrCodeInfoContent data) {
                QvDeviceUnlockQrCodeInfo qvUnlockQrCodeInfo = new QvDeviceUnlockQrCodeInfo();
                qvUnlockQrCodeInfo.setUrl(data.getUrl());
                for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean bean : data.getQrcodes()) {
                    QvDeviceUnlockQrCodeInfo.QrCode qrCode = new QvDeviceUnlockQrCodeInfo.QrCode();
                    qrCode.setQrCodeName(bean.getName());
                    for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean channelsBean : bean.getChannels()) {
                        QvDeviceUnlockQrCodeInfo.Channel channel = new QvDeviceUnlockQrCodeInfo.Channel();
                        channel.setChannelNum(channelsBean.getNumber());
                        channel.setChannelName(channelsBean.getName());
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                            QvDeviceUnlockQrCodeInfo.Lock lock = new QvDeviceUnlockQrCodeInfo.Lock();
                            lock.setLockNum(locksBean.getNumber());
                            lock.setLockDescribe(locksBean.getName());
                            lock.setNumbers(locksBean.getUsenum());
                            channel.getLockList().add(lock);
                        }
                        qrCode.getChannelList().add(channel);
                    }

                    qrCode.setStartTime(bean.getStarttime());
                    qrCode.setTimes(bean.getTimes());
                    if (bean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> timeList = new ArrayList<>();
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean infoBean : bean.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean autoTimeBean = new QvDeviceQrCodeUnlockScheduleBean();
                            // Same weekday numbering as getPIRConfig, with -1 for unknown names.
                            switch (infoBean.getWeek()) {
                                case "monday":
                                    autoTimeBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    autoTimeBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    autoTimeBean.setWeek(2);
                                    break;
                                case "thursday":
                                    autoTimeBean.setWeek(3);
                                    break;
                                case "friday":
                                    autoTimeBean.setWeek(4);
                                    break;
                                case "saturday":
                                    autoTimeBean.setWeek(5);
                                    break;
                                case "sunday":
                                    autoTimeBean.setWeek(6);
                                    break;
                                default:
                                    autoTimeBean.setWeek(-1);
                                    break;
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> times = new ArrayList<>();
                            for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean.TimeBean timeBean : infoBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean time = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                time.setEnabled(timeBean.getEnabled() > 0);
                                time.setStart(timeBean.getStart());
                                time.setEnd(timeBean.getEnd());
                                // Section names time1 to time6 map to 1 to 6. Any other name
                                // leaves section unset.
                                switch (timeBean.getSection()) {
                                    case "time1": time.setSection(1); break;
                                    case "time2": time.setSection(2); break;
                                    case "time3": time.setSection(3); break;
                                    case "time4": time.setSection(4); break;
                                    case "time5": time.setSection(5); break;
                                    case "time6": time.setSection(6); break;
                                    default : break;
                                }
                                times.add(time);
                            }
                            autoTimeBean.setTime(times);
                            timeList.add(autoTimeBean);
                        }
                        qrCode.setSchedule(timeList);
                    } else if (bean.getRemainperiod() != null) {
                        qrCode.setValidTime(bean.getRemainperiod());
                    } else {
                        // remaining validity in minutes
                        qrCode.setValidTime((QvDateUtil.getStringToUtcDate(qrCode.getStartTime())
                                + qrCode.getTimes() * 60L * 1000L - System.currentTimeMillis()) / 60000L + 1L);
                    }
                    qrCode.setEndTime(bean.getEndtime());
                    qrCode.setQrCodeInfo(bean.getQrcodeinfo());
                    qvUnlockQrCodeInfo.getQrCodeList().add(qrCode);
                }
                return qvUnlockQrCodeInfo;
            }
        });
    }

    // The ids are packed into one delete request by
    // DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest.
    public Observable<Integer> deleteUnlockQrCodes(QvDevice device, List<String> ids) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .deleteUnlockQrCodes(DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest(device, ids)));
    }

    // Sends the new code's settings and emits newqrcode and url from the reply, combined into a
    // QvDeviceCreateUnlockQrCodeInfoResp.
    public Observable<QvDeviceCreateUnlockQrCodeInfoResp> createUnlockQrCodeInfo(QvDevice device, String type, String name, QvDeviceCreateUnlockQrCodeInfo info) {
        return sendData(device, new SendCallback<CreateUnlockQrCodeInfoContent, QvDeviceCreateUnlockQrCodeInfoResp>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.SetUnlockQrCodeInfo(DeviceJsonRequestHelp.setUnlockQrCodeInfoRequest(device, type, name, info));
            }

            @Override
            protected QvDeviceCreateUnlockQrCodeInfoResp onRespond(CreateUnlockQrCodeInfoContent data) {
                QvDeviceCreateUnlockQrCodeInfoResp resp = new QvDeviceCreateUnlockQrCodeInfoResp();
                resp.setQrCodeInfo(data.getNewqrcode());
                resp.setUrl(data.getUrl());
                return resp;
            }
        });
    }

    // Content is null only when both channelNumber and lockNumber are null. If just one is given,
    // the other is sent as null inside the request object.
    public Observable<QvDeviceTempPwdUnlockInfo> getTempPwdUnlockInfo(QvDevice device, Integer channelNumber, Integer lockNumber) {
        return sendData(device, new SendCallback<GetDeviceTempPwdUnlockContentResp, QvDeviceTempPwdUnlockInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.temp.pwd",
                        (channelNumber == null && lockNumber == null) ? null : new GetDeviceTempPwdContentReq(channelNumber, lockNumber)));
            }

            // Copies the min and max bounds, then each password with its channels, locks and
            // validity.
            @Override
            protected QvDeviceTempPwdUnlockInfo onRespond(GetDeviceTempPwdUnlockContentResp data) {
                QvDeviceTempPwdUnlockInfo qvDeviceTempPwdUnlockInfo = new QvDeviceTempPwdUnlockInfo();
                qvDeviceTempPwdUnlockInfo.setMax(data.getMax());
                qvDeviceTempPwdUnlockInfo.setMin(data.getMin());
                for (GetDeviceTempPwdUnlockContentResp.PwdsBean pwdsBean : data.getPwds()) {
                    QvDeviceTempPwdUnlockInfo.Bean tempPwdUnlockInfoBean = new QvDeviceTempPwdUnlockInfo.Bean();
                    tempPwdUnlockInfoBean.setName(pwdsBean.getName());
                    // Each password arrives encrypted and is decrypted with jniAesDecrypt, using
                    // the device's umid, before it is stored.
                    String pwd = HttpDeviceJsonManager.this.jniAesDecrypt(device ,pwdsBean.getPwd());
                    tempPwdUnlockInfoBean.setPwd(pwd);
                    tempPwdUnlockInfoBean.setPwdId(pwdsBean.getPwdid());
                    // Channels are optional for each password. Without them the channel list keeps
                    // its initial state.
                    if (pwdsBean.getChannels() != null) {
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean channelsBean : pwdsBean.getChannels()) {
                            QvDeviceTempPwdUnlockInfo.Channel channel = new QvDeviceTempPwdUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());
                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceTempPwdUnlockInfo.Lock lock = new QvDeviceTempPwdUnlockInfo.Lock();
                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            tempPwdUnlockInfoBean.getChannelList().add(channel);
                        }
                    }
                    tempPwdUnlockInfoBean.setStartTime(pwdsBean.getStarttime());
                    tempPwdUnlockInfoBean.setTimes(pwdsBean.getTimes());
                    // remainperiod, when present, is narrowed with intValue. Otherwise the
                    // fallback below uses the same start-plus-duration arithmetic as
                    // getUnlockQrCodeInfo, for example 21 for a 30-minute password started 10
                    // minutes ago.
                    if (pwdsBean.getRemainperiod() != null) {
                        tempPwdUnlockInfoBean.setValidTime(pwdsBean.getRemainperiod().intValue());
                    } else {
                        // remaining validity in minutes
                        tempPwdUnlockInfoBean.setValidTime((QvDateUtil.getStringToUtcDate(tempPwdUnlockInfoBean.getStartTime())
                                + tempPwdUnlockInfoBean.getTimes() * 60L * 1000L - System.currentTimeMillis()) / 60000L + 1L);
                    }
                    qvDeviceTempPwdUnlockInfo.getPwdList().add(tempPwdUnlockInfoBean);
                }
                return qvDeviceTempPwdUnlockInfo;
            }
        });
    }

    // The content comes from DeviceJsonRequestHelp.createTempPwdUnlockContent, which also takes
    // the device. The pwdid in the reply is emitted; deleteDeviceTempPwdUnlockInfo takes ids of
    // this kind.
    public Observable<String> createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info) {
        return sendData(device, new SendCallback<CreateTempPwdUnlockContentResp, String>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.createTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.temp.pwd", DeviceJsonRequestHelp.createTempPwdUnlockContent(device, info)));
            }

            @Override
            protected String onRespond(CreateTempPwdUnlockContentResp data) {
                return data.getPwdid();
            }
        });
    }

    // Each password is encrypted with jniAesEncrypt before sending, the counterpart of the
    // decryption in getTempPwdUnlockInfo. getInstance() returns this same singleton, so the call
    // matches using this.
    public Observable<Integer> updateDeviceTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> infos) {
        return sendData(device, deviceJsonApi -> {
            List<UpdateDeviceTempPwdUnlockContentReq.Pwd> list = new ArrayList<>();
            for (QvDeviceUpdateTempPwdUnlockInfo info : infos) {
                list.add(new UpdateDeviceTempPwdUnlockContentReq.Pwd(info.getName(),
                        HttpDeviceJsonManager.getInstance().jniAesEncrypt(device, info.getPwd()),
                        info.getPwdid()));
            }
            return deviceJsonApi.updateTempPwdUnlockInfo(DeviceJsonRequestHelp
                    .initRequest(device, "update.temp.pwd", new UpdateDeviceTempPwdUnlockContentReq(list)));
        });
    }

    // Each id becomes one Pwd entry, all sent in a single "delete.temp.pwd" request.
    public Observable<Integer> deleteDeviceTempPwdUnlockInfo(QvDevice device, List<String> pwdIds) {
        return sendData(device, deviceJsonApi -> {
            List<DeleteDeviceTempPwdUnlockContentReq.Pwd> list = new ArrayList<>();
            for (String pwdId : pwdIds) {
                list.add(new DeleteDeviceTempPwdUnlockContentReq.Pwd(pwdId));
            }
            return deviceJsonApi.deleteTempPwdUnlockInfo(DeviceJsonRequestHelp
                        .initRequest(device, "delete.temp.pwd", new DeleteDeviceTempPwdUnlockContentReq(list)));
        });
    }

    // type and name are sent on every call, even when empty.
    public Observable<QvDeviceFaceUnlockListInfo> getFaceUnlockInfo(QvDevice device, String type, String name) {
        return sendData(device, new SendCallback<GetFaceUnlockListContentResp, QvDeviceFaceUnlockListInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetFaceUnlockListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.facepic.info",
                        new GetFaceUnlockInfoContentReq(type, name)));
            }

            @Override
            protected QvDeviceFaceUnlockListInfo onRespond(GetFaceUnlockListContentResp data) {
                QvDeviceFaceUnlockListInfo faceUnlockListInfo = new QvDeviceFaceUnlockListInfo();
                // A reply without facepics gives an empty info instead of an error.
                if (data.getFacepics() == null) {
                    return faceUnlockListInfo;
                }
                for (Facepic facepic : data.getFacepics()) {
                    QvDeviceFaceUnlockListInfo.Facepics facepics = new QvDeviceFaceUnlockListInfo.Facepics();
                    facepics.setName(facepic.getName());
                    facepics.setStartTime(facepic.getStarttime());
                    facepics.setEndTime(facepic.getEndtime());
                    facepics.setPicid(facepic.getPicid());
                    // Fresh lists are set at each level before filling, so channels and locks
                    // never carry entries from another face.
                    facepics.setChannels(new ArrayList<>());
                    for (Channel infoChannel : facepic.getChannels()) {
                        QvDeviceFaceUnlockListInfo.Facepics.Channels channels = new QvDeviceFaceUnlockListInfo.Facepics.Channels();
                        channels.setChannelNumber(infoChannel.getNumber());
                        channels.setName(infoChannel.getName());
                        channels.setLocks(new ArrayList<>());
                        for (Lock infoLock : infoChannel.getLocks()) {
                            QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks locks = new QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks();
                            locks.setLockNumber(infoLock.getNumber());
                            locks.setName(infoLock.getName());
                            channels.getLocks().add(locks);
                        }
                        facepics.getChannels().add(channels);
                    }
                    faceUnlockListInfo.getFacepics().add(facepics);
                }
                return faceUnlockListInfo;
            }
        });
    }

    // Reverses getFaceUnlockInfo's mapping: the SDK face entry, with its channels and locks, is
    // rebuilt as the request, keyed by picid.
    public Observable<Integer> modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facepics) {
        return sendData(device, deviceJsonApi -> {
            ModifyFaceUnlockInfoContentReq req = new ModifyFaceUnlockInfoContentReq();
            req.setPicid(facepics.getPicid());
            req.setName(facepics.getName());
            req.setStarttime(facepics.getStartTime());
            req.setEndtime(facepics.getEndTime());
            List<ModifyFaceUnlockInfoContentReq.Channels> channels = new ArrayList<>();
            for (QvDeviceFaceUnlockListInfo.Facepics.Channels channelsBean : facepics.getChannels()) {
                ModifyFaceUnlockInfoContentReq.Channels deviceChannels = new ModifyFaceUnlockInfoContentReq.Channels();
                deviceChannels.setNumber(channelsBean.getChannelNumber());
                deviceChannels.setName(channelsBean.getName());
                List<ModifyFaceUnlockInfoContentReq.Channels.Locks> optionsBeans = new ArrayList<>();
                for (QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks bean : channelsBean.getLocks()) {
                    ModifyFaceUnlockInfoContentReq.Channels.Locks optionsBean = new ModifyFaceUnlockInfoContentReq.Channels.Locks();
                    optionsBean.setNumber(bean.getLockNumber());
                    optionsBean.setName(bean.getName());
                    optionsBeans.add(optionsBean);
                }
                deviceChannels.setLocks(optionsBeans);
                channels.add(deviceChannels);
            }
            req.setChannels(channels);
            return deviceJsonApi.modifyFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.facepic.info", req));
        });
    }

    // Each id becomes a Picids entry, all sent in one request.
    public Observable<Integer> deleteFaceUnlockInfo(QvDevice device, List<String> faceUnlockIds) {
        return sendData(device, deviceJsonApi -> {
            DeleteFaceUnlockInfoContentReq req = new DeleteFaceUnlockInfoContentReq();
            List<DeleteFaceUnlockInfoContentReq.Picids> list = new ArrayList<>();
            for (String faceId : faceUnlockIds) {
                DeleteFaceUnlockInfoContentReq.Picids picids = new DeleteFaceUnlockInfoContentReq.Picids();
                picids.setPicid(faceId);
                list.add(picids);
            }
            req.setPicids(list);
            return deviceJsonApi.deleteFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.facepic.delete", req));
        });
    }

    // Sends name, validity window and channels, each with only a name and number, and no card id.
    public Observable<String> createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid) {
        return sendData(device, new SendCallback<CreateRFIDResultContentResp, String>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<CreateRFIDResultContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                CreateRFIDContentReq req = new CreateRFIDContentReq();
                req.setName(rfid.getName());
                req.setStarttime(rfid.getStartTime());
                req.setEndtime(rfid.getEndTime());
                List<CreateRFIDContentReq.Channels> channels = new ArrayList<>();
                for (QvDeviceRFIDListInfo.RFID.Channels infoChannels : rfid.getChannels()) {
                    CreateRFIDContentReq.Channels channelsBean = new CreateRFIDContentReq.Channels();
                    channelsBean.setName(infoChannels.getName());
                    channelsBean.setNumber(infoChannels.getChannelNumber());
                    channels.add(channelsBean);
                }
                req.setChannels(channels);
                return deviceJsonApi.createRFID(DeviceJsonRequestHelp.initRequest(device, "set.rfid.create", req));
            }

            // The cardid in the reply is emitted; getCreateRFIDResult and getCreateRFIDResult1
            // take it to ask for the outcome.
            @Override
            protected String onRespond(CreateRFIDResultContentResp data) {
                return data.getCardid();
            }
        });
    }

    // Blocking version of getCreateRFIDResult1. execute() runs the call on the calling thread, so
    // it must not run on Android's main thread, and network failures surface as IOException.
    // Returns -1 when no direct API is available or the reply or its body is missing, the device
    // error when nonzero, and otherwise QvResult(0, status).
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String cardId) throws IOException {
        DeviceJsonApi deviceJsonApi = RetrofitUtil.getDirectDeviceJsonApi(device);
        if (deviceJsonApi == null) {
            return new QvResult<>(-1);
        } else {
            QvBaseJsonRespond<GetCreateRFIDResultContentResp> data = deviceJsonApi.getCreateRFIDResult(DeviceJsonRequestHelp.initRequest(device, "get.rfid.create", new GetCreateRFIDResultContentReq(cardId))).execute().body();
            if (data != null && data.getBody() != null) {
                if (data.getBody().getError() != 0) {
                    return new QvResult<>(data.getBody().getError());
                }

                // Reached only with error 0. The status in the content is the value callers
                // examine.
                return new QvResult<>(0, data.getBody().getContent().getStatus());

            }
        }

        return new QvResult<>(-1);
    }

    // Observable version of the status query. It emits the status field of an error-0 reply and
    // fails through sendData otherwise.
    public Observable<Integer> getCreateRFIDResult1(QvDevice device, String cardId) {
        return sendData(device, new SendCallback<GetCreateRFIDResultContentResp, Integer>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getCreateRFIDResult1(DeviceJsonRequestHelp.initRequest(device, "get.rfid.create", new GetCreateRFIDResultContentReq(cardId)));
            }

            @Override
            protected Integer onRespond(GetCreateRFIDResultContentResp data) {
                return data.getStatus();
            }
        });
    }

    // Same request shape as createRFID, plus the existing cardid so the card to update is named.
    // Sent with "set.rfid.update".
    public Observable<Integer> modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfid) {
        return sendData(device, deviceJsonApi -> {
            CreateRFIDContentReq req = new CreateRFIDContentReq();
            req.setName(rfid.getName());
            req.setStarttime(rfid.getStartTime());
            req.setEndtime(rfid.getEndTime());
            req.setCardid(rfid.getCardid());
            List<CreateRFIDContentReq.Channels> channels = new ArrayList<>();
            for (QvDeviceRFIDListInfo.RFID.Channels infoChannels : rfid.getChannels()) {
                CreateRFIDContentReq.Channels channelsBean = new CreateRFIDContentReq.Channels();
                channelsBean.setName(infoChannels.getName());
                channelsBean.setNumber(infoChannels.getChannelNumber());
                channels.add(channelsBean);
            }
            req.setChannels(channels);
            return deviceJsonApi.modifyRFIDInfo(DeviceJsonRequestHelp.initRequest(device, "set.rfid.update", req));
        });
    }

    // Each card id becomes one CardId entry in a single delete request. An empty list sends an
    // empty cardids list.
    public Observable<Integer> deleteRFIDsInfo(QvDevice device, List<String> cardIds) {
        return sendData(device, deviceJsonApi -> {
            DeleteRFIDInfoContentReq req = new DeleteRFIDInfoContentReq();
            List<DeleteRFIDInfoContentReq.CardId> list = new ArrayList<>();
            for (String cardId : cardIds) {
                DeleteRFIDInfoContentReq.CardId cardIdBean = new DeleteRFIDInfoContentReq.CardId();
                cardIdBean.setCardid(cardId);
                list.add(cardIdBean);
            }
            req.setCardids(list);
            return deviceJsonApi.deleteRFIDsInfo(DeviceJsonRequestHelp.initRequest(device, "set.rfid.delete", req));
        });
    }

    // Copies each server's config, its SIP entries and its DTMF lock values into SDK objects.
    public Observable<QvDeviceSIPParamListInfo> getSIPParamList(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceSIPParamListContentResp, QvDeviceSIPParamListInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceSIPParamList(DeviceJsonRequestHelp.getCommonRequest(device, "get.sip.list"));
            }

            @Override
            protected QvDeviceSIPParamListInfo onRespond(GetDeviceSIPParamListContentResp data) {
                List<QvDeviceSIPParamListInfo.Server> servers = new ArrayList<>();
                for (GetDeviceSIPParamListContentResp.Server infoServer : data.getServers()) {
                    QvDeviceSIPParamListInfo.Server.ServerConfig serverConfig = new QvDeviceSIPParamListInfo.Server.ServerConfig(infoServer.getServerConfig().getRemark(),
                            infoServer.getServerConfig().getIp(),
                            infoServer.getServerConfig().getPort(),
                            infoServer.getServerConfig().getProtocol(),
                            infoServer.getServerConfig().getAccount(),
                            infoServer.getServerConfig().getPassword());
                    List<QvDeviceSIPParamListInfo.Server.Sip> sips = new ArrayList<>();
                    for (GetDeviceSIPParamListContentResp.Server.Sip infoSip : infoServer.getSips()) {
                        QvDeviceSIPParamListInfo.Server.Sip sip = new QvDeviceSIPParamListInfo.Server.Sip(infoSip.getName(), infoSip.getAccount(), infoSip.getIp());
                        sips.add(sip);
                    }
                    QvDeviceSIPParamListInfo.Server.Dtmf dtmf = new QvDeviceSIPParamListInfo.Server.Dtmf(infoServer.getDtmf().getLock1(), infoServer.getDtmf().getLock2());
                    // A server counts as enabled only when its enable value is exactly 1. The
                    // multiple and codecall flags below use the same rule.
                    QvDeviceSIPParamListInfo.Server server = new QvDeviceSIPParamListInfo.Server(infoServer.getId(),
                            infoServer.getEnable() == 1,
                            infoServer.getMode(),
                            serverConfig,
                            sips,
                            dtmf);
                    servers.add(server);
                }
                return new QvDeviceSIPParamListInfo(data.getMultiple() == 1, data.getCodecall() == 1, servers);
            }
        });
    }

    // enable is sent as 1 or 0 together with the server id.
    public Observable<Integer> setSIPParamEnable(QvDevice device, String id, boolean enable) {
        return sendData(device, deviceJsonApi -> deviceJsonApi.setSIPParamEnable(DeviceJsonRequestHelp
                .initRequest(device, "set.sip.use", new SetSIPParamEnableContentReq(id, enable ? 1 : 0))));
    }

    // Builds the server, SIP list and DTMF parts from the SDK info. The id given to
    // CreateSIPParamContentReq is null, the only difference in request content from
    // modifySIPParamInfo.
    public Observable<Integer> createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info) {
        return sendData(device, deviceJsonApi -> {
            CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
                    info.getServer().getIp(),
                    info.getServer().getPort(),
                    info.getServer().getProtocol(),
                    info.getServer().getAccount(),
                    info.getServer().getPassword());
            List<CreateSIPParamContentReq.Sip> sips = new ArrayList<>();
            for (QvDeviceSIPParamListInfo.Server.Sip infoSip : info.getSips()) {
                sips.add(new CreateSIPParamContentReq.Sip(infoSip.getName(), infoSip.getAccount(), infoSip.getIp()));
            }
            CreateSIPParamContentReq.Dtmf dtmf = new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2());
            return deviceJsonApi.createDeviceSIPParamInfo(DeviceJsonRequestHelp
                    .initRequest(device, "set.sip.create", new CreateSIPParamContentReq(null, info.getMode(), server, sips, dtmf)));
        });
    }

    // Same construction as createSIPParamInfo, but carries info.getId() so the request names the
    // entry to change.
    public Observable<Integer> modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info) {
        return sendData(device, deviceJsonApi -> {
            CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
                    info.getServer().getIp(),
                    info.getServer().getPort(),
                    info.getServer().getProtocol(),
                    info.getServer().getAccount(),
                    info.getServer().getPassword());
            List<CreateSIPParamContentReq.Sip> sips = new ArrayList<>();
            for (QvDeviceSIPParamListInfo.Server.Sip infoSip : info.getSips()) {
                sips.add(new CreateSIPParamContentReq.Sip(infoSip.getName(), infoSip.getAccount(), infoSip.getIp()));
            }
            CreateSIPParamContentReq.Dtmf dtmf = new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2());
            return deviceJsonApi.modifyDeviceSIPParamInfo(DeviceJsonRequestHelp
                    .initRequest(device, "set.sip.modify", new CreateSIPParamContentReq(info.getId(), info.getMode(), server, sips, dtmf)));
        });
    }

    // The id list is handed to DeleteSIPParamContentReq as it is.
    public Observable<Integer> deleteSIPParamInfo(QvDevice device, List<String> ids) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .deleteSIPParamInfo(DeviceJsonRequestHelp
                        .initRequest(device, "set.sip.delete", new DeleteSIPParamContentReq(ids))));
    }

    // Binds a channel to a sub-device code. channel and code are sent as given.
    public Observable<Integer> bindChannelDevice(QvDevice device, String channel, String code) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .bindChannelDevice(DeviceJsonRequestHelp
                        .initRequest(device, "set.channel.device", new BindChannelDeviceContent(channel, code))));
    }

    // state is sent unchanged. getDeviceTipSound reads the same field back.
    public Observable<Integer> setDeviceTipSound(QvDevice device, int state) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setDeviceTipSound(DeviceJsonRequestHelp
                        .initRequest(device, "set.tip.sound", new SetDeviceTipSoundContentReq(state))));
    }

    // Emits the state field of the reply.
    public Observable<Integer> getDeviceTipSound(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceTipSoundContentResp, Integer>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceTipSound(DeviceJsonRequestHelp.getCommonRequest(device, "get.tip.sound"));
            }

            @Override
            protected Integer onRespond(GetDeviceTipSoundContentResp data) {
                return data.getState();
            }
        });
    }

    // Names the zone whose triggered alarm should be closed.
    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String zoneNum) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .closeDefenseZoneAlarmTriggered(DeviceJsonRequestHelp
                        .initRequest(device, "close.zone.alarm.triggered", new CloseDefenseZoneAlarmTriggeredContent(zoneNum))));
    }

    // Emits the pwd field exactly as the device returns it; no decryption is applied here.
    public Observable<String> getOnvifPwd(QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifPwdContentResp, String>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetOnvifPwdContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifPwd(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.pwd"));
            }

            @Override
            protected String onRespond(GetOnvifPwdContentResp data) {
                return data.getPwd();
            }
        });
    }

    // Reuses the reply type GetOnvifPwdContentResp as the request content, so set and get share
    // one JSON shape.
    public Observable<Integer> setOnvifPwd(QvDevice device, String pwd) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setOnvifPwd(DeviceJsonRequestHelp
                        .initRequest(device, "set.onvif.pwd", new GetOnvifPwdContentResp(pwd))));
    }

    // The request is built from the target floor by DeviceJsonRequestHelp.setCallElevatorRequest.
    public Observable<Integer> callElevator(QvDevice device, int floor) {
        return sendData(device, deviceJsonApi -> deviceJsonApi.callElevator(DeviceJsonRequestHelp.setCallElevatorRequest(device, floor)));
    }

    // Emits the fps mode. setFpsEx sends the same FpsEntity shape.
    public Observable<Integer> getFpsEx(QvDevice device) {
        return sendData(device, new SendCallback<FpsEntity, Integer>() {
            @Override
            protected ObservableSource<QvBaseJsonRespond<FpsEntity>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getFps(DeviceJsonRequestHelp.getCommonRequest(device, "get.fps.mode"));
            }

            @Override
            protected Integer onRespond(FpsEntity data) {
                return data.getMode();
            }
        });
    }

    // Wraps mode in FpsEntity, the type getFpsEx reads.
    public Observable<Integer> setFpsEx(QvDevice device, int mode) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setFps(DeviceJsonRequestHelp
                        .initRequest(device, "set.fps.mode", new FpsEntity(mode))));
    }

    // Reads the custom ringtones and the audio format they use.
    public Observable<QvUploadRingtoneListInfo> getUploadRingtoneList(QvDevice device) {
        return sendData(device, new SendCallback<UploadRingtoneListContentResp, QvUploadRingtoneListInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<UploadRingtoneListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getUploadRingtoneList(DeviceJsonRequestHelp.getCommonRequest(device, "get.custom.ring"));
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            protected QvUploadRingtoneListInfo onRespond(UploadRingtoneListContentResp data) {
                // The audio format (sample, channel, bit) is read first, so it is in the result
                // even when there are no rings.
                QvUploadRingtoneListInfo.Info info = new QvUploadRingtoneListInfo.Info(data.getInfo().getSample(), data.getInfo().getChannel(), data.getInfo().getBit());
                QvUploadRingtoneListInfo qvUploadRingtoneListInfo = new QvUploadRingtoneListInfo(new ArrayList<>(), info);
                // A reply without rings gives an empty ring list together with that format.
                if (data.getRings() == null) {
                    return qvUploadRingtoneListInfo;
                }
                for (UploadRingtoneListContentResp.Ring ring : data.getRings()) {
                    QvUploadRingtoneListInfo.Ring ringInfo = new QvUploadRingtoneListInfo.Ring(ring.getOrder(), ring.getName(), ring.getRingid(), ring.getFilename());
                    qvUploadRingtoneListInfo.getRings().add(ringInfo);
                }
                return qvUploadRingtoneListInfo;
            }
        });
    }

    // Runs in order: getRingtoneUploadParam registers the ringtone and yields a ringid, then the
    // file is posted as multipart with the ringid as one part. The Observable emits that ringid on
    // success.
    public Observable<String> uploadRingtoneFile(QvDevice device, Integer order, String name, String description, File file) {
        return getRingtoneUploadParam(device, order, name, description)
                .flatMap(ringid -> {
                    DeviceFileTransApi fileTransApi;
                    try {
                        // As in addVoiceFile, a failure to create the file API is logged and ends
                        // in a Throwable with message "-10016".
                        fileTransApi = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/").create(DeviceFileTransApi.class);
                    } catch (Exception e) {
                        fileTransApi = null;
                        LogUtil.printStackTrace(e);
                    }

                    if (fileTransApi == null) {
                        LogUtil.e("file api is null!");
                        return Observable.error(new Throwable(String.valueOf(-10016)));
                    }

                    // description is passed for both name arguments of OkHttpUtil.createFormData.
                    // The file is the part body.
                    MultipartBody.Part part = OkHttpUtil.createFormData(description, description, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    // zip pairs the upload reply with the ringid so the next step can emit the id.
                    // Observable.just yields one item, so at most one pair is produced.
                    return Observable.zip(fileTransApi.uploadRingtoneFile(RequestBody.create(MediaType.parse("multipart/form-data"), ringid), part), Observable.just(ringid), Pair::new);
                })
                .flatMap(pairs -> Observable.create(emitter -> {
                    QvCommonJsonResp commonJsonResp = pairs.first;
                    LogUtil.i("upload result :" + commonJsonResp.toString());
                    if (commonJsonResp.getBody() == null) {
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }

                    // 0 emits the ringid and -2 is reported as -10049. Any other code is passed
                    // through unchanged.
                    switch (commonJsonResp.getBody().getError()) {
                        case 0:
                            emitter.onNext(pairs.second);
                            emitter.onComplete();
                            break;
                        case -2:
                            EmitterUtils.onError(emitter, -10049);
                            break;
                        default:
                            EmitterUtils.onError(emitter, commonJsonResp.getBody().getError());
                            break;
                    }
                }));
    }

    // Changes the name of an existing custom ringtone by id.
    public Observable<Integer> modifyRingtoneInfo(QvDevice device, String id, String name) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                        .modifyRingtoneInfo(DeviceJsonRequestHelp
                                .initRequest(device, "set.custom.ringset", new ModifyRingtoneContentReq(id, name))));
    }

    // Each id becomes a RingId entry in one "set.custom.ringdel" request.
    public Observable<Integer> deleteRingtoneInfo(QvDevice device, List<String> ids) {
        return sendData(device, deviceJsonApi -> {
            DeleteRingtoneContentReq req = new DeleteRingtoneContentReq();
            List<DeleteRingtoneContentReq.RingId> list = new ArrayList<>();
            for (String ringId : ids) {
                DeleteRingtoneContentReq.RingId ringIdBean = new DeleteRingtoneContentReq.RingId();
                ringIdBean.setRingtoneId(ringId);
                list.add(ringIdBean);
            }
            req.setRingtoneIds(list);
            return deviceJsonApi.deleteRingtonesInfo(DeviceJsonRequestHelp.initRequest(device, "set.custom.ringdel", req));
        });
    }

    public Observable<String> getRingtoneFileUrl(QvDevice device, String filename) {
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                + "/tdkfile/file/" + filename);
    }

    // content is created when this method is called, not when the Observable is subscribed, so
    // every subscription sends the same object.
    public Observable<Integer> setHdrConfig(QvDevice device, int state) {
        SetHdrConfigStateContent content = new SetHdrConfigStateContent();
        content.state = state;
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setHdrConfig(DeviceJsonRequestHelp
                        .initRequest(device, "set.hdr.config", content)));
    }

    // Uses the unwrapped path, so the HdrConfig reply is emitted without an error check.
    public Observable<HdrConfig> getHdrConfig(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<HdrConfig, HdrConfig>() {

            @Override
            protected ObservableSource<HdrConfig> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHdrConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.hdr.config"));
            }

            @Override
            protected HdrConfig onRespond(HdrConfig data) {
                return data;
            }
        });
    }

    // Reads battery and charging data.
    public Observable<QvDeviceHardwareInfo> getHardwareInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceHardwareContent, QvDeviceHardwareInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceHardwareContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHardwareInfo(DeviceJsonRequestHelp.getHardware(device));
            }

            @Override
            protected QvDeviceHardwareInfo onRespond(GetDeviceHardwareContent data) {
                QvDeviceHardwareInfo hardwareInfo = new QvDeviceHardwareInfo();
                hardwareInfo.setBatQuality(data.getBatQuantity());
                // The raw temperature is divided by 10, so 253 gives 25.3.
                hardwareInfo.setVoltmeterTemp(data.getVoltameterTemp() / 10.0);
                hardwareInfo.setChargeStatus(data.getChargeStatus());
                // Charge source values 0 to 3 are copied; any other value becomes -1.
                switch (data.getChargeSource()) {
                    case 0: hardwareInfo.setChargeSource(0); break;
                    case 1: hardwareInfo.setChargeSource(1); break;
                    case 2: hardwareInfo.setChargeSource(2); break;
                    case 3: hardwareInfo.setChargeSource(3); break;
                    default: hardwareInfo.setChargeSource(-1); break;
                }
                // Overwrites the raw status copied above: 1 stays 1, and every other value, for
                // example 2, becomes 0.
                if (data.getChargeStatus() != 1) {
                    hardwareInfo.setChargeStatus(0);
                } else {
                    hardwareInfo.setChargeStatus(1);
                }
                return hardwareInfo;
            }
        });
    }

    // Wraps the reply's mode in QvEnhancePtzRangeState.
    public Observable<QvEnhancePtzRangeState> getEnhancePtzRangeState(QvDevice device) {
        return sendData(device, new SendCallback<GetEnhancePtzRangeState, QvEnhancePtzRangeState>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetEnhancePtzRangeState>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getEnhancePtzRangeState(DeviceJsonRequestHelp.getCommonRequest(device, "get.enhance.ptz.range"));
            }

            @Override
            protected QvEnhancePtzRangeState onRespond(GetEnhancePtzRangeState data) {
                return new QvEnhancePtzRangeState(data.getMode());
            }
        });
    }

    // Sends the state's mode in a GetEnhancePtzRangeState, the same shape the getter reads.
    public Observable<Integer> setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setEnhancePtzRangeState(DeviceJsonRequestHelp
                        .initRequest(device, "set.enhance.ptz.range", new GetEnhancePtzRangeState(state.getMode()))));
    }

    /**
     * 获取智能灯光信息
     */
    public Observable<List<QvSmartLightInfo>> getSmartLightInfo(QvDevice device) {
        // Parsing is delegated to dealWithGetSmartLightInfo.
        return sendData(device, new SendCallback<GetSmartLightInfoContent, List<QvSmartLightInfo>>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetSmartLightInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getSmartLightInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.floodlight.switch"));
            }

            @Override
            protected List<QvSmartLightInfo> onRespond(GetSmartLightInfoContent data) {
                return dealWithGetSmartLightInfo(data);
            }
        });
    }

    // An empty light list returns Collections.emptyList(), which cannot be modified. Otherwise
    // there is one QvSmartLightInfo per light, with status "on" as 0, "auto" as 2, and "off", any
    // unknown string or null as 1.
    public List<QvSmartLightInfo> dealWithGetSmartLightInfo(GetSmartLightInfoContent data){
        if (data.getLight().size() < 1) {
            return Collections.emptyList();
        }

        List<QvSmartLightInfo> dataList = new ArrayList<>(data.getLight().size());

        for (GetSmartLightInfoContent.LightBean light : data.getLight()) {
            // The default of 1 covers a null status, which skips the switch.
            int status = 1;
            if (light.getStatus() != null) {
                switch (light.getStatus()) {
                    case "on": status = 0; break;
                    case "auto": status = 2; break;
                    case "off":
                    default:
                        status = 1;
                        break;
                }
            }

            dataList.add(new QvSmartLightInfo(light.getCode(), status, light.getBrightness(), light.getDuration()));
        }

        return dataList;
    }

    /**
     * 设置智能灯光
     */
    public Observable<Integer> setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> lightInfoList) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setSmartLightInfo(DeviceJsonRequestHelp
                        .initRequest(device, "set.floodlight.switch", createSetSmartLightContent(lightInfoList))));
    }

    // Builds the set request using the reverse status mapping from getLightStatus. Code,
    // brightness and duration pass through unchanged.
    public SetSmartLightContent createSetSmartLightContent(List<QvSmartLightInfo> lightInfoList) {
        SetSmartLightContent data = new SetSmartLightContent();
        List<SetSmartLightContent.LightBean> list = new ArrayList<>(lightInfoList.size());
        for (QvSmartLightInfo info : lightInfoList) {
            list.add(new SetSmartLightContent.LightBean(info.getCode(), getLightStatus(info.getStatus()), info.getBrightness(), info.getDuration()));
        }
        data.setLight(list);
        return data;
    }

    // null stays null. 0 gives "on" and 2 gives "auto"; 1 and any other number give "off", so an
    // out-of-range 5 is sent as "off".
    private String getLightStatus(Integer status) {
        if (status == null) return null;
        switch (status) {
            case 0: return "on";
            case 2: return "auto";
            case 1:
            default:
                return "off";
        }
    }

    // number is always wrapped in a request object, even when null.
    public Observable<QvDeviceCallTimeInfo> getDeviceCallTimeInfo(QvDevice device, Integer number) {
        return sendData(device, new SendCallback<GetDeviceCallTimeInfoContentResp, QvDeviceCallTimeInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceCallTimeInfo(DeviceJsonRequestHelp.initRequest(device, "get.call.time", new GetDeviceCallTimeContentReq(number)));
            }

            @Override
            protected QvDeviceCallTimeInfo onRespond(GetDeviceCallTimeInfoContentResp data) {
                // Each call entry carries its channel, name and a Time with max, min, current
                // level and step.
                QvDeviceCallTimeInfo qvDeviceCallTimeInfo = new QvDeviceCallTimeInfo();
                for (GetDeviceCallTimeInfoContentResp.Call infoCall : data.getCall()) {
                    QvDeviceCallTimeInfo.Call call = new QvDeviceCallTimeInfo.Call(infoCall.getChannel(), infoCall.getName(), new QvDeviceCallTimeInfo.Call.Time(infoCall.getTime().getMax_level(), infoCall.getTime().getMin_level(), infoCall.getTime().getLevel(), infoCall.getTime().getStep()));
                    qvDeviceCallTimeInfo.getCall().add(call);
                }
                return qvDeviceCallTimeInfo;
            }
        });
    }

    // level is wrapped in a Time object inside the request for the given channel.
    public Observable<Integer> setDeviceCallTime(QvDevice device, int channel, int level) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setDeviceCallTime(DeviceJsonRequestHelp
                        .initRequest(device, "set.call.time", new SetDeviceCallTimeContentReq(channel, new SetDeviceCallTimeContentReq.Time(level)))));
    }

    // Copies a four-level tree: channels, locks, weekly schedule entries and time sections.
    public Observable<QvDeviceAutoUnlockInfo> getDeviceAutoUnlockInfo(QvDevice device, Integer channelNum, Integer lockNum) {
        return sendData(device, new SendCallback<GetDeviceAutoUnlockContentResp, QvDeviceAutoUnlockInfo>() {

            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.auto.unlock", new GetDeviceAutoUnlockContentReq(channelNum, lockNum)));
            }

            @Override
            protected QvDeviceAutoUnlockInfo onRespond(GetDeviceAutoUnlockContentResp data) {
                QvDeviceAutoUnlockInfo qvDeviceAutoUnlockInfo = new QvDeviceAutoUnlockInfo();
                for (GetDeviceAutoUnlockContentResp.Channels channelBean : data.getChannels()) {
                    QvDeviceAutoUnlockInfo.Channels channel = new QvDeviceAutoUnlockInfo.Channels();
                    channel.setNumber(channelBean.getNumber());
                    for (GetDeviceAutoUnlockContentResp.Channels.Locks bean : channelBean.getLocks()) {
                        QvDeviceAutoUnlockInfo.Channels.Locks lock = new QvDeviceAutoUnlockInfo.Channels.Locks();
                        lock.setNumber(bean.getNumber());
                        for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean scheduleBean : bean.getSchedule()) {
                            QvDeviceAutoUnlockScheduleBean autoTimeBean = new QvDeviceAutoUnlockScheduleBean();
                            // Same weekday numbering as getPIRConfig, with -1 for unknown names.
                            switch (scheduleBean.getWeek()) {
                                case "monday":
                                    autoTimeBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    autoTimeBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    autoTimeBean.setWeek(2);
                                    break;
                                case "thursday":
                                    autoTimeBean.setWeek(3);
                                    break;
                                case "friday":
                                    autoTimeBean.setWeek(4);
                                    break;
                                case "saturday":
                                    autoTimeBean.setWeek(5);
                                    break;
                                case "sunday":
                                    autoTimeBean.setWeek(6);
                                    break;
                                default:
                                    autoTimeBean.setWeek(-1);
                                    break;
                            }
                            // The schedule mode is copied unchanged.
                            autoTimeBean.setMode(scheduleBean.getMode());
                            List<QvDeviceAutoUnlockScheduleBean.TimeBean> times = new ArrayList<>();
                            for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                                QvDeviceAutoUnlockScheduleBean.TimeBean time = new QvDeviceAutoUnlockScheduleBean.TimeBean();
                                time.setEnabled(timeBean.getEnabled() > 0);
                                time.setStart(timeBean.getStart());
                                time.setEnd(timeBean.getEnd());
                                // time1 to time6 map to 1 to 6. Any other name leaves section
                                // unset.
                                switch (timeBean.getSection()) {
                                    case "time1": time.setSection(1); break;
                                    case "time2": time.setSection(2); break;
                                    case "time3": time.setSection(3); break;
                                    case "time4": time.setSection(4); break;
                                    case "time5": time.setSection(5); break;
                                    case "time6": time.setSection(6); break;
                                    default : break;
                                }
                                times.add(time);
                            }
                            autoTimeBean.setTime(times);
                            lock.getSchedule().add(autoTimeBean);
                        }
                        channel.getLocks().add(lock);
                    }
                    qvDeviceAutoUnlockInfo.getChannels().add(channel);
                }
                return qvDeviceAutoUnlockInfo;
            }
        });
    }

    // The content is built by DeviceJsonRequestHelp.setDeviceAutoUnlockContent from the setting
    // info.
    public Observable<Integer> setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.auto.unlock", DeviceJsonRequestHelp.setDeviceAutoUnlockContent(info))));
    }

    /**
     * 解密密码
     */
    public String jniAesDecrypt(QvDevice device, String pwd) {
        // Passes the encrypted text, its byte length in the platform default charset, and the
        // device's umid to the native AES-256 routine. The text is the value getTempPwdUnlockInfo
        // receives from the device.
        return QvJniUntil.sslAes256Decrypt(pwd, pwd.getBytes().length, device.getUmid(), true);
    }

    /**
     * 加密密码
     */
    public String jniAesEncrypt(QvDevice device, String pwd) {
        // Counterpart of jniAesDecrypt with the same umid. Used before sending temporary and
        // private passwords.
        return QvJniUntil.sslAes256Encrypt(pwd, device.getUmid(), true);
    }

    /**
     * 获取自动重启信息
     */
    public Observable<AutoRebootConfig> getAutoRebootConfig(QvDevice device) {
        // Uses the unwrapped path, so the AutoRebootConfig reply is emitted without an error
        // check.
        return sendDataJson(device, new SendCallbackJson<AutoRebootConfig, AutoRebootConfig>() {
            @Override
            protected ObservableSource<AutoRebootConfig> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAutoRebootConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.system.automaintenance"));
            }

            @Override
            protected AutoRebootConfig onRespond(AutoRebootConfig data) {
                return data;
            }
        });
    }

    /**
     * 设置自动重启
     * @param hour 重启时间（小时）
     * @param day 重启日期
     */
    public Observable<Integer> setAutoRebootConfig(QvDevice device, int hour, String day) {
        // As in setHdrConfig, the content is built at call time, so every subscription sends the
        // same object.
        SetAutoRebootContent content = new SetAutoRebootContent();
        content.setRebootday(day);
        content.setReboothour(hour);

        return sendData(device, deviceJsonApi ->deviceJsonApi.setAutoRebootConfig(DeviceJsonRequestHelp.initRequest(device, "set.system.automaintenance", content)));
    }

    // Sends a list holding exactly one entry, pairing the code with its new name.
    public Observable<Integer> setSubDeviceName(QvDevice device, String code, String name) {
        return sendData(device, deviceJsonApi -> {
            SetSubDeviceContent data = new SetSubDeviceContent();
            List<SetSubDeviceContent.SubDevListBean> dataList = new ArrayList<>(1);
            SetSubDeviceContent.SubDevListBean listBean = new SetSubDeviceContent.SubDevListBean();
            listBean.setCode(code);
            listBean.setName(name);
            dataList.add(listBean);
            data.setSubDevList(dataList);

            return deviceJsonApi.setSubDeviceName(DeviceJsonRequestHelp.initRequest(device, "set.subdevice.name", data));
        });
    }

    // Emits the pwd, min and max from the reply. The pwd is not decrypted here.
    public Observable<QvPrivatePasswordInfo> getPrivatePassword(QvDevice device, String type, String name) {
        return sendData(device, new SendCallback<GetPrivatePasswordContentResp, QvPrivatePasswordInfo>() {
            @Override
            protected ObservableSource<QvBaseJsonRespond<GetPrivatePasswordContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "get.private.pwd", new GetPrivatePasswordContentReq(type, name)));
            }

            @Override
            protected QvPrivatePasswordInfo onRespond(GetPrivatePasswordContentResp data) {
                return new QvPrivatePasswordInfo(data.getPwd(), data.getMin(), data.getMax());
            }
        });
    }

    // Both old and new passwords are encrypted with the device's umid before sending.
    public Observable<Integer> setPrivatePassword(QvDevice device, String oldPwd, String newPwd) {
        return sendData(device, deviceJsonApi -> deviceJsonApi.setPrivatePassword(DeviceJsonRequestHelp
                .initRequest(device, "set.private.pwd",
                        new SetPrivatePasswordContentReq(jniAesEncrypt(device, oldPwd), jniAesEncrypt(device, newPwd)))));
    }

    // A null channel sends no content.
    public Observable<QvDeviceRFIDListInfo> getRFIDList(QvDevice device, Integer channel) {
        return sendData(device, new SendCallback<GetDeviceRFIDListContentResp, QvDeviceRFIDListInfo>() {
            @Override
            protected ObservableSource<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getRFIDList(DeviceJsonRequestHelp.initRequest(device, "get.rfid.info",
                        channel == null ? null : new GetRFIDListContentReq(channel))
                );
            }

            @Override
            protected QvDeviceRFIDListInfo onRespond(GetDeviceRFIDListContentResp data) {
                QvDeviceRFIDListInfo qvDeviceRFIDListInfo = new QvDeviceRFIDListInfo();
                // The per-channel counters (number, remain, max) are optional and are skipped when
                // absent.
                if (data.getInfoList() != null) {
                    for (GetDeviceRFIDListContentResp.Info infoInfo : data.getInfoList()) {
                        QvDeviceRFIDListInfo.Info info = new QvDeviceRFIDListInfo.Info();
                        info.setNumber(infoInfo.getNumber());
                        info.setRemain(infoInfo.getRemain());
                        info.setMax(infoInfo.getMax());
                        qvDeviceRFIDListInfo.getInfoList().add(info);
                    }
                }

                // A reply without cards still returns the counters gathered above.
                if (data.getCards() == null) {
                    return qvDeviceRFIDListInfo;
                }

                for (GetDeviceRFIDListContentResp.RFID infoRFID : data.getCards()) {
                    QvDeviceRFIDListInfo.RFID rfid = new QvDeviceRFIDListInfo.RFID();
                    rfid.setName(infoRFID.getName());
                    rfid.setStartTime(infoRFID.getStartTime());
                    rfid.setEndTime(infoRFID.getEndTime());
                    rfid.setCardid(infoRFID.getCardid());
                    rfid.setChannels(new ArrayList<>());
                    for (GetDeviceRFIDListContentResp.RFID.Channels infoChannels : infoRFID.getChannels()) {
                        QvDeviceRFIDListInfo.RFID.Channels channels = new QvDeviceRFIDListInfo.RFID.Channels();
                        channels.setChannelNumber(infoChannels.getChannelNumber());
                        channels.setName(infoChannels.getName());
                        rfid.getChannels().add(channels);
                    }

                    qvDeviceRFIDListInfo.getCards().add(rfid);
                }

                return qvDeviceRFIDListInfo;
            }
        });
    }

    // Only builds a URL with the same /tdkfile/file/ path as getRingtoneFileUrl; no request is
    // made.
    public Observable<String> getFaceFileUrl(QvDevice device, String url) {
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                + "/tdkfile/file/" + url);
    }

    // Wraps the code from the reply in QvResetInfo.
    public Observable<QvResetInfo> getResetCode(QvDevice device) {
        return sendData(device, new SendCallback<GetResetCodeContent, QvResetInfo>() {
            @Override
            protected ObservableSource<QvBaseJsonRespond<GetResetCodeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getResetCode(DeviceJsonRequestHelp.getCommonRequest(device, "get.reset.code"));
            }

            @Override
            protected QvResetInfo onRespond(GetResetCodeContent data) {
                return new QvResetInfo(data.getCode());
            }
        });
    }

    // The infrared-light request is built from mode by DeviceJsonRequestHelp.setInfraredLight.
    public Observable<Integer> setInfraredLight(QvDevice device, int mode) {
        return sendData(device, deviceJsonApi -> deviceJsonApi
                .setInfraredLight(DeviceJsonRequestHelp
                        .setInfraredLight(device, mode)));
    }

    // Runs in order: getFaceParam turns the face settings into a JSON string, then the string and
    // the image file are posted as two multipart parts. Emits the picid of the created entry.
    public Observable<String> uploadFaceUnlockFile(QvDevice device, String type, String name, QvDeviceCreateUnlockFaceInfo info, String description, File file) {
        return getFaceParam(type, name, info)
                .flatMap(data -> {
                    DeviceFileTransApi fileTransApi;
                    try {
                        // A failure to create the file API ends in a Throwable with message
                        // "-10016", as in the other uploads.
                        fileTransApi = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/").create(DeviceFileTransApi.class);
                    } catch (Exception e) {
                        fileTransApi = null;
                        LogUtil.printStackTrace(e);
                    }

                    if (fileTransApi == null) {
                        LogUtil.e("file api is null!");
                        return Observable.error(new Throwable(String.valueOf(-10016)));
                    }

                    MultipartBody.Part part = OkHttpUtil.createFormData(description, description, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    return fileTransApi.uploadFaceFile(RequestBody.create(MediaType.parse("multipart/form-data"), data), part);
                })
                .flatMap(data -> Observable.create(emitter -> {
                    if (data.getBody() == null) {
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }

                    LogUtil.i("upload error:" + data.getBody().getError());
                    // 0 emits the content's picid. -2 is reported as -10027 and -3 as -10046;
                    // other codes pass through unchanged.
                    if (data.getBody().getError() == 0) {
                        emitter.onNext(data.getBody().getContent().getPicid());
                        emitter.onComplete();
                    } else {
                        if (data.getBody().getError() == -2) {
                            EmitterUtils.onError(emitter, -10027);
                        } else if (data.getBody().getError() == -3) {
                            EmitterUtils.onError(emitter, -10046);
                        } else {
                            EmitterUtils.onError(emitter, data.getBody().getError());
                        }
                    }
                }));
    }

    // Serialises the request body for "set.facepic.create" with Gson into a string, which
    // uploadFaceUnlockFile sends as the first multipart part. It needs no device and runs on the
    // io scheduler.
    private Observable<String> getFaceParam(String type, String name, QvDeviceCreateUnlockFaceInfo info) {
        return Observable.<String>create(emitter -> {
            QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> bodyBean = DeviceJsonRequestHelp.getCreateFaceUploadInfoContent("set.facepic.create", type, name, info);
            String paramJson = new Gson().toJson(bodyBean);
            LogUtil.i("getFaceParam:\n" + paramJson);
            emitter.onNext(paramJson);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * 获取铃声文件传输的ringid
     */
    private Observable<String> getRingtoneUploadParam(QvDevice device, Integer type, String name, String description){
        // Registers a ringtone upload with "set.custom.ring" and emits the ringid that
        // uploadRingtoneFile sends with the file.
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(deviceJsonApi -> deviceJsonApi
                        .getUploadRingtoneId(DeviceJsonRequestHelp
                                .initRequest(device, "set.custom.ring", new RingtoneUploadContentReq(type, name, description))))
                .flatMap(data -> Observable.create(emitter -> {
                    if (data.getBody() == null) {
                        LogUtil.e("body is null!");
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }

                    // Device codes -2, -3 and -4 are reported as -10047, -10048 and -10029. Other
                    // nonzero codes pass through unchanged.
                    if (data.getBody().getError() == -2) {
                        EmitterUtils.onError(emitter, -10047);
                        return;
                    }

                    if (data.getBody().getError() == -3) {
                        EmitterUtils.onError(emitter, -10048);
                        return;
                    }

                    if (data.getBody().getError() == -4) {
                        EmitterUtils.onError(emitter, -10029);
                        return;
                    }

                    if (data.getBody().getError() != 0) {
                        EmitterUtils.onError(emitter, data.getBody().getError());
                        return;
                    }

                    // A successful reply without content is reported as -1, so a ringid is always
                    // present when one is emitted.
                    if (data.getBody().getContent() == null) {
                        EmitterUtils.onError(emitter, -1);
                        return;
                    }

                    emitter.onNext(data.getBody().getContent().getRingid());
                    emitter.onComplete();
                }));
    }
}
