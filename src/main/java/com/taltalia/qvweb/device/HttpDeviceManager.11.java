package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Singleton for device HTTP calls. Every Observable method has one shape: get the per-device API
 * from RetrofitUtil.getDeviceApi, flatMap it into the request, then flatMap the response into the
 * result. The request step runs only when getDeviceApi emits. An error there skips the request and
 * reaches the subscriber as the error of the returned Observable.
 */
public class HttpDeviceManager extends HttpBaseManager {
    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private HttpDeviceManager(){
    }

    /**
     * Holder idiom: the instance is built when SingletonHolder is first initialised. JVM class
     * initialisation runs that exactly once, even under concurrent first access.
     */
    private static class SingletonHolder{
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    /**
     * Shared response step for setters that report an Integer. isCheckStatus is only forwarded to
     * the lambda. Each setter picks true or false, so keep that choice when copying a method. The
     * no-argument form used by other setters is a separate overload, not this method with a
     * default.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean isCheckStatus){
        return res -> _lambda$getComRespFunction$343(isCheckStatus, res);
    }

    /**
     * The response comes back as DeviceAlarmAudioInfoResp with no second mapping step, unlike most
     * getters here.
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(final QvDevice qvDevice, final int channelNum,
                                                                  final QvAlarmVoiceInfo qvAlarmVoiceInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getAlarmVoiceFile$301(qvDevice, channelNum, qvAlarmVoiceInfo, deviceApi));
    }

    /**
     * Makes the full getNewSystemAbilityInfo request first and derives the event list from the
     * ability info. Any failure of that request also ends this Observable.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice qvDevice, int channelNum){
        return getNewSystemAbilityInfo(qvDevice, channelNum)
                .flatMap(info -> _lambda$getDeviceAlarmEventList$214(info));
    }

    /**
     * Maps a flip status string to a code: "up_down" gives 1, while "close" and any unknown value
     * give 0. A null status throws NullPointerException, as a switch on a null String does.
     */
    private int getScreenFlipState(String status) {
        switch (status) {
            case "up_down":
                return 1;
            case "close":
            default:
                return 0;
        }
    }

