package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.AlarmChannelListRequest;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.Body;
import com.taltalia.qvweb.device.bean.requset.ChannelIdContent;
import com.taltalia.qvweb.device.bean.requset.ChannelListRequest;
import com.taltalia.qvweb.device.bean.requset.CheckUnlockPasswordContent;
import com.taltalia.qvweb.device.bean.requset.Content;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightChannelIdContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFishEyeSettingRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnlockContent;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.requset.GetAlarmEventCommonVContent;
import com.taltalia.qvweb.device.bean.requset.GetAlarmProgramContent;
import com.taltalia.qvweb.device.bean.requset.GetFpsContent;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.GetRecordAlarmContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordConfigContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordDayContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordMessageContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordSessionContent;
import com.taltalia.qvweb.device.bean.requset.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.requset.Header;
import com.taltalia.qvweb.device.bean.requset.ModifyDevOuterAuthCode;
import com.taltalia.qvweb.device.bean.requset.OpenLockContent;
import com.taltalia.qvweb.device.bean.requset.PtzTourContent;
import com.taltalia.qvweb.device.bean.requset.Record;
import com.taltalia.qvweb.device.bean.requset.SetAlarmChannelContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionContentSupportMutex;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionVContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmVideoLostVContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmVoiceContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAutoRebootContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetChannelManagementRequest;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDebugSyncTimeContent;
import com.taltalia.qvweb.device.bean.requset.SetDeviceConnectModeContent;
import com.taltalia.qvweb.device.bean.requset.SetDeviceFormatContent;
import com.taltalia.qvweb.device.bean.requset.SetF1StateContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetHumanDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetHumantraceInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetMotionDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetMoveDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkConfigContent;
import com.taltalia.qvweb.device.bean.requset.SetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetPanTiltControlContent;
import com.taltalia.qvweb.device.bean.requset.SetRecordConfigContent;
import com.taltalia.qvweb.device.bean.requset.SetScreenFlipStateContent;
import com.taltalia.qvweb.device.bean.requset.SetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetSmartLightModeContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemGeneralContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUnlockPasswordContent;
import com.taltalia.qvweb.device.bean.requset.SetVsuDeviceFormatContent;
import com.taltalia.qvweb.device.bean.requset.SetWifiInfoContent;
import com.taltalia.qvweb.device.bean.requset.SummerTimeContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.requset.VideoSwitchContent;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceRequestHelp {
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    private static final String CONTENT_TYPE_XML = "application/xml;charset=utf-8";

    private static String nonce = "lE4Q1At6TBYsPGRb9ZRgLiiyE74a2OKc";

    //-----------------------通用命令-----------------------

    //获取Wifi列表
    private static final String COMMAND_GET_WIFI_LIST = "get.wifi.list";

    //设置Wifi信息
    private static final String COMMAND_SET_WIFI_INFO = "set.wifi.info";


    //获取视频开关
    private static final String COMMAND_GET_VIDEO_SWITCH = "get.videoswitch.vionoff";

    //设置视频开关
    private static final String COMMAND_SET_VIDEO_SWITCH = "set.videoswitch.vionoff";


    // 获取镜像翻转
    private static final String COMMAND_GET_SHAPE_MIRROR = "get.shape.mirror";
    // 设置镜像翻转
    private static final String COMMAND_SET_SHAPE_MIRROR = "set.shape.mirror";


    //获取产品信息
    private static final String COMMAND_GET_DEVICE_INFO  = "get.product.info";

    //获取系统信息
    private static final String COMMAND_GET_SYSTEM_INFO = "get.system.info";

    //获取网络配置
    private static final String COMMAND_GET_NETWORK_CONFIG = "get.network.config";
    public static final String COMMAND_GET_DEVICE_NETWORK_CLOUD = "get.network.cloud";
    public static final String COMMAND_GET_HEADER_CONTENT = "get.header.content";
    //设置网络参数
    private static final String COMMAND_SET_NETWORK_CONFIG = "set.network.config";

    private static final String COMMAND_GET_NETWORK_WORKMODE = "get.network.workmode";
    private static final String COMMAND_SET_NETWORK_WORKMODE = "set.network.workmode";

    private static final String COMMAND_GET_NETWORK_BASE = "get.network.base";
    private static final String COMMAND_SET_NETWORK_BASE = "set.network.base";

    private static final String COMMAND_SET_PTZ_PRESET = "set.ptz.preset";

    private static final String COMMAND_GET_PTZ_PRESET = "get.ptz.preset";

    private static final String COMMAND_SET_PTZ_PRESET_GOTO = "ctrl.ptz.preset.goto";

    private static final String COMMAND_SET_PTZ_PRESET_CLEAR = "set.ptz.preset.clear";

    // 获取码流密钥
    private static final String COMMAND_GET_DEVICE_SECRET = "get.device.streamkey";

    private static final String COMMAND_GET_VIDEO_TIME_TITLE = "get.video.timetitle";

    //--------------------------------- IPC ---------------------------------

    private static final String COMMAND_GET_DEVICE_ALL_INFO = "get.device.status";

    //获取设备升级状态
    private static final String COMMAND_GET_DEVICE_UPGRADE_STATUS = "get.system.upgradestatus";

    //获取设备升级进度
    private static final String COMMAND_GET_DEVICE_UPGRADE_PROCESS = "get.system.upgradeprocess";

    //获取最新设备升级版本号
    private static final String COMMAND_GET_DEVICE_LATEST_VERSION = "get.system.upgradeversion";

    //系统升级
    private static final String COMMAND_SET_DEVICE_UPGRADE = "set.system.upgrade";

    //回调门口机解锁
    private static final String COMMAND_GET_DEVICE_UNLOCK = "set.device.opendoor";

    //设置SD卡格式化(IPC)
    private static final String COMMAND_SET_TF_CARD_FORMAT = "set.tfcard.format";

    //获取SD卡信息(IPC)
    private static final String COMMAND_GET_TF_CARD_INFO = "get.tfcard.info";

    private static final String COMMAND_GET_QR_CODE = "get.device.qrcode";


    // 获取设备附加信息
    private static final String COMMAND_GET_ATTACHMENT_INFO = "get.device.attachInfo";

    //获取录像记录描述信息
    private static final String COMMAND_GET_RECORD_MESSAGE = "get.record.message";

    //获取报警录像
    private static final String COMMAND_GET_RECORD_ALARM_INFO = "get.record.alarmrecord";

    //修改设备验证码
    private static final String COMMAND_MODIFY_VERIFICATION_CODE = "set.seurity.verifycode";

    public static final String COMMAND_OPEN_LOCK = "set.device.opendoor";//门口机解锁

    private static final String COMMAND_CHECK_UNLOCK_PASSWORD = "set.opendoor.checkpassword";
    private static final String COMMAND_SET_UNLOCK_PASSWORD = "set.opendoor.password";

    public static final String COMMAND_SET_SOUNDANDLIGHT_STATE = "set.soundandlight.state";
    public static final String COMMAND_GET_SOUNDANDLIGHT_STATE = "get.soundandlight.state";
    public static final String COMMAND_GET_MANUAL_ALARM_AUDIO_STATE = "get.system.status";
    public static final String COMMAND_SET_MANUAL_ALARM_AUDIO = "set.system.whistle";

    // 设置和获取补光灯模式
    public static final String COMMAND_SET_ILL_SETTING = "s.ch.ill";
    public static final String COMMAND_GET_ILL_SETTING = "g.ch.ill";
    //获取通道能力
    public static final String COMMAND_GET_IS_SUPPORT = "g.ch.ability";
    //用户解绑
    public static final String COMMAND_SET_USER_UNBIND = "s.user.unbinding";

    public static final String COMMAND_GET_STORAGE_INFO = "get.hdd.base";

    // 格式化存储设备
    public static final String COMMAND_SET_CARD_FORMAT = "set.hdd.base.format";

    public static final String COMMAND_GET_IS_SUPPORT_AUDIO = "g.sys.ability";

    // 视频编码
    public static final String COMMAND_GET_VIDEO_CONFIG_INFO = "get.encode";
    public static final String COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO = "get.encode.bitratelist";
    public static final String COMMAND_GET_VIDEO_CONFIG_FPSRANGE_INFO = "get.encode.resolution";


    public static final String COMMAND_SET_VIDEO_CONFIG_INFO = "set.encode";

    public static final String COMMAND_GET_AUDIO_CODEC = "get.encode.audio"; //音频编码
    public static final String COMMAND_SET_AUDIO_CODEC = "set.encode.audio"; //音频编码

    public static final String COMMAND_SET_PTZ_TOURID_START = "set.ptz.tour.start"; //设置PTZ轨迹巡航ID开始执行
    public static final String COMMAND_SET_PTZ_TOURID_STOP = "set.ptz.tour.stop"; //设置PTZ轨迹巡航ID停止执行

    public static final String COMMAND_GET_IS_SUPPORT_SMART_LIGHT = "get.image_setting.ability";

    public static final String COMMAND_GET_FISHEYE_SETTING = "get.fisheye.setting";   //获取鱼眼模式
    public static final String COMMAND_SET_FISHEYE_SETTING = "set.fisheye.setting";   //设置鱼眼模式

    // ------------------------IPC------------------------

    private static final String COMMAND_GET_MOTION_DETECTION = "get.motiondetection.info";

    private static final String COMMAND_SET_MOTION_DETECTION = "set.motiondetection.info";

    public static final String COMMAND_GET_CHANNEL_MANAGEMENT = "get.channelmanagement.config";

    public static final String COMMAND_SET_CHANNEL_MANAGEMENT = "set.channelmanagement.config";

    private static final String COMMAND_GET_MOVEDETECTION_INFO = "get.movedetection.info";

    private static final String COMMAND_SET_MOVEDETECTION_INFO = "set.movedetection.info";

    // 获取音频报警状态
    public static final String COMMAND_GET_ALARM_VOICE = "get.whistle.list";
    // 设置音频报警状态
    public static final String COMMAND_SET_ALARM_VOICE = "set.whistle.list";

    // 获取人体检测报警配置信息
    private static final String COMMAND_GET_ALARM_HUMANDETECTION = "get.alarm. humandetection";
    // 设置人体检测报警配置信息
    private static final String COMMAND_SET_ALARM_HUMANDETECTION = "set.alarm.humandetection";

    // 获取哭声检测报警配置信息
    private static final String COMMAND_GET_ALARM_CRYDETECTION = "get.alarm.crydetection";
    // 设置哭声检测报警配置信息
    private static final String COMMAND_SET_ALARM_CRYDETECTION = "set.alarm.crydetection";

    private static final String COMMAND_GET_HUMANTRACE_INFO = "get.humantrace.info";

    private static final String COMMAND_SET_HUMANTRACE_INFO = "set.humantrace.info";

    public static final String COMMAND_GET_SYSTEM_AUTO_MAINTENANCE = "get.system.automaintenance";

    public static final String COMMAND_SET_SYSTEM_AUTO_MAINTENANCE = "set.system.automaintenance";

    private static final String COMMAND_GET_PAN_TILT_CONTROL_POSITION = "get.ptz.position";

    private static final String COMMAND_SET_PAN_TILT_CONTROL_POSITION = "set.ptz.position";

    private static final String COMMAND_GET_RECORD_DAY = "get.record.search";

    private static final String COMMAND_GET_RECORD_CONFIG = "get.record.config";

    private static final String COMMAND_GET_SMART_LIGHT_INFO = "get.smart.lightinfo";

    private static final String COMMAND_SET_SMART_LIGHT_INFO = "set.smart.lightinfo";

    private static final String COMMAND_SET_SMART_LIGHT_MODE = "set.smart.lightmode";

    public static final String COMMAND_GET_CAMERA_ALMOUT_PARAM = "g.camera.almout.param";//摄像头报警输出(V)
    public static final String COMMAND_GET_CAMERA_ALARMOUT_IPC = "get.alarm.alarmout";//摄像头报警输出(IPC)

    public static final String COMMAND_SET_ALARM_ALARMOUT_SWITCH = "set.alarm.alarmout.switch";

    // ------------------------------------------------多封套命令------------------------------------------------

    // 获取设备配置
    private static final String COMMAND_GET_SYSTEM_GENERAL = "get.system.general";
    // 设置设备配置
    private static final String COMMAND_SET_SYSTEM_GENERAL = "set.system.general";

    private static final String COMMAND_SET_TIME_ZONE = "set.product.time";

    private static final String COMMAND_GET_TIME_ZONE = "get.product.time";

    private static final String COMMAND_SET_SUMMER_TIME = "set.system.summertime";

    private static final String COMMAND_SET_DEBUG_SYNC_TIME = "set.debug.synctime";

    public static final String COMMAND_SET_F1_STATE = "set.device.f1function.enable";

    // 获取视频源通道报警配置
    private static final String COMMAND_GET_ALARM_VIDEO_SHELTER = "get.alarm.videoshelter";
    public static final String COMMAND_GET_ALARM_VIDEO_LOST = "get.alarm.videolost";
    // 设置视频源通道报警配置
    private static final String COMMAND_SET_ALARM_VIDEO_SHELTER = "set.alarm.videoshelter";
    private static final String COMMAND_SET_ALARM_VIDEO_LOST = "set.alarm.videolost";
    // 获取视频源通道报警
    public static final String COMMAND_GET_ALARM_INPUT = "get.alarm.alarmin";
    private static final String COMMAND_GET_ALARM_MOTION_DETECTION = "get.alarm.motiondetection";
    // 设置视频源通道报警
    private static final String COMMAND_SET_ALARM_INPUT = "set.alarm.alarmin";
    private static final String COMMAND_SET_ALARM_MOTION_DETECTION = "set.alarm.motiondetection";
    // 获取按模块的布防时间表
    private static final String COMMAND_GET_DEVICE_ALARM_ALARMIN_SCHEDULE = "get.alarm.alarmin.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE = "get.alarm.motiondetection.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE = "get.alarm.videoshelter.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_VIDEOLOST_SCHEDULE = "get.alarm.videolost.schedule";
    // 获取按通道的通道名称
    private static final String COMMAND_GET_DEVICE_ALARM_CHANNELLIST = "get.encode.channelname";
    // 设置按通道的通道名称
    private static final String COMMAND_SET_DEVICE_ALARM_CHANNELLIST = "set.encode.channelname";
    // 设置按模块的布防时间表
    private static final String COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE = "set.alarm.alarmin.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE = "set.alarm.motiondetection.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE = "set.alarm.videoshelter.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE = "set.alarm.videolost.schedule";

    // 系统能力
    private static final String COMMAND_GET_SYSTEM_ABILITY = "get.system.ability";

    // 获取帧率
    private static final String COMMAND_GET_FPS = "get.encode.fps";
    // 设置帧率
    private static final String COMMAND_SET_FPS = "set.encode.fps";

    //录像查询
    private static final String COMMAND_GET_RECORD_SESSION = "get.record.session";

    // 设置通道录像配置
    private static final String COMMAND_SET_RECORD_CONFIG = "set.record.config";

    // ------------------------------- 网络配置 -------------------------------
    static Envelope GetNetworkConfig(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_NETWORK_CONFIG);
    }

    static Envelope GetNetworkConfigEx(QvDevice device, String version) {
        Envelope envelope;
        if (version.equals("vsu")) {
            envelope = initSimpleEnvelope(device, COMMAND_GET_NETWORK_BASE);
        } else {
            envelope = GetNetworkConfig(device);
        }
        return envelope;
    }

    static Envelope GetNetworkConfigEx(QvDevice device, String version, int channel) {
        Envelope envelope;
        if (version.equals("vsu")) {
            envelope = initSimpleEnvelope(device, COMMAND_GET_NETWORK_BASE, channel);
        } else {
            envelope = GetNetworkConfig(device);
        }
        return envelope;
    }

    // ------------------------------- 封装 -------------------------------

    static Envelope GetTimeTitle(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_VIDEO_TIME_TITLE);
    }

    static Envelope getDeviceQrCode(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_QR_CODE);
    }

    static Envelope getDeviceInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_INFO);
    }

    static Envelope getDeviceAllInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_ALL_INFO);
    }

    static Envelope getDeviceUpgradeStatus(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_STATUS);
    }

    static Envelope getDeviceUpgradeStatus(QvDevice device, int channel) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_STATUS, channel);
    }

    static Envelope getDeviceUpgradeProcess(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_PROCESS);
    }

    static Envelope getDeviceUpgradeProcess(QvDevice device, int channel) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_PROCESS, channel);
    }

    static Envelope getDeviceLatestVersion(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_LATEST_VERSION);
    }

    static Envelope getDeviceLatestVersion(QvDevice device, int channel) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_LATEST_VERSION, channel);
    }

    static Envelope getDeviceGeneralSettingInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_GENERAL);
    }

    static Envelope getDeviceGeneralSettingInfo(QvDevice device, int channel) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_GENERAL, channel);
    }

    static Envelope setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo) {
        SetSystemGeneralContent content = new SetSystemGeneralContent(qvDeviceGeneralSettingInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_SYSTEM_GENERAL, content), channel);
    }

    static Envelope setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo) {
        SetSystemGeneralContent content = new SetSystemGeneralContent(qvDeviceGeneralSettingInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_SYSTEM_GENERAL, content));
    }

    static Envelope getDeviceSystemInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_INFO);
    }

    static Envelope getTfCardInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_TF_CARD_INFO);
    }

    static Envelope setDeviceTfCardFormat(QvDevice device, int format) {
        SetDeviceFormatContent content = new SetDeviceFormatContent(format);
        return initEnvelope(device, new Body<>(COMMAND_SET_TF_CARD_FORMAT, content));
    }

    // 格式化存储设备
    static Envelope setCardFormat(QvDevice device, String diskId) {
        SetVsuDeviceFormatContent content = new SetVsuDeviceFormatContent(
                new SetVsuDeviceFormatContent.Hdd(new SetVsuDeviceFormatContent.Hdd.Base(diskId)));
        content.getHdd().getBase().setDiskid(diskId);
        return initEnvelope(device, new Body<>(COMMAND_SET_CARD_FORMAT, content));
    }

    static Envelope setDeviceUpgrade(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_SET_DEVICE_UPGRADE);
    }

    static Envelope setDeviceUnBindState(DeviceUnBindRequest request) {
        Body<DeviceUnBindRequest> body = new Body<>(COMMAND_SET_USER_UNBIND, request);
        Header header = initUnbindHeader(request);
        return new Envelope(header, body);
    }

    //回调门口机解锁状态
    static Envelope deviceUnlock(QvDevice device, int roomNumber, int lockNumber, String state) {
        DeviceUnlockContent content = new DeviceUnlockContent();
        content.setChannelNum(roomNumber);
        content.setLockNum(lockNumber);
        content.setPassword(state);

        return initEnvelope(device, new Body<>(COMMAND_GET_DEVICE_UNLOCK, content));
    }

    /**
     * 开锁
     *
     * @param device     设备
     * @param lock_num   锁号
     * @param unlockMode 开锁方式
     * @return Envelope
     */
    static Envelope openLock(QvDevice device, int lock_num, String unlockMode) {
        return initEnvelope(device, new Body<>(COMMAND_OPEN_LOCK,
                new OpenLockContent(unlockMode, lock_num)));
    }

    @Deprecated
    static Envelope getRecordMessage(QvDevice device,String length) {
        return getRecordMessage(device,-1,length);
    }

    static Envelope getRecordMessage(QvDevice device,int channel,String length) {
        Record record = new Record();
        record.setId(length);
        GetRecordMessageContent content = new GetRecordMessageContent(record);
        return initEnvelope(device,channel,new Body<>(COMMAND_GET_RECORD_MESSAGE,content));
    }

    static Envelope setPTZ(QvDevice device, String d) {
        SetPanTiltControlContent.Position position = new SetPanTiltControlContent.Position(d);
        SetPanTiltControlContent content = new SetPanTiltControlContent(position);
        return initEnvelope(device, new Body<>(COMMAND_SET_PAN_TILT_CONTROL_POSITION, content));
    }

    static Envelope getPTZ(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_PAN_TILT_CONTROL_POSITION);
    }

    static Envelope getRecordSession(QvDevice device, QvSearchParam param) {
        Record record = new Record();
        int chNo = param.chNo + 1;

        record.setFileType(CgiUtils.toCgiFileType(param.mediaType));
        record.setOccurType(CgiUtils.toCgiOccurType(param.recordType));
        record.setChannels(String.valueOf(chNo));
        record.setStartTime(param.startTime.parseXml());
        record.setEndTime(param.endTime.parseXml());
        switch (param.getStreamType()) {
            case 1:
                record.setStream("main");
                break;
            case 2:
                record.setStream("sub");
                break;
            default:
                record.setStream("all");
                break;
        }

        GetRecordSessionContent content = new GetRecordSessionContent(record);
        return initEnvelope(device, chNo, new Body<>(COMMAND_GET_RECORD_SESSION, content));
    }

    static Envelope getRecordSearch(QvDevice device, String channelMask, int streamType, String year, String month) {
        boolean supportStatus = device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SINGLE_STREAM_RECORD);
        int newStream = ((streamType == 2 && supportStatus) ? 1 : streamType);

        String stream;
        if (newStream == 1)
            stream = "main";
        else if (newStream == 2)
            stream = "sub";
        else if (newStream == -1)
            stream = "all";
        else
            stream = "";

        GetRecordDayContent recordContent = new GetRecordDayContent(new GetRecordDayContent.Record(channelMask, stream, year, month));
        return initEnvelope(device, new Body<>(COMMAND_GET_RECORD_DAY, recordContent));
    }

    // clear PTZ presets
    static Envelope deletePTZPreset(QvDevice device, List<DeletePTZPresetContent.Preset> presets) {
        DeletePTZPresetContent content = new DeletePTZPresetContent(new DeletePTZPresetContent.Presetlist(presets));
        return initEnvelope(device, new Body<>(COMMAND_SET_PTZ_PRESET_CLEAR, content));
    }

    // get PTZ preset
    static Envelope getPTZPreset(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_PTZ_PRESET);
    }

    static Envelope setPTZPreset(QvDevice device, String presetId) {
        SetPTZPresetContent content = new SetPTZPresetContent(presetId);
        return initEnvelope(device, new Body<>(COMMAND_SET_PTZ_PRESET, content));
    }

    static Envelope setPTZPresetPosition(QvDevice device, SetPTZPresetPositionContent.Ptz content) {
        SetPTZPresetPositionContent pContent = new SetPTZPresetPositionContent(content);
        return initEnvelope(device, new Body<>(COMMAND_SET_PTZ_PRESET_GOTO, pContent));
    }

    static Envelope modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode) {
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(oldAuthCode, newAuthCode, sourceAuthCode);
        return initEnvelope(device, new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content));
    }

    static Envelope modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, boolean isSha256) {
        if (TextUtils.isEmpty(sourceAuthCode)) sourceAuthCode = "0";
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(oldAuthCode, newAuthCode, sourceAuthCode, isSha256);
        return initEnvelope(device, new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content));
    }

    static Envelope modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, boolean isSha256, int relayChannelNo) {
        if (TextUtils.isEmpty(sourceAuthCode)) sourceAuthCode = "0";
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(oldAuthCode, newAuthCode, sourceAuthCode, isSha256);
        return initEnvelope(device, new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content), relayChannelNo);
    }

    static Envelope setConnectMode(QvDevice device, int type) {
        SetDeviceConnectModeContent content = new SetDeviceConnectModeContent(type);
        return initEnvelope(device, new Body<>(COMMAND_SET_NETWORK_WORKMODE, content));
    }

    static Envelope getMotionDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_MOTION_DETECTION);
    }

    static Envelope setMotionDetection(QvDevice device, int channelId, boolean enable) {
        SetMotionDetectionContent.MotionDetection detection = new SetMotionDetectionContent.MotionDetection();
        if (enable)
            detection.setEnabled("true");
        else
            detection.setEnabled("false");

        detection.setSupported("true,false");

        SetMotionDetectionContent.Channel channel = new SetMotionDetectionContent.Channel(channelId, detection);
        SetMotionDetectionContent content = new SetMotionDetectionContent(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_MOTION_DETECTION, content));
    }

    static Envelope setMotionDetectionSensitivity(QvDevice device, int channelId, boolean enable, int sensitivity) {
        SetMotionDetectionContent.MotionDetection detection = new SetMotionDetectionContent.MotionDetection();
        if (enable)
            detection.setEnabled("true");
        else
            detection.setEnabled("false");
        detection.setSensitivity(sensitivity + "");
        detection.setSupported("true,false");

        SetMotionDetectionContent.Channel channel = new SetMotionDetectionContent.Channel(channelId, detection);
        SetMotionDetectionContent content = new SetMotionDetectionContent(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_MOTION_DETECTION, content));
    }
    static Envelope setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig alarmConfig) {
        SetMotionDetectionContent.MotionDetection detection = new SetMotionDetectionContent.MotionDetection();
        if (alarmConfig.getEnable() != null) detection.setEnabled(alarmConfig.getEnable() ? "true" : "false");
        if (alarmConfig.getSensitivity() != null) detection.setSensitivity(String.valueOf(alarmConfig.getSensitivity()));
        detection.setSupported("true,false");
        detection.setWhistleEnable(alarmConfig.getSiren());
        detection.setAlarmLightEnable(alarmConfig.getAlarmLight());
        SetMotionDetectionContent.Channel channel = new SetMotionDetectionContent.Channel(1, detection);
        SetMotionDetectionContent content = new SetMotionDetectionContent(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_MOTION_DETECTION, content));
    }

    static Envelope getChannelManagement(QvDevice device, int channelId) {
        GetAlarmEventCommonVContent content = new GetAlarmEventCommonVContent(channelId);
        return initEnvelope(device, new Body<>(COMMAND_GET_CHANNEL_MANAGEMENT, content), channelId);
    }

    static Envelope setChannelManagement(QvDevice device, int platFormType, int channelId) {
        SetChannelManagementRequest request = new SetChannelManagementRequest();
        SetChannelManagementRequest.Channel channel = new SetChannelManagementRequest.Channel();
        SetChannelManagementRequest.Config mConfig = new SetChannelManagementRequest.Config();
        mConfig.setProtocoltype(platFormType);
        channel.setConfig(mConfig);
        channel.setId(channelId);
        request.setChannel(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_CHANNEL_MANAGEMENT, request), channelId);
    }

    static Envelope setMoveDetectionInfo(QvDevice device, boolean enable) {
        SetMoveDetectionContent content = new SetMoveDetectionContent(enable);
        return initEnvelope(device, new Body<>(COMMAND_SET_MOVEDETECTION_INFO, content));
    }

    static Envelope getMoveDetectionInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_MOVEDETECTION_INFO);
    }

    static Envelope getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo qvAlarmVoiceInfo) {
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        SetAlarmVoiceContent.Channel channel = new SetAlarmVoiceContent.Channel(qvAlarmVoiceInfo.getId(),
                new SetAlarmVoiceContent.WhistlelistInfo(qvAlarmVoiceInfo.getCtrl(), qvAlarmVoiceInfo.getName(),
                qvAlarmVoiceInfo.getWhistle(), qvAlarmVoiceInfo.getReadOnly()));
        content.setChannel(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_VOICE, content));
    }

    static Envelope setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo channelInfo) {
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        SetAlarmVoiceContent.Channel channel = new SetAlarmVoiceContent.Channel(channelInfo.getId(),
                new SetAlarmVoiceContent.WhistlelistInfo(channelInfo.getCtrl(), channelInfo.getName(), channelInfo.getWhistle()));
        content.setChannel(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_VOICE, content));
    }

    static Envelope setAlarmVoiceConfig(QvDevice device, int channelId, QvAlarmVoiceInfo channelInfo) {
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        SetAlarmVoiceContent.Channel channel = new SetAlarmVoiceContent.Channel(channelInfo.getId(),
                new SetAlarmVoiceContent.WhistlelistInfo(channelInfo.getCtrl(), channelInfo.getName(), channelInfo.getWhistle()));
        content.setChannel(channel);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_VOICE, content), channelId);
    }

    static Envelope getAlarmVoiceConfig(QvDevice device, int channelNum) {
        ChannelIdContent<Integer> channelIdContent = new ChannelIdContent<>(channelNum);
        return initEnvelope(device, new Body<>(COMMAND_GET_ALARM_VOICE, channelIdContent), channelNum);
    }

    static Envelope getSoundLightConfig(QvDevice device, int channelNum) {
        ChannelIdContent<?> channelIdContent;
        if (channelNum != -1) {
            channelIdContent = new ChannelIdContent<>(channelNum);
        } else {
            channelIdContent = new ChannelIdContent<>("all");
        }
        return initEnvelope(device, new Body<>(COMMAND_GET_SOUNDANDLIGHT_STATE, channelIdContent), channelNum);
    }
    static Envelope getSoundLightConfig(QvDevice device, int channelNum, int index) {
        ChannelIdContent<?> channelIdContent;
        if (channelNum != -1) {
            channelIdContent = new ChannelIdContent<>(channelNum);
        } else {
            channelIdContent = new ChannelIdContent<>("all");
        }
        return initEnvelope(device, new Body<>(COMMAND_GET_SOUNDANDLIGHT_STATE, channelIdContent), index);
    }
    static Envelope setHumanDetection(QvDevice device, boolean enable) {
        SetHumanDetectionContent content = new SetHumanDetectionContent(new SetHumanDetectionContent.Humandetection(enable, null, null));
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_HUMANDETECTION, content));
    }
    // 设置人体检测报警配置信息
    static Envelope setHumanDetection(QvDevice device, QvAlarmConfig alarmConfig) {
        SetHumanDetectionContent content = new SetHumanDetectionContent(new SetHumanDetectionContent
                .Humandetection(alarmConfig.getEnable(),alarmConfig.getSiren(),alarmConfig.getAlarmLight()));
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_HUMANDETECTION, content));
    }

    static Envelope getHumanDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ALARM_HUMANDETECTION);
    }

    static Envelope setCryingDetection(QvDevice device, SetCryingDetectionContent content) {
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_CRYDETECTION, content));
    }

    static Envelope getCryingDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ALARM_CRYDETECTION);
    }

    static Envelope setHumanTraceInfo(QvDevice device, boolean enable) {
        SetHumantraceInfoContent content = new SetHumantraceInfoContent(enable);
        return initEnvelope(device, new Body<>(COMMAND_SET_HUMANTRACE_INFO, content));
    }

    static Envelope getHumanTraceInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_HUMANTRACE_INFO);
    }

    static Envelope getAutoRebootConfig(QvDevice device) {
        ChannelIdContent<?> channelIdContent = new ChannelIdContent<>();
        return initEnvelope(device, new Body<>(COMMAND_GET_SYSTEM_AUTO_MAINTENANCE, channelIdContent),-1);
    }

    static Envelope setAutoRebootConfig(QvDevice device, int hour, String day) {
        SetAutoRebootContentRequest content = new SetAutoRebootContentRequest();

        SetAutoRebootContentRequest.SystemInfo systemInfo = new SetAutoRebootContentRequest.SystemInfo();
        SetAutoRebootContentRequest.AutoMaintenance autoMaintenance = new SetAutoRebootContentRequest.AutoMaintenance();
        autoMaintenance.setRebootday(day);
        autoMaintenance.setReboothour(hour);
        systemInfo.setAutomaintenance(autoMaintenance);
        content.setSystem(systemInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_SYSTEM_AUTO_MAINTENANCE, content));
    }

    /**
     * 获取设备密钥
     *
     * @param device 设备
     * @return Envelope
     */
    static Envelope getSecret(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_SECRET);
    }

    static Envelope getPlayAlarmAudio(QvDevice device, int channelId) {
        ChannelIdContent<?> channelIdContent = new ChannelIdContent<>();
        return initEnvelope(device, new Body<>(COMMAND_GET_MANUAL_ALARM_AUDIO_STATE, channelIdContent),channelId);
    }

    static Envelope setPlayAlarmAudio(QvDevice device, int channelId) {
        ChannelIdContent<Integer> channelIdContent = new ChannelIdContent<>(channelId);
        return initEnvelope(device, new Body<>(COMMAND_SET_MANUAL_ALARM_AUDIO, channelIdContent));
    }

    static Envelope setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo) {
        ArrayList<DeviceSoundLightConfigResp.ChannelInfo> channelList = new ArrayList<>();
        DeviceSoundLightConfigResp.ChannelInfo channelInfo;
        int position = 0;
        channelInfo = new DeviceSoundLightConfigResp.ChannelInfo(qvDeviceSoundLightControlInfo
                .getChannelList().get(position).getId(),
                new DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo(qvDeviceSoundLightControlInfo
                        .getChannelList().get(position).getSoundAndLightOneKeyCtrl().getCtrlState()));
        channelList.add(channelInfo);
        DeviceSoundLightConfigResp.Content content = new DeviceSoundLightConfigResp
                .Content(channelList);

        return initEnvelope(device, new Body<>(COMMAND_SET_SOUNDANDLIGHT_STATE, content));
    }

    static Envelope setSoundLightConfig(QvDevice device, int channelId, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo) {
        ArrayList<DeviceSoundLightConfigResp.ChannelInfo> channelList = new ArrayList<>();
        DeviceSoundLightConfigResp.ChannelInfo channelInfo;
        int position = 0;
        channelInfo = new DeviceSoundLightConfigResp.ChannelInfo(qvDeviceSoundLightControlInfo
                .getChannelList().get(position).getId(),
                new DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo(qvDeviceSoundLightControlInfo
                        .getChannelList().get(position).getSoundAndLightOneKeyCtrl().getCtrlState()));
        channelList.add(channelInfo);
        DeviceSoundLightConfigResp.Content content = new DeviceSoundLightConfigResp
                .Content(channelList);

        return initEnvelope(device, new Body<>(COMMAND_SET_SOUNDANDLIGHT_STATE, content),channelId);
    }

    static Envelope CheckUnlockPassword(QvDevice device, String password) {
        CheckUnlockPasswordContent content = new CheckUnlockPasswordContent(password);
        return initEnvelope(device, new Body<>(COMMAND_CHECK_UNLOCK_PASSWORD, content));
    }

    static Envelope SetUnlockPassword(QvDevice device, String oldPassword, String newPassword) {
        SetUnlockPasswordContent content = new SetUnlockPasswordContent(oldPassword, newPassword);
        return initEnvelope(device, new Body<>(COMMAND_SET_UNLOCK_PASSWORD, content));
    }


    public static Envelope getDeviceNetWorkCLoud(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_NETWORK_CLOUD);
    }

    public static Envelope getSystemAbilityInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_ABILITY);
    }

    // 获取设备扩展参数信息
    static Envelope getAttachmentInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ATTACHMENT_INFO);
    }

    // 获取门口机报警文件名地址
    static Envelope getAlarmVoiceFile(QvDevice device, int channel, QvAlarmVoiceInfo alarmVoiceInfo) {
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        content.setChannel(new SetAlarmVoiceContent.Channel(alarmVoiceInfo.getId(), new SetAlarmVoiceContent.WhistlelistInfo(alarmVoiceInfo.getCtrl(), alarmVoiceInfo.getName(), alarmVoiceInfo.getWhistle(), alarmVoiceInfo.getReadOnly())));
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_VOICE, content), channel);
    }

    static Envelope getIsSupportAlarmVoiceInfo(QvDevice device, int channelId) {
        return initEnvelope(device, new Body<>(COMMAND_GET_IS_SUPPORT, new ChannelIdContent<>(channelId)), channelId);
    }

    static Envelope getIsSupportFillLightModeInfo(QvDevice device, int channelId) {
        return initEnvelope(device, new Body<>(COMMAND_GET_IS_SUPPORT, new ChannelIdContent<>(channelId)), channelId);
    }

    // 获取补光灯状态
    static Envelope getDeviceFillLightModeState(QvDevice device, int channelId) {
        DeviceFillLightChannelIdContent content = new DeviceFillLightChannelIdContent();
        content.channel = new DeviceFillLightChannelIdContent.Channel();
        content.channel.id = channelId;
        return initEnvelope(device,
                new Body<>(COMMAND_GET_ILL_SETTING, content),channelId);
    }

    // 设置补光灯状态
    static Envelope setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest content) {
        return initEnvelope(device, new Body<>(COMMAND_SET_ILL_SETTING, content));
    }

    static Envelope setDeviceFillLightModeState(QvDevice device, int channelId,DeviceFillLightModeRequest content) {
        return initEnvelope(device, new Body<>(COMMAND_SET_ILL_SETTING, content),channelId);
    }

    public static Envelope getSystemAudioAbility(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_IS_SUPPORT_AUDIO);
    }

    public static Envelope getSystemAudioAbility(QvDevice device, int channelId) {
        return initSimpleEnvelope(device, COMMAND_GET_IS_SUPPORT_AUDIO, channelId);
    }
    static Envelope setF1State(QvDevice device, String state) {
        return initEnvelope(device,new Body<>(COMMAND_SET_F1_STATE, new SetF1StateContent(state)));
    }


    // V 通道报警配置信息
    static Envelope getAlarmMotionDetectionV(QvDevice device, int channelId) {
        GetAlarmEventCommonVContent content = new GetAlarmEventCommonVContent(channelId);
        return initEnvelope(device, new Body<>(COMMAND_GET_ALARM_MOTION_DETECTION, content), channelId);
    }

    static Envelope setAlarmMotionDetectionV(QvDevice device, int channelId, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo) {
        SetAlarmMotionDetectionVContent content = new SetAlarmMotionDetectionVContent(qvAlarmMotionDetectionVInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, content), channelId);
    }

    static Envelope setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo) {
        SetAlarmMotionDetectionVContent content = new SetAlarmMotionDetectionVContent(qvAlarmMotionDetectionVInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, content));
    }

    static Envelope setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo) {
        SetAlarmMotionDetectionContentSupportMutex content = new SetAlarmMotionDetectionContentSupportMutex(qvAlarmMotionDetectionVInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, content));
    }

    static Envelope setAlarmInputConfig(QvDevice device, int channelId, QvAlarmInputInfo alarmInputInfo) {
        GetAlarmInputResp.Alarmin alarmin = new GetAlarmInputResp.Alarmin(
                alarmInputInfo.getAlarmin().getEnabled(), alarmInputInfo.getAlarmin().getType(), alarmInputInfo.getAlarmin().getName());
        GetAlarmInputResp.Channel channel = new GetAlarmInputResp.Channel(alarmInputInfo.getId(), alarmin);
        List<GetAlarmInputResp.Channel> list = new ArrayList<>();
        list.add(channel);
        GetAlarmInputResp.Content content = new GetAlarmInputResp.Content(list);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_INPUT, content), channelId);
    }

    static Envelope setAlarmInputConfig(QvDevice device, QvAlarmInputInfo alarmInputInfo) {
        GetAlarmInputResp.Alarmin alarmin = new GetAlarmInputResp.Alarmin(
                alarmInputInfo.getAlarmin().getEnabled(), alarmInputInfo.getAlarmin().getType(), alarmInputInfo.getAlarmin().getName());
        GetAlarmInputResp.Channel channel = new GetAlarmInputResp.Channel(alarmInputInfo.getId(), alarmin);
        List<GetAlarmInputResp.Channel> list = new ArrayList<>();
        list.add(channel);
        GetAlarmInputResp.Content content = new GetAlarmInputResp.Content(list);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_INPUT, content));
    }

    static Envelope getAlarmVideoLostV(String command, QvDevice device, int chl, int index) {
        ChannelIdContent<Integer> content = new ChannelIdContent<>(chl);
        return initEnvelope(device, new Body<>(command, content), index);
    }
    static Envelope getAlarmVideoLostV(String command, QvDevice device, int chl) {
        ChannelIdContent<Integer> content = new ChannelIdContent<>(chl);
        return initEnvelope(device, new Body<>(command, content), chl);
    }

    static Envelope getAlarmVideoInputV(String command, QvDevice device, int currentChannel) {
        if (currentChannel == -1) {
            return initSimpleEnvelope(device, command);
        } else {
            return getAlarmVideoLostV(command, device, currentChannel);
        }
    }

    static Envelope setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo qvAlarmVideoLostVInfo) {
        SetAlarmVideoLostVContent content = new SetAlarmVideoLostVContent(qvAlarmVideoLostVInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_VIDEO_LOST, content));
    }

    static Envelope getShareNvrAlarmInputInfo(String command, QvDevice device,int chl, int index,boolean isSimpleEnvelope) {
        if (isSimpleEnvelope) {
            return initSimpleEnvelope(device, command, index);
        } else {
            return getAlarmVideoLostV(command, device, chl,index);
        }
    }

    static Envelope getVideoLostConfig(QvDevice device, int action, int channel) {
        String param = (action == 0) ? COMMAND_GET_ALARM_VIDEO_LOST : COMMAND_GET_ALARM_VIDEO_SHELTER;
        ChannelIdContent<Integer> content = new ChannelIdContent<>(channel);
        return initEnvelope(device, new Body<>(param, content), channel);
    }

    static Envelope setVideoLostConfig(QvDevice device, int action, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        SetAlarmVideoLostVContent content = new SetAlarmVideoLostVContent(alarmVideoLostInfo);
        String param = (action == 0) ? COMMAND_SET_ALARM_VIDEO_LOST : COMMAND_SET_ALARM_VIDEO_SHELTER;
        return initEnvelope(device, new Body<>(param, content));
    }

    static Envelope setVideoLostConfig(QvDevice device, int channelNum, int action, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        SetAlarmVideoLostVContent content = new SetAlarmVideoLostVContent(alarmVideoLostInfo);
        String param = (action == 0) ? COMMAND_SET_ALARM_VIDEO_LOST : COMMAND_SET_ALARM_VIDEO_SHELTER;
        return initEnvelope(device, new Body<>(param, content),channelNum);
    }

    static Envelope getVSUAlarmProgram(QvDevice device, int channel, int type) {
        String command = "";
        switch (type) {
            case 1 /*0x1*/:
                command = COMMAND_GET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2 /*0x2*/:
                command = COMMAND_GET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3 /*0x3*/:
                command = COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4 /*0x4*/:
                command = COMMAND_GET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
        }
        return initEnvelope(device, new Body(command, new GetAlarmEventCommonVContent(channel)), channel);
    }

    static Envelope setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> list, int enableModule) {
        String command;
        AlarmChannelListRequest.Channel setRecordConfigContent;
        AlarmChannelListRequest requestInfo = new AlarmChannelListRequest();
        AlarmChannelListRequest.Channel.Schedule schedule = new AlarmChannelListRequest.Channel.Schedule();
        AlarmChannelListRequest.ConvertTime timeInfo = new AlarmChannelListRequest.ConvertTime();

        for (int i = 0; i < list.size(); i++) {
            QvDeviceVSUAlarmProgramInfo qvDeviceRecordProgramInfo = list.get(i);
            if (qvDeviceRecordProgramInfo != null) {
                List<QvDeviceVSUAlarmProgramInfo.DateTime> data = qvDeviceRecordProgramInfo.getDateTimeList();
                if (data.size() > 0) {
                    timeInfo.mTimer(data);
                    requestInfo.convertInfo(qvDeviceRecordProgramInfo.getDay(), schedule, timeInfo);
                }
            }
        }

        if (list.get(0).getChannelStr().contains(",")) {
            String[] strings = list.get(0).getChannelStr().split(",");
            for (int i2 = 0; i2 < strings.length; i2++) {
                setRecordConfigContent = requestInfo.setRecordConfigContent(Integer.parseInt(strings[i2]), schedule, enableModule);
                requestInfo.getChannels().add(setRecordConfigContent);
            }
        } else {
            setRecordConfigContent = requestInfo.setRecordConfigContent(Integer.parseInt(list.get(0).getChannelStr()), schedule, enableModule);
            requestInfo.getChannels().add(setRecordConfigContent);
        }

        switch (enableModule) {
            case 1 /*0x01*/:
                command = COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2 /*0x02*/:
                command = COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3 /*0x03*/:
                command = COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4 /*0x04*/:
                command = COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
            default:
                command = "";
                break;
        }
        return initEnvelope(device, new Body<>(command, requestInfo));
    }

    static Envelope setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int enableModule) {
        String command;
        AlarmChannelListRequest.Channel setRecordConfigContent;
        AlarmChannelListRequest requestInfo = new AlarmChannelListRequest();
        AlarmChannelListRequest.Channel.Schedule schedule = new AlarmChannelListRequest.Channel.Schedule();
        AlarmChannelListRequest.ConvertTime timeInfo = new AlarmChannelListRequest.ConvertTime();

        for (int i = 0; i < list.size(); i++) {
            QvDeviceVSUAlarmProgramInfo qvDeviceRecordProgramInfo = list.get(i);
            if (qvDeviceRecordProgramInfo != null) {
                List<QvDeviceVSUAlarmProgramInfo.DateTime> data = qvDeviceRecordProgramInfo.getDateTimeList();
                if (data.size() > 0) {
                    timeInfo.mTimer(data);
                    requestInfo.convertInfo(qvDeviceRecordProgramInfo.getDay(), schedule, timeInfo);
                }
            }
        }

        if (list.get(0).getChannelStr().contains(",")) {
            String[] strings = list.get(0).getChannelStr().split(",");
            for (int i2 = 0; i2 < strings.length; i2++) {
                setRecordConfigContent = requestInfo.setRecordConfigContent(Integer.parseInt(strings[i2]), schedule, enableModule);
                requestInfo.getChannels().add(setRecordConfigContent);
            }
        } else {
            setRecordConfigContent = requestInfo.setRecordConfigContent(Integer.parseInt(list.get(0).getChannelStr()), schedule, enableModule);
            requestInfo.getChannels().add(setRecordConfigContent);
        }

        switch (enableModule) {
            case 1 /*0x01*/:
                command = COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2 /*0x02*/:
                command = COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3 /*0x03*/:
                command = COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4 /*0x04*/:
                command = COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
            default:
                command = "";
                break;
        }
        return initEnvelope(device, new Body<>(command, requestInfo), channel);
    }

    static Envelope getDeviceRecordConfigInfo(QvDevice device, int channel){
        GetRecordConfigContent content = new GetRecordConfigContent(channel);
        return initEnvelope(device, new Body<>(COMMAND_GET_RECORD_CONFIG, content), channel);
    }

    static Envelope getDeviceVideoProgram(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_RECORD_CONFIG);
    }

    static Envelope setDeviceVideoProgram(QvDevice device, VideoProgramContent content) {
        return initEnvelope(device, new Body<>(COMMAND_SET_RECORD_CONFIG, content));
    }

    static Envelope getRecordAlarm(QvDevice device, QvSearchParam param) {
        Header header = initHeader(device, param.getChNo());
        GetRecordAlarmContent.Record record = new GetRecordAlarmContent.Record();
        record.setFiletype(CgiUtils.toCgiFileType(param.mediaType));
        record.setStream(CgiUtils.toCgiSteamType(param.getStreamType()));
        record.setOccurType(CgiUtils.toCgiOccurType(param.recordType));
        record.setChannel(param.chNo + 1);
        record.setTimestamp(param.startTime.parseXml());
        if (param.getAlarmInfo() != null) {
            record.setAlarmType(param.getAlarmInfo().getEvent());
            record.setAlarmId(param.getAlarmInfo().getAlarmId());
        }
        GetRecordAlarmContent content = new GetRecordAlarmContent(record);
        Body<GetRecordAlarmContent> body = new Body<>(COMMAND_GET_RECORD_ALARM_INFO, content);
        return new Envelope(header, body);
    }

    static Envelope setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordProgramConfigInfo) {
        SetRecordConfigContent content = new SetRecordConfigContent(recordProgramConfigInfo);
        return initEnvelope(device, new Body<>(COMMAND_SET_RECORD_CONFIG, content));
    }

    static Envelope setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> list) {
        ChannelListRequest requestInfo = new ChannelListRequest();
        for (int i = 0; i < list.size(); i++) {
            QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo = list.get(i);
            if (qvDeviceRecordConfigInfo != null) {
                requestInfo.getChannels().add(requestInfo.setRecordConfigContent(qvDeviceRecordConfigInfo));
            }
        }
        return initEnvelope(device, new Body<>(COMMAND_SET_RECORD_CONFIG, requestInfo));
    }
    static Envelope setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<QvDeviceRecordConfigInfo> list) {
        ChannelListRequest requestInfo = new ChannelListRequest();
        for (int i = 0; i < list.size(); i++) {
            QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo = list.get(i);
            if (qvDeviceRecordConfigInfo != null) {
                requestInfo.getChannels().add(requestInfo.setRecordConfigContent(qvDeviceRecordConfigInfo));
            }
        }
        return initEnvelope(device, new Body<>(COMMAND_SET_RECORD_CONFIG, requestInfo), channel);
    }

    static Envelope getAlarmChannelInfo(QvDevice device) {
        GetAlarmProgramContent content = new GetAlarmProgramContent();
        Body<GetAlarmProgramContent> body = new Body<>(COMMAND_GET_DEVICE_ALARM_CHANNELLIST, content);
        return initEnvelope(device, body);
    }

    static Envelope getAlarmChannelInfo(QvDevice device, int channel) {
        GetAlarmProgramContent content = new GetAlarmProgramContent();
        Body<GetAlarmProgramContent> body = new Body<>(COMMAND_GET_DEVICE_ALARM_CHANNELLIST, content);
        return initEnvelope(device, body, channel);
    }
    static Envelope getAlarmProgram(QvDevice device) {
        GetAlarmProgramContent content = new GetAlarmProgramContent();
        Body<?> body = new Body<>(COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE, content);
        return initEnvelope(device, body);
    }

    static Envelope setAlarmChannelInfo(QvDevice device, String channel, String name) {
        SetAlarmChannelContent content = new SetAlarmChannelContent(new SetAlarmChannelContent.Channel(channel, name));
        return initEnvelope(device, new Body<>(COMMAND_SET_DEVICE_ALARM_CHANNELLIST, content),Integer.parseInt(channel));
    }

    static Envelope setAlarmProgram(QvDevice device, AlarmProgramScheduleContent content) {
        return initEnvelope(device, new Body<>(COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE, content));
    }

    static Envelope setSummerTime(QvDevice device, int enable) {
        String openFrequency = (enable == 1) ? "on" : "off";
        SummerTimeContent.SummerTime summerTime=new SummerTimeContent.SummerTime(openFrequency);
        SummerTimeContent content=new SummerTimeContent(summerTime);
        return initEnvelope(device, new Body<>(COMMAND_SET_SUMMER_TIME, content));
    }
   static Envelope setDebugSyncTime(QvDevice device, String date,String time){
       return  initEnvelope(device,new Body<>(COMMAND_SET_DEBUG_SYNC_TIME,new SetDebugSyncTimeContent(date,time)));
   }

    static Envelope setTimeZone(QvDevice device,SetTimeZoneContent.Dstset dstset) {
        SetTimeZoneContent.Time time = new SetTimeZoneContent.Time();
        time.setDstset(dstset);
        SetTimeZoneContent timeZoneContent=new SetTimeZoneContent(time);
        return initEnvelope(device, new Body<>(COMMAND_SET_TIME_ZONE, timeZoneContent));
    }

    static Envelope setTimeZone(QvDevice device, String timeZone,String city) {
        SetTimeZoneContent timeZoneContent=new SetTimeZoneContent(new SetTimeZoneContent.Time(timeZone,city));
        return initEnvelope(device, new Body<>(COMMAND_SET_TIME_ZONE, timeZoneContent));
    }

    static Envelope getTimeZone(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_TIME_ZONE);
    }

    static Envelope getWifiList(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_WIFI_LIST);
    }

    static Envelope setWifiInfo(QvDevice device, String ssid, String password){
        SetWifiInfoContent.Info info = new SetWifiInfoContent.Info(password,ssid);
        SetWifiInfoContent content = new SetWifiInfoContent(info);
        Body<SetWifiInfoContent> body = new Body<>(COMMAND_SET_WIFI_INFO, content);
        Header header = null;
        int passwordEncrypted = device.getTypeOfPwdEncrypted();
        header = new Header(device.getSecurity(), device.getUsername(), device.getPassword());
        if(passwordEncrypted == 1 || (device.getDeviceModel() == 2 && (device.isLanConnect() || device.isLocalMode()))){
            header.setPasswordencode("1");
        }
        return new Envelope(header, body);
    }

    static Envelope setVideoSwitch(QvDevice device, int format) {
        String openFrequency = (format == 1) ? "video_on" : "video_off";

        VideoSwitchContent.Vionoff vionoff = new VideoSwitchContent.Vionoff(openFrequency);
        VideoSwitchContent content = new VideoSwitchContent(vionoff);

        return initEnvelope(device, new Body<>(COMMAND_SET_VIDEO_SWITCH, content));
    }

    static Envelope getVideoSwitch(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_VIDEO_SWITCH);
    }

    static Envelope setScreenFlipState(QvDevice device, int IsMirror, int IsRotate) {
        String Rotates = "";
        String openMirrors = (IsMirror == 1) ? "up_down" : "close";

        SetScreenFlipStateContent.Mirror mirror = new SetScreenFlipStateContent.Mirror(openMirrors);
        SetScreenFlipStateContent content = new SetScreenFlipStateContent();
        content.setMirror(mirror);

        if (IsRotate == 90) {
            Rotates = "r90";
        } else if (IsRotate == 180) {
            Rotates = "r180";
        } else if (IsRotate == 270) {
            Rotates = "r270";
        } else if (IsRotate == 0) {
            Rotates = "close";
        }
        SetScreenFlipStateContent.Rotate rotate = new SetScreenFlipStateContent.Rotate();
        if (!TextUtils.isEmpty(Rotates)) {
            rotate.setValue(Rotates);
        }
        content.setRotate(rotate);
        return initEnvelope(device, new Body<>(COMMAND_SET_SHAPE_MIRROR, content));
    }

    static Envelope getScreenFlipState(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SHAPE_MIRROR);
    }

    static Envelope getNewAlarmOutConfig(QvDevice device, int channelId) {
        GetNewAlarmOutContentRequest request = new GetNewAlarmOutContentRequest();
        request.channel = channelId;
        return initEnvelope(device, new Body<>(COMMAND_GET_CAMERA_ALMOUT_PARAM, request), channelId);
    }
    static Envelope getIpcNewAlarmOutConfig(QvDevice device, int channelId) {
        GetNewAlarmOutContentRequest request = new GetNewAlarmOutContentRequest();
        request.channel = channelId;
        return initEnvelope(device, new Body<>(COMMAND_GET_CAMERA_ALARMOUT_IPC, request), channelId);
    }

    static Envelope setNewAlarmOutConfig(QvDevice device, int channelId, int alarmOutReportDelay, int alarmOutReportPort, String enableStatus) {
        SetNewAlarmOutContentRequest request = new SetNewAlarmOutContentRequest();
        request.channel = channelId;
        request.delay = alarmOutReportDelay;
        request.port = alarmOutReportPort;
        request.type = enableStatus;
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_ALARMOUT_SWITCH, request));
    }

    static Envelope getIsSupportSmartLight(QvDevice device, int chnId) {
        Body<ChannelIdContent<Integer>> body = new Body<>(COMMAND_GET_IS_SUPPORT_SMART_LIGHT, new ChannelIdContent<>(chnId));
        return initEnvelope(device, body);
    }


    static Envelope getSmartLightInfo(QvDevice device, int channel) {
        GetSmartLightInfoContent content = new GetSmartLightInfoContent(channel);
        return initEnvelope(device, new Body<>(COMMAND_GET_SMART_LIGHT_INFO, content));
    }

    //通道id 智能灯的Id 智能灯的灯控方式和智能灯的亮度
    static Envelope setSmartLightInfo(QvDevice device, String ChannelId, int SmartLightId, int SmartLightControl, long SmartLightBrightness) {
        SetSmartLightInfoContent content = new SetSmartLightInfoContent(ChannelId, SmartLightId, SmartLightControl, SmartLightBrightness);
        return initEnvelope(device, new Body<>(COMMAND_SET_SMART_LIGHT_INFO, content));
    }

    static Envelope setSmartLightMode(QvDevice device, int channel, int id, int mode) {
        SetSmartLightModeContent content = new SetSmartLightModeContent(channel, id, mode);
        return initEnvelope(device, new Body<>(COMMAND_SET_SMART_LIGHT_MODE, content));
    }

    static Envelope getConfigFpsRangeConfig(QvDevice device, String chl) {
        ChannelIdContent<String> content = new ChannelIdContent<>(chl);
        return initEnvelope(device, new Body<>(COMMAND_GET_VIDEO_CONFIG_FPSRANGE_INFO, content),Integer.parseInt(chl));
    }

    static Envelope getVideoFpsConfig(QvDevice device, QvChannelFpsInfo.Content content) {
        return initEnvelope(device, new Body<>(COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO, content));
    }

    static Envelope getVideoFpsConfig(QvDevice device, int channel, QvChannelFpsInfo.Content content) {
        return initEnvelope(device, new Body<>(COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO, content),channel);
    }

    static Envelope getVideoCodeConfig(QvDevice device, Boolean isSupport, String command, String currentChannel) {
        if (isSupport) {
            ChannelIdContent<String> content = new ChannelIdContent<>(currentChannel);
            return initEnvelope(device, new Body<>(command, content));
        } else {
            return initSimpleEnvelope(device, command, Integer.parseInt(currentChannel));
        }
    }

    static Envelope setVideoCodeConfig(QvDevice device, QvVideoConfigInfo.Channel data) {
        QvVideoConfigInfo.Content content = new QvVideoConfigInfo.Content(data);

        return initEnvelope(device, new Body<>(COMMAND_SET_VIDEO_CONFIG_INFO, content));
    }

    static Envelope setVideoCodeConfig(QvDevice device,int channel, QvVideoConfigInfo.Channel data) {
        QvVideoConfigInfo.Content content = new QvVideoConfigInfo.Content(data);

        return initEnvelope(device, new Body<>(COMMAND_SET_VIDEO_CONFIG_INFO, content),channel);
    }

    static Envelope getAudioCodecInfo(QvDevice device, int channel) {
        ChannelIdContent<Integer> content = new ChannelIdContent<>(channel);
        return initEnvelope(device, new Body<>(COMMAND_GET_AUDIO_CODEC, content), channel);
    }

    static Envelope setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent data) {
        return initEnvelope(device, new Body<>(COMMAND_SET_AUDIO_CODEC, data));
    }

    static Envelope setAudioCodecInfo(QvDevice device, int channel, SetAudioCodecInfoContent data) {
        return initEnvelope(device, new Body<>(COMMAND_SET_AUDIO_CODEC, data),channel);
    }

    static Envelope setPtzTourStop(QvDevice device, int index, int id) {
        PtzTourContent.Tour tour = new PtzTourContent.Tour(index, id);
        PtzTourContent<PtzTourContent.Tour> content = new PtzTourContent<>(tour);

        return initEnvelope(device, new Body<>(COMMAND_SET_PTZ_TOURID_STOP, content));
    }

    static Envelope setPtzTourStart(QvDevice device, int index, int id) {
        PtzTourContent.Tour tour = new PtzTourContent.Tour(index, id);
        PtzTourContent<PtzTourContent.Tour> content = new PtzTourContent<>(tour);

        return initEnvelope(device, new Body<>(COMMAND_SET_PTZ_TOURID_START, content));
    }

    static Envelope setDeviceFishEyeState(QvDevice device, int channel, String editType, String viewType) {
        DeviceFishEyeSettingRequest request = new DeviceFishEyeSettingRequest();
        request.channel = new DeviceFishEyeSettingRequest.Channel();
        request.channel.fishEye = new DeviceFishEyeSettingRequest.Channel.FishEye();
        request.channel.fishEye.fisheyeMode = new DeviceFishEyeSettingRequest.Channel.FishEye.FisheyeMode();
        request.channel.fishEye.mountMode = new DeviceFishEyeSettingRequest.Channel.FishEye.MountMode();
        request.channel.id = channel;
        request.channel.fishEye.mountMode.value = editType;
        request.channel.fishEye.fisheyeMode.value = viewType;
        return initEnvelope(device, new Body<>(COMMAND_SET_FISHEYE_SETTING, request));
    }

    static Envelope getDeviceFishEyeState(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_FISHEYE_SETTING);
    }

    static Envelope getFps(QvDevice device, int channel, int type) {
        GetFpsContent.Channel channel1 = new GetFpsContent.Channel(channel,type);
        GetFpsContent getFpsContent = new GetFpsContent(channel1);
        Body<GetFpsContent> body =
                new Body<>(COMMAND_GET_FPS, getFpsContent);
        return initEnvelope(device,body);
    }

    static Envelope setFps(QvDevice device, ArrayList<SetFpsContent.Channel> channel, int type) {
        SetFpsContent setFpsContent = new SetFpsContent(channel,type);
        return initEnvelope(device, new Body<>(COMMAND_SET_FPS, setFpsContent));
    }

    static Envelope getIpDeviceHeader(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_HEADER_CONTENT);
    }

    static Envelope setNetworkConfiguration(QvDevice device, int channelNum) {
        return setNetworkConfiguration(device,channelNum,-1);
    }

    static Envelope setNetworkConfiguration(QvDevice device, int channelNum,int channel) {
        List<QvNetworkConfigurationInfo.Lan> lanList = new ArrayList<>();
        String lanInfo = device.getDualNetworkCardStr();
        if (lanInfo != null) {
            GetNetworkConfigResp.Lanlist oldLanListInfo = new Gson().fromJson(lanInfo, GetNetworkConfigResp.Lanlist.class);
            // 只提交当前修改的网卡
            if (oldLanListInfo != null && oldLanListInfo.getLan().size() > 0 && channelNum == 1) {
                if (channelNum == 1) {
                    lanList.add(new QvNetworkConfigurationInfo.Lan(device.getName(), device.isDhcp(), device.getIpAddress(), device.getMac(), device.getSubmask(), device.getGateway()));
                } else {
                    GetNetworkConfigResp.Lan lan = oldLanListInfo.getLan().get(0);
                    lanList.add(new QvNetworkConfigurationInfo.Lan(lan.getName(), lan.getDhcp(), lan.getIpaddress(), lan.getMac(), lan.getSubnetmask(), lan.getGateway()));
                }
            }
            if (oldLanListInfo != null && oldLanListInfo.getLan().size() > 1 && channelNum == 2) {
                if (channelNum == 2) {
                    lanList.add(new QvNetworkConfigurationInfo.Lan(device.getName(), device.isDhcp(), device.getIpAddress(), device.getMac(), device.getSubmask(), device.getGateway()));
                } else {
                    GetNetworkConfigResp.Lan lan = oldLanListInfo.getLan().get(1);
                    lanList.add(new QvNetworkConfigurationInfo.Lan(lan.getName(), lan.getDhcp(), lan.getIpaddress(), lan.getMac(), lan.getSubnetmask(), lan.getGateway()));
                }
            }
        }
        QvNetworkConfigurationInfo networkConfigInfo = new QvNetworkConfigurationInfo(new QvNetworkConfigurationInfo.Network(new QvNetworkConfigurationInfo.Base(lanList)));
        return initEnvelope(device, new Body<>(COMMAND_SET_NETWORK_BASE, networkConfigInfo),channel);
    }

    static Envelope setNetworkConfig(QvDevice device) {
        return initEnvelope(device,new Body<>(COMMAND_SET_NETWORK_CONFIG,
                new SetNetworkConfigContent(new SetNetworkConfigContent.Network(device.isDhcp(),
                device.getIpAddress(),
                device.getSubmask(),
                device.getGateway()))));
    }

    protected static Header initHeader(QvDevice device) {
        return initHeader(device, -1);
    }

    protected static Envelope initSimpleEnvelope(QvDevice device, String name) {
        Content<?> content = new Content<>();
        return initEnvelope(device, new Body<>(name, content));
    }

    protected static Envelope initSimpleEnvelope(QvDevice device, String name, int channel) {
        Content<?> content = new Content<>();
        return initEnvelope(device, new Body<>(name, content), channel);
    }

    protected static Envelope initEnvelope(QvDevice device, Body<?> body) {
        return initEnvelope(device, -1, body);
    }

    protected static Envelope initEnvelope(QvDevice device, Body<?> body, int channel) {
        return initEnvelope(device, channel, body);
    }

    protected static Envelope initEnvelope(QvDevice device, int channel, Body<?> body) {
        Header header = initHeader(device, channel);
        return new Envelope(header, body);
    }

    // channel 用于取对应通道的配置密码, -1 表示不区分通道
    public static Header initHeader(QvDevice device, int channel) {

        if (device.isHsDevice()) {
            return initHsHeader(device);
        }

        if (device.isLanConnect() || device.isLocalMode()) {
            return new Header(device.getSecurity(), "adminapp2", QvEncrypt.EncodeDevicePassword(device.getAuthCode()), "1");
        }

        if (device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN) && SDKConfig.IS_OPEN_AUTH) {
            return new Header("httpauthen", "", "");
        }

        Header header = null;
        String username = device.getUsername();
        String password = device.getDeviceConfigPassword(channel);
        int passwordEncrypted = device.getTypeOfPwdEncrypted();
        if(username.equals("adminapp2") || passwordEncrypted == 1){
            header = new Header(device.getSecurity(), device.getUsername(), password, "1");
        }else {
            header = new Header(device.getSecurity(), device.getUsername(), password);
        }
        return header;
    }

    protected static Header initHsHeader(QvDevice device) {
        String username = device.getUsername();
        String password = device.getPassword();

        Header header = new Header();
        String security;
        if (device.getCgiType() == 1) {
            security = "usernametoken";
            if (TextUtils.isEmpty(nonce)) nonce = DataUtil.getRandomString(32);
            String dEncPwd = "";
            if (!TextUtils.isEmpty(device.getPassword())) {
                dEncPwd = QvJniFunc.getEncryptPassword(device.getUsername(), device.getPassword(), nonce);
            }
            password = dEncPwd;
            header.setNc(nonce);
        } else {
            security = "username";
        }
        // 支持 http 鉴权且开启鉴权时, 不再携带用户名和密码
        if (device.isIpDeviceSupportAuth || device.getQvDeviceAbility().isSupportDeviceHttpAuth()) {
            if (SDKConfig.IS_OPEN_AUTH) {
                security = "httpauthen";
                username = "";
                password = "";
            }
        }
        header.setSecurity(security);
        header.setUsername(username);
        header.setPassword(password);

        return header;
    }

    protected static Header initUnbindHeader(DeviceUnBindRequest request) {
        Header header = new Header();
        header.setNc(request.unbinding.nc);
        header.setPassword(request.unbinding.password);
        header.setSecurity("usernametoken");
        header.setUsername(request.unbinding.username);
        return header;
    }

}
