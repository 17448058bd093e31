package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns device CGI responses into Qv entities, reporting failures through the emitter as converted
 * error codes.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Builds a fresh stream from the response and attaches it to the slot matching the response's
     * runtime type. It then fills that stream and returns the same channel object that was passed
     * in. Any type other than main, sub or alarm lands in the third stream slot.
     */
    private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream cgiStream, QvVideoConfigInfo.Channel stream) {
        GetVideoConfigResp.BaseConfigRespStream<GetVideoConfigResp.Stream> baseStream = new GetVideoConfigResp.BaseConfigRespStream<>();
        baseStream.setStream(cgiStream);
        GetVideoConfigResp.VideoFormat videoformat = baseStream.getStream().getVideoformat();
        GetVideoConfigResp.AudioFormat audioformat = baseStream.getStream().getAudioformat();
        GetVideoConfigResp.H264plus h264plus = baseStream.getStream().getH264plus();
        QvVideoConfigInfo.Stream newstream = new QvVideoConfigInfo.Stream();

        // The new stream is attached before it is filled. This works because the channel holds the
        // same reference, so the setters below still show up on the returned channel.
        if (cgiStream instanceof GetVideoConfigResp.MainStream) {
            stream.setMainstream(newstream);
        } else if (cgiStream instanceof GetVideoConfigResp.SubStream) {
            stream.setSubstream(newstream);
        } else if (cgiStream instanceof GetVideoConfigResp.AlarmStream) {
            stream.setAlarmstream(newstream);
        } else {
            stream.setThirdstream(newstream);
        }

        // Each optional block stays null when the device omits it, so consumers must treat null as
        // "not supported" rather than as a default value.
        QvVideoConfigInfo.Compression compression = null;
        if (videoformat.getCompression() != null) {
            compression = new QvVideoConfigInfo.Compression(videoformat.getCompression().getValue(), videoformat.getCompression().getSupported());
        }

        QvVideoConfigInfo.EncodingComplexity encodingComplexity = null;
        if (videoformat.getEncodingcomplexity() != null) {
            encodingComplexity = new QvVideoConfigInfo.EncodingComplexity(videoformat.getEncodingcomplexity().getValue(), videoformat.getEncodingcomplexity().getSupported());
        }

        QvVideoConfigInfo.Resolution resolution = null;
        if (videoformat.getResolution() != null) {
            resolution = new QvVideoConfigInfo.Resolution(videoformat.getResolution().getValue(), videoformat.getResolution().getSupported());
        }

        QvVideoConfigInfo.Fps fps = null;
        if (videoformat.getFps() != null) {
            fps = new QvVideoConfigInfo.Fps(videoformat.getFps().getValue(), videoformat.getFps().getRange(), videoformat.getFps().getMax());
        }

        QvVideoConfigInfo.BitrateControl bitratecontrol = null;
        if (videoformat.getBitratecontrol() != null) {
            bitratecontrol = new QvVideoConfigInfo.BitrateControl(videoformat.getBitratecontrol().getValue(), videoformat.getBitratecontrol().getSupported());
        }

        QvVideoConfigInfo.Bitrate bitrate = null;
        if (videoformat.getBitrate() != null) {
            bitrate = new QvVideoConfigInfo.Bitrate(videoformat.getBitrate().getValue(), videoformat.getBitrate().getSupported());
        }

        QvVideoConfigInfo.Supbc supbc = null;
        if (videoformat.getSupbc() != null) {
            supbc = new QvVideoConfigInfo.Supbc(videoformat.getSupbc().getValue());
        }

        QvVideoConfigInfo.SefdefBitrate sefdefBitrate = null;
        // The sefdef bitrate is built whenever the block exists, even when its mode or data list
        // is missing. In that case it carries an empty list rather than null, so "present but
        // empty" stays distinct from "absent".
        if (videoformat.getSefdefbitrate() != null) {

            ArrayList<QvVideoConfigInfo.Data> dataArrayList = new ArrayList<>();
            GetVideoConfigResp.BitrateMode bitratemode = videoformat.getSefdefbitrate().getBitratemode();
            if (bitratemode != null) {
                List<GetVideoConfigResp.Data> data = bitratemode.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        GetVideoConfigResp.Data data1 = data.get(i);
                        QvVideoConfigInfo.Data d1 = new QvVideoConfigInfo.Data(data1.getResolutionid(), data1.getMin(), data1.getMax());
                        dataArrayList.add(d1);
                    }
                }
            }
            sefdefBitrate = new QvVideoConfigInfo.SefdefBitrate(new QvVideoConfigInfo.BitrateMode(dataArrayList));

        }

        // As with sefdef bitrate, a present ONVIF block always yields a resolution support object,
        // with an empty list if the device sent no entries.
        QvVideoConfigInfo.OnvifSupport onvifSupport = null;
        if (videoformat.getOnvifSupport() != null) {
            ArrayList<QvVideoConfigInfo.Reso> resoArrayList = new ArrayList<>();
            GetVideoConfigResp.ResoSupport resoSupport = videoformat.getOnvifSupport().getResoSupport();
            if (resoSupport != null) {
                List<GetVideoConfigResp.Reso> resolution1 = resoSupport.getReso();
                if (resolution1 != null) {
                    for (int i = 0; i < resolution1.size(); i++) {
                        GetVideoConfigResp.Reso resoresp = resolution1.get(i);
                        QvVideoConfigInfo.Reso reso = new QvVideoConfigInfo.Reso(resoresp.getId(),resoresp.getMin(),resoresp.getMax());
                        resoArrayList.add(reso);
                    }
                }
            }
            QvVideoConfigInfo.ResoSupport QvresoSupport = new QvVideoConfigInfo.ResoSupport(resoArrayList);
            onvifSupport = new QvVideoConfigInfo.OnvifSupport(videoformat.getOnvifSupport().getBitrateRange(),QvresoSupport);
        }

        QvVideoConfigInfo.Gop gop = null;
        if (videoformat.getGop() != null) {
            gop = new QvVideoConfigInfo.Gop(videoformat.getGop().getValue(), videoformat.getGop().getRange());
        }

        QvVideoConfigInfo.Quality quality = null;
        if (videoformat.getQuality() != null) {
            quality = new QvVideoConfigInfo.Quality(videoformat.getQuality().getValue(), videoformat.getQuality().getSupported());
        }

        QvVideoConfigInfo.AudioFormat audioInfo = null;
        // Audio is only reported when the device sends an explicit enabled flag. Otherwise the
        // stream's audio format is set to null.
        if (audioformat != null && audioformat.isEnabled() != null) {
            audioInfo = new QvVideoConfigInfo.AudioFormat(audioformat.isEnabled());
        }

        if (h264plus.isEnabled() != null) {
            newstream.setH264plus(new QvVideoConfigInfo.H264plus(h264plus.isEnabled()));
        }

        QvVideoConfigInfo.VideoFormat videoformat2 = new QvVideoConfigInfo.VideoFormat(videoformat.isEnabled(), compression, encodingComplexity, resolution, fps, bitratecontrol, quality, bitrate, sefdefBitrate, gop, videoformat.isGreyenabled());
        videoformat2.setSupbc(supbc);
        videoformat2.setOnvifSupport(onvifSupport);
        newstream.setVideoformat(videoformat2);
        newstream.setAudioformat(audioInfo);
        // The grey flag is copied from the stream itself. This is separate from the video format's
        // own grey flag passed above.
        newstream.setGreyenabled(cgiStream.getGreyenabled());
        return stream;
    }

    /**
     * Maps schedules to the fixed slots time1 to time6 by list position. Entries past the sixth
     * are ignored, and unused slots stay unset. For example, three schedules fill time1 to time3
     * and leave time4 to time6 empty. A null list returns a day with no slots set.
     */
    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day qvDay) {

        AlarmProgramScheduleContent.Day programDay = new AlarmProgramScheduleContent.Day();

        List<QvAlarmConfig.Schedule> scheduleList = qvDay.getScheduleList();
        if (scheduleList == null) return programDay;

        if (scheduleList.size() >= 1) {
            QvAlarmConfig.Schedule qvSchedule = scheduleList.get(0);
            AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(toCgiBoolean(qvSchedule.isEnable()), qvSchedule.getStart(), qvSchedule.getEnd());
            programDay.setTime1(time1);
        }
        if (scheduleList.size() >= 2) {
            QvAlarmConfig.Schedule qvSchedule = scheduleList.get(1);
            AlarmProgramScheduleContent.Time time2 = new AlarmProgramScheduleContent.Time(toCgiBoolean(qvSchedule.isEnable()), qvSchedule.getStart(), qvSchedule.getEnd());
            programDay.setTime2(time2);
        }
        if (scheduleList.size() >= 3) {
            QvAlarmConfig.Schedule qvSchedule = scheduleList.get(2);
            AlarmProgramScheduleContent.Time time3 = new AlarmProgramScheduleContent.Time(toCgiBoolean(qvSchedule.isEnable()), qvSchedule.getStart(), qvSchedule.getEnd());
            programDay.setTime3(time3);
        }
        if (scheduleList.size() >= 4) {
            QvAlarmConfig.Schedule qvSchedule = scheduleList.get(3);
            AlarmProgramScheduleContent.Time time4 = new AlarmProgramScheduleContent.Time(toCgiBoolean(qvSchedule.isEnable()), qvSchedule.getStart(), qvSchedule.getEnd());
            programDay.setTime4(time4);
        }
        if (scheduleList.size() >= 5) {
            QvAlarmConfig.Schedule qvSchedule = scheduleList.get(4);
            AlarmProgramScheduleContent.Time time5 = new AlarmProgramScheduleContent.Time(toCgiBoolean(qvSchedule.isEnable()), qvSchedule.getStart(), qvSchedule.getEnd());
            programDay.setTime5(time5);
        }
        if (scheduleList.size() >= 6) {
            QvAlarmConfig.Schedule qvSchedule = scheduleList.get(5);
            AlarmProgramScheduleContent.Time time6 = new AlarmProgramScheduleContent.Time(toCgiBoolean(qvSchedule.isEnable()), qvSchedule.getStart(), qvSchedule.getEnd());
            programDay.setTime6(time6);
        }

        return programDay;
    }

    /**
     * Error handling in all deal methods follows the same order. A nonzero device code is first
     * converted, then overridden by -7 if required content is missing, and any error ends the
     * stream through onError without emitting a value.
     */
    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp cgi, QvDevice device) {
        SystemNewAbilityInfoResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getSystem() == null ||
                body.getContent().getSystem().getAbility() == null) {
            // A missing content block overrides any converted device error with -7, so callers see
            // -7 whenever the payload cannot be read, even if the device also reported a failure.
            // The same precedence holds in every deal method below.
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        QvDeviceAbilityInfo abilityInfo = cgi.convertToQvDeviceAbilityInfo();
        // This sets a side effect on the device before the ability info is emitted. The video
        // count becomes 2 only when an alarm block exists and reports zero alarm inputs and zero
        // outputs. It becomes 3 otherwise, including when the alarm block is absent.
        if (abilityInfo.getAlarm() != null &&
                abilityInfo.getAlarm().getAlarmIn() == 0 &&
                abilityInfo.getAlarm().getAlarmOut() == 0) {
            device.setIpcVideoCount(2);
        } else {
            device.setIpcVideoCount(3);
        }

        emitter.onNext(abilityInfo);
        emitter.onComplete();
    }

    /**
     * This follows the same checks as the newer ability response but does not touch the device's
     * video count.
     */
    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp cgi) {
        SystemAbilityInfoResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getSystem() == null ||
                body.getContent().getSystem().getAbility() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(cgi.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp cgi) {
        GetSystemGeneralResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getSystem() == null ||
                body.getContent().getSystem().getGeneral() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(cgi.convertToQvDeviceGeneralSettingInfo());
        emitter.onComplete();
    }

    private void dealGetDeviceCloudNetWorkCloud(ObservableEmitter<String> emitter, DeviceNetworkCloud cgi) {
        DeviceNetworkCloud.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getNetwork() == null ||
                body.getContent().getNetwork().getCloud() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        // Only the path down to the cloud block is checked, so the emitted cloud id itself may
        // still be null.
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
        emitter.onComplete();
    }

    private void dealGetDeviceCloudNetWorkCloudqrcode(ObservableEmitter<String> emitter, DeviceNetworkCloud cgi) {
        DeviceNetworkCloud.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getNetwork() == null ||
                body.getContent().getNetwork().getCloud() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        // Same checks as the cloud id lookup; only the emitted field differs.
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
        emitter.onComplete();
    }

    private void dealGetDeviceRecordDay(ObservableEmitter<String> emitter, DeviceRecordDay cgi) {
        DeviceRecordDay.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getRecord() == null ||
                body.getContent().getRecord().getDaymask() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        // Emits the day mask string exactly as the device returned it.
        emitter.onNext(body.getContent().getRecord().getDaymask());
        emitter.onComplete();
    }

    /**
     * Only content and channel are checked here. Deeper fields are left to the conversion method.
     */
    private void dealGetFishEyeAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetFishEyeAlarmMotionDetectionVResp cgi) {
        GetFishEyeAlarmMotionDetectionVResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(cgi.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmVideoLostVResp(ObservableEmitter<QvAlarmVideoLostVInfo> emitter, GetAlarmVideoLostVResp cgi) {
        GetAlarmVideoLostVResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(cgi.convertToQvAlarmVideoLostVInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetAlarmMotionDetectionVResp cgi) {
        GetAlarmMotionDetectionVResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null ||
                body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(cgi.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp cgi) {
        GetRecordConfigResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The record config block is required in addition to the channel, unlike the alarm
        // responses above.
        if (body.getContent() == null ||
                body.getContent().getChannel() == null ||
                body.getContent().getChannel().getRecordconfig() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(cgi.convertToQvDeviceRecordConfigInfo());
        emitter.onComplete();
    }

    /**
     * Always returns exactly seven entries indexed from Sunday as 0, even though the fields are
     * read starting with Monday. Null entries hold the place of absent days, so a list index
     * always equals the day number passed to each entry.
     */
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule scheInfo) {
        List<QvDeviceVSUAlarmProgramInfo> s = new ArrayList<>();
        GetFishEyeAlarmProgramResp.Day monday = scheInfo.getMonday();
        GetFishEyeAlarmProgramResp.Day tuesday = scheInfo.getTuesday();
        GetFishEyeAlarmProgramResp.Day wednesday = scheInfo.getWednesday();
        GetFishEyeAlarmProgramResp.Day thursday = scheInfo.getThursday();
        GetFishEyeAlarmProgramResp.Day friday = scheInfo.getFriday();
        GetFishEyeAlarmProgramResp.Day saturday = scheInfo.getSaturday();
        GetFishEyeAlarmProgramResp.Day sunday = scheInfo.getSunday();

        // index 0 : sunday
        if (sunday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            s.add(null);
        }
        // index 1 : monday
        if (monday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            s.add(null);
        }
        // index 2 : tuesday
        if (tuesday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            s.add(null);
        }
        // index 3 : wednesday
        if (wednesday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            s.add(null);
        }
        // index 4 : thursday
        if (thursday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            s.add(null);
        }
        // index 5 : friday
        if (friday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            s.add(null);
        }
        // index 6 : saturday
        if (saturday != null) {
            s.add(getFishEyeDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            s.add(null);
        }
        return s;
    }

    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime time, int dayIndex) {
        QvDeviceAlarmProgramInfo programInfo = new QvDeviceAlarmProgramInfo();
        programInfo.setDay(dayIndex);
        programInfo.setStartTime(time.getStart());
        programInfo.setEndTime(time.getEnd());
        // The enabled flag is text. Any value containing "true" counts as enabled, and everything
        // else counts as disabled.
        programInfo.setEnabled(time.getEnabled().contains("true"));
        return programInfo;
    }

    /**
     * Appends one entry per slot in the order time1 to time6 to the list the info object exposes,
     * so list position matches slot number. All six slots must be present in the response.
     */
    private QvDeviceVSUAlarmProgramInfo getDeviceVSUAlarmProgramInfo(GetAlarmProgramResp.Day day, int dayIndex) {
        QvDeviceVSUAlarmProgramInfo programInfo = new QvDeviceVSUAlarmProgramInfo();
        programInfo.setDay(dayIndex);
        programInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        programInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        programInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        programInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        programInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        programInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return programInfo;
    }

}
