/*
 * Declares the device-control operations callers run against a QvDevice: discovery, channels,
 * alarms, storage, upgrades, audio, lighting, door unlocking, network and recording. Most methods
 * take the target QvDevice first and report back through a callback. A LoadListener<T> carries a
 * typed result, while a SimpleLoadListener has no type parameter, so those signatures declare no
 * result type. Three methods instead return their value directly and declare IOException. Many
 * operations come as overloads with and without a channel or index argument, and getters and
 * setters often share one entity type, so a value that is read can be edited and passed back at
 * the type level.
 */
package com.taltalia.openapi.api;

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
 * Members are implicitly public and abstract and no default bodies exist, so an implementing class
 * must define every overload; adding a declaration here breaks each implementer that lacks it.
 */
public interface QvDeviceInterface {

    /**
     * 功能：搜索设备
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     *
     * @param listener 回调
     */
    void scanDevices(final LoadListener<List<QvDevice>> listener);

    /**
     * 功能：sdk确实设备是否存在
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void checkDeviceConnectable(String ipAddr, int port, String devId, SimpleLoadListener listener);

    /**
     * Takes a whole QvDevice rather than an address, port and id, and its listener is typed to
     * deliver a QvDevice, whereas checkDeviceConnectable reports through an untyped
     * SimpleLoadListener.
     */
    void checkDeviceConnectableWithInfo(QvDevice device, final LoadListener<QvDevice> listener);

