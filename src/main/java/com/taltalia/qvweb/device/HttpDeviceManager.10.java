package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Device getters follow one pattern: resolve the device API via RetrofitUtil, issue the request,
 * then convert the response. An error at any stage ends the returned Observable with onError
 * unless a method says otherwise.
 */
public class HttpDeviceManager extends HttpBaseManager {

    //获取设备移动侦测状态
    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getMotionDetectionState$70(device, deviceApi))
                .flatMap(resp -> _lambda$getMotionDetectionState$72(resp));
    }

    //获取移动传感状态
    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getMoveDetectionInfo$164(device, deviceApi))
                .flatMap(resp -> _lambda$getMoveDetectionInfo$166(resp));
    }

    //获取设备信息
    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceInfo$48(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceInfo$50(resp));
    }

    //获取设备升级状态
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceUpgradeStatus$51(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceUpgradeStatus$53(resp));
    }

    //获取设备升级进度
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        // Asynchronous form of the upgrade progress. getDeviceUpgradeDirectProcess below is the
        // blocking variant with sentinel codes.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceUpgradeProcess$57(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceUpgradeProcess$59(resp));
    }

    // 同步获取升级进度：无响应返回 -101，设备返回错误时返回 -100
    public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
        // Blocking call that runs on the calling thread, so keep it off the Android main thread. A
        // network failure is thrown as IOException to the caller and is never turned into one of
        // the sentinel codes.
        DeviceUpgradeProcessResp resp = RetrofitUtil.getDirectDeviceApi(device)
                .getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device))
                .execute()
                .body();
        // Retrofit gives a null body when the HTTP response is not successful. That case is
        // reported as -101 so callers can tell it apart from a device-side error (-100).
        if (resp == null) {
            return -101;
        }
        if (resp.getBody().getError() != 0) {
            return -100;
        }
        return resp.getBody().getContent().getProcess();
    }

    //获取设备最新版本信息
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceLatestVersion$54(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceLatestVersion$56(resp));
    }

    //获取设备云服务信息
    public Observable<String> getDeviceNetWorkCLoud(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceNetWorkCLoud$37(device, deviceApi))
                .flatMap(cloud -> _lambda$getDeviceNetWorkCLoud$39(cloud));
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceNetWorkCloudqrcode$43(device, deviceApi))
                .flatMap(cloud -> _lambda$getDeviceNetWorkCloudqrcode$45(cloud));
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceAllInfo$100(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceAllInfo$102(resp));
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceAllInfoIot$97(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceAllInfoIot$99(resp));
    }

    //获取云台状态
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        // Results are delivered on the Android main thread so subscribers can update UI directly.
        // Heavy downstream work should switch schedulers.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getPTZState$12(device, deviceApi))
                .flatMap(resp -> _lambda$getPTZState$14(resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取云台预置点
    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getPTZPreset$171(device, deviceApi))
                .flatMap(resp -> _lambda$getPTZPreset$173(resp));
    }

    //获取当前设备二维码
    public Observable<String> getDeviceQrCode(QvDevice device) {
        // map, not flatMap: each response yields exactly one QR code string.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceQrCode$113(device, deviceApi))
                .map(resp -> _lambda$getDeviceQrCode$114(resp));
    }

    //获取设备加密秘钥
    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        // Unlike getDeviceSecretForModifyPwd, a failure here ends the Observable with onError
        // instead of emitting an empty device.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceSecret$115(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceSecret$117(resp));
    }

    //获取设备加密秘钥，失败时发出空设备
    public void getDeviceSecretForModifyPwd(QvDevice device, ObservableEmitter<QvDevice> emitter) {
        // The subscription is started right away and its Disposable is not kept. Disposing the
        // emitter does not cancel the request; it only causes later results to be dropped by the
        // isDisposed checks below.
        RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceSecretForModifyPwd$133(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceSecretForModifyPwd$135(resp)).subscribe(new Observer<QvDevice>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QvDevice device) {
                // Skip emitting once the downstream is gone. Because onComplete follows the first
                // value, any further value from upstream is also dropped here.
                if (emitter.isDisposed()) return;
                emitter.onNext(device);
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.printStackTrace(e);
                if (emitter.isDisposed()) return;
                // An error never reaches the emitter. It is turned into a freshly constructed
                // QvDevice, so callers must spot failure from that device's contents, not from
                // onError.
                emitter.onNext(new QvDevice());
                emitter.onComplete();
            }

            // If the chain completes without a value, the emitter gets neither a value nor
            // completion.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取支持的码流
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device, int supportFps, int isJoinCloud) {
        // supportFps and isJoinCloud go to both the request stage and the response stage, so they
        // must describe the same device state for both.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getFps$110(device, supportFps, isJoinCloud, deviceApi))
                .flatMap(resp -> _lambda$getFps$112(supportFps, isJoinCloud, resp));
    }

    public Observable<FpsRangeInfo> getFpsRangeInfo(QvDevice device, String request, String fpsType) {
        // The raw request string is used only to build the call, and fpsType is used only when
        // reading the response.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getFpsRangeInfo$240(device, request, deviceApi))
                .flatMap(resp -> _lambda$getFpsRangeInfo$242(fpsType, resp));
    }

    /**
     * 获取设备录像配置信息
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int channel) {
        // channel is used only when building the request; the response stage sees only the
        // response.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceRecordConfigInfo$228(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getDeviceRecordConfigInfo$230(resp));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceGeneralSettingInfo$203(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceGeneralSettingInfo$205(resp));
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        // Only one stage: whatever _lambda$getAttachmentInfo$200 emits is returned as is, with no
        // separate response conversion.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAttachmentInfo$200(device, deviceApi));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceAbility$251(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceAbility$253(resp));
    }

    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        // Each call first performs the ability request, so an ability failure also fails the event
        // list. The event list is derived only from that ability result.
        return getNewSystemAbilityInfo(device)
                .flatMap(deviceAbilityInfo -> _lambda$getDeviceAlarmEventList$212(deviceAbilityInfo));
    }

    //获取设备移动侦测计划表
    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmMotiondetectionSchedule$136(device, deviceApi))
                .flatMap(resp -> _lambda$getAlarmMotiondetectionSchedule$138(resp));
    }

    //获取鱼眼设备移动侦测计划表
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(QvDevice device, int moveDetection, int channelType) {
        // moveDetection and channelType are used only when building the request; the response
        // stage sees only the response.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$130(device, moveDetection, channelType, deviceApi))
                .flatMap(resp -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$132(resp));
    }

    //获取鱼眼设备视频丢失或视频遮挡信息
    public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int videoShelter, int channelType) {
        // videoShelter and channelType are used only when building the request; the response stage
        // sees only the response.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$262(device, videoShelter, channelType, deviceApi))
                .flatMap(resp -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$264(resp));
    }

    //获取设备能力信息
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice device) {
        // The device is passed into the response stage as well as the request stage.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getNewSystemAbilityInfo$31(device, deviceApi))
                .flatMap(resp -> _lambda$getNewSystemAbilityInfo$33(device, resp));
    }

    //获取设备移动侦测状态
    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channelType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmMotionDetectionV$215(device, channelType, deviceApi))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionV$217(resp));
    }

    //获取设备视频丢失信息
    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channelType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmVideoLostV$224(device, channelType, deviceApi))
                .flatMap(resp -> _lambda$getAlarmVideoLostV$226(resp));
    }

    //获取智能关怀设置信息
    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getCryingDetection$177(device, deviceApi))
                .flatMap(resp -> _lambda$getCryingDetection$179(resp));
    }

    //获取人体识别 人脸识别
    public Observable<Boolean> getHumanDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getHumanDetection$182(device, deviceApi))
                .flatMap(resp -> _lambda$getHumanDetection$184(resp));

    }

    //获取人体追踪配置
    public Observable<Boolean> getHumanTraceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getHumanTraceInfo$186(device, deviceApi))
                .flatMap(resp -> _lambda$getHumanTraceInfo$188(resp));

    }

    public Observable<GetIpDeviceHeaderResp> getPlayAlarmAudio(QvDevice device, int alarmType) {
        // alarmType is used only when building the request; the response stage sees only the
        // response.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getPlayAlarmAudio$327(device, alarmType, deviceApi))
                .flatMap(resp -> _lambda$getPlayAlarmAudio$329(resp));
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int outChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getNewAlarmOutConfig$335(device, outChannel, deviceApi))
                .flatMap(resp -> _lambda$getNewAlarmOutConfig$337(resp));
    }

    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int outChannel) {
        // Unlike getNewAlarmOutConfig, outChannel is also handed to the response stage along with
        // the response.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getIpcNewAlarmOutConfig$338(device, outChannel, deviceApi))
                .flatMap(resp -> _lambda$getIpcNewAlarmOutConfig$340(outChannel, resp));
    }

    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAutoRebootConfig$331(device, deviceApi))
                .flatMap(resp -> _lambda$getAutoRebootConfig$333(resp));
    }

    /**
     * deviceSize is used only when building the request.
     */
    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device, int deviceSize) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getChannelManagement$320(device, deviceSize, deviceApi))
                .flatMap(resp -> _lambda$getChannelManagement$322(resp));
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getIpDeviceHeader$324(device, deviceApi))
                .flatMap(resp -> _lambda$getIpDeviceHeader$326(resp));
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        // This changes the caller's device object. The change happens before the API lookup and
        // request are built from it, and it stays in place for later calls on the same device.
        // Other devices keep whatever cgi type they already had.
        if (device.isIpAddDevice() || device.isHsDevice()) {
            device.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getChannelNumNew$345(device, deviceApi))
                .flatMap(resp -> _lambda$getChannelNumNew$347(device, resp));
    }

    public Observable<Integer> getChannelNumNewRetry(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getChannelNumNewRetry$348(device, deviceApi))
                .flatMap(resp -> _lambda$getChannelNumNewRetry$350(resp));
    }

    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getIsSupportSmartLight$351(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getIsSupportSmartLight$353(resp));
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceNetworkConfig$148(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceNetworkConfig$150(resp));
    }

    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice device, String param) {
        // param goes to both the request stage and the response stage, which yields a list of
        // devices.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceNetworkConfigEx$151(device, param, deviceApi))
                .flatMap(resp -> _lambda$getDeviceNetworkConfigEx$153(param, resp));
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceTimeTitle$157(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceTimeTitle$159(resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmVoiceConfig$292(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAlarmVoiceConfig$294(resp));
    }

    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info) {
        // Only one stage: whatever _lambda$getAlarmVoiceFile$300 emits is returned as is, with no
        // separate response conversion.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmVoiceFile$300(device, info, deviceApi));
    }

    public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getIsSupportAlarmVoiceInfo$295(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getIsSupportAlarmVoiceInfo$297(resp));
    }

    public Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAudioCodecInfo$302(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAudioCodecInfo$304(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceFisheyeState$308(device, deviceApi))
                .flatMap(resp -> _lambda$getDeviceFisheyeState$310(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getIsSupportFillLightModeInfo$311(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getIsSupportFillLightModeInfo$313(resp));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getDeviceFillLightModeState$316(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getDeviceFillLightModeState$318(resp));
    }

    public Observable<QvSearchMedia> getRecordAlarmMessage(QvDevice device, QvSearchParam param) {
        // The whole chain is subscribed on the io scheduler. There is no observeOn, so values
        // arrive on an io thread, unlike getRecordMessage.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getRecordAlarmMessage$47(device, param, deviceApi))
                .subscribeOn(Schedulers.io());
    }

    public Observable<QvSearchMedia> getRecordMessage(QvDevice device, QvSearchParam param) {
        // Uses the two-argument getDeviceApi overload, unlike the other getters here. Results are
        // moved to the Android main thread. Both stages receive the device and search param.
        return RetrofitUtil.getDeviceApi(device, true)
                .flatMap(deviceApi -> _lambda$getRecordMessage$0(device, param, deviceApi))
                .flatMap(resp -> _lambda$getRecordMessage$2(device, param, resp))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
