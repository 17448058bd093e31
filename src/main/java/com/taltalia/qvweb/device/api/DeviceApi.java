/*
 * Declares the HTTP calls made to a device through Retrofit. Every method POSTs an Envelope to the
 * single path /tdkcgi, so which operation runs is decided only by what the Envelope contains. The
 * declared return type decides how the reply body is converted. Most getters convert to a typed
 * response bean, and most setters convert to the shared ComRes. Methods that return Observable
 * need an RxJava call adapter on the Retrofit instance that creates this interface; methods that
 * return Call use Retrofit's own call type. The interface holds no state, and each invocation
 * builds a new request.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit.create builds the implementation from these annotations at runtime. Because the path
 * starts with a slash, it resolves against the host root of that Retrofit's base URL, and any path
 * in the base URL is dropped. An Observable method sends nothing until it is subscribed to, and
 * each new subscription sends the request again.
 */
public interface DeviceApi {
    /**
     * Every method here shares this path and the same Envelope parameter type, so the method name
     * and return type are the only differences on the client side. The caller must build an
     * Envelope that fits the chosen method, because the converter still tries to map whatever
     * comes back into the declared bean.
     */
    @POST("/tdkcgi")
    Observable<GetDeviceStorageResp> getStorageInfo(@Body Envelope envelope);

    /**
     * Returns ComRes, the reply type shared by most setters in this interface, rather than a bean
     * specific to connect mode.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceConnectMode(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetSystemGeneralResp> getDeviceGeneralInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceGeneralInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceAllInfoResp> getAllInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetDeviceSecretResp> getDeviceSecret(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetChannelManagementResp> getChannelManagement(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setChannelManagement(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetHumantraceInfoResp> getHumanTraceInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setHumanTraceInfo(@Body Envelope envelope);

    /**
     * A separate support query. The same split between an IsSupport call and the config calls
     * recurs for alarm voice (getIsSupportAlarmVoiceInfo) and for fill light mode
     * (getIsSupportFillLightModeInfo).
     */
    @POST("/tdkcgi")
    Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetSmartLightInfoResp> getSmartLightInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setSmartLightInfo(@Body Envelope envelope);

