package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each method here is one step of a device request chain: it builds a request with
 * DeviceRequestHelp and sends it through the given DeviceApi, or turns a response into emitted
 * values. A nonzero body error code is passed on as an error instead of a value.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * The Observable.create wrappers defer mapping a response until subscription, so one step can
     * either emit a value or fail.
     */
    private ObservableSource _lambda$getVideoProgram$107(VideoProgramResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoProgram$106(resp, emitter));
    }

    private ObservableSource _lambda$getVideoSwitchState$10(VideoSwitchStateRes res) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoSwitchState$9(res, emitter));
    }

    /**
     * These static builder steps only need the device and arguments; the DeviceApi comes from the
     * step before in the chain.
     */
    private static ObservableSource _lambda$getVideoSwitchState$8(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

    /**
     * A nonzero error ends the stream with an error and no state is emitted. On success, content
     * and vionoff are read without null checks.
     */
    private void _lambda$getVideoSwitchState$9(VideoSwitchStateRes res, ObservableEmitter emitter) throws Exception {
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvDeviceVideoSwitchState state = new QvDeviceVideoSwitchState();
        // The raw vionoff value is turned into a state by getVideoSwitchState of this manager.
        state.setState(getVideoSwitchState(res.getBody().getContent().getVionoff().getValue()));
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getWifiList$196(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    private static void _lambda$getWifiList$197(GetWifiListResp resp, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetWifiListResp.Content content = body.getContent();
        // Capacity is the raw network count. Networks that are skipped make the list shorter, and
        // an empty input list yields an empty list, not an error.
        List list = new ArrayList<>(content.getWifiList().size());
        for (GetWifiListResp.Wifi wifi : content.getWifiList()) {
            // networks without a name are skipped
            if (TextUtils.isEmpty(wifi.getSsid())) {
                continue;
            }
            QvDeviceWifiInfo info = new QvDeviceWifiInfo();
            info.setId(wifi.getId());
            info.setSsid(wifi.getSsid());
            // If the RSSI is not a number, the failure is only logged: the entry is still added
            // with the default RSSI of QvDeviceWifiInfo.
            try {
                info.setRssi(Integer.parseInt(wifi.getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
            // Any encrypt value other than "1", ignoring case, counts as encrypted. This includes
            // null, because equalsIgnoreCase returns false for null.
            info.setEncrypt(!"1".equalsIgnoreCase(wifi.getEncrypt()));
            list.add(info);
        }
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getWifiList$198(GetWifiListResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getWifiList$197(resp, emitter));
    }

    /**
     * The fish-eye read reuses the request built for the motion-detection query on the same
     * channel.
     */
    private static ObservableSource _lambda$getfishEyeAlarmMotionDetectionV$218(QvDevice device, int channel, DeviceApi api)
            throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channel));
    }

    /**
     * Parsing and error handling for the fish-eye response happen in
     * dealGetFishEyeAlarmMotionDetectionVResp.
     */
    private void _lambda$getfishEyeAlarmMotionDetectionV$219(GetFishEyeAlarmMotionDetectionVResp resp,
            ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, resp);
    }

    private ObservableSource _lambda$getfishEyeAlarmMotionDetectionV$220(GetFishEyeAlarmMotionDetectionVResp resp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getfishEyeAlarmMotionDetectionV$219(resp, emitter));
    }

    private static ObservableSource _lambda$modifyDevOuterAuthCode$82(QvDevice device, String authCode, String password,
            String key, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, password, key));
    }

    /**
     * On success the emitted value is the error code itself, which is always 0 here.
     */
    private static void _lambda$modifyDevOuterAuthCode$83(ModifyDevOuterAuthCodeResp resp, ObservableEmitter emitter)
            throws Exception {
        int error = resp.getBody().getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$modifyDevOuterAuthCode$84(ModifyDevOuterAuthCodeResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$83(resp, emitter));
    }

    private static ObservableSource _lambda$modifyDevOuterAuthCode$85(QvDevice device, String authCode, String password,
            String key, boolean isDefaultAuth, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(
                DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, password, key, isDefaultAuth));
    }

    /**
     * Success without a returned password: the secret is fetched with the updated device, and the
     * result goes to the same emitter.
     */
    private void _lambda$modifyDevOuterAuthCode$86(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * On success, null or empty key, tdc and synctime become "". Later steps then see empty
     * strings rather than nulls; the empty password makes the next step skip its update.
     */
    private static void _lambda$modifyDevOuterAuthCode$87(int error, ModifyDevOuterAuthCodeResp.Body body,
            ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvDevice device = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    /**
     * Success with an empty tdc means the device returned no new password. The caller's device is
     * then changed in place (auth code, password and a fixed username) before the secret is
     * fetched. These changes stay even if that fetch later fails.
     */
    private ObservableSource _lambda$modifyDevOuterAuthCode$88(QvDevice device, String authCode, String password,
            ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();
        // success without a returned password: fetch the device secret separately
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            device.setAuthCode(authCode);
            device.setPassword(password);
            device.setUsername("adminapp2");
            return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$86(device, emitter));
        }
        // Covers both an error code and a success that already carries a tdc; the next method
        // tells the two apart.
        return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$87(error, body, emitter));
    }

    /**
     * Copies the new credentials onto the target device only when the result has a non-empty
     * password. Otherwise the result is still emitted, but the target is left as it was.
     */
    private static void _lambda$modifyDevOuterAuthCode$89(QvDevice result, QvDevice target, String authCode,
            ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(result.getPassword())) {
            target.setPassword(result.getPassword());
            target.setDataEncodeKey(result.getDataEncodeKey());
            target.setAuthCode(authCode);
            target.setPwdExpiredTime(result.getPwdExpiredTime());
            // After a successful change the auth code is marked as no longer the default one.
            target.setIsDefaultOutAuthcode(0);
            // The cache holds the same four values just written to the target, so the two agree.
            target.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(result.getPassword(),
                    result.getDataEncodeKey(), authCode, result.getPwdExpiredTime()));
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$modifyDevOuterAuthCode$90(QvDevice target, String authCode, QvDevice result)
            throws Exception {
        return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$89(result, target, authCode, emitter));
    }

    /**
     * Same flow as the variant with isDefaultAuth, except that checkStr is also passed to the
     * request builder.
     */
    private static ObservableSource _lambda$modifyDevOuterAuthCode$91(QvDevice device, String authCode, String password,
            String key, boolean isDefaultAuth, int checkStr, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(
                DeviceRequestHelp.modifyDevOuterAuthCode(device, authCode, password, key, isDefaultAuth, checkStr));
    }

    private void _lambda$modifyDevOuterAuthCode$92(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    private static void _lambda$modifyDevOuterAuthCode$93(int error, ModifyDevOuterAuthCodeResp.Body body,
            ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvDevice device = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    /**
     * Success with an empty tdc means no password came back, so the secret is fetched separately.
     * The caller's device is changed in place first and keeps those values if the fetch fails.
     */
    private ObservableSource _lambda$modifyDevOuterAuthCode$94(QvDevice device, String authCode, String password,
            ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();
        // success without a returned password: fetch the device secret separately
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            device.setAuthCode(authCode);
            device.setPassword(password);
            device.setUsername("adminapp2");
            return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$92(device, emitter));
        }
        return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$93(error, body, emitter));
    }

    /**
     * Same rule as the other variant: the target is updated only when a non-empty password came
     * back; the result is emitted either way.
     */
    private static void _lambda$modifyDevOuterAuthCode$95(QvDevice result, QvDevice target, String authCode,
            ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(result.getPassword())) {
            target.setPassword(result.getPassword());
            target.setDataEncodeKey(result.getDataEncodeKey());
            target.setAuthCode(authCode);
            target.setPwdExpiredTime(result.getPwdExpiredTime());
            target.setIsDefaultOutAuthcode(0);
            target.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(result.getPassword(),
                    result.getDataEncodeKey(), authCode, result.getPwdExpiredTime()));
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$modifyDevOuterAuthCode$96(QvDevice target, String authCode, QvDevice result)
            throws Exception {
        return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$95(result, target, authCode, emitter));
    }

    private static ObservableSource _lambda$openLock$108(QvDevice device, int channel, String password, DeviceApi api)
            throws Exception {
        return api.openLock(DeviceRequestHelp.openLock(device, channel, password));
    }

    private static ObservableSource _lambda$setAlarmChannel$124(QvDevice device, String channel, String state,
            DeviceApi api) throws Exception {
        return api.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(device, channel, state));
    }

    private static ObservableSource _lambda$setAlarmInputConfigInfo$267(QvDevice device, QvAlarmInputInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(device, info));
    }

    private static ObservableSource _lambda$setAlarmInputConfigInfo$268(QvDevice device, int channel,
            QvAlarmInputInfo info, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(device, channel, info));
    }

    private static ObservableSource _lambda$setAlarmMotionDetectionContentSupportMutex$223(QvDevice device,
            QvAlarmMotionDetectionVInfo info, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(device, info));
    }

    private static ObservableSource _lambda$setAlarmMotionDetectionV$221(QvDevice device,
            QvAlarmMotionDetectionVInfo info, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(device, info));
    }

    private static ObservableSource _lambda$setAlarmMotionDetectionV$222(QvDevice device, int channel,
            QvAlarmMotionDetectionVInfo info, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(device, channel, info));
    }

    private static ObservableSource _lambda$setAlarmProgram$142(QvDevice device, AlarmProgramScheduleContent content,
            DeviceApi api) throws Exception {
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, content));
    }

    /**
     * Builds the nested request content → channel → motiondetection → schedule. The schedule is
     * linked first and filled afterwards; this works because the objects are held by reference.
     */
    private ObservableSource _lambda$setAlarmProgramEx$143(QvAlarmConfig config, QvDevice device, DeviceApi api)
            throws Exception {
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        content.setChannel(channel);

        // week index 0..6 maps to Monday..Sunday
        for (QvAlarmConfig.Day day : config.getDayList()) {
            // Week values outside 0..6 are ignored. If a week appears twice, the later day
            // overwrites the earlier one. Days missing from the list leave that weekday unset in
            // the request.
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, content));
    }

    private static ObservableSource _lambda$setAlarmVideoLostV$227(QvDevice device, QvAlarmVideoLostVInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(device, info));
    }

    private static ObservableSource _lambda$setAlarmVoiceConfig$298(QvDevice device, QvAlarmVoiceInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(device, info));
    }

    private static ObservableSource _lambda$setAlarmVoiceConfig$299(QvDevice device, int channel, QvAlarmVoiceInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(device, channel, info));
    }

    private static ObservableSource _lambda$setAudioCodecInfo$305(QvDevice device, SetAudioCodecInfoContent content,
            DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(device, content));
    }

    private static ObservableSource _lambda$setAudioCodecInfo$306(QvDevice device, int channel,
            SetAudioCodecInfoContent content, DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(device, channel, content));
    }

    private static ObservableSource _lambda$setAutoRebootConfig$334(QvDevice device, int time, String week,
            DeviceApi api) throws Exception {
        return api.setAutoRebootConfig(DeviceRequestHelp.setAutoRebootConfig(device, time, week));
    }

    private static ObservableSource _lambda$setCardFormat$104(QvDevice device, String path, DeviceApi api)
            throws Exception {
        return api.setCardFormat(DeviceRequestHelp.setCardFormat(device, path));
    }

    private static ObservableSource _lambda$setChannelManagement$323(QvDevice device, int channel, int state,
            DeviceApi api) throws Exception {
        return api.setChannelManagement(DeviceRequestHelp.setChannelManagement(device, channel, state));
    }

    /**
     * The enable flag and value are sent together as a single crydetection object.
     */
    private static ObservableSource _lambda$setCryingDetection$176(boolean enable, int value, QvDevice device,
            DeviceApi api) throws Exception {
        return api.setCryingDetection(DeviceRequestHelp.setCryingDetection(device,
                new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(enable, value))));
    }

    /**
     * The api is passed to the second step in a one-element array, because a lambda can only
     * capture effectively final locals. The same SimpleDateFormat formats both timestamps.
     */
    private static ObservableSource _lambda$setDebugSyncTime$189(SimpleDateFormat format, DeviceApi[] apis,
            QvDevice device, DeviceApi api) throws Exception {
        String date = format.format(new Date());
        // keep the api so the follow-up "recv" request can reuse it
        apis[0] = api;
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "send", date));
    }

    /**
     * Runs only after the "send" request has answered. Its timestamp is taken then, so the "send"
     * and "recv" times bracket the round trip to the device. It reads apis[0], so the first step
     * must have stored the api before this runs.
     */
    private static ObservableSource _lambda$setDebugSyncTime$190(SimpleDateFormat format, DeviceApi[] apis,
            QvDevice device, ComRes res) throws Exception {
        if (res.getBody().getError() != 0) {
            // This chain fails with Observable.error, and the numeric error code becomes the
            // Throwable message. The other steps here report errors through EmitterUtils.onError
            // instead.
            return Observable.error(new Throwable(String.valueOf(res.getBody().getError())));
        }
        String date = format.format(new Date());
        return apis[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "recv", date));
    }

    private static ObservableSource _lambda$setDeviceConnectMode$144(QvDevice device, int mode, DeviceApi api)
            throws Exception {
        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(device, mode));
    }

    private static ObservableSource _lambda$setDeviceFillLightModeState$314(QvDevice device,
            DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, request));
    }

    private static ObservableSource _lambda$setDeviceFillLightModeState$315(QvDevice device, int channel,
            DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceFisheyeState$307(QvDevice device, int channel, String deviceId,
            String leftChannelNo, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(
                DeviceRequestHelp.setDeviceFishEyeState(device, channel, deviceId, leftChannelNo));
    }

    private static ObservableSource _lambda$setDeviceGeneralSettingInfo$209(QvDevice device,
            QvDeviceGeneralSettingInfo info, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(device, info));
    }

    private static ObservableSource _lambda$setDeviceGeneralSettingInfo$210(QvDevice device, int channel,
            QvDeviceGeneralSettingInfo info, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(device, channel, info));
    }

    private static ObservableSource _lambda$setDeviceNetworkConfig$145(QvDevice device, DeviceApi api)
            throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(device));
    }

    private static ObservableSource _lambda$setDeviceNetworkConfiguration$146(QvDevice device, int tcpPort,
            DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, tcpPort));
    }

    private static ObservableSource _lambda$setDeviceNetworkConfiguration$147(QvDevice device, int tcpPort,
            int udpPort, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, tcpPort, udpPort));
    }

    private static ObservableSource _lambda$setDeviceRecordConfigInfo$231(QvDevice device,
            QvDeviceRecordConfigInfo info, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(device, info));
    }

    private static ObservableSource _lambda$setDeviceTfCardFormat$25(QvDevice device, int number, DeviceApi api)
            throws Exception {
        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(device, number));
    }
}
