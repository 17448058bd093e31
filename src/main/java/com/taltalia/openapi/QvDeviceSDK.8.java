package com.taltalia.openapi;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import java.util.List;

/**
 * Device getters for the SDK. Each method passes deviceId and its listener to checkDevice,
 * together with a handler that receives the resolved device info, the device and a check callback.
 * Every method except getUpgradeProcess returns void and reports only through its listener.
 * Arguments are forwarded unchanged, with no validation in this class.
 */
public class QvDeviceSDK extends QvBaseSDK {

    @Deprecated
    public void getPrivatePassword(
        String deviceId,
        String sourceToken,
        String fcmToken,
        LoadListener<QvPrivatePasswordInfo> listener
    ) {
        // Both tokens are captured unchanged and only used inside the handler, after checkDevice
        // has resolved the device.
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getPrivatePassword$203(sourceToken, fcmToken, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * from and size are strings, not numbers, and are passed through without parsing. Any numeric
     * format they must follow is decided by the handler.
     */
    public void getFaceUnlockInfo(String deviceId,  String from, String size, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getFaceUnlockInfo$170(from, size, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getFaceFileUrl(String deviceId,  String fileName, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getFaceFileUrl$173(fileName, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * cardNo is a boxed Integer and may arrive null. It is captured as is, with no null check in
     * this method.
     */
    public void getRFIDList(String deviceId, Integer cardNo, LoadListener<QvDeviceRFIDListInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getRFIDList$175(cardNo, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getRecordFileUrl(String deviceId,  QvMediaFile mediaFile, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getRecordFileUrl$166(mediaFile, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getVoiceFileUrl(String deviceId,  QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVoiceFileUrl$165(file, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getNetworkConfig(String deviceId, LoadListener<QvNetworkConfigInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getNetworkConfig$83(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getVoiceInfo(String deviceId, LoadListener<QvDeviceVoiceInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVoiceInfo$160(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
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
        boolean isCgiMode = (getDevice == null || getDevice.getProtocolType() == 0 || (getDevice.getQvDeviceAbility() != null && getDevice.getQvDeviceAbility().getSupportStatus(89)));
        // The chosen mode is logged before the device check, so a failing check still shows which
        // transport was chosen.
        LogUtil.d("connect cgi mode: " + isCgiMode);

        // checkDevice receives the negation of isCgiMode, so its flag is true exactly when the
        // search will not go over CGI. The same isCgiMode is handed to the handler, so the handler
        // and checkDevice always act on one value computed once.
        checkDevice(deviceId, !isCgiMode, listener, (taltaliaDeviceInfo, getDevice1, checkDeviceBack) ->
                _lambda$getRecord$24(isCgiMode, param, listener, taltaliaDeviceInfo, getDevice1, checkDeviceBack));
    }

    public void getRingtoneFileUrl(String deviceId,  String ringtoneName, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getRingtoneFileUrl$186(ringtoneName, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getUploadRingtoneList(String deviceId, LoadListener<QvUploadRingtoneListInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getUploadRingtoneList$183(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getOnvifPwd(String deviceId, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getOnvifPwd$189(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getSystemInfo(String deviceId, LoadListener<QvSystemInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getSystemInfo$191(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getLockConfigInfo(String deviceId, LoadListener<List<QvDeviceLockInfo>> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getLockConfigInfo$167(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getResetInfo(String deviceId, LoadListener<QvResetInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getResetInfo$154(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getVolumeInfo(String deviceId, LoadListener<QvDeviceVolumeInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVolumeInfo$156(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceNetWorkCloudQrcode(String deviceId, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceNetWorkCloudQrcode$149(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceNetWorkCloud(String deviceId, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceNetWorkCloud$147(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceLightInfo(String deviceId, LoadListener<QvDeviceLightInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceLightInfo$137(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceSmartSwitchInfo(String deviceId, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceSmartSwitchInfo$141(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getUpgradeVersion(String deviceId, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getUpgradeVersion$44(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getUpgradeStatus(String deviceId, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getUpgradeStatus$43(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getPTZPreset(String deviceId, LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getPTZPreset$62(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * channelId and serviceCode are both strings forwarded as is. This method does not check that
     * either one is present.
     */
    public void getFpsRangeInfo(String deviceId, String channelId, String serviceCode, LoadListener<FpsRangeInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getFpsRangeInfo$220(channelId, serviceCode, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * channel is a primitive int, so it can never be null here, unlike the boxed parameters of
     * other getters.
     */
    public void getSmartLightInfo(String deviceId, int channel, LoadListener<QvDeviceSmartLightInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getSmartLightInfo$59(channel, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getIsSupportSmartLight(String deviceId, int channel, LoadListener<GetIsSupportSmartLightResp> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getIsSupportSmartLight$79(channel, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * modType, modCount and isSmart are captured at call time. Changing the caller's values later
     * has no effect on this request.
     */
    public void getShareNvrAlarmInputInfo(String deviceId, int modType, int modCount, boolean isSmart, LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getShareNvrAlarmInputInfo$237(modType, modCount, isSmart, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getPushMessageInfo(String deviceId, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getPushMessageInfo$240(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * This and the fish-eye variant take the same arguments but go to separate handlers. Calling
     * the wrong one is not caught here, because the signatures match.
     */
    public void getVideoLostOrVideoShelterInfo(String deviceId, int modType, int modCount, LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVideoLostOrVideoShelterInfo$230(modType, modCount, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getFishEyeVideoLostOrVideoShelterInfo(String deviceId, int modType, int modCount, LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getFishEyeVideoLostOrVideoShelterInfo$231(modType, modCount, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getSoundLightConfig(String deviceId, int channelIndex, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getSoundLightConfig$242(channelIndex, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getFpsEx(String deviceId, LoadListener<Integer> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getFpsEx$50(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getSystemAudioAbility(String deviceId, LoadListener<Integer> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getSystemAudioAbility$224(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getStorageInfo(String deviceId, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getStorageInfo$218(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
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
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getEnhancePtzRangeState$201(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getHardwareInfo(String deviceId, LoadListener<QvDeviceHardwareInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getHardwareInfo$106(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getPIRConfig(String deviceId, LoadListener<QvDevicePIRConfigInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getPIRConfig$107(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getSIPParamList(String deviceId, LoadListener<QvDeviceSIPParamListInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getSIPParamList$119(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceTipSound(String deviceId, LoadListener<Integer> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceTipSound$125(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceTimeTitle(String deviceId, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceTimeTitle$26(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * This fish-eye variant mirrors getVSUAlarmProgram with identical parameters and a separate
     * handler.
     */
    public void getFishEyeVSUAlarmProgram(String deviceId, int modType, int modCount, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getFishEyeVSUAlarmProgram$14(modType, modCount, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * This has the same signature as getDeviceRecordConfigInfo but uses a different handler, so
     * the two are not interchangeable even though they accept the same input.
     */
    public void getDeviceRecordConfigInfoEx(String deviceId, int accessType, LoadListener<QvDeviceRecordConfigInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceRecordConfigInfoEx$214(accessType, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getDeviceRecordConfigInfo(String deviceId, int accessType, LoadListener<QvDeviceRecordConfigInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getDeviceRecordConfigInfo$213(accessType, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * beginTime, required, limit and offset are forwarded exactly as given. Paging bounds such as
     * a negative offset or a zero limit are not checked here.
     */
    public void getRecordSearch(String deviceId, long beginTime, int required, int limit, int offset, LoadListener<String> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getRecordSearch$72(beginTime, required, limit, offset, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getVSUAlarmProgram(String deviceId, int modType, int modCount, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVSUAlarmProgram$13(modType, modCount, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * body is captured by reference. If the caller changes it before the handler runs, the handler
     * sees the changed content.
     */
    public void getVideoConfigurationFpsInfo(String deviceId, QvChannelFpsInfo.Content body, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVideoConfigurationFpsInfo$228(body, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    /**
     * isHttps is a boxed Boolean and is passed on without unboxing, so a null value reaches the
     * handler as null rather than failing here.
     */
    public void getVideoConfigurationInfo(String deviceId, Boolean isHttps, String param, LoadListener<QvVideoConfigInfo> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getVideoConfigurationInfo$221(isHttps, param, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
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
        checkDevice(deviceId, loadListener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getIpcNewAlarmOutConfig$274(index, loadListener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getNewAlarmOutConfig(String deviceId, int index, LoadListener<NewAlarmOutInfo> loadListener) {
        checkDevice(deviceId, loadListener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getNewAlarmOutConfig$273(index, loadListener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getIpDeviceHeader(String deviceId, LoadListener<GetIpDeviceHeaderResp> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getIpDeviceHeader$268(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getPreviewPlayAlarmAudio(String deviceId, int number,LoadListener<GetIpDeviceHeaderResp> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getPreviewPlayAlarmAudio$269(number, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getIsSupportAlarmVoiceInfo(String deviceId, int channelId, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getIsSupportAlarmVoiceInfo$251(channelId, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getIsSupportFillLightModeInfo(String deviceId, int channelId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getIsSupportFillLightModeInfo$260(channelId, listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

    public void getHdrConfig(String deviceId, LoadListener<HdrConfig> listener) {
        checkDevice(deviceId, listener, (taltaliaDeviceInfo, getDevice, checkDeviceBack) ->
                _lambda$getHdrConfig$264(listener, taltaliaDeviceInfo, getDevice, checkDeviceBack));
    }

}
