package com.taltalia.qvweb.device;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Public calls here follow one pattern: get the DeviceApi for the device from RetrofitUtil,
 * flatMap into a request built by DeviceRequestHelp, then turn the typed response into a value or
 * an error code.
 */
public class HttpDeviceManager extends HttpBaseManager {

    // Error -27 from the device is reported as -10042; otherwise emits 1 while formatting, else 0
    private static void _lambda$setDeviceTfCardFormat$26(SetTfCardFormatResp setTfCardFormatResp, ObservableEmitter emitter)
            throws Exception {
        if (setTfCardFormatResp.getBody().getError() != 0) {
            if (setTfCardFormatResp.getBody().getError() == -27) {
                EmitterUtils.onError(emitter, -10042);
            } else {
                EmitterUtils.onError(emitter, setTfCardFormatResp.getBody().getError());
            }
            // Returning here stops onNext and onComplete from running after the error has been
            // signalled.
            return;
        }
        // Only the exact string "true" maps to 1; any other value, including "TRUE", gives 0.
        emitter.onNext(setTfCardFormatResp.getBody().getContent().getFormatting().equals("true") ? 1 : 0);
        emitter.onComplete();
    }

    /**
     * Each response gets a fresh Observable that emits once, so this can be used directly as a
     * flatMap target.
     */
    private static ObservableSource _lambda$setDeviceTfCardFormat$27(SetTfCardFormatResp setTfCardFormatResp) throws Exception {
        return Observable.create(emitter -> _lambda$setDeviceTfCardFormat$26(setTfCardFormatResp, emitter));
    }

