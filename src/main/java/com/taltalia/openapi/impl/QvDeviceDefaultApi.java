/*
 * Answers every operation of QvDeviceInterface with the fixed code -10025 and does nothing else.
 * Methods that take a listener hand it to one of two private callNotSupport overloads, which call
 * it once, on the caller's thread, before the method returns. A SimpleLoadListener gets the bare
 * int, and a LoadListener<T> gets a QvResult built from that int. The three methods that return a
 * value give -10025 directly or inside a QvResult. Only the listener argument is ever read, the
 * class declares no fields, and no call order is needed, so each method gives the same outcome on
 * every call.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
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

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The class declares no state of its own, and every override either delegates to callNotSupport or
 * returns the code. Results therefore do not depend on earlier calls, on call order, or on which
 * device object is passed.
 */
class QvDeviceDefaultApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * The code is the return value itself rather than a callback. The device is not read, and
     * nothing here throws the declared IOException, so each call yields -10025, even with a null
     * device.
     */
    @Override
    public int getUpgradeProcess(QvDevice device) throws IOException {
        return -10025;
    }

    /**
     * storageIndex is ignored, so index 0 and index 5 both yield -10025 and no storage is touched.
     * This matches formatDeviceStorage, which starts no format.
     */
    @Override
    public int getStorageFormatProcess(QvDevice device, int storageIndex) throws IOException {
        return -10025;
    }

    /**
     * Unlike the two int-returning methods, this one wraps the code in a new QvResult on each
     * call. requestId is not consulted, so any id, including null, gives the same result.
     */
    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String requestId) throws IOException {
        return new QvResult<>(-10025);
    }

    /**
     * The generic listener receives a QvResult made from -10025 rather than an Ability object.
     * channel is not range-checked, so channel 0 and channel 99 behave alike.
     */
    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        callNotSupport(listener);
    }

    /**
     * A support query here yields the -10025 result rather than a response object that describes
     * support. The listener is invoked before the method returns.
     */
    @Override
    public void getIsSupportSmartLight(QvDevice device, int channel, LoadListener<GetIsSupportSmartLightResp> listener) {
        callNotSupport(listener);
    }

    /**
     * channel and streamType are Strings, but neither is parsed, so malformed or null values reach
     * no code that could reject them.
     */
    @Override
    public void getFpsRangeInfo(QvDevice device, String channel, String streamType, LoadListener<FpsRangeInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * channelMax and content are passed over untouched. content is not modified, so the caller can
     * reuse it after the callback fires.
     */
    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, int channelMax, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * No device argument is taken, and no scan happens. The list-typed listener gets a QvResult
     * built from the code alone, at once, rather than a list of devices.
     */
    @Override
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        callNotSupport(listener);
    }

    /**
     * Both getSystemInfo overloads end in the same callNotSupport call, so adding a channel
     * changes nothing about the outcome.
     */
    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * This channel form behaves exactly like the device-only form, and channel is not read.
     */
    @Override
    public void getSystemInfo(QvDevice device, int channel, LoadListener<QvSystemInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * The listener runs synchronously on the caller's thread, so any work done in onResult runs
     * wherever this method was called from.
     */
    @Override
    public void getOnvifPwd(QvDevice device, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * pwd is neither stored nor sent. A SimpleLoadListener receives the bare int -10025 rather
     * than a QvResult, because the callNotSupport overload is picked from the parameter's static
     * type at compile time.
     */
    @Override
    public void setOnvifPwd(QvDevice device, String pwd, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * whichOption is not switched on, so every option value ends in the same callback.
     */
    @Override
    public void getChannelManagement(QvDevice device, int whichOption, LoadListener<GetChannelManagementResp> listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId and channelTypes are ignored, and the channel settings are left as they were.
     */
    @Override
    public void setChannelManagement(QvDevice device, int nodeId, int channelTypes, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The list-typed listener gets no channel entries, only the QvResult carrying the code.
     */
    @Override
    public void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener) {
        callNotSupport(listener);
    }

    /**
     * getChannelNum and getChannelNumNew both take a LoadListener<Integer> and deliver the same
     * QvResult code, so switching between them makes no difference here.
     */
    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId is unused. The Integer listener is handed a QvResult code, not a channel type.
     */
    @Override
    public void getChannelType(QvDevice device, int nodeId, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * loadAll and searchParam are not read, so no paging occurs and the listener is called once
     * rather than once per page.
     */
    @Override
    public void getRecord(QvDevice device, boolean loadAll, QvSearchParam searchParam, final LoadListener<QvSearchMedia> listener) {
        callNotSupport(listener);
    }

    /**
     * channelUUID and channelUser are not validated, so a bind request with empty strings produces
     * the same callback.
     */
    @Override
    public void bindChannelDevice(QvDevice device, String channelUUID, String channelUser, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * presetIndex is ignored here and in deletePreset. Adding and then deleting the same index
     * gives two identical callbacks and leaves no preset state behind.
     */
    @Override
    public void addPreset(QvDevice device, int channel, int presetIndex, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Deleting a preset that was never added is not detected, because no preset list is kept.
     */
    @Override
    public void deletePreset(QvDevice device, int channel, int presetIndex, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The boxed Integer channel may be null without error, since it is never unboxed.
     */
    @Override
    public void getDeviceCallTimeInfo(QvDevice device, Integer channel, final LoadListener<QvDeviceCallTimeInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * time is not range-checked, so 0, a negative value and a very large value all yield the same
     * -10025.
     */
    @Override
    public void setDeviceCallTime(QvDevice device, int channel, int time, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The listener expects a list of lock entries but gets only the QvResult built from the code.
     */
    @Override
    public void getLockConfigInfo(QvDevice device, final LoadListener<List<QvDeviceLockInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * lockInfoList is not iterated, so an empty list, a null list and a populated list behave
     * alike.
     */
    @Override
    public void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The listener parameter is named listenerInfo here, but it is passed to callNotSupport in the
     * same way. wifiName, even if null, is not read.
     */
    @Override
    public void getVsuNetworkConfig(QvDevice device, String wifiName, final LoadListener<List<QvNetworkConfigInfo>> listenerInfo) {
        callNotSupport(listenerInfo);
    }

    /**
     * The extra channel argument of this overload is ignored as well, giving the same result as
     * the overload without it.
     */
    @Override
    public void getVsuNetworkConfig(QvDevice device, String wifiName, int channel, final LoadListener<List<QvNetworkConfigInfo>> listenerInfo) {
        callNotSupport(listenerInfo);
    }

    /**
     * openOrClose makes no difference: true and false give the same callback, and no LED state
     * changes.
     */
    @Override
    public void deviceSetLedState(QvDevice device, boolean openOrClose, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The listener is typed for an Integer, but what it receives is a QvResult carrying -10025.
     * userType, lockNumber, password and idx are all discarded.
     */
    @Override
    public void deviceHoldOpenUnlock(QvDevice device, int userType, int lockNumber, String password, int idx, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * The credentials are not checked or kept, so the result is the same whether the password is
     * right or wrong.
     */
    @Override
    public void deviceUnlock(QvDevice device, int userType, int lockNumber, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No light state is fetched, and the listener receives the code in place of a light info
     * object.
     */
    @Override
    public void getDeviceLightInfo(QvDevice device, final LoadListener<QvDeviceLightInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Paired with setPIRConfig below, both calls report -10025, so reading back after a write
     * shows nothing was stored.
     */
    @Override
    public void getPIRConfig(QvDevice device, final LoadListener<QvDevicePIRConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * autoModeManOpenClose is not decoded, so any int value reaches the same callback.
     */
    @Override
    public void setLightStatus(QvDevice device, int autoModeManOpenClose, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No reboot is issued, and the listener gets the code straight away instead of after a device
     * round trip.
     */
    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This overload and the one without relayChannelNo answer identically. Neither old nor new
     * code is compared or stored.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, int relayChannelNo, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * The config object is neither inspected nor changed, so the caller keeps ownership of it
     * unchanged.
     */
    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo qvDevicePIRConfigInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * summerTime true and false produce identical callbacks.
     */
    @Override
    public void setSummerTime(QvDevice device, boolean summerTime, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Both this three-argument form and the two-argument setTimeZone report -10025. Neither time
     * nor zoneId is parsed or checked as a zone id.
     */
    @Override
    public void setTimeZone(QvDevice device, String time, String zoneId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The ability object a caller might branch on is not produced, and only the QvResult code
     * arrives.
     */
    @Override
    public void getDeviceAbilityInfo(QvDevice device, final LoadListener<QvDeviceAbilityInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Both getDeviceAbility overloads deliver the same result. channel in the second one is not
     * read.
     */
    @Override
    public void getDeviceAbility(QvDevice device, final LoadListener<DeviceSystemAudioResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAbility(QvDevice device, int channel, final LoadListener<DeviceSystemAudioResp> listener) {
        callNotSupport(listener);
    }

    /**
     * getSystemAudioAbility follows the same pattern, with two overloads and one outcome. The
     * Integer listener gets a QvResult, not an ability value.
     */
    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, int channel, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * No voice list is returned, and the listener sees only the code.
     */
    @Override
    public void getVoiceInfo(QvDevice device, final LoadListener<QvDeviceVoiceInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * file is not dereferenced, so even a null file entry leads to the normal callback rather than
     * an exception.
     */
    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, final LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * files is not iterated, so no per-file callbacks occur, only one for the whole call.
     */
    @Override
    public void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The File is not opened or read, so a missing path raises no exception. The listener fires
     * before any upload could begin.
     */
    @Override
    public void addVoiceFile(QvDevice device, String name, File file, final SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Renaming is not applied to any entry in files, and one callback covers the whole list.
     */
    @Override
    public void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * voiceIndex and state are not bounds-checked, so index -1 gives the same -10025 as index 0.
     */
    @Override
    public void setVoiceInfo(QvDevice device, int voiceIndex, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * data is ignored, so the QR code name on the device is unchanged.
     */
    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * page is a String that is never parsed, so a non-numeric page such as "x" causes no error.
     */
    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String qrCodeId, String page, final LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * startTime and endTime are not compared, so an end before the start still yields -10025
     * rather than a validation failure.
     */
    @Override
    public void createUnlockQrCodeInfo(QvDevice device, String startTime, String endTime, QvDeviceCreateUnlockQrCodeInfo data, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * An empty qrCodeIds list, a null list and a long list all produce one identical callback.
     */
    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> qrCodeIds, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * page and pageSize are Strings that are not converted, so "0" and "" behave alike.
     */
    @Override
    public void getFaceUnlockInfo(QvDevice device, String page, String pageSize, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * modifyInfo is declared final and left untouched, so the listener reports the code without
     * any change being applied.
     */
    @Override
    public void modifyFaceUnlockInfo(QvDevice device, final QvDeviceFaceUnlockListInfo.Facepics modifyInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * None of the six inputs is read: file is not opened and requestId is not recorded. The String
     * listener gets a QvResult, not an upload id.
     */
    @Override
    public void uploadFaceUnlockFile(QvDevice device, String zoneType, String deviceType, QvDeviceCreateUnlockFaceInfo data, String requestId, File file, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * filename is not resolved to a location, and no URL string is produced.
     */
    @Override
    public void getFaceFileUrl(QvDevice device, String filename, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * The ids list is not iterated, and nothing is deleted.
     */
    @Override
    public void deleteFaceUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This overload and the next one, which adds a type argument, give the same result. info is
     * not read in either.
     */
    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int channel, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * type is ignored, so no branch separates video-lost settings from shelter settings.
     */
    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int channel, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel and type are not used to look anything up, and the listener is named loadListener
     * here but is treated the same.
     */
    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int channel, int type, final LoadListener<QvAlarmVideoLostInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * No attachment info is read, and the code comes back as a QvResult.
     */
    @Override
    public void getAttachmentInfo(QvDevice device, final LoadListener<QvDeviceAttachmentInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * getPushMessageInfo and setPushMessageInfo both report -10025, so a value set through this
     * class cannot be read back.
     */
    @Override
    public void getPushMessageInfo(QvDevice device, final LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The listener receives no network list and gets the code instead.
     */
    @Override
    public void getWifiList(QvDevice device, final LoadListener<List<QvDeviceWifiInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * ssid and pwd are dropped, so the device's wireless settings stay as they were.
     */
    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No network config object is built, and the listener gets only the code.
     */
    @Override
    public void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * sendInfo is not serialized or sent, and its fields stay as the caller left them.
     */
    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo sendInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel is unused, giving the same outcome as setNetworkConfig.
     */
    @Override
    public void setNetworkConfiguration(QvDevice device, int channel, QvNetworkConfigInfo sendInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * index is unused too, so this overload, the previous one and setNetworkConfig all behave
     * alike.
     */
    @Override
    public void setNetworkConfiguration(QvDevice device, int channel, int index, QvNetworkConfigInfo sendInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The Ex variant behaves like the others: sendInfo is ignored and the code is reported.
     */
    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo sendInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Both getUpgradeVersion overloads report -10025, and no version info is fetched.
     */
    @Override
    public void getUpgradeVersion(QvDevice device, final LoadListener<QvDeviceLatestVersionInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, int channel, final LoadListener<QvDeviceLatestVersionInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Since no upgrade starts, a later getUpgradeStatus or getUpgradeProcess call on this class
     * reports the same code rather than progress.
     */
    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The status object is not produced, and the channel overload below behaves the same way.
     */
    @Override
    public void getUpgradeStatus(QvDevice device, final LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, int channel, final LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * This listener form gives the same -10025 as the synchronous getUpgradeProcess, but wrapped
     * in a QvResult and delivered by callback.
     */
    @Override
    public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * The channel argument changes nothing compared with the overload above.
     */
    @Override
    public void getUpgradeProcess(QvDevice device, int channel, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceAllInfo and getDeviceAllInfoIot share one outcome, even though their listeners
     * expect different response types.
     */
    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Both getAlarmChannel overloads report the code without reading channel.
     */
    @Override
    public void getAlarmChannel(QvDevice device, final LoadListener<QvAlarmChannelInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmChannel(QvDevice device, int channel, final LoadListener<QvAlarmChannelInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId is not used, and the list-typed listener gets no alarm events.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int nodeId, final LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * password is not compared with anything, so every password, right or wrong, gets the same
     * code.
     */
    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The custom flag does not switch behaviour, so true and false both give -10025.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int nodeId, boolean custom, final LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * alarmEventList is not iterated, and nothing is stored for nodeId.
     */
    @Override
    public void setAlarmEventList(QvDevice device, int nodeId, List<QvAlarmEvent> alarmEventList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The int custom of the second overload is no more meaningful than the boolean one above,
     * because all of these reach the same call.
     */
    @Override
    public void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, int custom, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * The listener, named loadListener here, receives the code and no volume data.
     */
    @Override
    public void getVolumeInfo(QvDevice device, final LoadListener<QvDeviceVolumeInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * data is neither read nor changed.
     */
    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo data, SimpleLoadListener loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * userName and password are discarded, so the result does not depend on them.
     */
    @Override
    public void getPrivatePassword(QvDevice device, String userName, String password, final LoadListener<QvPrivatePasswordInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * usrName and usrPwd are not stored, and no password changes.
     */
    @Override
    public void setPrivatePassword(QvDevice device, String usrName, String usrPwd, SimpleLoadListener loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * channel and type are ignored, giving the same outcome as the non-fish-eye getter.
     */
    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channel, int type, LoadListener<QvAlarmVideoLostInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * Despite the lowercase method name, this behaves exactly like getAlarmMotionDetectionV below.
     */
    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device, int channel, final LoadListener<QvAlarmMotionDetectionVInfo> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int channel, final LoadListener<QvAlarmMotionDetectionVInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * getEnhancePtzRangeState and its setter both report -10025, so a write is never reflected in
     * a read.
     */
    @Override
    public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * The two setAlarmMotionDetectionV overloads differ only in channel, which is ignored.
     */
    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, int channel, QvAlarmMotionDetectionVInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * data is not inspected for the mutex handling its name implies, and the same code is
     * reported.
     */
    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * data is ignored, matching getAlarmVideoLostV, which also yields the code.
     */
    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This setter reports through a typed LoadListener rather than a SimpleLoadListener, so it
     * gets a QvResult. alarmType and mac are not read.
     */
    @Override
    public void setAlarmStatus(QvDevice device, int alarmType, String mac, final LoadListener<QvAlarmStatusInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId is not used to choose a config, and the listener receives the code.
     */
    @Override
    public void getAlarmConfig(QvDevice device, int nodeId, final LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    /**
     * setAlarmConfig, setHumanDetection and setMotionDetection all take a QvAlarmConfig and give
     * identical results.
     */
    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * qrCodeUID is ignored, and the String listener gets a QvResult instead of a preset id.
     */
    @Override
    public void addPTZPreset(QvDevice device, String qrCodeUID, final LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * setPTZPresetName is not applied to any preset.
     */
    @Override
    public void setPTZPreset(QvDevice device, String setPTZPresetName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The preset list listener gets no entries, only the code.
     */
    @Override
    public void getPTZPreset(QvDevice device, final LoadListener<List<QvPTZPresetInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * delPresetUidList is not iterated, so duplicates or unknown ids cause no error.
     */
    @Override
    public void deletePTZPreset(QvDevice device, List<String> delPresetUidList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channelIndex is not range-checked, and the code comes back as a QvResult.
     */
    @Override
    public void getAlarmVideoLostV(QvDevice device, int channelIndex, final LoadListener<QvAlarmVideoLostVInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * nodeId is ignored, and no alarm input list is produced.
     */
    @Override
    public void getAlarmInputInfo(QvDevice device, int nodeId, final LoadListener<List<QvAlarmInputInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * The channel overload below is no different, as neither one reads data.
     */
    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, int channel, QvAlarmInputInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channelIndex, subNodeId and eventLink are all ignored, so eventLink true and false give the
     * same result.
     */
    @Override
    public void getShareNvrAlarmInputInfo(QvDevice device, int channelIndex, int subNodeId, boolean eventLink, final LoadListener<List<QvAlarmInputInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * getIpcNewAlarmOutConfig and getNewAlarmOutConfig differ only in their parameter names, and
     * both report -10025.
     */
    @Override
    public void getIpcNewAlarmOutConfig(QvDevice device, int channelId, final LoadListener<NewAlarmOutInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getNewAlarmOutConfig(QvDevice device, int channelIndex, final LoadListener<NewAlarmOutInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * appointMinutes, normalOrReverse and name are dropped, so even a negative minute count is not
     * rejected.
     */
    @Override
    public void setNewAlarmOutConfig(QvDevice device, int alarmOutIndex, int appointMinutes, int normalOrReverse, String name, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Both getAlarmOutConfig overloads deliver the same QvResult code.
     */
    @Override
    public void getAlarmOutConfig(QvDevice device, final LoadListener<List<QvAlarmOut>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int channel, final LoadListener<List<QvAlarmOut>> listener) {
        callNotSupport(listener);
    }

    /**
     * data is ignored, and the channel overload below behaves identically.
     */
    @Override
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, int channel, QvAlarmOut data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * opUuid is not checked, so any int yields the callback.
     */
    @Override
    public void setInfraredLight(QvDevice device, int opUuid, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No format starts, matching getStorageFormatProcess, which also returns -10025 whatever index
     * it is given.
     */
    @Override
    public void formatDeviceStorage(QvDevice device, int driverType, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The device-only and channel overloads of this getter give the same callback.
     */
    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, final LoadListener<QvDeviceGeneralSettingInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, int channel, final LoadListener<QvDeviceGeneralSettingInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * data is not applied, and both setDeviceGeneralSettingInfo overloads return the same code.
     */
    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * audioID is not looked up, and the listener gets a QvResult rather than a header response.
     */
    @Override
    public void getPlayAlarmAudio(QvDevice device, int audioID, final LoadListener<GetIpDeviceHeaderResp> listener) {
        callNotSupport(listener);
    }

    /**
     * alarmAudio is ignored, so no sound is played.
     */
    @Override
    public void setPlayAlarmAudio(QvDevice device, int alarmAudio, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * data is not read, and the channel overload below adds nothing.
     */
    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel data, SimpleLoadListener loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, int channel, QvVideoConfigInfo.Channel data, SimpleLoadListener loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * isPrimaryStream is a boxed Boolean that is never unboxed, so null is accepted. streamProfile
     * is ignored too.
     */
    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean isPrimaryStream, String streamProfile, LoadListener<QvVideoConfigInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * This overload and the one taking channelMax both report -10025.
     */
    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content data, LoadListener<QvChannelFpsInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * getFishEyeDeviceOsdInfo and getDeviceTimeTitle share a listener type and an outcome.
     */
    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId is not used, so no switch is added.
     */
    @Override
    public void addSmartSwitch(QvDevice device, int nodeId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No switch info is fetched, and the listener gets only the code.
     */
    @Override
    public void getDeviceSmartSwitchInfo(QvDevice device, final LoadListener<QvDeviceSmartSwitchInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * data is not sent, so no switch changes state.
     */
    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId and index are ignored, so deleting a missing switch gives the same code.
     */
    @Override
    public void deleteSmartSwitch(QvDevice device, int nodeId, int index, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * data is not applied, and switch names stay as they were.
     */
    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * modifyRoomNames is not iterated, so an empty list still gets one callback.
     */
    @Override
    public void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> modifyRoomNames, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isAddRoom does not branch, so adding and deleting a room give identical results. lightStrip
     * and lightNum are ignored.
     */
    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isAddRoom, String lightStrip, int lightNum, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * modifyLightNames is not read.
     */
    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> modifyLightNames, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * startTime, pageIndex and pageSize are not checked, so an invalid page such as -1 gets the
     * same code as a valid one.
     */
    @Override
    public void getRecordSearch(QvDevice device, long startTime, int fileType, int pageIndex, int pageSize, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * year and month are Strings that are not parsed, so "2a" is as acceptable as any other value.
     * channel and nodeId are ignored too.
     */
    @Override
    public void getRecordSearch(QvDevice device, String channel, int nodeId, String year, String month, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId is not used, and getDeviceRecordConfigInfoEx below behaves identically.
     */
    @Override
    public void getDeviceRecordConfigInfo(QvDevice device, int nodeId, LoadListener<QvDeviceRecordConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * data is not read or changed.
     */
    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo data, final SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceRecordConfigInfoEx(QvDevice device, int nodeId, LoadListener<QvDeviceRecordConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * vsuIndex is ignored, so this overload matches the one without it.
     */
    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, int vsuIndex, List<QvDeviceRecordConfigInfo> data, final SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> data, final SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No connection is attempted with ip, port or pwd, so the callback comes without network
     * delay, and port 0 or a negative port is not rejected.
     */
    @Override
    public void checkDeviceConnectable(String ip, int port, String pwd, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * channel is not read, and the listener gets a QvResult, not codec info.
     */
    @Override
    public void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Both setAudioCodecInfo overloads ignore data and report the code.
     */
    @Override
    public void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAudioCodecInfo(QvDevice device, int channel, SetAudioCodecInfoContent data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceNetWorkCloud and its Qrcode variant both give a QvResult to a String listener
     * instead of a string.
     */
    @Override
    public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice device, final LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * Both getStorageInfo overloads ignore driverType and report -10025.
     */
    @Override
    public void getStorageInfo(QvDevice device, final LoadListener<QvDeviceStorageInfo> loadListener) {
        callNotSupport(loadListener);
    }

    @Override
    public void getStorageInfo(QvDevice device, int driverType, final LoadListener<QvDeviceStorageInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * isMoveInfoOpen true and false give the same result.
     */
    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean isMoveInfoOpen, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isOpen and val are ignored, so a sensitivity outside any range is not rejected.
     */
    @Override
    public void setCryingDetection(QvDevice device, boolean isOpen, int val, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * whichF1Type is not matched against anything, so any string, including null, yields the code.
     */
    @Override
    public void setF1State(QvDevice device, String whichF1Type, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * flipMode and wallMountingIndex are Strings that are not parsed, and channel is ignored.
     */
    @Override
    public void setDeviceFisheyeState(QvDevice device, int channel, String flipMode, String wallMountingIndex, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * The nested response type is never created, and the listener sees only the QvResult code.
     */
    @Override
    public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    /**
     * floor is not range-checked, so floor 0 and floor -3 both give -10025.
     */
    @Override
    public void callElevator(QvDevice device, int floor, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The getter and setter pair both report the code, so no babysitter state is kept.
     */
    @Override
    public void getBabysitterState(QvDevice device, final LoadListener<QvBabysitterState> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel and alarmOutIndex are ignored, giving the same result as the nodeId overload of
     * getSoundLightConfig further down.
     */
    @Override
    public void getSoundLightConfig(QvDevice device, int channel, int alarmOutIndex, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Both setSoundLightConfig overloads leave data as it is and report the code.
     */
    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, int channel, QvDeviceSoundLightControlInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * name, nodeId, channel and the long index are ignored, so this form and the list form below
     * behave alike.
     */
    @Override
    public void setSmartLightInfo(QvDevice device, String name, int nodeId, int channel, long index, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The list listener receives no lights, and the lightType overload further down behaves the
     * same way.
     */
    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * type is not used to select a config.
     */
    @Override
    public void getAlarmVoiceConfig(QvDevice device, int type, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Both setAlarmVoiceConfig overloads ignore data and type.
     */
    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, int type, QvAlarmVoiceInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * data is not read, and getAlarmVoiceFile with an index behaves identically.
     */
    @Override
    public void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo data, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmVoiceFile(QvDevice device, int index, QvAlarmVoiceInfo data, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Start and stop of a tour both report -10025, so calling stop without a prior start gives no
     * distinct error.
     */
    @Override
    public void setPtzTourStart(QvDevice device, int collectPathNumberIndex, int tourIndex, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPtzTourStop(QvDevice device, int collectPathNumberIndex, int tourIndex, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * mediaFile is not dereferenced, and no URL is produced.
     */
    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile mediaFile, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * setCryDetection and setCryingDetection take the same kind of inputs and both report the
     * code.
     */
    @Override
    public void setCryDetection(QvDevice device, boolean open, int sensitivity, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The QvDevice-typed listener is not given the device back but a QvResult with the code.
     */
    @Override
    public void checkDeviceConnectableWithInfo(QvDevice device, LoadListener<QvDevice> listener) {
        callNotSupport(listener);
    }

    /**
     * file is not opened, and fileType, requestId and duration are ignored, so a null fileType is
     * never unboxed.
     */
    @Override
    public void uploadRingtoneFile(QvDevice device, Integer fileType, String requestId, String duration, File file, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * ringtonePath is not resolved.
     */
    @Override
    public void getRingtoneFileUrl(QvDevice device, String ringtonePath, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * requestId and ringtoneName are dropped.
     */
    @Override
    public void modifyRingtoneInfo(QvDevice device, String requestId, String ringtoneName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The requestId list is not iterated, and nothing is removed.
     */
    @Override
    public void deleteRingtoneInfo(QvDevice device, List<String> requestId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No ringtone list is built, and the listener gets the code.
     */
    @Override
    public void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * channel is ignored, and the nested response type is not produced.
     */
    @Override
    public void getDeviceFillLightModeState(QvDevice device, int channel, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    /**
     * Both setDeviceFillLightModeState overloads ignore data and behave identically.
     */
    @Override
    public void setDeviceFillLightModeState(QvDevice device, int channel, DeviceFillLightModeRequest data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The support query gives the code rather than a capability entry.
     */
    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    /**
     * channel and deviceIndex are not used, and the list listener is named loadListener here.
     */
    @Override
    public void getVSUAlarmProgram(QvDevice device, int channel, int deviceIndex, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * data is not iterated. The overload without channel further down gives the same result.
     */
    @Override
    public void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> data, int deviceIndex, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * cardFormat is not validated.
     */
    @Override
    public void setCardFormat(QvDevice device, String cardFormat, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isOpen true and false behave alike.
     */
    @Override
    public void setHumanTrace(QvDevice device, boolean isOpen, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Neither access-point credentials nor target credentials are used, so no network is joined,
     * and the result listener gets a QvResult.
     */
    @Override
    public void configWifiByAp(String ssidAp, String pwdAp, String ssidConfig, String pwdConfig, LoadListener<QvSetWifiRetInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Same result as the overload that also takes relayChannelNo. No auth code changes.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No header is fetched, and the listener gets the code.
     */
    @Override
    public void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener) {
        callNotSupport(listener);
    }

    /**
     * The device parameter is named mdevice here, but it is no more read than device elsewhere.
     * The id list is not iterated.
     */
    @Override
    public void deleteRFIDsInfo(QvDevice mdevice, List<String> id, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * info is not read, and no entry changes.
     */
    @Override
    public void modifyRFIDInfo(QvDevice mdevice, QvDeviceRFIDListInfo.RFID info, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * The String listener gets a QvResult, not a card id, so there is no id to pass on to
     * getCreateRFIDResult.
     */
    @Override
    public void createRFID(QvDevice mdevice, QvDeviceRFIDListInfo.RFID info, final LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * This callback form yields the same code as the synchronous getCreateRFIDResult, and cardid
     * is ignored.
     */
    @Override
    public void getCreateRFIDResult(QvDevice mdevice, String cardid, final LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * pageIndex is boxed and never unboxed, so null is accepted.
     */
    @Override
    public void getRFIDList(QvDevice mdevice, Integer pageIndex, final LoadListener<QvDeviceRFIDListInfo> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * ids is ignored, and nothing is deleted.
     */
    @Override
    public void deleteTempPwdUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * infoList is not iterated.
     */
    @Override
    public void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> infoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * info is ignored, and no password id reaches the listener.
     */
    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * page and onePage are boxed Integers that are never unboxed, so nulls cause no error.
     */
    @Override
    public void getTempPwdUnlockInfo(QvDevice device, Integer page, Integer onePage, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * No reset info is produced, and the listener gets the code.
     */
    @Override
    public void getResetInfo(QvDevice mDevice, LoadListener<QvResetInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * lightType does not select anything here.
     */
    @Override
    public void getSmartLightInfo(QvDevice mDevice, int lightType, LoadListener<QvDeviceSmartLightInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * lightId, valueMode and control are not range-checked.
     */
    @Override
    public void setSmartLightMode(QvDevice mDevice, int lightId, int valueMode, int control, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * modifySIPParamInfo and createSIPParamInfo take the same data type and both report -10025, so
     * there is no difference between creating and updating.
     */
    @Override
    public void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * list is not iterated.
     */
    @Override
    public void deleteSIPParamInfo(QvDevice device, List<String> list, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * sipId and enable are ignored.
     */
    @Override
    public void setSIPParamEnable(QvDevice device, String sipId, boolean enable, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No SIP list is returned.
     */
    @Override
    public void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Two-argument setTimeZone, with the same result as the form that also takes time.
     */
    @Override
    public void setTimeZone(QvDevice device, String timeZoneId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * content is not sent, giving the same outcome as setVideoProgram below.
     */
    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel and the program list are ignored.
     */
    @Override
    public void setVideoProgram(QvDevice device, int channel, List<QvDeviceVideoProgramInfo> qvDeviceVideoProgramInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * nodeId is not used to find a config.
     */
    @Override
    public void getSoundLightConfig(QvDevice mDevice, int nodeId, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * oldPwd is not compared, so a wrong old password gets the same code as a right one.
     */
    @Override
    public void modifyUnlockPassword(QvDevice mDevice, String oldPwd, String newPwd, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * This overload without channel matches the other setVSUAlarmProgram.
     */
    @Override
    public void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> alarmProgramInfo, int deviceIndex, SimpleLoadListener simpleLoadListener) {
        callNotSupport(simpleLoadListener);
    }

    /**
     * getAlarmProgram and getAlarmProgramEx differ only in listener type, and both get a QvResult
     * code.
     */
    @Override
    public void getAlarmProgram(QvDevice mDevice, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * The list is ignored, and setAlarmProgramEx behaves the same way.
     */
    @Override
    public void setAlarmProgram(QvDevice mDevice, List<QvDeviceAlarmProgramInfo> qvDeviceAlarmProgramInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmProgramEx(QvDevice mDevice, LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmProgramEx(QvDevice mDevice, QvAlarmConfig data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * searchParam is not read, so no paging or filtering takes place.
     */
    @Override
    public void getAlarmRecord(QvDevice mDevice, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceTipSound and setDeviceTipSound both report the code, so a value set cannot be read
     * back.
     */
    @Override
    public void getDeviceTipSound(QvDevice mDevice, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceTipSound(QvDevice mDevice, int tipSound, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * request is not read, and no unbind happens.
     */
    @Override
    public void setDeviceUnBindState(QvDevice mDevice, DeviceUnBindRequest request, SimpleLoadListener listener) {
            callNotSupport(listener);
    }

    /**
     * The HDR getter and setter both report -10025, and value is ignored.
     */
    @Override
    public void getHdrConfig(QvDevice mDevice, LoadListener<HdrConfig> loadListener) {
            callNotSupport(loadListener);
    }

    @Override
    public void setHdrConfig(QvDevice mDevice, int value, SimpleLoadListener simpleLoadListener) {
            callNotSupport(simpleLoadListener);
    }

    /**
     * zoneId is not matched to any zone.
     */
    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String zoneId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * getAlarmDisarm and getAlarmDisarmNumber produce no content objects.
     */
    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener) {
        callNotSupport(listener);
    }

    /**
     * request is ignored.
     */
    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel and state are Strings that are not parsed.
     */
    @Override
    public void setAlarmChannel(QvDevice device, String channel, String state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * mode and time in the setter below are not validated, and the getter returns no config.
     */
    @Override
    public void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAutoRebootConfig(QvDevice device, int mode, String time, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * page and onePage are boxed Integers that are never unboxed.
     */
    @Override
    public void getDeviceAutoUnlockInfo(QvDevice device, Integer page, Integer onePage, LoadListener<QvDeviceAutoUnlockInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * data is not applied.
     */
    @Override
    public void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo data, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This fish-eye variant behaves like getVSUAlarmProgram.
     */
    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice device, int channel, int deviceIndex, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener) {
        callNotSupport(loadListener);
    }

    /**
     * The Integer listener gets a QvResult, not a frame rate.
     */
    @Override
    public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * setFps and setFpsEx both ignore fps, so 0 and 120 give the same result.
     */
    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo data, int fps, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setFpsEx(QvDevice device, int fps, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * No hardware info is read.
     */
    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Both setScreenFlipState overloads ignore flipState and channel.
     */
    @Override
    public void setScreenFlipState(QvDevice device, int channel, int flipState, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int flipState, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * subDeviceId and name are dropped.
     */
    @Override
    public void setSubDeviceName(QvDevice device, String subDeviceId, String name, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * state is not checked against any set of values.
     */
    @Override
    public void setVideoSwitchState(QvDevice device, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    // Every operation is reported as unsupported with result code -10025.
    private void callNotSupport(SimpleLoadListener listener) {
        // Calling onResult on a null listener throws NullPointerException here, so every
        // SimpleLoadListener method needs a non-null listener. The int is passed on unwrapped.
        listener.onResult(-10025);
    }

    /**
     * One generic helper serves every typed listener, because T is never used to build a value. A
     * null listener fails the same way as in the int form.
     */
    private <T> void callNotSupport(LoadListener<T> listener) {
        // A new QvResult is made on each call, so no two callbacks share one result object.
        listener.onResult(new QvResult<>(-10025));
    }

}
