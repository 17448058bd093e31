/*
 * Builds the JSON request objects that are sent to devices; each one pairs a credentials header
 * with a body holding a command string and, for most commands, a content bean. initHeader and
 * initHeaderAlarm choose the credentials from how the device is reached, whether HTTP
 * authentication is switched on in SDKConfig, and what the device reports it supports.
 * initRequest, initRequestAlarm, getCommonRequest and getCommonRequestAlarm wrap a command around
 * one of those headers. The typed builders below them copy fields from caller entities into
 * request beans, turning weekday indexes, time-section numbers and booleans into the values the
 * device expects. Apart from the command constants the class holds no state, so its methods can be
 * called in any order.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.device.bean.json.request.AddOrDeleteRoomRequest;
import com.taltalia.qvweb.device.bean.json.request.AddSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.CallElevatorRequest;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteUnlockQrCodesRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomLightNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifySmartSwitchNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyUnlockQrCodeNameRequest;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvJsonHeader;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceInfraredLightRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDevicePIRConfigRequest;
import com.taltalia.qvweb.device.bean.json.request.SetLightStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SmartSwitchControlRequest;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;

import java.util.ArrayList;
import java.util.List;

public class DeviceJsonRequestHelp {
    /**
     * Command strings written into a body's command field; the public ones are also available to
     * callers, while the private ones are reached only through this class's builders.
     */
    public static final String COMMAND_BIND_CHANNEL_DEVICE = "set.channel.device";
    public static final String COMMAND_GET_RPC_COMMAND_LIST = "get.rrpc.commandlist";
    public static final String COMMAND_GET_PRIVATE_PASSWORD = "get.private.pwd";
    public static final String COMMAND_SET_PRIVATE_PASSWORD = "set.private.pwd";
    public static final String COMMAND_GET_RESET_CODE = "get.reset.code";
    public static final String COMMAND_GET_AUDIO_SESSION = "get.audio.session";
    public static final String COMMAND_SET_AUDIO_SESSION = "set.audio.session";
    public static final String COMMAND_GET_ONVIF_PWD = "get.onvif.pwd";
    public static final String COMMAND_SET_ONVIF_PWD = "set.onvif.pwd";
    public static final String COMMAND_SET_FACE_SESSION = "set.facepic.create";
    public static final String COMMAND_SET_FACE_INFO = "set.facepic.info";
    public static final String COMMAND_GET_FACE_INFO = "get.facepic.info";
    public static final String COMMAND_DELETE_FACE_INFO = "get.facepic.delete";
    public static final String COMMAND_UPDATE_TEMP_PWD_UNLOCK = "update.temp.pwd";
    public static final String COMMAND_CREATE_TEMP_PWD_UNLOCK = "set.temp.pwd";
    public static final String COMMAND_GET_TEMP_PWD_UNLOCK = "get.temp.pwd";
    public static final String COMMAND_DELETE_TEMP_PWD_UNLOCK = "delete.temp.pwd";
    public static final String COMMAND_GET_AUTO_UNLOCK = "get.auto.unlock";
    public static final String COMMAND_SET_AUTO_UNLOCK = "set.auto.unlock";
    public static final String COMMAND_GET_VOLUME = "get.audio.outvolume";
    public static final String COMMAND_SET_VOLUME = "set.audio.outvolume";
    public static final String COMMAND_GET_TIP_SOUND = "get.tip.sound";
    public static final String COMMAND_SET_TIP_SOUND = "set.tip.sound";
    public static final String COMMAND_SWITCH_HOLD_OPEN = "set.hold.unlock";
    public static final String COMMAND_CREATE_SIP_PARAM = "set.sip.create";
    public static final String COMMAND_GET_SIP_LIST = "get.sip.list";
    public static final String COMMAND_MODIFY_SIP_PARAM = "set.sip.modify";
    public static final String COMMAND_DELETE_SIP_PARAM = "set.sip.delete";
    public static final String COMMAND_SET_SIP_PARAM_ENABLE = "set.sip.use";
    public static final String COMMAND_GET_NEW_FPS = "get.fps.mode";
    public static final String COMMAND_SET_NEW_FPS = "set.fps.mode";
    public static final String COMMAND_UPLOAD_RINGTONE_FILE = "set.custom.ring";
    public static final String COMMAND_GET_UPLOAD_RINGTONE_FILE = "get.custom.ring";
    public static final String COMMAND_MODIFY_UPLOAD_RINGTONE_FILE = "set.custom.ringset";
    public static final String COMMAND_DELETE_RINGTONE_FILE = "set.custom.ringdel";
    public static final String COMMAND_GET_CALL_TIME = "get.call.time";
    public static final String COMMAND_SET_CALL_TIME = "set.call.time";
    public static final String COMMAND_GET_RFID_LIST = "get.rfid.info";
    public static final String COMMAND_MODIFY_RFID_INFO = "set.rfid.update";
    public static final String COMMAND_CREATE_RFID = "set.rfid.create";
    public static final String COMMAND_GET_CREATE_RFID_RESULT = "get.rfid.create";
    public static final String COMMAND_DELETE_RFID_INFO = "set.rfid.delete";
    public static final String COMMAND_GET_ENHANCE_PTZ_RANGE = "get.enhance.ptz.range";
    public static final String COMMAND_SET_ENHANCE_PTZ_RANGE = "set.enhance.ptz.range";
    public static final String COMMAND_SET_LOCK_INFO = "set.lock.status";
    public static final String COMMAND_GET_LOCK_INFO = "get.lock.status";
    public static final String COMMAND_SET_HDR_CONFIG = "set.hdr.config";
    public static final String COMMAND_GET_HDR_CONFIG = "get.hdr.config";
    public static final String COMMAND_SET_ALARM_CONFIG = "set.alarm.detailInfo";
    public static final String COMMAND_GET_ALARM_CONFIG = "get.alarm.detailInfo";
    public static final String COMMAND_SET_BABY_SITTER_STATE = "set.babysitter";
    public static final String COMMAND_GET_VOICE_INFO = "get.voice.message";
    public static final String COMMAND_SET_VOICE_INFO = "set.voice.message";
    public static final String COMMAND_DELETE_VOICE_INFO = "set.voice.message.clear";
    public static final String COMMAND_MODIFY_VOICE_INFO_NAME = "set.voice.message.name";
    public static final String COMMAND_QUERY_THIRD_PARTY_PUSH_SETTING = "get.thirdpartypush.info";
    public static final String COMMAND_SET_THIRD_PARTY_PUSH_SETTING = "set.thirdpartypush.info";
    public static final String COMMAND_GET_SYSTEM_AUTO_MAINTENANCE = "get.system.automaintenance";
    public static final String COMMAND_SET_SYSTEM_AUTO_MAINTENANCE = "set.system.automaintenance";
    public static final String COMMAND_GET_ALARM_DISARM_CHANNEL = "g.alm.disarm.number";
    public static final String COMMAND_GET_ALARM_DISARM = "g.alm.disarm";
    public static final String COMMAND_SET_ALARM_DISARM = "s.alm.disarm";
    public static final String COMMAND_CLOSE_DEFENSE_ZONE_ALARM_TRIGGERED = "close.zone.alarm.triggered";
    public static final String COMMAND_GET_BABY_SITTER_STATE = "get.babysitter";
    public static final String COMMAND_SET_SUB_DEVICE_NAME = "set.subdevice.name";
    public static final String COMMAND_GET_SMART_LIGHT = "get.floodlight.switch";
    public static final String COMMAND_SET_SMART_LIGHT = "set.floodlight.switch";
    /**
     * Used only by getHardware, which sends it with no content.
     */
    private static final String COMMAND_GET_HARDWARE = "getHWInfo";
    public static final String COMMAND_GET_UNLOCK_QR_CODE_INFO = "get.qrcode.info";
    /**
     * Used only by setDeleteUnlockQrCodesRequest.
     */
    private static final String COMMAND_DELETE_UNLOCK_QR_CODES = "get.qrcode.delete";


    /**
     * The private commands below each belong to one builder in this class, which sets its command
     * itself, so callers never pass these strings.
     */
    private static final String COMMAND_GET_DEVICE_LIGHT_INFO = "get.light.info";
    private static final String COMMAND_SET_DEVICE_ROOM_LIGHT_NAME = "set.light.name";
    private static final String COMMAND_GET_PIR_CONFIG = "getPIRCfg";
    private static final String COMMAND_SET_PIR_CONFIG = "setPIRCfg";
    private static final String COMMAND_SMART_SWITCH_CONTROL = "set.smartswitch.switch";
    private static final String COMMAND_SET_UNLOCK_QR_CODE_INFO = "set.qrcode.create";
    private static final String COMMAND_GET_SMART_SWITCH_INFO = "get.smartswitch.info";
    private static final String COMMAND_SET_INFRARED_LIGHT_MODE = "setIRMode";
    private static final String COMMAND_SET_DEVICE_ROOM_NAME = "set.light.roomname";
    private static final String COMMAND_SET_LIGHT_STATUS = "set.light.mode";
    private static final String COMMAND_ADD_SMART_SWITCH = "set.smartswitch.switchadd";
    private static final String COMMAND_DELETE_SMART_SWITCH = "set.smartswitch.switchdel";
    private static final String COMMAND_MODIFY_SMART_SWITCH_NAME = "set.smartswitch.rename";
    private static final String COMMAND_ADD_OR_DELETE_ROOM = "set.smartswitch.roommode";
    private static final String COMMAND_SET_UNLOCK_QR_CODE_NAME = "set.qrcode.name";
    private static final String COMMAND_CALL_ELEVATOR = "set.elevator.summonl";
    private static final String COMMAND_SET_ALARM_STATUS = "set.alarm.mode";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";

    /**
     * Builds the header used by initRequest, getCommonRequest and every typed builder here.
     * Security is copied from the device and passwordencode is always 1. The header then takes one
     * of three credential sets: the fixed app account with a password encoded from the device auth
     * code, empty credentials with security "httpauthen", or the device's username with its config
     * password. Example: a remote device with IS_OPEN_AUTH on that reports HTTP-authentication
     * support gets "httpauthen" and two empty strings, and the security value copied at the start
     * is overwritten.
     */
    protected static QvJsonHeader initHeader(QvDevice device) {
        QvJsonHeader header = new QvJsonHeader();
        header.setSecurity(device.getSecurity());
        header.setPasswordencode(1);
        // This test runs first, so a LAN or local-mode device always uses the fixed account, even
        // when it supports HTTP authentication.
        if (device.isLanConnect() || device.isLocalMode()) {
            header.setUsername("adminapp2");
            header.setPassword(QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
        } else {
            // devices reporting ability bit 124 use HTTP authentication with empty credentials
            if (SDKConfig.IS_OPEN_AUTH) {
                // Hs devices qualify either through the isIpDeviceSupportAuth flag or through the
                // ability bit; other devices qualify only through the ability bit.
                if (device.isHsDevice()) {
                    if (device.isIpDeviceSupportAuth || device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                        header.setSecurity("httpauthen");
                        header.setUsername("");
                        header.setPassword("");
                        // Returning here keeps the empty credentials from being overwritten by the
                        // username and config password set after the auth block.
                        return header;
                    }
                } else {
                    if (device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                        header.setSecurity("httpauthen");
                        header.setUsername("");
                        header.setPassword("");
                        return header;
                    }
                }
            }
            // Reached when IS_OPEN_AUTH is off or the device does not qualify for HTTP
            // authentication.
            header.setUsername(device.getUsername());
            header.setPassword(device.getDeviceConfigPassword());
        }
        return header;
    }

    /**
     * Variant of initHeader used by initRequestAlarm and getCommonRequestAlarm. It adds an earlier
     * branch for devices added by IP address, and in its remote branch it checks only the ability
     * bit, whatever the Hs flag says. Example: an Hs device that is not IP-added and not on the
     * LAN, with isIpDeviceSupportAuth true, the ability bit false and IS_OPEN_AUTH on, gets
     * "httpauthen" from initHeader but its username and config password from this method.
     */
    protected static QvJsonHeader initHeaderAlarm(QvDevice device) {
        QvJsonHeader header = new QvJsonHeader();
        header.setSecurity(device.getSecurity());
        header.setPasswordencode(1);
        // Checked before the LAN test, so an IP-added device on the LAN uses its own username and
        // password rather than the fixed app account.
        if (device.isIpAddDevice()) {
            if (SDKConfig.IS_OPEN_AUTH) {
                // For IP-added devices the isIpDeviceSupportAuth flag is enough whether or not the
                // device is an Hs device.
                if (device.isIpDeviceSupportAuth || device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                    header.setSecurity("httpauthen");
                    header.setUsername("");
                    header.setPassword("");
                    return header;
                }
            }
            header.setUsername(device.getUsername());
            // IP-added devices send getPassword, while the other remote branch sends
            // getDeviceConfigPassword.
            header.setPassword(device.getPassword());
        } else if (device.isLanConnect() || device.isLocalMode()) {
            header.setUsername("adminapp2");
            header.setPassword(QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
        } else {
            if (SDKConfig.IS_OPEN_AUTH) {
                // Only the ability bit counts here; isIpDeviceSupportAuth is not consulted in this
                // branch.
                if (device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                    header.setSecurity("httpauthen");
                    header.setUsername("");
                    header.setPassword("");
                    return header;
                }
            }
            header.setUsername(device.getUsername());
            header.setPassword(device.getDeviceConfigPassword());
        }
        return header;
    }

    /**
     * Generic builder: it uses initHeader for the header and puts the command and any content bean
     * into one body. Content is stored as given, so a null content gives a body that holds just
     * the command.
     */
    public static <T> QvBaseJsonRequest<T> initRequest(QvDevice device, String command, T content) {
        QvJsonHeader header = initHeader(device);
        QvBaseJsonRequest<T> qvBaseJsonRequest = new QvBaseJsonRequest<>();
        QvBaseJsonRequest.BodyBean<T> contentBeans = new QvBaseJsonRequest.BodyBean<>();
        contentBeans.setContent(content);
        contentBeans.setCommand(command);
        qvBaseJsonRequest.setBody(contentBeans);
        qvBaseJsonRequest.setHeader(header);
        return qvBaseJsonRequest;
    }

    /**
     * Same as initRequest, except that the header comes from initHeaderAlarm, which gives IP-added
     * devices their own credentials.
     */
    public static <T> QvBaseJsonRequest<T> initRequestAlarm(QvDevice device, String command, T content) {
        QvJsonHeader header = initHeaderAlarm(device);
        QvBaseJsonRequest<T> qvBaseJsonRequest = new QvBaseJsonRequest<>();
        QvBaseJsonRequest.BodyBean<T> contentBeans = new QvBaseJsonRequest.BodyBean<>();
        contentBeans.setContent(content);
        contentBeans.setCommand(command);
        qvBaseJsonRequest.setBody(contentBeans);
        qvBaseJsonRequest.setHeader(header);
        return qvBaseJsonRequest;
    }

    /**
     * Builds a request that carries a command and no content; the body is built directly from the
     * command string. The single-command getters in this class go through this method.
     */
    public static QvCommonJsonRequest getCommonRequest(QvDevice device, String command) {
        QvJsonHeader header = initHeader(device);
        QvCommonJsonRequest qvCommonJsonRequest = new QvCommonJsonRequest();
        qvCommonJsonRequest.setHeader(header);
        QvCommonJsonRequest.BodyBean contentBeans = new QvCommonJsonRequest.BodyBean(command);
        qvCommonJsonRequest.setBody(contentBeans);
        return qvCommonJsonRequest;
    }

    /**
     * Content-free request like getCommonRequest, with its header built by initHeaderAlarm.
     */
    public static QvCommonJsonRequest getCommonRequestAlarm(QvDevice device, String command) {
        QvJsonHeader header = initHeaderAlarm(device);
        QvCommonJsonRequest qvCommonJsonRequest = new QvCommonJsonRequest();
        qvCommonJsonRequest.setHeader(header);
        QvCommonJsonRequest.BodyBean contentBeans = new QvCommonJsonRequest.BodyBean(command);
        qvCommonJsonRequest.setBody(contentBeans);
        return qvCommonJsonRequest;
    }

    /**
     * Returns only the content bean for a temporary-password unlock; the caller wraps it, for
     * example with initRequest. Name, start time, times and use count are copied unchanged.
     * Channels are added only when the channel list is non-null and not empty. Each channel's lock
     * list is iterated without a null check, so it must be non-null; an empty lock list gives a
     * channel with no locks.
     */
    public static CreateTempPwdUnlockContentReq createTempPwdUnlockContent(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info) {
        CreateTempPwdUnlockContentReq createDataBeanList = new CreateTempPwdUnlockContentReq();
        createDataBeanList.setName(info.getName());
        createDataBeanList.setStarttime(info.getStartTime());
        // The password is encrypted for this device through the HttpDeviceJsonManager singleton
        // before it goes into the bean, so the plain value is never stored in the request.
        createDataBeanList.setPwd(HttpDeviceJsonManager.getInstance().jniAesEncrypt(device, info.getPwd()));
        createDataBeanList.setTimes(info.getTimes());
        createDataBeanList.setNumbers(info.getUseNum());
        // With a null or empty list, setChannels is never called and the channels field keeps the
        // bean's own default.
        if (info.getChannelList() != null && info.getChannelList().size() != 0) {
            List<CreateTempPwdUnlockContentReq.ChannelsBean> channelList = new ArrayList<>();
            for (QvDeviceCreateTempPwdUnlockInfo.Channel confChannel : info.getChannelList()) {
                CreateTempPwdUnlockContentReq.ChannelsBean channelsBean = new CreateTempPwdUnlockContentReq.ChannelsBean();
                channelsBean.setNumber(confChannel.getChannelNum());
                channelsBean.setName(confChannel.getChannelName());
                List<CreateTempPwdUnlockContentReq.ChannelsBean.LocksBean> locksList = new ArrayList<>();
                for (QvDeviceCreateTempPwdUnlockInfo.Lock confLock : confChannel.getLockList()) {
                    CreateTempPwdUnlockContentReq.ChannelsBean.LocksBean locksBean = new CreateTempPwdUnlockContentReq.ChannelsBean.LocksBean();
                    locksBean.setNumber(confLock.getLockNum());
                    locksBean.setName(confLock.getName());
                    locksList.add(locksBean);
                }
                channelsBean.setLocks(locksList);
                channelList.add(channelsBean);
            }
            createDataBeanList.setChannels(channelList);
        }
        return createDataBeanList;
    }

    /**
     * Returns only the content bean for the auto-unlock schedule. Channel and lock are copied
     * unchanged, and the apply list is copied only when it is non-null and not empty. The schedule
     * list is iterated directly, so it must be non-null. Example: a day with week 2, mode m and
     * one time entry with section 3, enabled true, start s and end e becomes week "wednesday",
     * mode m, and one time bean with section "time3", enabled 1, start s and end e.
     */
    public static SetDeviceAutoUnlockContentReq setDeviceAutoUnlockContent(QvDeviceAutoUnlockSettingInfo setting) {
        SetDeviceAutoUnlockContentReq viewUnLockConfigContent = new SetDeviceAutoUnlockContentReq();
        viewUnLockConfigContent.setChannel(setting.getChannel());
        viewUnLockConfigContent.setLock(setting.getLock());
        // With a null or empty apply list, setApply is never called and the field keeps the bean's
        // default.
        if (setting.getApply() != null && !setting.getApply().isEmpty()) {
            List<SetDeviceAutoUnlockContentReq.Apply> applieList = new ArrayList<>();
            for (QvDeviceAutoUnlockSettingInfo.Apply confApply : setting.getApply()) {
                SetDeviceAutoUnlockContentReq.Apply apply = new SetDeviceAutoUnlockContentReq.Apply();
                apply.setChannel(confApply.getChannel());
                apply.setLock(confApply.getLock());
                applieList.add(apply);
            }
            viewUnLockConfigContent.setApply(applieList);
        }
        List<SetDeviceAutoUnlockContentReq.ScheduleBean> beanList = new ArrayList<>();
        for (QvDeviceAutoUnlockScheduleBean confScheduleBean : setting.getSchedule()) {
            SetDeviceAutoUnlockContentReq.ScheduleBean scheduleBean = new SetDeviceAutoUnlockContentReq.ScheduleBean();
            // Week indexes count from Monday: 0 gives "monday" and 6 gives "sunday".
            switch (confScheduleBean.getWeek()) {
                case 0:
                    scheduleBean.setWeek("monday");
                    break;
                case 1:
                    scheduleBean.setWeek("tuesday");
                    break;
                case 2:
                    scheduleBean.setWeek("wednesday");
                    break;
                case 3:
                    scheduleBean.setWeek("thursday");
                    break;
                case 4:
                    scheduleBean.setWeek("friday");
                    break;
                case 5:
                    scheduleBean.setWeek("saturday");
                    break;
                case 6:
                    scheduleBean.setWeek("sunday");
                    break;
                default:
                    // This continue belongs to the enclosing for loop, so an index such as 7 or -1
                    // drops the whole day, including its mode and time entries.
                    continue;
            }
            scheduleBean.setMode(confScheduleBean.getMode());
            // The initial capacity of 6 matches the six sections; more entries still fit because
            // the list grows.
            List<SetDeviceAutoUnlockContentReq.ScheduleBean.TimeBean> beanList2 = new ArrayList<>(6);
            for (QvDeviceAutoUnlockScheduleBean.TimeBean confTimeBean : confScheduleBean.getTime()) {
                SetDeviceAutoUnlockContentReq.ScheduleBean.TimeBean timeBean = new SetDeviceAutoUnlockContentReq.ScheduleBean.TimeBean();
                // Sections 1 to 6 become "time1" to "time6". There is no default branch, so a
                // value such as 0 or 7 leaves the section unset while the entry is still added
                // with its enabled flag and times.
                switch (confTimeBean.getSection()) {
                    case 1:
                        timeBean.setSection("time1");
                        break;
                    case 2:
                        timeBean.setSection("time2");
                        break;
                    case 3:
                        timeBean.setSection("time3");
                        break;
                    case 4:
                        timeBean.setSection("time4");
                        break;
                    case 5:
                        timeBean.setSection("time5");
                        break;
                    case 6:
                        timeBean.setSection("time6");
                        break;
                }
                // The device takes integer flags, so true becomes 1 and false becomes 0.
                timeBean.setEnabled(confTimeBean.getEnabled() ? 1 : 0);
                timeBean.setStart(confTimeBean.getStart());
                timeBean.setEnd(confTimeBean.getEnd());
                beanList2.add(timeBean);
            }
            scheduleBean.setTime(beanList2);
            beanList.add(scheduleBean);
        }
        viewUnLockConfigContent.setSchedule(beanList);
        return viewUnLockConfigContent;
    }

    /**
     * Light-info query with no content, built through getCommonRequest.
     */
    static QvCommonJsonRequest getDeviceLightInfo(QvDevice qvDevice) {
        return getCommonRequest(qvDevice, COMMAND_GET_DEVICE_LIGHT_INFO);
    }

    /**
     * PIR configuration query with no content, built through getCommonRequest.
     */
    static QvCommonJsonRequest getPIRConfig(QvDevice device) {
        return getCommonRequest(device, COMMAND_GET_PIR_CONFIG);
    }

    /**
     * Builds the full typed PIR request with its header from initHeader. Enabled and link-record
     * become 1 or 0, and sensitivity is passed through unchanged. A null schedule list leaves the
     * schedule unset; an empty list sets an empty schedule. Each entry becomes one day holding
     * exactly one time window. Example: week 4, enable false, start s, end e gives "friday" with a
     * single time bean of section "time1", enabled 0, start s and end e.
     */
    static SetDevicePIRConfigRequest setPIRConfigRequest(QvDevice device, QvDevicePIRConfigInfo PIRConfigInfo) {
        QvJsonHeader header = initHeader(device);
        SetDevicePIRConfigRequest setDevicePIRConfigRequest = new SetDevicePIRConfigRequest();
        setDevicePIRConfigRequest.setHeader(header);
        SetDevicePIRConfigRequest.BodyBean body = new SetDevicePIRConfigRequest.BodyBean();
        SetDevicePIRConfigRequest.BodyBean.ContentBean contentBean = new SetDevicePIRConfigRequest.BodyBean.ContentBean();
        contentBean.setEnabled(PIRConfigInfo.isEnable() ? 1 : 0);
        contentBean.setLinkRecord(PIRConfigInfo.isLinkRecord() ? 1 : 0);
        contentBean.setSensitivity(PIRConfigInfo.getSensitivity());
        if (PIRConfigInfo.getScheduleList() != null) {
            List<SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean> scheduleBeanList = new ArrayList<>();
            for (QvDevicePIRConfigInfo.Schedule confSchedule : PIRConfigInfo.getScheduleList()) {
                SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean scheduleBean = new SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean();
                switch (confSchedule.getWeek()) {
                    case 0:
                        scheduleBean.setWeek("monday");
                        break;
                    case 1:
                        scheduleBean.setWeek("tuesday");
                        break;
                    case 2:
                        scheduleBean.setWeek("wednesday");
                        break;
                    case 3:
                        scheduleBean.setWeek("thursday");
                        break;
                    case 4:
                        scheduleBean.setWeek("friday");
                        break;
                    case 5:
                        scheduleBean.setWeek("saturday");
                        break;
                    case 6:
                        scheduleBean.setWeek("sunday");
                        break;
                    default:
                        // As in the other schedule builders, this skips the whole entry when the
                        // week index is outside 0 to 6.
                        continue;
                }
                // A PIR schedule entry carries one start and end, so each day gets a one-element
                // list with the section fixed at "time1".
                List<SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean.TimeBean> timeBeanList = new ArrayList<>(1);
                SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean.TimeBean tempBean = new SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean.TimeBean();
                tempBean.setEnabled(confSchedule.isEnable() ? 1 : 0);
                tempBean.setSection("time1");
                tempBean.setStart(confSchedule.getStart());
                tempBean.setEnd(confSchedule.getEnd());
                timeBeanList.add(tempBean);
                scheduleBean.setTime(timeBeanList);
                scheduleBeanList.add(scheduleBean);
            }
            contentBean.setSchedule(scheduleBeanList);
        }
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_PIR_CONFIG);
        body.setContent(contentBean);
        setDevicePIRConfigRequest.setBody(body);
        return setDevicePIRConfigRequest;
    }

    /**
     * Builds a switch-control request. Room, switch and switch-channel numbers are copied
     * unchanged, and isOpen becomes 1 for true or 0 for false in the switchX field.
     */
    static SmartSwitchControlRequest smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl) {
        QvJsonHeader header = initHeader(device);
        SmartSwitchControlRequest smartSwitchControlRequest = new SmartSwitchControlRequest();
        smartSwitchControlRequest.setHeader(header);
        SmartSwitchControlRequest.BodyBean body = new SmartSwitchControlRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SMART_SWITCH_CONTROL);
        SmartSwitchControlRequest.BodyBean.ContentBean contentBean = new SmartSwitchControlRequest.BodyBean.ContentBean();
        contentBean.setRoomnumber(smartSwitchControl.getRoomNumber());
        contentBean.setSwitchnumber(smartSwitchControl.getSwitchNumber());
        contentBean.setNumber(smartSwitchControl.getSwitchChannelNumber());
        contentBean.setSwitchX(smartSwitchControl.isOpen() ? 1 : 0);
        body.setContent(contentBean);
        smartSwitchControlRequest.setBody(body);
        return smartSwitchControlRequest;
    }

    /**
     * Builds the request that creates a QR unlock code. The appartent and house arguments go into
     * the apartment and house fields as given. Name, start and end times, times and use count come
     * from the info object. The schedule is optional, with the same weekday and section mapping as
     * setDeviceAutoUnlockContent. The channel list is required.
     */
    static CreateUnlockQrCodeInfoRequest setUnlockQrCodeInfoRequest(QvDevice device, String appartent, String house, QvDeviceCreateUnlockQrCodeInfo qrCodeUnlockInfo) {
        QvJsonHeader header = initHeader(device);
        CreateUnlockQrCodeInfoRequest createUnlockQrCodeInfoRequest = new CreateUnlockQrCodeInfoRequest();
        createUnlockQrCodeInfoRequest.setHeader(header);
        CreateUnlockQrCodeInfoRequest.BodyBean body = new CreateUnlockQrCodeInfoRequest.BodyBean();
        body.setCommand(COMMAND_SET_UNLOCK_QR_CODE_INFO);
        CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean contentBean = new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean();
        contentBean.setApartment(appartent);
        contentBean.setHouse(house);
        contentBean.setName(qrCodeUnlockInfo.getQrCodeName());
        contentBean.setStarttime(qrCodeUnlockInfo.getStartTime());
        contentBean.setEndtime(qrCodeUnlockInfo.getEndTime());
        // A null schedule leaves the field unset. Days with a week index outside 0 to 6 are
        // skipped by the continue below.
        if (qrCodeUnlockInfo.getSchedule() != null) {
            List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean> beanList = new ArrayList<>();
            for (QvDeviceQrCodeUnlockScheduleBean bean : qrCodeUnlockInfo.getSchedule()) {
                CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean scheduleBean = new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean();
                switch (bean.getWeek()) {
                    case 0:
                        scheduleBean.setWeek("monday");
                        break;
                    case 1:
                        scheduleBean.setWeek("tuesday");
                        break;
                    case 2:
                        scheduleBean.setWeek("wednesday");
                        break;
                    case 3:
                        scheduleBean.setWeek("thursday");
                        break;
                    case 4:
                        scheduleBean.setWeek("friday");
                        break;
                    case 5:
                        scheduleBean.setWeek("saturday");
                        break;
                    case 6:
                        scheduleBean.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean.TimeBean> subBeanList = new ArrayList<>(6);
                for (QvDeviceQrCodeUnlockScheduleBean.TimeBean timeBean : bean.getTime()) {
                    CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean.TimeBean timeBean2 = new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean.TimeBean();
                    // Sections outside 1 to 6 match no case, so the entry is still added with its
                    // section unset.
                    switch (timeBean.getSection()) {
                        case 1:
                            timeBean2.setSection("time1");
                            break;
                        case 2:
                            timeBean2.setSection("time2");
                            break;
                        case 3:
                            timeBean2.setSection("time3");
                            break;
                        case 4:
                            timeBean2.setSection("time4");
                            break;
                        case 5:
                            timeBean2.setSection("time5");
                            break;
                        case 6:
                            timeBean2.setSection("time6");
                            break;
                    }
                    timeBean2.setEnabled(timeBean.getEnabled() ? 1 : 0);
                    timeBean2.setStart(timeBean.getStart());
                    timeBean2.setEnd(timeBean.getEnd());
                    subBeanList.add(timeBean2);
                }
                scheduleBean.setTime(subBeanList);
                beanList.add(scheduleBean);
            }
            contentBean.setSchedule(beanList);
        }
        List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean> beanList2 = new ArrayList<>();
        // The channel list and each channel's lock list are iterated with no null check, so both
        // must be non-null; an empty channel list sends an empty channels array.
        for (QvDeviceCreateUnlockQrCodeInfo.Channel channel : qrCodeUnlockInfo.getChannelList()) {
            CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean channelsBean = new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean();
            channelsBean.setNumber(channel.getChannelNum());
            channelsBean.setName(channel.getChannelName());
            List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean.LocksBean> locksBeanList = new ArrayList<>();
            for (QvDeviceCreateUnlockQrCodeInfo.Lock lock : channel.getLockList()) {
                CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean.LocksBean locksBean = new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean.LocksBean();
                locksBean.setNumber(lock.getLockNum());
                locksBean.setName(lock.getName());
                locksBeanList.add(locksBean);
            }
            channelsBean.setLocks(locksBeanList);
            beanList2.add(channelsBean);
        }
        contentBean.setChannels(beanList2);
        contentBean.setTimes(qrCodeUnlockInfo.getTimes());
        contentBean.setNumbers(qrCodeUnlockInfo.getUseNum());
        body.setContent(contentBean);
        createUnlockQrCodeInfoRequest.setBody(body);
        return createUnlockQrCodeInfoRequest;
    }

    static QvCommonJsonRequest getDeviceSmartSwitchInfo(QvDevice device) {
        return getCommonRequest(device, COMMAND_GET_SMART_SWITCH_INFO);
    }

    /**
     * Maps the integer mode to a string: 1 gives "off", 2 gives "auto", and every other value,
     * including 0 and 3, gives "on".
     */
    static SetDeviceInfraredLightRequest setInfraredLight(QvDevice device, int mode) {
        QvJsonHeader header = initHeader(device);
        SetDeviceInfraredLightRequest infraredLightRequest = new SetDeviceInfraredLightRequest();
        infraredLightRequest.setHeader(header);
        SetDeviceInfraredLightRequest.BodyBean body = new SetDeviceInfraredLightRequest.BodyBean();
        body.setCommand(COMMAND_SET_INFRARED_LIGHT_MODE);
        SetDeviceInfraredLightRequest.BodyBean.ContentBean contentBean = new SetDeviceInfraredLightRequest.BodyBean.ContentBean();
        switch (mode) {
            case 1:
                contentBean.setMode("off");
                break;
            case 2:
                contentBean.setMode("auto");
                break;
            default:
                contentBean.setMode("on");
                break;
        }
        body.setContent(contentBean);
        infraredLightRequest.setBody(body);
        return infraredLightRequest;
    }

    /**
     * Sends every rename in one request. Each entry supplies its room number and new name. A null
     * list throws when the loop starts, and an empty list sends an empty rooms array.
     */
    static ModifyDeviceRoomNameRequest setModifyDeviceRoomNameRequest(QvDevice device, List<QvDeviceModifyRoomName> roomNames) {
        QvJsonHeader header = initHeader(device);
        ModifyDeviceRoomNameRequest infraredLightRequest = new ModifyDeviceRoomNameRequest();
        infraredLightRequest.setHeader(header);
        ModifyDeviceRoomNameRequest.BodyBean body = new ModifyDeviceRoomNameRequest.BodyBean();
        body.setCommand(COMMAND_SET_DEVICE_ROOM_NAME);
        ModifyDeviceRoomNameRequest.BodyBean.ContentBean contentBean = new ModifyDeviceRoomNameRequest.BodyBean.ContentBean();
        List<ModifyDeviceRoomNameRequest.BodyBean.ContentBean.RoomsBean> roomsBeans = new ArrayList<>();
        for (QvDeviceModifyRoomName roomName : roomNames) {
            ModifyDeviceRoomNameRequest.BodyBean.ContentBean.RoomsBean roomsBean = new ModifyDeviceRoomNameRequest.BodyBean.ContentBean.RoomsBean();
            roomsBean.setNumber(roomName.getRoomNum());
            roomsBean.setNewname(roomName.getNewName());
            roomsBeans.add(roomsBean);
        }
        contentBean.setRooms(roomsBeans);
        body.setContent(contentBean);
        infraredLightRequest.setBody(body);
        return infraredLightRequest;
    }

    /**
     * The mode integer is sent unchanged, so the caller supplies the device's own mode value.
     */
    static SetLightStatusRequest setSetLightStatusRequest(QvDevice device, int mode) {
        QvJsonHeader header = initHeader(device);
        SetLightStatusRequest infraredLightRequest = new SetLightStatusRequest();
        infraredLightRequest.setHeader(header);
        SetLightStatusRequest.BodyBean body = new SetLightStatusRequest.BodyBean();
        body.setCommand(COMMAND_SET_LIGHT_STATUS);
        SetLightStatusRequest.BodyBean.ContentBean contentBean = new SetLightStatusRequest.BodyBean.ContentBean();
        contentBean.setMode(mode);
        body.setContent(contentBean);
        infraredLightRequest.setBody(body);
        return infraredLightRequest;
    }

    /**
     * Renames lights in one request. Each entry carries the room number, the light number within
     * that room and the new name, and lights in several rooms can be renamed together.
     */
    static ModifyDeviceRoomLightNameRequest setModifyDeviceRoomLightNameRequest(QvDevice device, List<QvDeviceModifyRoomLightName> roomLightNames) {
        QvJsonHeader header = initHeader(device);
        ModifyDeviceRoomLightNameRequest infraredLightRequest = new ModifyDeviceRoomLightNameRequest();
        infraredLightRequest.setHeader(header);
        ModifyDeviceRoomLightNameRequest.BodyBean body = new ModifyDeviceRoomLightNameRequest.BodyBean();
        body.setCommand(COMMAND_SET_DEVICE_ROOM_LIGHT_NAME);
        ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean contentBean = new ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean();
        List<ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean.LightsBean> roomsBeans = new ArrayList<>();
        for (QvDeviceModifyRoomLightName roomLightName : roomLightNames) {
            ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean.LightsBean roomsBean = new ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean.LightsBean();
            roomsBean.setRoomnumber(roomLightName.getRoomNum());
            roomsBean.setNumber(roomLightName.getLightNum());
            roomsBean.setNewname(roomLightName.getNewName());
            roomsBeans.add(roomsBean);
        }
        contentBean.setLights(roomsBeans);
        body.setContent(contentBean);
        infraredLightRequest.setBody(body);
        return infraredLightRequest;
    }

    /**
     * Only the room number is sent with the add-switch command.
     */
    static AddSmartSwitchRequest addSmartSwitch(QvDevice device, int roomNum) {
        QvJsonHeader header = initHeader(device);
        AddSmartSwitchRequest addSmartSwitchRequest = new AddSmartSwitchRequest();
        addSmartSwitchRequest.setHeader(header);
        AddSmartSwitchRequest.BodyBean body = new AddSmartSwitchRequest.BodyBean();
        body.setCommand(COMMAND_ADD_SMART_SWITCH);
        AddSmartSwitchRequest.BodyBean.ContentBean contentBean = new AddSmartSwitchRequest.BodyBean.ContentBean();
        contentBean.setRoomnumber(roomNum);
        body.setContent(contentBean);
        addSmartSwitchRequest.setBody(body);
        return addSmartSwitchRequest;
    }

    /**
     * Identifies the switch to delete by its room number together with its switch number within
     * that room.
     */
    static DeleteSmartSwitchRequest deleteSmartSwitch(QvDevice device, int roomNum, int switchNum) {
        QvJsonHeader header = initHeader(device);
        DeleteSmartSwitchRequest deleteSmartSwitchRequest = new DeleteSmartSwitchRequest();
        deleteSmartSwitchRequest.setHeader(header);
        DeleteSmartSwitchRequest.BodyBean body = new DeleteSmartSwitchRequest.BodyBean();
        body.setCommand(COMMAND_DELETE_SMART_SWITCH);
        DeleteSmartSwitchRequest.BodyBean.ContentBean contentBean = new DeleteSmartSwitchRequest.BodyBean.ContentBean();
        contentBean.setRoomnumber(roomNum);
        contentBean.setNumber(switchNum);
        body.setContent(contentBean);
        deleteSmartSwitchRequest.setBody(body);
        return deleteSmartSwitchRequest;
    }

    /**
     * Sends all renames in one request. Each entry's type goes into renameopt next to its room,
     * switch and channel numbers and the new name. The rename list is iterated directly, so it
     * must be non-null.
     */
    static ModifySmartSwitchNameRequest modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName qvDeviceModifySmartSwitchName) {
        QvJsonHeader header = initHeader(device);
        ModifySmartSwitchNameRequest qvjsonRequest = new ModifySmartSwitchNameRequest();
        qvjsonRequest.setHeader(header);
        ModifySmartSwitchNameRequest.BodyBean body = new ModifySmartSwitchNameRequest.BodyBean();
        body.setCommand(COMMAND_MODIFY_SMART_SWITCH_NAME);
        ModifySmartSwitchNameRequest.BodyBean.ContentBean contentBean = new ModifySmartSwitchNameRequest.BodyBean.ContentBean();
        List<ModifySmartSwitchNameRequest.BodyBean.ContentBean.RenameBean> beans = new ArrayList<>();
        for (QvDeviceModifySmartSwitchName.Rename smartSwitch : qvDeviceModifySmartSwitchName.getRenameList()) {
            ModifySmartSwitchNameRequest.BodyBean.ContentBean.RenameBean renameBean = new ModifySmartSwitchNameRequest.BodyBean.ContentBean.RenameBean();
            renameBean.setRenameopt(smartSwitch.getType());
            renameBean.setRoomnumber(smartSwitch.getRoomNumber());
            renameBean.setSwitchnumber(smartSwitch.getSwitchNumber());
            renameBean.setChnnumber(smartSwitch.getSwitchChannelNumber());
            renameBean.setName(smartSwitch.getName());
            beans.add(renameBean);
        }
        contentBean.setRename(beans);
        body.setContent(contentBean);
        qvjsonRequest.setBody(body);
        return qvjsonRequest;
    }

    /**
     * One command serves both actions: isAdd true sends mode 1 and false sends mode 0. The room
     * name and number are sent in both cases.
     */
    static AddOrDeleteRoomRequest addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomNum) {
        QvJsonHeader header = initHeader(device);
        AddOrDeleteRoomRequest addSmartSwitchRequest = new AddOrDeleteRoomRequest();
        addSmartSwitchRequest.setHeader(header);
        AddOrDeleteRoomRequest.BodyBean body = new AddOrDeleteRoomRequest.BodyBean();
        body.setCommand(COMMAND_ADD_OR_DELETE_ROOM);
        AddOrDeleteRoomRequest.BodyBean.ContentBean contentBean = new AddOrDeleteRoomRequest.BodyBean.ContentBean();
        contentBean.setMode((isAdd ? 1 : 0));
        contentBean.setRoomname(roomName);
        contentBean.setNumber(roomNum);
        body.setContent(contentBean);
        addSmartSwitchRequest.setBody(body);
        return addSmartSwitchRequest;
    }

    /**
     * Each code string is wrapped in its own bean under the newqrcode field, so several codes are
     * deleted in one request. The list must be non-null; an empty list sends an empty array.
     */
    static DeleteUnlockQrCodesRequest setDeleteUnlockQrCodesRequest(QvDevice device, List<String> qrCodes) {
        QvJsonHeader header = initHeader(device);
        DeleteUnlockQrCodesRequest qvjsonRequest = new DeleteUnlockQrCodesRequest();
        qvjsonRequest.setHeader(header);
        DeleteUnlockQrCodesRequest.BodyBean body = new DeleteUnlockQrCodesRequest.BodyBean();
        body.setCommand(COMMAND_DELETE_UNLOCK_QR_CODES);
        DeleteUnlockQrCodesRequest.BodyBean.ContentBean contentBean = new DeleteUnlockQrCodesRequest.BodyBean.ContentBean();
        List<DeleteUnlockQrCodesRequest.BodyBean.ContentBean.QrcodesBean> beans = new ArrayList<>();
        for (String qrCode : qrCodes) {
            DeleteUnlockQrCodesRequest.BodyBean.ContentBean.QrcodesBean qrcodesBean = new DeleteUnlockQrCodesRequest.BodyBean.ContentBean.QrcodesBean();
            qrcodesBean.setNewqrcode(qrCode);
            beans.add(qrcodesBean);
        }
        contentBean.setQrcodes(beans);
        body.setContent(contentBean);
        qvjsonRequest.setBody(body);
        return qvjsonRequest;
    }

    /**
     * The code is identified by the value from getQrCodeInfo, and the new name comes from getName.
     */
    static ModifyUnlockQrCodeNameRequest setModifyUnlockQrCodeNameRequest(QvDevice device, QvDeviceModifyUnlockQrCodeName qrCode) {
        QvJsonHeader header = initHeader(device);
        ModifyUnlockQrCodeNameRequest qvjsonRequest = new ModifyUnlockQrCodeNameRequest();
        qvjsonRequest.setHeader(header);
        ModifyUnlockQrCodeNameRequest.BodyBean body = new ModifyUnlockQrCodeNameRequest.BodyBean();
        body.setCommand(COMMAND_SET_UNLOCK_QR_CODE_NAME);
        ModifyUnlockQrCodeNameRequest.BodyBean.ContentBean contentBean = new ModifyUnlockQrCodeNameRequest.BodyBean.ContentBean();
        contentBean.setQrcode(qrCode.getQrCodeInfo());
        contentBean.setName(qrCode.getName());
        body.setContent(contentBean);
        qvjsonRequest.setBody(body);
        return qvjsonRequest;
    }

    /**
     * Returns only a body, with no header, and its command is taken from cmd, so the caller
     * chooses the command and wraps the body in a request. channelNumber is stored as the
     * apartment and locks as the house. The name comes from getQrCodeName. The channel list and
     * each channel's lock list must be non-null, because both are iterated directly.
     */
    static QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> getCreateFaceUploadInfoContent(String cmd, String channelNumber, String locks, QvDeviceCreateUnlockFaceInfo withPermissionInfo) {
        CreateFaceUploadInfoContentReq userPermissionBean = new CreateFaceUploadInfoContentReq();
        userPermissionBean.setApartment(channelNumber);
        userPermissionBean.setHouse(locks);
        userPermissionBean.setName(withPermissionInfo.getQrCodeName());
        userPermissionBean.setStarttime(withPermissionInfo.getStartTime());
        userPermissionBean.setEndtime(withPermissionInfo.getEndTime());
        List<CreateFaceUploadInfoContentReq.ChannelsBean> channelsBeans = new ArrayList<>();
        for (QvDeviceCreateUnlockFaceInfo.Channel userPermission : withPermissionInfo.getChannelList()) {
            CreateFaceUploadInfoContentReq.ChannelsBean channelsBean = new CreateFaceUploadInfoContentReq.ChannelsBean();
            channelsBean.setNumber(userPermission.getChannelNum());
            channelsBean.setName(userPermission.getChannelName());
            List<CreateFaceUploadInfoContentReq.ChannelsBean.LocksBean> locksBeanList = new ArrayList<>();
            for (QvDeviceCreateUnlockFaceInfo.Lock userLock : userPermission.getLockList()) {
                CreateFaceUploadInfoContentReq.ChannelsBean.LocksBean subBean = new CreateFaceUploadInfoContentReq.ChannelsBean.LocksBean();
                subBean.setNumber(userLock.getLockNum());
                subBean.setName(userLock.getName());
                locksBeanList.add(subBean);
            }
            channelsBean.setLocks(locksBeanList);
            channelsBeans.add(channelsBean);
        }
        userPermissionBean.setChannels(channelsBeans);
        QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> bodyBean = new QvBaseJsonRequest.BodyBean<>();
        bodyBean.setContent(userPermissionBean);
        bodyBean.setCommand(cmd);
        return bodyBean;
    }

    /**
     * Builds the alarm-mode request. alarmStatus is sent unchanged as the mode, and the password
     * string is copied into the content as given.
     */
    static SetAlarmStatusRequest setSetAlarmStatusRequest(QvDevice device, int alarmStatus, String password) {
        QvJsonHeader header = initHeader(device);
        SetAlarmStatusRequest infraredLightRequest = new SetAlarmStatusRequest();
        infraredLightRequest.setHeader(header);
        SetAlarmStatusRequest.BodyBean body = new SetAlarmStatusRequest.BodyBean();
        body.setCommand(COMMAND_SET_ALARM_STATUS);
        SetAlarmStatusRequest.BodyBean.ContentBean contentBean = new SetAlarmStatusRequest.BodyBean.ContentBean();
        contentBean.setMode(alarmStatus);
        contentBean.setPassword(password);
        body.setContent(contentBean);
        infraredLightRequest.setBody(body);
        return infraredLightRequest;
    }

    /**
     * The floor argument is sent unchanged in the number field.
     */
    static CallElevatorRequest setCallElevatorRequest(QvDevice device, int floor) {
        QvJsonHeader header = initHeader(device);
        CallElevatorRequest inFraredLightRequest = new CallElevatorRequest();
        inFraredLightRequest.setHeader(header);
        CallElevatorRequest.BodyBean body = new CallElevatorRequest.BodyBean();
        body.setCommand(COMMAND_CALL_ELEVATOR);
        CallElevatorRequest.BodyBean.ContentBean contentBean = new CallElevatorRequest.BodyBean.ContentBean();
        contentBean.setNumber(floor);
        body.setContent(contentBean);
        inFraredLightRequest.setBody(body);
        return inFraredLightRequest;
    }

    /**
     * Hardware-info query with no content, built through getCommonRequest with its header from
     * initHeader.
     */
    static QvCommonJsonRequest getHardware(QvDevice device) {
        return getCommonRequest(device, COMMAND_GET_HARDWARE);
    }

}