    /**
     * "video_on" gives 1, while "video_off" and any unknown value give 0. A null status throws
     * NullPointerException, as in getScreenFlipState.
     */
    private int getVideoSwitchState(String status) {
        switch (status) {
            case "video_on":
                return 1;
            case "video_off":
            default:
                return 0;
        }
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(final QvDevice qvDevice, final int type){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getAlarmChannel$121(qvDevice, type, deviceApi))
                .flatMap(resp -> _lambda$getAlarmChannel$123(resp));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(final QvDevice qvDevice, final int channelNum){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getDeviceAbility$254(qvDevice, channelNum, deviceApi))
                .flatMap(content -> _lambda$getDeviceAbility$256(content));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice qvDevice, int subType){
        // Same object as this. The second step calls through it, which behaves the same as calling
        // directly.
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getDeviceGeneralSettingInfo$206(qvDevice, subType, deviceApi))
                .flatMap(content -> deviceManager._lambda$getDeviceGeneralSettingInfo$208(content));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(final QvDevice qvDevice, final int channelNum) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getDeviceLatestVersion$63(qvDevice, channelNum, deviceApi))
                .flatMap(response -> _lambda$getDeviceLatestVersion$65(response));
    }

    /**
     * type is used twice: once to build the request and again to interpret the response. Both
     * steps must see the same value.
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice qvDevice, final String type, int channel){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getDeviceNetworkConfigEx$154(qvDevice, type, channel, deviceApi))
                .flatMap(resp -> _lambda$getDeviceNetworkConfigEx$156(type, resp));
    }

    public Observable<Integer> getDeviceUpgradeProcess(final QvDevice qvDevice, final int channelNum) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getDeviceUpgradeProcess$66(qvDevice, channelNum, deviceApi))
                .flatMap(response -> _lambda$getDeviceUpgradeProcess$68(response));
    }

    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(final QvDevice qvDevice, int channelNum) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getDeviceUpgradeStatus$60(qvDevice, channelNum, deviceApi))
                .flatMap(response -> _lambda$getDeviceUpgradeStatus$62(response));
    }

    /**
     * isV3 only reaches the request step. The response goes through the shared no-argument
     * handler.
     */
    public Observable<Integer> getMotionDetectionState(QvDevice qvDevice, int id, boolean isV3) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getMotionDetectionState$73(qvDevice, id, isV3, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * getDeviceAlarmEventList also uses this. Unlike most getters, the response step receives
     * qvDevice as well as the content.
     */
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice qvDevice, int channelNum){
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getNewSystemAbilityInfo$34(qvDevice, channelNum, deviceApi))
                .flatMap(content -> deviceManager._lambda$getNewSystemAbilityInfo$36(qvDevice, content));
    }

    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(final QvDevice qvDevice,
                                                                         final int investment, final int videoIndex){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getSoundLightConfig$287(qvDevice, investment, videoIndex, deviceApi))
                .flatMap(response -> _lambda$getSoundLightConfig$289(response));
    }

    public Observable<QvDeviceStorageInfo> getStorageInfo(final QvDevice qvDevice, final int channelNum){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getStorageInfo$237(qvDevice, channelNum, deviceApi))
                .flatMap(response -> _lambda$getStorageInfo$239(response));
    }

    public Observable<Integer> getSystemAudioAbility(QvDevice qvDevice, int channelNum){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getSystemAudioAbility$248(qvDevice, channelNum, deviceApi))
                .flatMap(res -> _lambda$getSystemAudioAbility$250(res));
    }

    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(final QvDevice qvDevice, final int channel,
                                                       final QvChannelFpsInfo.Content content){
        // The lambda argument named deviceInfo is the API object from getDeviceApi, the same value
        // other methods call deviceApi.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceInfo -> _lambda$getVideoConfigFpsInfo$278(qvDevice, channel, content, deviceInfo))
                .flatMap(response -> _lambda$getVideoConfigFpsInfo$280(response));
    }

    /**
     * Three steps in order. First, the request is built from the old credentials, newUserName and
     * allChannel. Next, a step receives the response together with newPassword and newUserName.
     * Last, a step receives newUserName and the intermediate result. newPassword is not passed to
     * the first request step.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String oldUserName, String oldUserPassword,
                                                       final String newUserName, final boolean allChannel,
                                                       final String newPassword){
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$modifyDevOuterAuthCode$85(qvDevice, oldUserName, oldUserPassword, newUserName, allChannel, deviceApi))
                .flatMap(res -> deviceManager._lambda$modifyDevOuterAuthCode$88(qvDevice, newPassword, newUserName, res))
                .flatMap(info -> _lambda$modifyDevOuterAuthCode$90(qvDevice, newUserName, info));
    }

    public Observable<Integer> setAlarmInputConfigInfo(final QvDevice qvDevice, final int channelNum, final QvAlarmInputInfo alarmInputInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setAlarmInputConfigInfo$268(qvDevice, channelNum, alarmInputInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmMotionDetectionV(final QvDevice qvDevice, final int channelNum,
                                                        final QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setAlarmMotionDetectionV$222(qvDevice, channelNum, alarmMotionDetectionVInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * The alarm voice, audio codec and sound-light setters pass false to getComRespFunction,
     * unlike the other setters that pass a flag.
     */
    public Observable<Integer> setAlarmVoiceConfig(final QvDevice qvDevice, final int channelNum,
                                                   final QvAlarmVoiceInfo alarmVoiceInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setAlarmVoiceConfig$299(qvDevice, channelNum, alarmVoiceInfo, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setAudioCodecInfo(final QvDevice qvDevice, final int id,
                                                 final SetAudioCodecInfoContent setAudioCodecInfoContent){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setAudioCodecInfo$306(qvDevice, id, setAudioCodecInfoContent, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setDeviceFillLightModeState(final QvDevice qvDevice, final int videoChannel,
                                                           final DeviceFillLightModeRequest fillLightMode){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setDeviceFillLightModeState$315(qvDevice, videoChannel, fillLightMode, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(final QvDevice qvDevice, final int channelNum,
                                                           final QvDeviceGeneralSettingInfo generalSettingInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setDeviceGeneralSettingInfo$210(qvDevice, channelNum, generalSettingInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceNetworkConfiguration(final QvDevice qvDevice, final int channelNum, final int ethIndex){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setDeviceNetworkConfiguration$147(qvDevice, channelNum, ethIndex, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(final QvDevice qvDevice, final int channelNum,
                                                            final List<QvDeviceRecordConfigInfo> recordConfigInfoList){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setDeviceVsuRecordConfigInfo$233(qvDevice, channelNum, recordConfigInfoList, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setHumanDetection(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setHumanDetection$181(qvDevice, qvAlarmConfig, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setMotionDetectionSensitivity$76(qvDevice, qvAlarmConfig, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Overload of setScreenFlipState(QvDevice, int). This one takes channelNum and status and uses
     * a different request step.
     */
    public Observable<Integer> setScreenFlipState(final QvDevice qvDevice, final int channelNum, final int status) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setScreenFlipState$7(qvDevice, channelNum, status, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSoundLightConfig(final QvDevice qvDevice, final int id,
                                                    final QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setSoundLightConfig$291(qvDevice, id, qvDeviceSoundLightControlInfo, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setTimeZone(QvDevice qvDevice, SetTimeZoneContent.Dstset dstset) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setTimeZone$81(qvDevice, dstset, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(final QvDevice qvDevice, final int channelNum,
                                                                  final List<QvDeviceVSUAlarmProgramInfo> program, final int type){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVSUAlarmMotiondetectionSchedule$126(qvDevice, channelNum, program, type, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoConfigInfo(final QvDevice qvDevice, final int id,
                                                  final QvVideoConfigInfo.Channel channel){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVideoConfigInfo$244(qvDevice, id, channel, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice qvDevice, int channelId,
                                                                    int type, QvAlarmVideoLostInfo videoLostInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVideoLostOrVideoShelterConfigInfo$258(qvDevice, channelId, type, videoLostInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Same three-step chain as the other modifyDevOuterAuthCode, with relayChannelNo added only to
     * the first request step.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String oldUserName, String oldUserPassword,
                                                       final String newUserName, final boolean allChannel,
                                                       final String newPassword, final int relayChannelNo){
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$modifyDevOuterAuthCode$91(qvDevice, oldUserName, oldUserPassword, newUserName, allChannel, relayChannelNo, deviceApi))
                .flatMap(res -> deviceManager._lambda$modifyDevOuterAuthCode$94(qvDevice, newPassword, newUserName, res))
                .flatMap(info -> _lambda$modifyDevOuterAuthCode$96(qvDevice, newUserName, info));
    }

    public void stopPTZ(){
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice qvDevice, int channelNum, boolean enable, int sensitivity) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setMotionDetectionSensitivity$75(qvDevice, channelNum, enable, sensitivity, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setMoveDetectionInfo(QvDevice qvDevice, boolean enable) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setMoveDetectionInfo$163(qvDevice, enable, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setNewAlarmOutConfig(QvDevice qvDevice, int channelNum, int alarmOutId, int status, String content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setNewAlarmOutConfig$341(qvDevice, channelNum, alarmOutId, status, content, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Starts or stops pan/tilt movement through the shared PTZHelper instead of returning an
     * Observable. stateListener is handed to PTZHelper along with the device.
     */
    public void setPTZ(QvDevice qvDevice, int type, boolean isRun, OnPTZRunningListener stateListener) {
        // Default command: a type outside 0..3 leaves it as "stop", so an unknown type sends a
        // stop instead of failing.
        String operate = "stop";
        switch (type) {
            case 0:
                operate = "up";
                break;

            case 1:
                operate = "down";
                break;

            case 2:
                operate = "left";
                break;

            case 3:
                operate = "right";
                break;
            default:
                break;
        }
        // Must come before the calls below, which run against the device and listener set here.
        PTZHelper.getInstance().setDevice(qvDevice, stateListener);
        // With isRun true, movieOnce gets both the move request and a matching "stop" request.
        // Otherwise only the move request is sent, through setPtz.
        if (isRun) {
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(qvDevice, operate), DeviceRequestHelp.setPTZ(qvDevice, "stop"));
        } else {
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(qvDevice, operate));
        }
    }

    public Observable<Integer> setPTZPreset(final QvDevice qvDevice, final String group) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setPTZPreset$167(qvDevice, group, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Returns a String from the response, rather than the Integer status that setPTZPreset returns
     * for the same arguments.
     */
    public Observable<String> setPTZPresetEx(final QvDevice qvDevice, final String group) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setPTZPresetEx$168(qvDevice, group, deviceApi))
                .flatMap(resp -> _lambda$setPTZPresetEx$170(resp));
    }

    /**
     * position comes before qvDevice in the lambda's arguments, the reverse of the other methods.
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice qvDevice, final String position) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setPTZPresetPosition$175(position, qvDevice, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setPlayAlarmAudio(final QvDevice qvDevice, final int channelId){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setPlayAlarmAudio$330(qvDevice, channelId, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setPtzTourStart(final QvDevice qvDevice, final int groupId , final int presetId){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setPtzTourStart$266(qvDevice, groupId, presetId, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setPtzTourStop(final QvDevice qvDevice, final int groupId , final int presetId){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setPtzTourStop$265(qvDevice, groupId, presetId, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setScreenFlipState(final QvDevice qvDevice, final int type) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setScreenFlipState$6(qvDevice, type, deviceApi))
                .flatMap(getComRespFunction());
    }

    //智能灯管
    public Observable<Integer> setSmartLightInfo(QvDevice qvDevice, final String uuid, final int status,
                                                 final int day_start, final long sensitivity) {
        // sensitivity is a long here but an int in setSmartLightMode, and only this variant sends
        // uuid.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setSmartLightInfo$192(qvDevice, uuid, status, day_start, sensitivity, deviceApi))
                .flatMap(getComRespFunction());
    }

    //智能灯管
    public Observable<Integer> setSmartLightMode(QvDevice qvDevice, final int status, final int day_start, final int sensitivity) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setSmartLightMode$191(qvDevice, status, day_start, sensitivity, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSoundLightConfig(final QvDevice qvDevice, final QvDeviceSoundLightControlInfo soundLightInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setSoundLightConfig$290(qvDevice, soundLightInfo, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setTimeZone(final QvDevice qvDevice, final String timezone, final String dstEn) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setTimeZone$80(qvDevice, timezone, dstEn, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setUnlockPassword(final QvDevice qvDevice,
                                            final String userId, final String password) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setUnlockPassword$160(qvDevice, userId, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(final QvDevice qvDevice,
                       final List<QvDeviceVSUAlarmProgramInfo> _alarm_program_array, final int type) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVSUAlarmMotiondetectionSchedule$125(qvDevice, _alarm_program_array, type, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoConfigInfo(final QvDevice qvDevice, final QvVideoConfigInfo.Channel channel) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVideoConfigInfo$243(qvDevice, channel, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice qvDevice, int type, QvAlarmVideoLostInfo content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVideoLostOrVideoShelterConfigInfo$257(qvDevice, type, content, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoProgram(QvDevice qvDevice, VideoProgramContent switch_program) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVideoProgram$103(qvDevice, switch_program, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVideoSwitchState(final QvDevice qvDevice, final int status) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setVideoSwitchState$11(qvDevice, status, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setWifiInfo(final QvDevice qvDevice,
                                                   final String ssid, final String password) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setWifiInfo$15(qvDevice, ssid, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Same inputs as setWifiInfo, but the response is mapped to a QvSetWifiRetInfo instead of a
     * status code.
     */
    public Observable<QvSetWifiRetInfo> setWifiInfoEx(final QvDevice qvDevice,
                                                    final String ssid, final String password) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setWifiInfoEx$16(qvDevice, ssid, password, deviceApi))
                .flatMap(resp -> _lambda$setWifiInfoEx$18(resp));
    }

    /**
     * Same inputs again. This variant maps the response with its own step rather than
     * getComRespFunction.
     */
    public Observable<Integer> setWifiInfos(final QvDevice qvDevice,
                                            final String ssid, final String password) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$setWifiInfos$19(qvDevice, ssid, password, deviceApi))
                .flatMap(res -> _lambda$setWifiInfos$21(res));
    }
}