    /**
     * 功能：获取通道数(含数字通道)
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener);

    /**
     * 功能：获取模拟通道数
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getChannelNum(QvDevice device, LoadListener<Integer> listener);

    /**
     * 功能：获取通道数
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getChannelNumNew(QvDevice device, LoadListener<Integer> listener);

    /**
     * 功能：获取设备硬件信息
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener);

    /**
     * The listener types differ from getDeviceAllInfoIot below (QvDeviceAllInfo versus
     * DeviceAllInfoResp), so switching between the two calls also means changing the listener's
     * type argument.
     */
    void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener);

    void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener);

    /**
     * Delivers QvDeviceAbilityInfo, unlike getDeviceAbility further down, which delivers
     * DeviceSystemAudioResp despite the similar name.
     */
    void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener);

    void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener);

    /**
     * Overload chosen by argument count: passing an int between the device and the listener
     * selects this channel form.
     */
    void getSystemInfo(QvDevice device, int channel, LoadListener<QvSystemInfo> listener);

    /**
     * Resolution and guid are both Strings, so swapping them still compiles; the order is
     * resolution first, then guid.
     */
    void getFpsRangeInfo(QvDevice device, String resolution, String guid, LoadListener<FpsRangeInfo> listener);

    void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener);

    /**
     * The getter delivers a whole HdrConfig, but the setter takes only an int mode.
     */
    void setHdrConfig(QvDevice device, int mode, SimpleLoadListener listener);

    /**
     * Two int arguments sit on either side of the list: channel comes before it and type after it,
     * for example (device, 1, list, 0, listener) means channel 1, type 0.
     */
    void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> infoList, int type, SimpleLoadListener listener);

    void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infoList, int type, SimpleLoadListener listener);

    /**
     * Channel precedes the info object here; the overload below omits it.
     */
    void setVideoConfigurationInfo(QvDevice device, int channel, QvVideoConfigInfo.Channel info, SimpleLoadListener listener);

    void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel info, SimpleLoadListener listener);

    void getVideoConfigurationFPSInfo(QvDevice device, int channel, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

    void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

    /**
     * Although it sets state, its listener is typed to deliver a QvAlarmStatusInfo; enable is an
     * int here, while setMoveDetectionInfo and setHumanTrace take a boolean.
     */
    void setAlarmStatus(QvDevice device, int enable, String param, LoadListener<QvAlarmStatusInfo> listener);

    void setMoveDetectionInfo(QvDevice device, boolean enable, SimpleLoadListener listener);

    void setHumanTrace(QvDevice device, boolean enable, SimpleLoadListener listener);

    /**
     * The preset is identified by a String here, while addPreset and deletePreset further down
     * take int ids with a channel.
     */
    void setPTZPreset(QvDevice device, String presetIndex, SimpleLoadListener listener);

    void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener);

    /**
     * The listener is typed to deliver a String; the final modifier on a parameter is not part of
     * the signature and has no effect on callers or implementers.
     */
    void addPTZPreset(QvDevice device, String name, final LoadListener<String> listener);

    /**
     * Takes a List of String ids, so several presets go into one call.
     */
    void deletePTZPreset(QvDevice device, List<String> id, SimpleLoadListener listener);

    /**
     * 功能：获取用户参数
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener);

    /**
     * 功能：获取用户剩余布防数(上限)
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener);

    /**
     * 功能：添加布防IP
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener);

    /**
     * 功能：删除布防IP
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void setAlarmChannel(QvDevice device, String alarmHostIp, String channelIds, SimpleLoadListener listener);

    /**
     * 功能：获取布防通道
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getAlarmChannel(QvDevice device, int enable, LoadListener<QvAlarmChannelInfo> listener);

    /**
     * 功能：获取布防通道
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener);

    void getUpgradeVersion(QvDevice device, final LoadListener<QvDeviceLatestVersionInfo> listener);

    /**
     * Channel overload of the version query; the compiler selects it when an int precedes the
     * listener.
     */
    void getUpgradeVersion(QvDevice device, int channel, final LoadListener<QvDeviceLatestVersionInfo> listener);

    /**
     * Takes no version or file argument, only the device and a completion listener.
     */
    void startUpgrade(QvDevice device, SimpleLoadListener listener);

    /**
     * Callback form of the progress query; the one-argument overload further down returns an int
     * directly and declares IOException instead.
     */
    void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener);

    void getUpgradeProcess(QvDevice device, int channel, LoadListener<Integer> listener);

    void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    void getUpgradeStatus(QvDevice device, int channel, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    /**
     * 功能：获取报警配置
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void getAlarmConfig(QvDevice device, int channel, LoadListener<QvAlarmConfig> listener);

    /**
     * 功能：设置报警配置
     * 注意：此方法为耗时操作,请勿在主线程执行此方法
     */
    void setAlarmConfig(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener);

    /**
     * The fishEyeId is passed as a String.
     */
    void closeDefenseZoneAlarmTriggered(QvDevice device, String fishEyeId, SimpleLoadListener listener);

    /**
     * Takes the same List<QvAlarmEvent> type that getAlarmEventList delivers, together with the
     * channel id.
     */
    void setAlarmEventList(QvDevice device, int channelId, List<QvAlarmEvent> alarmEvents, SimpleLoadListener listener);

    /**
     * Getter and setter share QvAlarmQueryThirdPushInfo, so a read value can be modified and
     * passed to setPushMessageInfo.
     */
    void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener);

    void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);

    /**
     * The boolean flag is the only difference from the overload below; both deliver a
     * List<QvAlarmEvent>.
     */
    void getAlarmEventList(QvDevice device, int channelId, boolean flag, LoadListener<List<QvAlarmEvent>> listener);

    void getAlarmEventList(QvDevice device, int channelId, LoadListener<List<QvAlarmEvent>> listener);

    /**
     * The getter needs a channelId; of the two setter overloads below, one repeats the channelId
     * and one relies on the info object alone.
     */
    void getAlarmMotionDetectionV(QvDevice device, int channelId, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setAlarmMotionDetectionV(QvDevice device, int channelId, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);


    /**
     * The getter is channel-addressed, but the setter declares no channel parameter.
     */
    void getAlarmVideoLostV(QvDevice device, int channelId, LoadListener<QvAlarmVideoLostVInfo> listener);

    void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info, SimpleLoadListener listener);

    /**
     * The fully qualified listener type is the same com.taltalia.publico.common.LoadListener imported
     * at the top, so it accepts the same listeners as the other methods.
     */
    void getAlarmRecord(QvDevice device, QvSearchParam searchParam, com.taltalia.publico.common.LoadListener<QvSearchMedia> listener);

    /**
     * Synchronous: returns an int to the caller and declares IOException, so callers must catch or
     * propagate it; formatDeviceStorage takes the same kind of cardId argument.
     */
    int getStorageFormatProcess(QvDevice device, int cardId) throws IOException;

    /**
     * The overload below adds an int cardId between the device and the listener.
     */
    void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener);

    void getStorageInfo(QvDevice device, int cardId, LoadListener<QvDeviceStorageInfo> listener);

    /**
     * Formats by int cardId, whereas setCardFormat further down takes a String param instead.
     */
    void formatDeviceStorage(QvDevice device, int cardId, SimpleLoadListener listener);

    /**
     * Delivers a List of QvAlarmInputInfo for one channel, while the setters take a single
     * QvAlarmInputInfo.
     */
    void getAlarmInputInfo(QvDevice device, int channelId, LoadListener<List<QvAlarmInputInfo>> listener);

    /**
     * Adds an int nvrId before the channel id and the boolean isBy94 after it; both ints sit side
     * by side, so their order matters.
     */
    void getShareNvrAlarmInputInfo(QvDevice device, int nvrId, int channelId, boolean isBy94, LoadListener<List<QvAlarmInputInfo>> listener);

    void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo info, SimpleLoadListener listener);

    /**
     * The int alarmInput comes before the info object; the overload above omits it.
     */
    void setAlarmInputInfo(QvDevice device, int alarmInput, QvAlarmInputInfo info, SimpleLoadListener listener);

    /**
     * The alarm-out id form; the overload below lacks the id and is marked deprecated.
     */
    void getAlarmOutConfig(QvDevice device, int alarmOutId, LoadListener<List<QvAlarmOut>> listener);

    /**
     * Deprecated overload without an alarm-out id; calls to it produce a compiler deprecation
     * warning.
     */
    @Deprecated
    void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener);

    /**
     * The int id comes before the QvAlarmOut, and a single item is passed, although the getter
     * delivers a List.
     */
    void setAlarmOutConfig(QvDevice device, int id, QvAlarmOut alarmOut, SimpleLoadListener listener);

    /**
     * Deprecated overload without the id argument; callers see a compiler warning.
     */
    @Deprecated
    void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, SimpleLoadListener listener);

    /**
     * SSID and password are both Strings; the order is ssId, then pwd.
     */
    void setWifiInfo(QvDevice device, String ssId, String pwd, SimpleLoadListener listener);

    void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener);

    /**
     * Channel-addressed form; the overload below takes only the device.
     */
    void getDeviceAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

    void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener);

    void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent voiceInfo, SimpleLoadListener listener);

    /**
     * The int audioMode comes before the content object; the overload above omits it.
     */
    void setAudioCodecInfo(QvDevice device, int audioMode, SetAudioCodecInfoContent voiceInfo, SimpleLoadListener listener);

    void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener);

    /**
     * Same name as the overload below, which adds an int channel; both deliver
     * DeviceSystemAudioResp.
     */
    void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener);

    void getDeviceAbility(QvDevice device, int channel, LoadListener<DeviceSystemAudioResp> listener);

    /**
     * The single int here is named alarmOutId, while the overload below takes two ints, type then
     * chanId.
     */
    void setNetworkConfiguration(QvDevice device, int alarmOutId, QvNetworkConfigInfo configInfo, SimpleLoadListener listener);

    void setNetworkConfiguration(QvDevice device, int type, int chanId, QvNetworkConfigInfo configInfo, SimpleLoadListener listener);

    /**
     * Boolean is boxed, so null compiles for isGetChannelMax; the channel number is passed as a
     * String.
     */
    void getVideoConfigurationInfo(QvDevice device, Boolean isGetChannelMax, String channelNo, LoadListener<QvVideoConfigInfo> listener);

    void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener);

    /**
     * Old and new passwords are both Strings, old first.
     */
    void setPrivatePassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener);

    void getPrivatePassword(QvDevice device, String account, String param, LoadListener<QvPrivatePasswordInfo> listener);

    /**
     * Three String codes in the order source, old, new; swapping them compiles.
     */
    void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, SimpleLoadListener listener);

    /**
     * Overload that adds a trailing channel after the same source auth code and old and new codes.
     */
    void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, int relayChannelNo, SimpleLoadListener listener);

    /**
     * Delivers an Integer, unlike getDeviceAbility, which delivers a response object.
     */
    void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener);

    void getSystemAudioAbility(QvDevice device, int channel, LoadListener<Integer> listener);

    /**
     * Delivers QvDeviceVoiceInfo, whose nested File type is what modifyVoiceInfoName,
     * deleteVoiceInfo and getVoiceFileUrl take.
     */
    void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener);

    /**
     * The parameter called listener carries the list of voice files; the completion callback is
     * simpleLoadListener.
     */
    void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> listener, SimpleLoadListener simpleLoadListener);

    /**
     * Integer type is boxed, so null compiles; the java.io.File argument is the parameter named
     * list, and the result is delivered as a String.
     */
    void uploadRingtoneFile(QvDevice device, Integer type, String fileName, String fileUrl, File list, LoadListener<String> listLoadListener);

    void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listLoadListener);

    /**
     * Takes a String fileUrl and delivers a String through the listener.
     */
    void getRingtoneFileUrl(QvDevice device, String fileUrl, LoadListener<String> listLoadListener);

    void modifyRingtoneInfo(QvDevice device, String id, String name, SimpleLoadListener simpleLoadListener);

    /**
     * Takes a List of String ids, so several ringtones go into one call.
     */
    void deleteRingtoneInfo(QvDevice device, List<String> id, SimpleLoadListener simpleLoadListener);

    void getDeviceRecordConfigInfo(QvDevice device, int chanId, LoadListener<QvDeviceRecordConfigInfo> listener);

    /**
     * Same parameter and result types as getDeviceRecordConfigInfo above; only the name differs.
     */
    void getDeviceRecordConfigInfoEx(QvDevice device, int chanId, LoadListener<QvDeviceRecordConfigInfo> listLoadListener);

    /**
     * Writes a single record config, while the Vsu variants below take a List.
     */
    void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info, SimpleLoadListener listener);

    /**
     * List form without channel; the overload below adds an int channel before the list.
     */
    void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener);

    void setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener);

    /**
     * The parameter named listener is the list of voice files to delete; listLoadListener reports
     * completion.
     */
    void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> listener, SimpleLoadListener listLoadListener);

    /**
     * The bare name File here is java.io.File from the imports; the nested QvDeviceVoiceInfo.File
     * is always written qualified.
     */
    void addVoiceFile(QvDevice device, String fileName, File file, SimpleLoadListener listLoadListener);

    void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, LoadListener<String> listLoadListener);

    /**
     * Two ints, time first and voiceId second; swapping them compiles.
     */
    void setVoiceInfo(QvDevice device, int time, int voiceId, SimpleLoadListener listLoadListener);

    /**
     * Getter and setter share QvDeviceVolumeInfo, so a read value can be written back.
     */
    void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener);

    void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info, SimpleLoadListener listener);

    void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl qvDeviceSmartSwitchControl, SimpleLoadListener listener);

    /**
     * Renaming passes a QvDeviceModifySmartSwitchName object, while adding and deleting use int
     * ids.
     */
    void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName name, SimpleLoadListener listener);

    void addSmartSwitch(QvDevice device, int channel, SimpleLoadListener listener);

    /**
     * The switchId comes before the channelId; both are ints.
     */
    void deleteSmartSwitch(QvDevice device, int switchId, int channelId, SimpleLoadListener listener);

    void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> names, SimpleLoadListener listLoadListener);

    void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener);

    void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> names, SimpleLoadListener listLoadListener);

    /**
     * The boolean type selects between the two actions named in the method, next to a String room
     * id and an int channel.
     */
    void addOrDeleteRoom(QvDevice device, boolean type, String switchRoomId, int channelId, SimpleLoadListener listener);

    /**
     * The getter and setter both come with and without an int channel and share
     * QvDeviceGeneralSettingInfo.
     */
    void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener);

    void getDeviceGeneralSettingInfo(QvDevice device, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener);

    void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    void setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    /**
     * Channel comes after the info object here, unlike most channel overloads in this interface,
     * where it precedes the value.
     */
    void setFps(QvDevice device, QvDeviceFpsInfo info, int channel, final SimpleLoadListener listener);

    /**
     * Plain Integer result; setFpsEx takes the matching int.
     */
    void getFpsEx(QvDevice device, LoadListener<Integer> listener);

    void setFpsEx(QvDevice device, int fps, SimpleLoadListener listener);

    /**
     * The list form; the overload below sets a single entry from loose arguments.
     */
    void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> smartLightInfos, SimpleLoadListener listener);

    /**
     * The start is an int but the end is a long, so a long start value needs a cast.
     */
    void setSmartLightInfo(QvDevice device, String key, int on, int start, long end, SimpleLoadListener listener);

    /**
     * Delivers a List<QvSmartLightInfo>, whereas the overload with an int id further down delivers
     * a QvDeviceSmartLightInfo, so the overloads differ in result type.
     */
    void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener);

    void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> info, SimpleLoadListener listener);

    void setCardFormat(QvDevice device, String param, SimpleLoadListener listener);


    /**
     * Getter and setter share QvEnhancePtzRangeState.
     */
    void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> loadListener);

    void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state, SimpleLoadListener simpleLoadListener);

    /**
     * Three ints in the order id, alarmOutIndex, alarmOutState, followed by a String alarmOutTime.
     */
    void setNewAlarmOutConfig(QvDevice device, int id, int alarmOutIndex, int alarmOutState, String alarmOutTime, SimpleLoadListener mSimpleLoadListener);

    /**
     * Same signature shape as getIpcNewAlarmOutConfig below; only the name differs.
     */
    void getNewAlarmOutConfig(QvDevice device, int id, LoadListener<NewAlarmOutInfo> loadListener);

    void getIpcNewAlarmOutConfig(QvDevice device, int id, LoadListener<NewAlarmOutInfo> loadListener);

    void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener simpleLoadListener);

    /**
     * Integer id is boxed, so null compiles here.
     */
    void getDeviceCallTimeInfo(QvDevice device, Integer id, LoadListener<QvDeviceCallTimeInfo> listener);

    /**
     * Two int arguments, time and time2, in that order.
     */
    void setDeviceCallTime(QvDevice device, int time, int time2, SimpleLoadListener simpleLoadListener);

    void getSmartLightInfo(QvDevice device, int id, LoadListener<QvDeviceSmartLightInfo> listener);

    /**
     * Mode, start and end are all ints, so swapping them compiles.
     */
    void setSmartLightMode(QvDevice device, int mode, int start, int end, SimpleLoadListener listener);

    void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener);

    /**
     * Old password first, then new, both Strings.
     */
    void modifyUnlockPassword(QvDevice device, String oldPassword, String newPassword, SimpleLoadListener listener);

    /**
     * Channel and lockId are adjacent ints, so their order matters.
     */
    void deviceUnlock(QvDevice device, int channel, int lockId, String password, SimpleLoadListener listener);

    /**
     * Adds an int holdTime after the password and delivers an Integer, while deviceUnlock above
     * reports through an untyped SimpleLoadListener.
     */
    void deviceHoldOpenUnlock(QvDevice device, int channel, int lockId, String password, int holdTime, LoadListener<Integer> listener);

    void addPreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener);

    /**
     * The int preset id is named AppPresetID and follows the channel.
     */
    void deletePreset(QvDevice device, int channel, int AppPresetID, SimpleLoadListener listener);

    /**
     * Takes the same QvAlarmConfig type as setAlarmConfig, setHumanDetection and
     * setAlarmProgramEx.
     */
    void setMotionDetection(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener);

    void setLightStatus(QvDevice device, int enable, SimpleLoadListener simpleLoadListener);

    void setInfraredLight(QvDevice device, int infraredLightMode, SimpleLoadListener simpleLoadListener);

    /**
     * Takes no QvDevice; four String arguments in the order account, pwd, urlParam, requestParam,
     * and it delivers a QvSetWifiRetInfo.
     */
    void configWifiByAp(String account, String pwd, String urlParam, String requestParam, LoadListener<QvSetWifiRetInfo> listener);

    /**
     * setNetworkConfigEx and setNetworkConfig share one signature shape; getNetworkConfig delivers
     * the same QvNetworkConfigInfo type.
     */
    void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener simpleLoadListener);

    void setNetworkConfig(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener simpleLoadListener);

    void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener);

    void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener);

    void deviceReboot(QvDevice device, SimpleLoadListener listener);

    /**
     * The getter delivers GetAutoRebootResp, while the setter takes an int enable and a String
     * time.
     */
    void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener);

    void setAutoRebootConfig(QvDevice device, int enable, String time, SimpleLoadListener listener);

    /**
     * Getter and setter share QvBabysitterState.
     */
    void setBabysitterState(QvDevice device, QvBabysitterState qvBabysitterState, SimpleLoadListener loadListener);

    void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> loadListener);

    /**
     * Type and index are boxed Integers, so null compiles for both.
     */
    void getDeviceAutoUnlockInfo(QvDevice device, Integer type, Integer index, LoadListener<QvDeviceAutoUnlockInfo> loadListener);

    void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo infoSettingInfo, SimpleLoadListener simpleLoadListener);

    /**
     * Boxed Integer type and index, like getDeviceAutoUnlockInfo.
     */
    void getTempPwdUnlockInfo(QvDevice device, Integer type, Integer index, LoadListener<QvDeviceTempPwdUnlockInfo > listener);

    /**
     * Delivers a String on success.
     */
    void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> loadListener);

    void deleteTempPwdUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener loadListener);

    /**
     * Type and state are Strings here, not ints.
     */
    void getUnlockQrCodeInfo(QvDevice device, String type, String state, LoadListener<QvDeviceUnlockQrCodeInfo> loadListener);

    void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName name, SimpleLoadListener mSimpleLoadListener);

    /**
     * Start and end times are Strings placed before the info object, start first.
     */
    void createUnlockQrCodeInfo(QvDevice device, String startTime, String endTime, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> loadListener);

    void deleteUnlockQrCodes(QvDevice device, List<String> qvDeviceDeleteUnlockQrCodeInfo, SimpleLoadListener loadListener);

    /**
     * Page and num are passed as Strings.
     */
    void getFaceUnlockInfo(QvDevice device, String page, String num, LoadListener<QvDeviceFaceUnlockListInfo> loadListener);

    /**
     * Height, name and type are all Strings in a fixed order around the info object, followed by
     * the java.io.File.
     */
    void uploadFaceUnlockFile(QvDevice device, String height, String name, QvDeviceCreateUnlockFaceInfo info, String type, File file, LoadListener<String> loadListener);

    void getFaceFileUrl(QvDevice device, String fileUrl, LoadListener<String> listLoadListener);

    /**
     * Takes a single QvDeviceFaceUnlockListInfo.Facepics, the nested element type of the list the
     * getter delivers.
     */
    void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics info, SimpleLoadListener mSimpleLoadListener);

    void deleteFaceUnlockInfo(QvDevice device, List<String> id, SimpleLoadListener simpleLoadListener);

    void setPlayAlarmAudio(QvDevice device, int maxPlaySeconds, SimpleLoadListener simpleLoadListener);

    /**
     * The play argument is an int, and the result type is GetIpDeviceHeaderResp, the same type
     * getIpDeviceHeader delivers.
     */
    void getPlayAlarmAudio(QvDevice device, int play, LoadListener<GetIpDeviceHeaderResp> loadListener);

    void setVideoSwitchState(QvDevice device, int enable, SimpleLoadListener simpleLoadListener);

    void getIsSupportAlarmVoiceInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> loadListener);

    void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> loadListener);
    /**
     * The parameter named listener is a QvAlarmVoiceInfo value; the callback is loadListener.
     */
    void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo listener, LoadListener<DeviceAlarmAudioInfoResp> loadListener);

    void getAlarmVoiceFile(QvDevice device, int channel, QvAlarmVoiceInfo listener, LoadListener<DeviceAlarmAudioInfoResp> loadListener);

    void getAlarmVoiceConfig(QvDevice device, int channel, LoadListener<QvDeviceAlarmVoiceInfo> loadListener);

    /**
     * With and without an int channel, mirroring getAlarmVoiceFile.
     */
    void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info, SimpleLoadListener simpleLoadListener);

    void setAlarmVoiceConfig(QvDevice device, int channel, QvAlarmVoiceInfo info, SimpleLoadListener simpleLoadListener);

    /**
     * List-based pair, while the Ex pair below uses QvAlarmConfig.
     */
    void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> loadListener);

    void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> info, SimpleLoadListener simpleLoadListener);

    void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> loadListener);

    void setAlarmProgramEx(QvDevice device, QvAlarmConfig info, SimpleLoadListener simpleLoadListener);

    void setSummerTime(QvDevice device, boolean enable, SimpleLoadListener simpleLoadListener);

    void getIsSupportSmartLight(QvDevice device, int channel, LoadListener<GetIsSupportSmartLightResp> loadListener);

    /**
     * Same parameter types as getVideoLostOrVideoShelterInfo; only the name differs.
     */
    void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channel, int type, LoadListener<QvAlarmVideoLostInfo> loadListener);

    /**
     * The channel overload below places channel before mode, both ints.
     */
    void setVideoLostOrVideoShelterInfo(QvDevice device, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener simpleLoadListener);

    void setVideoLostOrVideoShelterInfo(QvDevice device, int channel, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener simpleLoadListener);

    void getVideoLostOrVideoShelterInfo(QvDevice device, int channel, int type, LoadListener<QvAlarmVideoLostInfo> loadListener);

    /**
     * Delivers a List<QvNetworkConfigInfo>; the overload below adds an int index.
     */
    void getVsuNetworkConfig(QvDevice device, String username, LoadListener<List<QvNetworkConfigInfo>> loadListener);

    void getVsuNetworkConfig(QvDevice device, String username, int index, LoadListener<List<QvNetworkConfigInfo>> loadListener);

    void setHumanDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener simpleLoadListener);

    /**
     * Channel plus a list, while the Iot variant takes a single VideoProgramContent.
     */
    void setVideoProgram(QvDevice device, int channel, List<QvDeviceVideoProgramInfo> videoProgramInfo, SimpleLoadListener simpleLoadListener);

    void setVideoProgramIot(QvDevice device, VideoProgramContent videoProgramInfo, SimpleLoadListener simpleLoadListener);

    /**
     * onlyProgram and withAbility are adjacent ints, so their order matters.
     */
    void getVSUAlarmProgram(QvDevice device, int onlyProgram, int withAbility, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener);

    void getChannelType(QvDevice device, int channel, LoadListener<Integer> loadListener);

    /**
     * The listener is typed to deliver only the nested Channel node of DeviceFishEyeSettingResp,
     * not the whole response.
     */
    void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> loadListener);

    /**
     * An int FisheyeMode followed by the Strings ptzType and remountX.
     */
    void setDeviceFisheyeState(QvDevice device, int FisheyeMode, String ptzType, String remountX, SimpleLoadListener simpleLoadListener);

    /**
     * Delivers the same List<QvDeviceTimeTitleInfo> type as getDeviceTimeTitle.
     */
    void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> loadListener);

    /**
     * Two ints, channel and channel2, in that order.
     */
    void getFishEyeVSUAlarmProgram(QvDevice device, int channel, int channel2, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener);

    /**
     * Start and stop take identical parameter lists, ptz then point.
     */
    void setPtzTourStart(QvDevice device, int ptz, int point, SimpleLoadListener simpleLoadListener);

    void setPtzTourStop(QvDevice device, int ptz, int point, SimpleLoadListener simpleLoadListener);

    void getfishEyeAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> loadListener);

    /**
     * Same parameter list as setCryingDetection below; the two are distinguished only by name.
     */
    void setCryDetection(QvDevice device, boolean motionEnable, int sensitivity, SimpleLoadListener simpleLoadListener);

    /**
     * The three-argument form adds an int channel before panoramic.
     */
    void getSoundLightConfig(QvDevice device, int channel, int panoramic, LoadListener<QvDeviceSoundLightControlInfo> loadListener);

    void getSoundLightConfig(QvDevice device, int panoramic, LoadListener<QvDeviceSoundLightControlInfo> loadListener);

    void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener simpleLoadListener);

    /**
     * The int enable comes before the info object.
     */
    void setSoundLightConfig(QvDevice device, int enable, QvDeviceSoundLightControlInfo info, SimpleLoadListener simpleLoadListener);

    void setCryingDetection(QvDevice device, boolean motionEnable, int sensitivity, SimpleLoadListener simpleLoadListener);

    void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener);

    /**
     * The channel form places channel before enable, both ints.
     */
    void setScreenFlipState(QvDevice device, int channel, int enable, SimpleLoadListener simpleLoadListener);

    void setScreenFlipState(QvDevice device, int enable, SimpleLoadListener simpleLoadListener);

    /**
     * The listener receives the nested Channel node of DeviceFillLightModeResp.
     */
    void getDeviceFillLightModeState(QvDevice device, int channel, final LoadListener<DeviceFillLightModeResp.Body.Content.Channel> result);

    void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, final SimpleLoadListener loadListener);

    void setDeviceFillLightModeState(QvDevice device, int channel, DeviceFillLightModeRequest request, final SimpleLoadListener loadListener);

    void getIsSupportFillLightModeInfo(QvDevice device, int channel, final LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> result);

    /**
     * Enable is a String here, while other setters use int or boolean.
     */
    void setF1State(QvDevice device, String enable, SimpleLoadListener simpleLoadListener);

    void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> loadListener);

    void setTimeZone(QvDevice device, String timeZone, SimpleLoadListener simpleLoadListener);

    /**
     * Adds a second String, timezoneed, after timeZone.
     */
    void setTimeZone(QvDevice device, String timeZone, String timezoneed, SimpleLoadListener simpleLoadListener);

    /**
     * Getter and setter share List<QvDeviceLockInfo>.
     */
    void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> loadListener);

    void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> info, SimpleLoadListener simpleLoadListener);

    /**
     * Getter and setter share QvDevicePIRConfigInfo.
     */
    void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> loadListener);

    void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info, SimpleLoadListener listener);

    void deviceSetLedState(QvDevice device, boolean enable, SimpleLoadListener listener);

    /**
     * Delivers QvSearchMedia, the same type as getAlarmRecord, with a boolean isAll before the
     * search parameters.
     */
    void getRecord(QvDevice device, boolean isAll, QvSearchParam searchParam, final LoadListener<QvSearchMedia> result);

    /**
     * Both getRecordSearch overloads take six arguments; the long startTime here versus the String
     * channelMask below decides which one the compiler picks, and both deliver a String.
     */
    void getRecordSearch(QvDevice device, long startTime,int fileType, int pageIndex, int pageSize, LoadListener<String> listener);

    void getRecordSearch(QvDevice device, String channelMask, int streamType, String year, String month, LoadListener<String> listener);

    void getRecordFileUrl(QvDevice device, QvMediaFile mediaFile, LoadListener<String> listener);

    /**
     * Synchronous form returning an int directly and declaring IOException, unlike the listener
     * overloads of the same name.
     */
    int getUpgradeProcess(QvDevice device) throws IOException;

    void callElevator(QvDevice device, int floor, SimpleLoadListener listener);

    void getChannelManagement(QvDevice device, int channelId, LoadListener<GetChannelManagementResp> listener);

    /**
     * baseChannelId comes before channelStartId, both ints.
     */
    void setChannelManagement(QvDevice device, int baseChannelId, int channelStartId, SimpleLoadListener listener);

    void deleteRFIDsInfo(QvDevice device, List<String> rfids, SimpleLoadListener listener);

    /**
     * Modify and create both take the nested QvDeviceRFIDListInfo.RFID element type.
     */
    void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener simpleLoadListener);

    /**
     * Boxed Integer index, so null compiles.
     */
    void getRFIDList(QvDevice device, Integer index, LoadListener<QvDeviceRFIDListInfo> listener);

    void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, LoadListener<String> listener);

    /**
     * Synchronous, returning a QvResult<Integer> and declaring IOException; the overload below
     * delivers an Integer through a listener instead.
     */
    QvResult<Integer> getCreateRFIDResult(QvDevice device, String requestId) throws IOException;

    void getCreateRFIDResult(QvDevice device, String requestId, LoadListener<Integer> relustInter);

    void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener);

    /**
     * Create and modify share QvDeviceCreateSIPParamInfo.
     */
    void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener simpleLoadListener);

    void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener simpleLoadListener);

    void deleteSIPParamInfo(QvDevice device, List<String> infos, SimpleLoadListener simpleLoadListener);

    /**
     * A String id then a boolean enable flag.
     */
    void setSIPParamEnable(QvDevice device, String infoId, boolean sipParamEnable, SimpleLoadListener simpleLoadListener);

    void setSubDeviceName(QvDevice device, String id, String name, SimpleLoadListener listener);

    void getOnvifPwd(QvDevice device, LoadListener<String> listener);

    void setOnvifPwd(QvDevice device, String onvifPwd, SimpleLoadListener listener);

    /**
     * Takes the device under the parameter name dev, then String id and name.
     */
    void bindChannelDevice(QvDevice dev, String id, String name, SimpleLoadListener loadListener);

    /**
     * Both network-cloud queries deliver a plain String.
     */
    void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener);

    void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener);

    void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> loadListener);

    /**
     * Delivers an Integer; the setter below takes the matching int.
     */
    void getDeviceTipSound(QvDevice device, LoadListener<Integer> loadListener);

    void setDeviceTipSound(QvDevice device, int tipSound, SimpleLoadListener simpleLoadListener);
}