    /**
     * Smart light has two setters, one for the info and this one for the mode. Each sends its own
     * Envelope and returns ComRes, so changing both takes two requests.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setSmartLightMode(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetHumanDetectionResp> getHumanDetection(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setHumanDetection(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetMoveDetectionInfoResp> getMoveDetectionInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setMoveDetectionInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetCryingDetectionResp> getCryingDetection(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setCryingDetection(@Body Envelope envelope);


    /**
     * The two ability queries use different reply beans: SystemAbilityInfoResp here and
     * SystemNewAbilityInfoResp in the next method. Both post to the same path, so the layout the
     * device replies with depends on the Envelope, not on which method is called.
     */
    @POST("/tdkcgi")
    Observable<SystemAbilityInfoResp> getSystemAbilityInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetIpDeviceHeaderResp> getPlayAlarmAudio(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setPlayAlarmAudio(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setScreenFlipState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ScreenFlipStateGetRes> getScreenFlipState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAlarmChannelResp> getAlarmChannel(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAlarmChannel(@Body Envelope envelope);

    /**
     * Motion detection is read with this single call but written with two setters, one for
     * sensitivity and one for state. Changing both therefore means two separate requests.
     */
    @POST("/tdkcgi")
    Observable<GetMotionDetectionResp> getMotionDetectionState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setMotionDetectionSensitivity(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setMotionDetectionState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAlarmVideoLostVResp> getAlarmVideoLostV(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAlarmVideoLostV(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAlarmProgramResp> getAlarmProgramSchedule(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAlarmProgram(@Body Envelope envelope);

    /**
     * There are two format setters: this one converts to ComRes, and setTfCardFormat further down
     * converts to SetTfCardFormatResp.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setCardFormat(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetTimeZoneResp> getTimeZone(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setTimeZone(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAlarmMotionDetectionVResp> getAlarmMotionDetectionV(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAlarmMotionDetectionV(@Body Envelope envelope);

    /**
     * No fish-eye counterpart to setAlarmMotionDetectionV is declared, unlike
     * getAlarmMotionDetectionV just above.
     */
    @POST("/tdkcgi")
    Observable<GetFishEyeAlarmMotionDetectionVResp> getfishEyeAlarmMotionDetectionV(@Body Envelope envelope);

    /**
     * setPTZPresetEx differs in converting its reply into SetPTZPresetResp instead of ComRes.
     * setWifiInfoEx and setWifiInfo follow the same split.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setPTZPreset(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<SetPTZPresetResp> setPTZPresetEx(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setPTZPresetPosition(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetPTZPresetResp> getPTZPreset(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> deletePTZPreset(@Body Envelope envelope);

    /**
     * Adds the fixed request header QVEncoding: gzip to this call only. The reply comes back as a
     * raw ResponseBody with no conversion. The caller must read the bytes itself and close the
     * body, as OkHttp requires, so the connection is released.
     */
    @Headers({"QVEncoding:gzip"})
    @POST("/tdkcgi")
    Call<ResponseBody> getRecordMessage(@Body Envelope envelope);

    /**
     * Uses the same reply bean as getTfCardInfo below but returns a Retrofit Call. The caller runs
     * it with execute() off the main thread, or with enqueue() and a callback. A Call object can
     * be executed only once, so repeated requests need a new call from this method or clone().
     */
    @POST("/tdkcgi")
    Call<TfCardInfoResp> getTfCardFormatProcess(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<TfCardInfoResp> getTfCardInfo(@Body Envelope envelope);

    /**
     * Like getRecordMessage, this method and the next return the unconverted ResponseBody, but
     * without the QVEncoding header. The caller must read and close the body.
     */
    @POST("/tdkcgi")
    Call<ResponseBody> getAttachmentInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Call<ResponseBody> getRecordAlarmInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<SetTfCardFormatResp> setTfCardFormat(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceUpgradeVersionResp> getDeviceLatestVersion(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUpgrade(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceUpgradeStatusResp> getDeviceUpgradeStatus(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUnBindState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceAlarmConfigInfo(@Body Envelope envelope);

    /**
     * getNewAlarmOutConfig and getIpcNewAlarmOutConfig read through different beans, but only the
     * former has a matching setter in this interface.
     */
    @POST("/tdkcgi")
    Observable<GetNewAlarmOutResp> getNewAlarmOutConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setNewAlarmOutConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetIpcNewAlarmOutResp> getIpcNewAlarmOutConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAutoRebootResp> getAutoRebootConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAutoRebootConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceQrCodeResp> getQrCode(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDebugSyncTime(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAlarmInputResp> getAlarmInputInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAlarmInputInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetFishEyeAlarmProgramResp> getFishEyeAlarmProgramSchedule(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setF1State(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetNetworkConfigResp> getDeviceNetworkConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceNetworkConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceIsSupportAlarmVoiceResp> getIsSupportAlarmVoiceInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceAlarmVoiceConfigResp> getAlarmVoiceInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceSoundLightConfigResp> getSoundLightInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAlarmVoiceInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetVideoLostOrShelterResp> getVideoLostOrVideoShelterConfigInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setVideoLostOrVideoShelterConfigInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetFishEyeVideoLostOrShelterResp> getFishEyeVideoLostOrVideoShelterConfigInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceTimeTileResp> getDeviceTimeTitle(@Body Envelope envelope);

    /**
     * setPTZ2 and setPTZ below post the same way and both convert to ComRes. They differ only in
     * the wrapper: the Observable sends on subscription, while the Call needs execute() or
     * enqueue().
     */
    @POST("/tdkcgi")
    Observable<ComRes> setPTZ2(@Body Envelope envelope);

    @POST("/tdkcgi")
    Call<ComRes> setPTZ(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<PanTiltControlStateResp> getPTZState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ModifyDevOuterAuthCodeResp> modifyDevOuterAuthCode(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setVideoSwitch(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<VideoSwitchStateRes> getVideoSwitch(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<VideoProgramResp> getVideoProgram(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setVideoProgram(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetWifiListResp> getWifiList(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<SetWifiInfoResp> setWifiInfoEx(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setWifiInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setPtzTourStop(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetRecordConfigResp> getDeviceRecordConfigInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceRecordConfigInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetVideoConfigResp> getVideoConfigInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setVideoConfigInfo(@Body Envelope envelope);

    /**
     * These two fps reads use separate beans. getFps and setFps further down use DeviceFpsResp, a
     * third bean.
     */
    @POST("/tdkcgi")
    Observable<GetVideoConfigFpsRangeResp> getVideoConfigFpsRangeInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetVideoConfigFpsResp> getVideoConfigFpsInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setSummerTimeState(@Body Envelope envelope);


    /**
     * Setting and checking the unlock password are separate calls, and openLock and deviceUnlock
     * further down are two more separate ComRes calls. Nothing here links them, so any needed
     * order rests with the caller.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setUnlockPassword(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> checkUnlockPassword(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> openLock(@Body Envelope envelope);

    /**
     * getDeviceInfo, getDeviceSystemInfo and getDeviceGeneralInfo each read through a different
     * bean.
     */
    @POST("/tdkcgi")
    Observable<DeviceInfoResp> getDeviceInfo(@Body Envelope envelope);


    @POST("/tdkcgi")
    Observable<GetSystemInfoResp> getDeviceSystemInfo(@Body Envelope envelope);

    /**
     * Record lookup uses two reply beans: DeviceRecordDay here and RecordSessionRes from
     * getRecordSession.
     */
    @POST("/tdkcgi")
    Observable<DeviceRecordDay> getRecordSearch(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<RecordSessionRes> getRecordSession(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceUpgradeProcessResp> getDeviceUpgradeProcess(@Body Envelope envelope);

    /**
     * The Call form of getDeviceUpgradeProcess, with the same reply bean. Like every Call here,
     * each instance can run only once.
     */
    @POST("/tdkcgi")
    Call<DeviceUpgradeProcessResp> getDeviceUpgradeDirectProcess(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceFpsResp> getFps(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setFps(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setAudioCodecInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceFillLightModeResp> getDeviceFillLightModeState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceFillLightModeState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceIsSupportFillLightModeResp> getIsSupportFillLightModeInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> deviceUnlock(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceFishEyeSettingResp> getDeviceFishEyeState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceFisheyeState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceNetworkCloud> getDeviceNetWorkCLoud(@Body Envelope envelope);

    /**
     * Apart from the QVEncoding header on getRecordMessage, nothing in this interface adds
     * headers, timeouts or retries. Any of these must come from the Retrofit and OkHttp setup that
     * creates it.
     */
    @POST("/tdkcgi")
    Observable<DeviceSystemAudioResp> getSystemAudioAbility(@Body Envelope envelope);
}
