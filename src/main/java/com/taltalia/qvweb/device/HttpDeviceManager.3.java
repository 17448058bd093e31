package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns device HTTP replies into single-item observables. Each request* method issues one API
 * call. Each create*Source wraps a reply so it emits one value and completes, or fails with the
 * device's error code.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Passes the reply through without inspecting any error code.
     */
    private static void emitAudioCodecInfo(DeviceAudioCodecInfoResp resp, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(resp);
        emitter.onComplete();
    }

    /**
     * Observable.create defers the emission to each subscription, and every subscriber receives
     * the same reply object.
     */
    private static ObservableSource createAudioCodecInfoSource(DeviceAudioCodecInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitAudioCodecInfo(resp, emitter));
    }

    private static ObservableSource requestAutoRebootConfig(QvDevice device, DeviceApi api) throws Exception {
        return api.getAutoRebootConfig(DeviceRequestHelp.getAutoRebootConfig(device));
    }

    /**
     * onNext runs inside the try, so an exception thrown downstream during delivery goes to
     * EmitterUtils.onError rather than escaping the lambda.
     */
    private static void emitAutoRebootConfig(GetAutoRebootResp getAutoRebootResp, ObservableEmitter emitter)
            throws Exception {
        try {
            emitter.onNext(getAutoRebootResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createAutoRebootConfigSource(GetAutoRebootResp getAutoRebootResp) throws Exception {
        return Observable.create(emitter -> emitAutoRebootConfig(getAutoRebootResp, emitter));
    }

    private static ObservableSource requestChannelManagement(QvDevice device, int channelId, DeviceApi api)
            throws Exception {
        return api.getChannelManagement(DeviceRequestHelp.getChannelManagement(device, channelId));
    }

    private static void emitChannelManagement(GetChannelManagementResp channelManagementResp, ObservableEmitter emitter)
            throws Exception {
        try {
            emitter.onNext(channelManagementResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createChannelManagementSource(GetChannelManagementResp channelManagementResp)
            throws Exception {
        return Observable.create(emitter -> emitChannelManagement(channelManagementResp, emitter));
    }

    private static ObservableSource requestChannelNumNew(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Resolves the channel count. Any unusable reply switches the device to cgi type 2 and emits
     * the first value of a second query instead. Unusable means no body, a non-zero error, no
     * system or info block, or a count of 0 or less. So a reply of "0" never surfaces as 0.
     */
    private void emitChannelNumNew(GetSystemInfoResp resp, QvDevice device, ObservableEmitter emitter)
            throws Exception {
        GetSystemInfoResp.Body body = resp.getBody();
        if (body == null) {
            // The cgi type is changed on the same device object that is then handed to the retry,
            // so the retry sees type 2.
            device.setCgiType(2);
            // blockingFirst holds the subscribing thread until the retry produces a value. An
            // error from the retry is thrown here and escapes the create lambda, so it reaches the
            // subscriber as onError.
            int channelNum = getChannelNumNewRetry(device).blockingFirst();
            emitter.onNext(channelNum);
            emitter.onComplete();
            return;
        }
        if (body.getError() == 0) {
            GetSystemInfoResp.System system = body.getContent().system();
            if (system != null) {
                GetSystemInfoResp.Info info = system.getInfo();
                if (info != null) {
                    String channelnum = info.getChannelnum();
                    // A non-numeric channel count throws NumberFormatException. That ends the
                    // stream with an error instead of taking the retry path.
                    int channelnumInt = Integer.parseInt(channelnum);
                    if (channelnumInt > 0) {
                        emitter.onNext(channelnumInt);
                        emitter.onComplete();
                    } else {
                        device.setCgiType(2);
                        int channelNum = getChannelNumNewRetry(device).blockingFirst();
                        emitter.onNext(channelNum);
                        emitter.onComplete();
                    }
                } else {
                    device.setCgiType(2);
                    int channelNum = getChannelNumNewRetry(device).blockingFirst();
                    emitter.onNext(channelNum);
                    emitter.onComplete();
                }
            } else {
                device.setCgiType(2);
                int channelNum = getChannelNumNewRetry(device).blockingFirst();
                emitter.onNext(channelNum);
                emitter.onComplete();
            }
        } else {
            device.setCgiType(2);
            int channelNum = getChannelNumNewRetry(device).blockingFirst();
            emitter.onNext(channelNum);
            emitter.onComplete();
        }
    }

    private ObservableSource createChannelNumNewSource(QvDevice device, GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNew(resp, device, emitter));
    }

    /**
     * Sends the same system info request as requestChannelNumNew.
     */
    private static ObservableSource requestChannelNumNewRetry(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Fallback parse that never reports a device error. Every unusable reply, and any count of 0
     * or less, yields 1. For example "4" emits 4, while "0" or a missing info block emits 1.
     */
    private static void emitChannelNumNewRetry(GetSystemInfoResp resp, ObservableEmitter emitter)
            throws Exception {
        GetSystemInfoResp.Body body = resp.getBody();
        if (body == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }
        if (body.getError() == 0) {
            GetSystemInfoResp.System system = body.getContent().system();
            if (system != null) {
                GetSystemInfoResp.Info info = system.getInfo();
                if (info != null) {
                    int channelnumInt = Integer.parseInt(info.getChannelnum());
                    if (channelnumInt > 0) {
                        emitter.onNext(channelnumInt);
                    } else {
                        emitter.onNext(1);
                    }
                    emitter.onComplete();
                } else {
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            } else {
                emitter.onNext(1);
                emitter.onComplete();
            }
        } else {
            emitter.onNext(1);
            emitter.onComplete();
        }
    }

    private static ObservableSource createChannelNumNewRetrySource(GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNewRetry(resp, emitter));
    }

    /**
     * Success emits the error code itself, which is always 0. With isConvertError set, a failure
     * code first goes through the cgi error conversion; otherwise the raw device code is reported.
     */
    private static void emitComResp(ComRes comRes, boolean isConvertError, ObservableEmitter emitter)
            throws Exception {
        int error = comRes.getBody().getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, isConvertError ? QvNetDeviceCoreHelper.convertCgiError(error) : error);
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource createComRespSource(boolean isConvertError, ComRes comRes) throws Exception {
        return Observable.create(emitter -> emitComResp(comRes, isConvertError, emitter));
    }

    private static ObservableSource requestCryingDetection(QvDevice device, DeviceApi api) throws Exception {
        return api.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    /**
     * Starts from disabled with sensitivity 1. That default is emitted when the reply succeeds but
     * lacks the content or crydetection block. Only a non-zero error fails the stream.
     */
    private static void emitCryingDetection(GetCryingDetectionResp getCryingDetectionResp, ObservableEmitter emitter)
            throws Exception {
        QvDeviceCryingDetectionInfo result = new QvDeviceCryingDetectionInfo(false, 1);
        int error = getCryingDetectionResp.getBody().getError();
        if (error == 0) {
            GetCryingDetectionResp.Content content = getCryingDetectionResp.getBody().getContent();
            if (content != null) {
                GetCryingDetectionResp.Crydetection crydetection = content.getCrydetection();
                if (crydetection != null) {
                    result.setEnabled(crydetection.isEnabled());
                    result.setSensitivity(crydetection.getSensitivity());
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource createCryingDetectionSource(GetCryingDetectionResp getCryingDetectionResp)
            throws Exception {
        return Observable.create(emitter -> emitCryingDetection(getCryingDetectionResp, emitter));
    }

    private static ObservableSource requestSystemAudioAbility(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * The error is a boxed Integer read with intValue, so the body must carry an error field. A
     * non-zero code fails the stream and the reply is not emitted.
     */
    private static void emitSystemAudioAbility(DeviceSystemAudioResp resp, ObservableEmitter emitter)
            throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        emitter.onNext(resp);
        emitter.onComplete();
    }

    private static ObservableSource createSystemAudioAbilitySource(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> emitSystemAudioAbility(resp, emitter));
    }

    private static ObservableSource requestChannelSystemAudioAbility(QvDevice device, int channelId, DeviceApi api)
            throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, channelId));
    }

    /**
     * Same handling as emitSystemAudioAbility, for a channel-specific reply.
     */
    private static void emitChannelSystemAudioAbility(DeviceSystemAudioResp deviceSystemAudioResp,
                                                      ObservableEmitter emitter) throws Exception {
        if (deviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, deviceSystemAudioResp.getBody().getError().intValue());
            return;
        }
        emitter.onNext(deviceSystemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource createChannelSystemAudioAbilitySource(DeviceSystemAudioResp deviceSystemAudioResp)
            throws Exception {
        return Observable.create(emitter -> emitChannelSystemAudioAbility(deviceSystemAudioResp, emitter));
    }

    private static void emitAlarmEventList(QvDeviceAbilityInfo ability, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(ability.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource createAlarmEventListSource(QvDeviceAbilityInfo ability) throws Exception {
        return Observable.create(emitter -> emitAlarmEventList(ability, emitter));
    }

    /**
     * Same as emitAlarmEventList: emits the parsed alarm event list with no error check.
     */
    private static void emitAbilityAlarmEventList(QvDeviceAbilityInfo ability, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(ability.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource createAbilityAlarmEventListSource(QvDeviceAbilityInfo ability) throws Exception {
        return Observable.create(emitter -> emitAbilityAlarmEventList(ability, emitter));
    }

    private static ObservableSource requestDeviceAllInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    private void emitDeviceAllInfo(DeviceAllInfoResp allInfoResp, ObservableEmitter emitter) throws Exception {
        // A non-zero device error ends the stream before anything is built, so no partial info
        // object is emitted.
        if (allInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, allInfoResp.getBody().getError());
            return;
        }
        QvDeviceAllInfo qvDeviceAllInfo = new QvDeviceAllInfo();
        DeviceAllInfoResp.Content content = allInfoResp.getBody().getContent();
        // 画面翻转
        DeviceAllInfoResp.Mirror mirror = content.getMirror();
        qvDeviceAllInfo.setScreenFilpState(getScreenFlipState(mirror != null ? content.getMirror().getValue() : ""));//上下翻转
        String rotateVal = content.getRotate() == null ? "" : content.getRotate().getValue();
        // Only the exact strings "r90", "r180" and "r270" map to an angle. A missing rotate block
        // or any other value leaves the angle at 0.
        switch (rotateVal) {
            case "r90": {
                qvDeviceAllInfo.setScreenFilpAngle(90);// 翻转90度
                break;
            }
            case "r180": {
                qvDeviceAllInfo.setScreenFilpAngle(180);// 翻转180度
                break;
            }
            case "r270": {
                qvDeviceAllInfo.setScreenFilpAngle(270);// 翻转270度
                break;
            }
            default:
                qvDeviceAllInfo.setScreenFilpAngle(0);// 翻转0度
                break;
        }
        // 总开关
        String vionoffValue = content.getVionoff() != null ? content.getVionoff().getValue() : "";
        qvDeviceAllInfo.setVideoSwitchState(getVideoSwitchState(vionoffValue));
        // 格式化
        if (content.getTfCard() != null) {
            // Formatting counts only for the exact lowercase string "true".
            boolean formatting = content.getTfCard().getFormatting().equals("true");
            qvDeviceAllInfo.setFormatting(formatting);
            // Card details are read only while the card is not formatting. The totals below are
            // copied in both cases.
            if (!formatting) {
                List<QvDeviceAllInfo.Info> tfCardInfoList = new ArrayList<>();
                for (DeviceAllInfoResp.Data data : content.getTfCard().getDataList().getDataList()) {
                    int tfCardState = getTfCardState(data.getStatus());
                    QvDeviceAllInfo.Info info = new QvDeviceAllInfo.Info(data.getExist().equals("true"), data.getDiskId(), tfCardState, data.getTotal(), data.getFree());
                    tfCardInfoList.add(info);
                }
                qvDeviceAllInfo.setTfCardInfoList(tfCardInfoList);
            }
            qvDeviceAllInfo.setTotalSum(content.getTfCard().getTotalSum());
            qvDeviceAllInfo.setFreeSum(content.getTfCard().getFreeSum());
        }
        if (content.getInfo() != null) {
            qvDeviceAllInfo.setMac(content.getInfo().getMac());
            qvDeviceAllInfo.setVersion(content.getInfo().getVersion());
            qvDeviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
            qvDeviceAllInfo.setModel(content.getInfo().getModel());
        }
        qvDeviceAllInfo.setFps(content.getFps());
        qvDeviceAllInfo.setFpsMode(content.getFpsMode());

        //时间设置
        DeviceAllInfoResp.Time time = content.getTime();
        if (time != null) {
            String timeZone = time.getTimeZone();
            time.getDatetime();
            DeviceAllInfoResp.Dstset dstset = time.getDstset();
            // An empty or null time zone is stored as "", so the field is never null when a time
            // block exists.
            qvDeviceAllInfo.setTimeZone(TextUtils.isEmpty(timeZone) ? "" : timeZone);

            if (dstset != null) {
                QvDeviceSummerTime qvDeviceSummerTime = new QvDeviceSummerTime();
                qvDeviceSummerTime.setEnabled(dstset.isEnabled());
                qvDeviceSummerTime.setType(dstset.getType().getValue()); //日期与周
                qvDeviceSummerTime.setSupported(dstset.getType().getSupported()); //是否支持

                DeviceAllInfoResp.Start start = dstset.getStart();
                if (start != null) {
                    qvDeviceSummerTime.setStartYear(start.getYear());//年
                    qvDeviceSummerTime.setStartMonth(dstset.getStart().getMonth());//月
                    qvDeviceSummerTime.setStartDay(start.getDay());
                    qvDeviceSummerTime.setStartWeek(start.getWeek());
                    qvDeviceSummerTime.setStartHour(start.getHour());//小时
                    qvDeviceSummerTime.setStartMinute(start.getMinute());//分钟
                    qvDeviceSummerTime.setStartWeekday(start.getDay());
                }

                DeviceAllInfoResp.End end = dstset.getEnd();
                if (end != null) {
                    qvDeviceSummerTime.setEndYear(end.getYear());//年
                    qvDeviceSummerTime.setEndMonth(end.getMonth());//月
                    qvDeviceSummerTime.setEndDay(end.getDay());
                    qvDeviceSummerTime.setEndWeek(end.getWeek());
                    qvDeviceSummerTime.setEndHour(end.getHour());//小时
                    qvDeviceSummerTime.setEndMinute(end.getMinute());//分钟
                    qvDeviceSummerTime.setEndWeekday(end.getDay());
                }
                qvDeviceAllInfo.setQvDeviceSummerTime(qvDeviceSummerTime);
            }
        }
        qvDeviceAllInfo.setSummerTime(
                content.getSummertime() != null ? content.getSummertime().getValue() : ""
        );
        // Without a channel block, neither the channel id, the motion alarm config nor the
        // recording program is set.
        if (content.getChannel() != null) {
            qvDeviceAllInfo.setChannelId(content.getChannel().getId());//通道id
            DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
            if (motionDetection != null) {
                qvDeviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                qvDeviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                qvDeviceAllInfo.setMotionDetectionRange(motionDetection.getRange());
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(motionDetection.getEnabled().equals("true"),
                        Integer.valueOf(motionDetection.getSensitivity()), motionDetection.getWhistleEnable(),
                        motionDetection.getAlarmLightEnable()));
            } else {
                // Without a motion detection block the alarm config is still set, as disabled with
                // sensitivity 0. So whenever a channel block exists, callers find a motion config.
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(false, 0, null, null));
            }
            DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
            if (recordConfig != null) {
                String recordcontrol = recordConfig.getRecordcontrol();//设备录制方式
                // "manual" and any value other than "schedule" both give program 0. Only
                // "schedule" fills the per-day list. A record config absent from the reply leaves
                // both untouched.
                if (recordcontrol.equals("manual")) {
                    qvDeviceAllInfo.setVideoProgram(0);//手动模式
                } else if (recordcontrol.equals("schedule")) {
                    DeviceAllInfoResp.Schedule schedule = content.getChannel().getRecordconfig().getSchedule();
                    DeviceAllInfoResp.Monday monday = schedule.getMonday();
                    DeviceAllInfoResp.Tuesday tuesday = schedule.getTuesday();
                    DeviceAllInfoResp.Wednesday wednesday = schedule.getWednesday();
                    DeviceAllInfoResp.Thursday thursday = schedule.getThursday();
                    DeviceAllInfoResp.Friday friday = schedule.getFriday();
                    DeviceAllInfoResp.Saturday saturday = schedule.getSaturday();
                    DeviceAllInfoResp.Sunday sunday = schedule.getSunday();
                    // The list always holds seven entries in Monday-to-Sunday order. Index 0 is
                    // Monday, which is passed as day 1. A day absent from the schedule is stored
                    // as null so later days keep their positions.
                    List<QvDeviceVideoProgramInfo> videoProgramInfos = new ArrayList<>();
                    if (monday != null) {
                        DeviceAllInfoResp.VideoTime mondayTime = monday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, mondayTime, 1);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    if (tuesday != null) {
                        DeviceAllInfoResp.VideoTime tuesdayTime = tuesday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, tuesdayTime, 2);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    if (wednesday != null) {
                        DeviceAllInfoResp.VideoTime wednesdayTime = wednesday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, wednesdayTime, 3);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    if (thursday != null) {
                        DeviceAllInfoResp.VideoTime thursdayTime = thursday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, thursdayTime, 4);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    if (friday != null) {
                        DeviceAllInfoResp.VideoTime fridayTime = friday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, fridayTime, 5);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    if (saturday != null) {
                        DeviceAllInfoResp.VideoTime saturdayTime = saturday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, saturdayTime, 6);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    if (sunday != null) {
                        DeviceAllInfoResp.VideoTime sundayTime = sunday.getTime();
                        QvDeviceVideoProgramInfo videoProgramInfo = setVideoProgramTime(
                                qvDeviceAllInfo, sundayTime, 7);
                        videoProgramInfos.add(videoProgramInfo);
                    } else {
                        videoProgramInfos.add(null);
                    }
                    qvDeviceAllInfo.setVideoProgramInfos(videoProgramInfos);
                } else {
                    qvDeviceAllInfo.setVideoProgram(0);//防呆处理
                }
            }
        }
        qvDeviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());
        // Missing latest-version and release-time strings become "" rather than null.
        qvDeviceAllInfo.setLatestVersion(content.getLatestVersion() != null ? content.getLatestVersion() : "");
        qvDeviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ? content.getLatestReleaseTime() : "");
        qvDeviceAllInfo.setDataEncodeKey(content.getKey());

        qvDeviceAllInfo.setDevAbility(content.getDevability());

        //添加是否有移动侦测能力
        DeviceAllInfoResp.MoveDetection moveDetection = content.getMoveDetection();
        // Reported true only when the block is present and enabled.
        qvDeviceAllInfo.setMoveDetection(moveDetection != null && moveDetection.isEnabled());
        //添加是否有哭声侦测能力
        DeviceAllInfoResp.Crydetection crydetection = content.getCrydetection();
        if (crydetection != null) {
            qvDeviceAllInfo.setCryingDetection(crydetection.isEnabled());
            qvDeviceAllInfo.setCryDetectionSensitivity(crydetection.getSensitivity());
        }
        //添加是否有人形侦测能力
        DeviceAllInfoResp.Humandetection humandetection = content.getHumandetection();
        if (humandetection != null) {
            qvDeviceAllInfo.setHumanDetection(humandetection.isEnabled());
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(
                    new QvAlarmConfig(
                            humandetection.isEnabled(),
                            null, // 人形侦测没有灵敏度
                            humandetection.getWhistleEnable(),
                            humandetection.getAlarmLightEnable()
                    )
            );
        } else {
            // Same default as motion detection, except sensitivity stays null because human
            // detection carries none.
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(
                    new QvAlarmConfig(false, null, null, null)
            );
        }
        //添加是否有人形跟踪能力
        DeviceAllInfoResp.HumanTrace humanTrace = content.getHumantrace();
        qvDeviceAllInfo.setHumanTraceInfo(humanTrace != null && humanTrace.isEnabled());
        DeviceAllInfoResp.LedStatus ledStatus = content.getLedstatus();//运行灯状态
        // The LED is reported on only for "led_on". A missing block or any other value reads as
        // off.
        qvDeviceAllInfo.setLedStatus(ledStatus != null && ledStatus.getValue().equals("led_on"));
        if (content.getNetWork() != null) {
            QvNetworkConfigInfo qvNetworkConfigInfo = new QvNetworkConfigInfo();
            // DHCP is matched without regard to case. The other "true" flags here require the
            // exact lowercase string.
            qvNetworkConfigInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
            qvNetworkConfigInfo.setIp(content.getNetWork().getAddress());
            qvNetworkConfigInfo.setGatWay(content.getNetWork().getGateWay());
            qvNetworkConfigInfo.setSubMask(content.getNetWork().getSubMask());
            qvDeviceAllInfo.setNetworkConfigInfo(qvNetworkConfigInfo);
        }
        if (content.getWifiInfo() != null) {
            qvDeviceAllInfo.setSsid(content.getWifiInfo().getSsid());
            // The connection counts as wired only when the mode is exactly "lan".
            qvDeviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));
            // An RSSI that does not parse is only logged. The rssi is left unset, while the ssid
            // and wired mode above are kept.
            try {
                qvDeviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
        }
        //红外
        if (content.getInfraredLight() != null && content.getInfraredLight().getMode() != null) {
            // Maps on/off/auto to 0/1/2. An unknown mode leaves the infrared setting untouched on
            // the new object.
            switch (content.getInfraredLight().getMode()) {
                case "on": {
                    qvDeviceAllInfo.setInfraredLightMode(0);
                    break;
                }
                case "off": {
                    qvDeviceAllInfo.setInfraredLightMode(1);
                    break;
                }
                case "auto": {
                    qvDeviceAllInfo.setInfraredLightMode(2);
                    break;
                }
                default:
                    break;
            }
        }
        // Capability flags go through getBooleanValue, while the video switch flag is stored as
        // its raw value. Without a status block none of these flags is set.
        if (content.getStatus() != null) {
            qvDeviceAllInfo.setSupportVolumeConfig(getBooleanValue(content.getStatus().getVolume()));//添加是否有音量配置能力
            qvDeviceAllInfo.setSupportHumanDetection(getBooleanValue(content.getStatus().getHumandete()));//添加是否有人形侦测能力
            qvDeviceAllInfo.setSupportMotionDetection(getBooleanValue(content.getStatus().getDetetionInfo())); //添加是否有移动侦测能力
            qvDeviceAllInfo.setSupportCallConfig(getBooleanValue(content.getStatus().getCalling()));//添加是否有呼叫配置能力
            qvDeviceAllInfo.setSupportLockTime(getBooleanValue(content.getStatus().getLockstatus()));//添加是否有门锁时间能力
            qvDeviceAllInfo.setSupportSmdPeds(getBooleanValue(content.getStatus().getSmdPeds()));
            qvDeviceAllInfo.setSupportSmdVehc(getBooleanValue(content.getStatus().getSmdVehc()));
            qvDeviceAllInfo.setSupportBabySitter(getBooleanValue(content.getStatus().getBabySitter()));
            qvDeviceAllInfo.setSupportEnhancePtzRange(getBooleanValue(content.getStatus().getEnhancePtzRange()));
            //夏令时配置能力
            qvDeviceAllInfo.setSummerTimeConfig(getBooleanValue(content.getStatus().getSummertimeconfig()));
            qvDeviceAllInfo.setSupportTFCardConfig(getBooleanValue(content.getStatus().getTfCard()));
            //是否不支持视频开关
            qvDeviceAllInfo.setNotSupportVideoSwitch(content.getStatus().getNs_vionoff());
        }
        emitter.onNext(qvDeviceAllInfo);
        emitter.onComplete();
    }
}