    /**
     * The helpers below only build a request and hand it to the matching DeviceApi method. They
     * run when the upstream emits the DeviceApi, so nothing is sent before subscription.
     */
    private static ObservableSource _lambda$setDeviceUnbindState$319(DeviceUnBindRequest deviceUnBindRequest, DeviceApi api) throws Exception {
        return api.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(deviceUnBindRequest));
    }

    private static ObservableSource _lambda$setDeviceUpgrade$69(QvDevice device, DeviceApi api) throws Exception {
        return api.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(device));
    }

    private static ObservableSource _lambda$setDeviceVsuRecordConfigInfo$232(QvDevice device, List recordSchedules, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, recordSchedules));
    }

    private static ObservableSource _lambda$setDeviceVsuRecordConfigInfo$233(QvDevice device, int index, List recordSchedules, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, index, recordSchedules));
    }

    private static ObservableSource _lambda$setF1State$202(QvDevice device, String password, DeviceApi api) throws Exception {
        return api.setF1State(DeviceRequestHelp.setF1State(device, password));
    }

    /**
     * Copies id, stream and fps for every entry into the request. An empty channel list sends an
     * empty list, and the channel argument is passed separately from the list.
     */
    private static ObservableSource _lambda$setFps$109(QvDeviceFpsInfo qvDeviceFpsInfo, QvDevice device, int channel, DeviceApi api) throws Exception {
        ArrayList<SetFpsContent.Channel> channelList = new ArrayList<>();
        for (QvDeviceFpsInfo.Channel tmp : qvDeviceFpsInfo.getChannelList()) {
            channelList.add(new SetFpsContent.Channel(tmp.getId(), tmp.getStream(), tmp.getFps()));
        }
        return api.setFps(DeviceRequestHelp.setFps(device, channelList, channel));
    }

    private static ObservableSource _lambda$setHumanDetection$180(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, enable));
    }

    private static ObservableSource _lambda$setHumanDetection$181(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, alarmConfig));
    }

    private static ObservableSource _lambda$setHumanTraceInfo$185(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(device, enable));
    }

    private static ObservableSource _lambda$setMotionDetectionSensitivity$75(QvDevice device, int channel, boolean enable, int value, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, channel, enable, value));
    }

    private static ObservableSource _lambda$setMotionDetectionSensitivity$76(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, alarmConfig));
    }

    private static ObservableSource _lambda$setMoveDetectionInfo$163(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(device, enable));
    }

    private static ObservableSource _lambda$setNewAlarmOutConfig$341(QvDevice device, int channel, int time, int weekCode, String value, DeviceApi api) throws Exception {
        return api.setNewAlarmOutConfig(DeviceRequestHelp.setNewAlarmOutConfig(device, channel, time, weekCode, value));
    }

    private static ObservableSource _lambda$setPTZPreset$167(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    /**
     * Uses the same request builder as setPTZPreset but the Ex endpoint, whose response carries
     * the preset id read in the next helper.
     */
    private static ObservableSource _lambda$setPTZPresetEx$168(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    /**
     * A zero error code is not enough for success here. The content and its presetId must both be
     * present, otherwise the stream fails with -1.
     */
    private static void _lambda$setPTZPresetEx$169(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
        } else {
            if (response.getBody().getContent() != null && response.getBody().getContent().getPresetId() != null) {
                emitter.onNext(response.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        }
    }

    private static ObservableSource _lambda$setPTZPresetEx$170(SetPTZPresetResp response) throws Exception {
        return Observable.create(emitter -> _lambda$setPTZPresetEx$169(response, emitter));
    }

    /**
     * The caller's id is wrapped in a Ptz content object before the request is built.
     */
    private static ObservableSource _lambda$setPTZPresetPosition$175(String id, QvDevice device, DeviceApi api) throws Exception {
        return api.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device, new SetPTZPresetPositionContent.Ptz(id)));
    }

    private static ObservableSource _lambda$setPlayAlarmAudio$330(QvDevice device, int enable, DeviceApi api) throws Exception {
        return api.setPlayAlarmAudio(DeviceRequestHelp.setPlayAlarmAudio(device, enable));
    }

    private static ObservableSource _lambda$setPtzTourStart$266(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, type));
    }

    private static ObservableSource _lambda$setPtzTourStop$265(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, channel, type));
    }

    /**
     * This overload always passes -1 as the channel. The overload below forwards the caller's
     * channel instead.
     */
    private static ObservableSource _lambda$setScreenFlipState$6(QvDevice device, int enable, DeviceApi api) throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, enable, -1));
    }

    private static ObservableSource _lambda$setScreenFlipState$7(QvDevice device, int flip, int channel, DeviceApi api) throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, flip, channel));
    }

    private static ObservableSource _lambda$setSmartLightInfo$192(QvDevice device, String duration, int speed, int brightness, long lux, DeviceApi api) throws Exception {
        return api.setSmartLightInfo(DeviceRequestHelp.setSmartLightInfo(device, duration, speed, brightness, lux));
    }

    private static ObservableSource _lambda$setSmartLightMode$191(QvDevice device, int mode, int stage, int lux, DeviceApi api) throws Exception {
        return api.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, mode, stage, lux));
    }

    private static ObservableSource _lambda$setSoundLightConfig$290(QvDevice device, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, qvDeviceSoundLightControlInfo));
    }

    private static ObservableSource _lambda$setSoundLightConfig$291(QvDevice device, int channel, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, channel, qvDeviceSoundLightControlInfo));
    }

    private static ObservableSource _lambda$setTimeZone$80(QvDevice device, String timeZone, String dst, DeviceApi api) throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, dst));
    }

    private static ObservableSource _lambda$setTimeZone$81(QvDevice device, SetTimeZoneContent.Dstset dst, DeviceApi api) throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, dst));
    }

    private static ObservableSource _lambda$setUnlockPassword$160(QvDevice device, String newPassword, String oldPassword, DeviceApi api) throws Exception {
        return api.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, newPassword, oldPassword));
    }

    private static ObservableSource _lambda$setVSUAlarmMotiondetectionSchedule$125(QvDevice device, List channelList, int type, DeviceApi api) throws Exception {
        return api.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, channelList, type));
    }

    private static ObservableSource _lambda$setVSUAlarmMotiondetectionSchedule$126(QvDevice device, int inputNumber, List channelList, int type, DeviceApi api) throws Exception {
        return api.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, inputNumber, channelList, type));
    }

    private static ObservableSource _lambda$setVideoConfigInfo$243(QvDevice device, QvVideoConfigInfo.Channel channel, DeviceApi api) throws Exception {
        return api.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel));
    }

    private static ObservableSource _lambda$setVideoConfigInfo$244(QvDevice device, int index, QvVideoConfigInfo.Channel channel, DeviceApi api) throws Exception {
        return api.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, index, channel));
    }

    private static ObservableSource _lambda$setVideoLostOrVideoShelterConfigInfo$257(QvDevice device, int channel, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setVideoLostConfig(device, channel, qvAlarmVideoLostInfo));
    }

    private static ObservableSource _lambda$setVideoLostOrVideoShelterConfigInfo$258(QvDevice device, int channel, int type, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setVideoLostConfig(device, channel, type, qvAlarmVideoLostInfo));
    }

    private static ObservableSource _lambda$setVideoProgram$103(QvDevice device, VideoProgramContent content, DeviceApi api) throws Exception {
        return api.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, content));
    }

    private static ObservableSource _lambda$setVideoSwitchState$11(QvDevice device, int enable, DeviceApi api) throws Exception {
        return api.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, enable));
    }

    /**
     * Both setWifiInfo and setWifiInfos send through api.setWifiInfo, while setWifiInfoEx sends
     * the same request through the Ex endpoint.
     */
    private static ObservableSource _lambda$setWifiInfo$15(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static ObservableSource _lambda$setWifiInfoEx$16(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return api.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * On success a QvSetWifiRetInfo is always emitted. Its reset code is set only when the content
     * and its resetCode are both present, so callers must handle a result without one.
     */
    private static void _lambda$setWifiInfoEx$17(SetWifiInfoResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
        } else {
            QvSetWifiRetInfo setWifiInfoRet = new QvSetWifiRetInfo();
            if (response.getBody().getContent() != null && response.getBody().getContent().getResetCode() != null) {
                QvResetInfo resetInfo = new QvResetInfo(response.getBody().getContent().getResetCode().getCode());
                setWifiInfoRet.setResetCode(resetInfo);
            }
            emitter.onNext(setWifiInfoRet);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$setWifiInfoEx$18(SetWifiInfoResp response) throws Exception {
        return Observable.create(emitter -> _lambda$setWifiInfoEx$17(response, emitter));
    }

    private static ObservableSource _lambda$setWifiInfos$19(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * The device error code is emitted as the value, and onError is never called here. A nonzero
     * code therefore arrives through onNext, and callers must check it themselves.
     */
    private static void _lambda$setWifiInfos$20(ComRes comRes, ObservableEmitter emitter) throws Exception {
        emitter.onNext(comRes.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$setWifiInfos$21(ComRes comRes) throws Exception {
        return Observable.create(emitter -> _lambda$setWifiInfos$20(comRes, emitter));
    }

    /**
     * Orders by start time using the start time's own compare.
     */
    private static int _lambda$sortQvMediaFile$344(QvMediaFile o1, QvMediaFile o2) {
        return o1.getStartTime().compare(o2.getStartTime());
    }

    /**
     * Always returns exactly seven entries, indexed by day number: Sunday is 0 and Saturday is 6.
     * A day missing from the response leaves null at its index rather than shortening the list.
     * The adds must stay in this order, because the list position is the day number.
     */
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> vsuAlarmChannelProgramInfos = new ArrayList<>();
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
        if (sunday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        if (monday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        if (tuesday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        if (wednesday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        if (thursday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        if (friday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        if (saturday != null) {
            vsuAlarmChannelProgramInfos.add(getDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            vsuAlarmChannelProgramInfos.add(null);
        }
        return vsuAlarmChannelProgramInfos;
    }

    /**
     * Appends one Day for dayIndex with six schedule slots numbered 1 to 6, in that order. dateEx
     * and all six of its time entries must be non-null, or the getEnabled calls throw
     * NullPointerException.
     */
    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> dayList, int dayIndex, GetAlarmProgramResp.Day dateEx) {
        QvAlarmConfig.Day day = new QvAlarmConfig.Day(dayIndex);
        GetAlarmProgramResp.AlarmProgramTime time1 = dateEx.getTime1();
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
        QvAlarmConfig.Schedule schedule1 = new QvAlarmConfig.Schedule(isCgiTrue(time1.getEnabled()), 1,
                time1.getStart(), time1.getEnd());

        GetAlarmProgramResp.AlarmProgramTime time2 = dateEx.getTime2();
        QvAlarmConfig.Schedule schedule2 = new QvAlarmConfig.Schedule(isCgiTrue(time2.getEnabled()), 2,
                time2.getStart(), time2.getEnd());

        GetAlarmProgramResp.AlarmProgramTime time3 = dateEx.getTime3();
        QvAlarmConfig.Schedule schedule3 = new QvAlarmConfig.Schedule(isCgiTrue(time3.getEnabled()), 3,
                time3.getStart(), time3.getEnd());

        GetAlarmProgramResp.AlarmProgramTime time4 = dateEx.getTime4();
        QvAlarmConfig.Schedule schedule4 = new QvAlarmConfig.Schedule(isCgiTrue(time4.getEnabled()), 4,
                time4.getStart(), time4.getEnd());

        GetAlarmProgramResp.AlarmProgramTime time5 = dateEx.getTime5();
        QvAlarmConfig.Schedule schedule5 = new QvAlarmConfig.Schedule(isCgiTrue(time5.getEnabled()), 5,
                time5.getStart(), time5.getEnd());

        GetAlarmProgramResp.AlarmProgramTime time6 = dateEx.getTime6();
        QvAlarmConfig.Schedule schedule6 = new QvAlarmConfig.Schedule(isCgiTrue(time6.getEnabled()), 6,
                time6.getStart(), time6.getEnd());
        scheduleList.add(schedule1);
        scheduleList.add(schedule2);
        scheduleList.add(schedule3);
        scheduleList.add(schedule4);
        scheduleList.add(schedule5);
        scheduleList.add(schedule6);
        day.setScheduleList(scheduleList);
        dayList.add(day);
    }

    /**
     * This sets the video program type on qvDeviceAllInfo as a side effect. Across several calls,
     * the last videoTime's type is the one that remains. "standard" maps to 2 and "md,alarm" maps
     * to 1. Anything else, including null or "md, alarm" with a space, maps to 0.
     */
    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo qvDeviceAllInfo, DeviceAllInfoResp.VideoTime videoTime, int day) {
        String type = videoTime.getType();
        if ("standard".equals(type)) {
            qvDeviceAllInfo.setVideoProgram(2);
        } else if ("md,alarm".equals(type)) {
            qvDeviceAllInfo.setVideoProgram(1);
        } else {
            qvDeviceAllInfo.setVideoProgram(0);
        }
        QvDeviceVideoProgramInfo program = new QvDeviceVideoProgramInfo();
        program.setDay(day);
        program.setStartTime(videoTime.getStart());
        program.setEndTime(videoTime.getEnd());
        return program;
    }

    /**
     * Sorts the given list in place by start time, and a null list is left untouched.
     * Collections.sort is stable, so files with equal start times keep their original order.
     */
    private void sortQvMediaFile(List<QvMediaFile> mediaFiles) {
        if (mediaFiles == null) return;
        Collections.sort(mediaFiles, (o1, o2) -> _lambda$sortQvMediaFile$344(o1, o2));
    }

    /**
     * The response is converted with map rather than through getComRespFunction like the
     * neighbouring calls, so the integer comes straight from the lambda.
     */
    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$checkUnlockPassword$161(device, password, deviceApi))
                .map(res -> _lambda$checkUnlockPassword$162(res));
    }

    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presetIds) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$deletePTZPreset$174(presetIds, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> deviceUnlock(QvDevice device, int operation, int method, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$deviceUnlock$201(device, operation, method, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * The response is passed through a flatMap, which can emit a value or an error for each
     * response.
     */
    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmChannel$118(device, deviceApi))
                .flatMap(ret -> _lambda$getAlarmChannel$120(ret));
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice device, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmInputConfigInfo$269(device, type, deviceApi))
                .flatMap(ret -> _lambda$getAlarmInputConfigInfo$271(ret));
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> _lambda$getAlarmMotionDetectionScheduleEx$139(device, deviceApi))
                .flatMap(ret -> _lambda$getAlarmMotionDetectionScheduleEx$141(ret));
    }

}
