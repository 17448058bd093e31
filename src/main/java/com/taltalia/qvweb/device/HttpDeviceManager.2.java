package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Http请求的设备管理类，所有的Http请求设备的，写在这里面
 *
 */
public class HttpDeviceManager extends HttpBaseManager{

    /**
     * The holder class is loaded on the first getInstance() call, so the instance is created
     * lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    /**
     * Each day is mapped to one QvDeviceVSUAlarmProgramInfo whose day field is the caller-supplied
     * index.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day day, int index) {
        QvDeviceVSUAlarmProgramInfo vsuAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        vsuAlarmProgramInfo.setDay(index);
        // A slot counts as enabled when its text contains "true" anywhere, and the match is
        // case-sensitive. Exactly six slots are always appended, in order Time1 to Time6.
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true") ? true : false, day.getTime1().getStart(), day.getTime1().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true") ? true : false, day.getTime2().getStart(), day.getTime2().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true") ? true : false, day.getTime3().getStart(), day.getTime3().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true") ? true : false, day.getTime4().getStart(), day.getTime4().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true") ? true : false, day.getTime5().getStart(), day.getTime5().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true") ? true : false, day.getTime6().getStart(), day.getTime6().getEnd()));
        return vsuAlarmProgramInfo;
    }

    public static HttpDeviceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Maps the device's storage-card state text to a numeric code, e.g. "normal" gives 4 and
     * "nodisk" gives 5. Unknown text gives -1, and a null state throws, as switch on a null String
     * does.
     */
    private int getTfCardState(String state) {
        int tfState;
        switch (state) {
            case "nodisk":
                tfState = 5;
                break;
            case "normal":
                tfState = 4;
                break;
            case "notformatted":
                tfState = 1;
                break;
            case "error":
                tfState = 2;
                break;
            case "sleep":
                tfState = 3;
                break;
            default:
                tfState = -1;
                break;
        }
        return tfState;
    }

    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime time, int index) {
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        programInfo.setDay(index);
        programInfo.setStartTime(time.getStart());
        programInfo.setEndTime(time.getEnd());
        String value = time.getType();
        // Only "standard" maps to type 2. "md,alarm", any other text and null all map to type 1.
        if ("standard".equals(value)) {
            programInfo.setType(2);
        } else if ("md,alarm".equals(value)) {
            programInfo.setType(1);
        } else {
            programInfo.setType(1);
        }
        return programInfo;
    }

    private static ObservableSource checkUnlockPasswordRequest(QvDevice device, String password, DeviceApi devApi) throws Exception {
        return devApi.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(device, password));
    }

    /**
     * This returns the raw error code from the unlock-password check, where 0 is treated as
     * success by the other mappers in this class.
     */
    private static Integer getCheckUnlockPasswordError(ComRes res) throws Exception {
        return res.getBody().getError();
    }

    /**
     * Preset names are wrapped one by one in list order. An empty list sends a request with no
     * presets.
     */
    private static ObservableSource deletePTZPresetRequest(List<String> presetList, QvDevice device, DeviceApi devApi) throws Exception {
        List<DeletePTZPresetContent.Preset> presets = new ArrayList<>();
        for (String preset : presetList) {
            presets.add(new DeletePTZPresetContent.Preset(preset));
        }
        return devApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(device, presets));
    }

    private static ObservableSource deviceUnlockRequest(QvDevice device, int param1, int param2, String password, DeviceApi devApi) throws Exception {
        return devApi.deviceUnlock(DeviceRequestHelp.deviceUnlock(device, param1, param2, password));
    }

    private static ObservableSource getAlarmChannelRequest(QvDevice device, DeviceApi devApi) throws Exception {
        return devApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device));
    }

    /**
     * A non-zero body error ends the stream with that code and emits no channel info. Channels
     * keep the order the device returned them in.
     */
    private static void emitAlarmChannel(GetAlarmChannelResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        List<GetAlarmChannelResp.Channel> channels = body.getContent().getChannel();
        QvAlarmChannelInfo channelInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> channelList = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            GetAlarmChannelResp.Channel channel = channels.get(i);
            channelList.add(new QvAlarmChannelInfo.Channel(channel.getId(), channel.getName(), channel.getChanneltype(),
                    channel.getSerialno()));
        }
        channelInfo.setChannelList(channelList);
        emitter.onNext(channelInfo);
        emitter.onComplete();
    }

    private static ObservableSource createAlarmChannelObservable(GetAlarmChannelResp resp) throws Exception {
        // Observable.create catches anything thrown while emitting and forwards it to onError.
        // Exceptions from missing response fields therefore reach the subscriber instead of
        // escaping.
        return Observable.create(emitter -> emitAlarmChannel(resp, emitter));
    }

    private static ObservableSource getAlarmChannelRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device, channelId));
    }

    /**
     * This maps the response the same way as emitAlarmChannel, but it is fed by the request that
     * targets a single channelId.
     */
    private static void emitAlarmChannelOfChannel(GetAlarmChannelResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        List<GetAlarmChannelResp.Channel> channels = body.getContent().getChannel();
        QvAlarmChannelInfo channelInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> channelList = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            GetAlarmChannelResp.Channel channel = channels.get(i);
            channelList.add(new QvAlarmChannelInfo.Channel(channel.getId(), channel.getName(), channel.getChanneltype(),
                    channel.getSerialno()));
        }
        channelInfo.setChannelList(channelList);
        emitter.onNext(channelInfo);
        emitter.onComplete();
    }

    private static ObservableSource createAlarmChannelOfChannelObservable(GetAlarmChannelResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmChannelOfChannel(resp, emitter));
    }

    private static ObservableSource getAlarmInputConfigRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV("get.alarm.alarmin", device, channelId));
    }

    /**
     * getError() is read as a boxed Integer, so a missing error field throws here. Channels
     * without an alarmin block are emitted with only their id set.
     */
    private static void emitAlarmInputConfig(GetAlarmInputResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        GetAlarmInputResp.Content content = resp.getBody().getContent();
        List<QvAlarmInputInfo> inputList = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo inputInfo = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel channel = (GetAlarmInputResp.Channel) content.getChannel().get(i);
            inputInfo.setId(channel.getId());
            if (channel.getAlarmin() != null) {
                inputInfo.setAlarmin(new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(),
                        channel.getAlarmin().getType(), channel.getAlarmin().getName()));
            }
            inputList.add(inputInfo);
        }
        emitter.onNext(inputList);
        emitter.onComplete();
    }

    private static ObservableSource createAlarmInputConfigObservable(GetAlarmInputResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmInputConfig(resp, emitter));
    }

    private static ObservableSource getAlarmProgramSchedule(QvDevice device, DeviceApi devApi) throws Exception {
        return devApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    /**
     * Day indices here run from 0 = Monday to 6 = Sunday. Any null along the response path throws
     * inside the try and is reported through onError.
     */
    private void emitMotionDetectionSchedule(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        try {
            GetAlarmProgramResp.Schedule motionSchedule = resp.getBody().getContent().getChannel()
                    .getMotiondetection().getSchedule();
            QvAlarmConfig config = new QvAlarmConfig();
            List<QvAlarmConfig.Day> dayList = new ArrayList<>(7);
            setMotionAlarmInfo(dayList, 0, motionSchedule.getMonday());
            setMotionAlarmInfo(dayList, 1, motionSchedule.getTuesday());
            setMotionAlarmInfo(dayList, 2, motionSchedule.getWednesday());
            setMotionAlarmInfo(dayList, 3, motionSchedule.getThursday());
            setMotionAlarmInfo(dayList, 4, motionSchedule.getFriday());
            setMotionAlarmInfo(dayList, 5, motionSchedule.getSaturday());
            setMotionAlarmInfo(dayList, 6, motionSchedule.getSunday());
            config.setDayList(dayList);
            emitter.onNext(config);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private ObservableSource createMotionDetectionScheduleObservable(final GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitMotionDetectionSchedule(resp, emitter));
    }

    private static ObservableSource getAlarmMotionDetectionVRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channelId));
    }

    private void emitAlarmMotionDetectionV(GetAlarmMotionDetectionVResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmMotionDetectionVResp(emitter, resp);
    }

    private ObservableSource createAlarmMotionDetectionVObservable(GetAlarmMotionDetectionVResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmMotionDetectionV(resp, emitter));
    }

    /**
     * This sends the same request as getAlarmProgramSchedule. The two differ only in how the
     * response is mapped afterwards.
     */
    private static ObservableSource getMotionDetectionProgramSchedule(QvDevice device, DeviceApi devApi) throws Exception {
        return devApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    // 按周日到周六的顺序输出每天的第一个时间段，缺少的天填 null
    private void emitMotionDetectionProgramList(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (body != null) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    GetAlarmProgramResp.Motiondetection motiondetection = channel.getMotiondetection();
                    if (motiondetection != null) {
                        GetAlarmProgramResp.Schedule schedule = motiondetection.getSchedule();
                        if (schedule != null) {
                            // The list always has 7 entries when emitted, with the position equal
                            // to the day index, so callers can index it directly.
                            List programList = new ArrayList<>();
                            GetAlarmProgramResp.Day monday = schedule.getMonday();
                            GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
                            GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
                            GetAlarmProgramResp.Day thursday = schedule.getThursday();
                            GetAlarmProgramResp.Day friday = schedule.getFriday();
                            GetAlarmProgramResp.Day saturday = schedule.getSaturday();
                            GetAlarmProgramResp.Day sunday = schedule.getSunday();
                            if (sunday != null) {
                                programList.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
                            } else {
                                programList.add(null);
                            }
                            if (monday != null) {
                                programList.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
                            } else {
                                programList.add(null);
                            }
                            // Each day contributes only its first time period, Time1. Periods 2
                            // and later are not carried into this list.
                            if (tuesday != null) {
                                programList.add(getDeviceAlarmProgramInfo(tuesday.getTime1(), 2));
                            } else {
                                programList.add(null);
                            }
                            if (wednesday != null) {
                                programList.add(getDeviceAlarmProgramInfo(wednesday.getTime1(), 3));
                            } else {
                                programList.add(null);
                            }
                            if (thursday != null) {
                                programList.add(getDeviceAlarmProgramInfo(thursday.getTime1(), 4));
                            } else {
                                programList.add(null);
                            }
                            if (friday != null) {
                                programList.add(getDeviceAlarmProgramInfo(friday.getTime1(), 5));
                            } else {
                                programList.add(null);
                            }
                            if (saturday != null) {
                                programList.add(getDeviceAlarmProgramInfo(saturday.getTime1(), 6));
                            } else {
                                programList.add(null);
                            }
                            emitter.onNext(programList);
                            emitter.onComplete();
                        }
                    }
                }
            }
        }
    }

    private ObservableSource createMotionDetectionProgramListObservable(GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitMotionDetectionProgramList(resp, emitter));
    }

    private static ObservableSource getAlarmVideoLostVRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, channelId));
    }

    private void emitAlarmVideoLostV(GetAlarmVideoLostVResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter, resp);
    }

    private ObservableSource createAlarmVideoLostVObservable(GetAlarmVideoLostVResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmVideoLostV(resp, emitter));
    }

    private static ObservableSource getAlarmVoiceConfigRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, channelId));
    }

    /**
     * A non-zero error code ends the stream with that code. If the content is null, nothing is
     * emitted.
     */
    private static void emitAlarmVoiceConfig(DeviceAlarmVoiceConfigResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDeviceAlarmVoiceInfo voiceInfo = new QvDeviceAlarmVoiceInfo();
        if (resp.getBody().getContent() != null) {
            List<DeviceAlarmVoiceConfigResp.ChannelInfo> channels = resp.getBody().getContent().getChannel();
            // Only the first channel is read. An empty channel list throws here, and
            // Observable.create turns that into onError.
            DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channels.get(0);
            voiceInfo.setId(channelInfo.getId());
            DeviceAlarmVoiceConfigResp.WhistleListInfo whistlelist = channelInfo.getWhistlelist();
            // Alarmlink, freespace and uploadmax are copied only when present, so otherwise the
            // QvDeviceAlarmVoiceInfo defaults stay in place. The other counters are copied
            // unconditionally.
            if (whistlelist.getAlarmlink() != null) {
                voiceInfo.setAlarmlink(whistlelist.getAlarmlink());
            }
            voiceInfo.setFilemax(whistlelist.getFilemax());
            if (whistlelist.getFreespace() != null) {
                voiceInfo.setFreespace(whistlelist.getFreespace());
            }
            voiceInfo.setNamemax(whistlelist.getNamemax());
            voiceInfo.setFilenum(whistlelist.getFilenum());
            if (whistlelist.getUploadmax() != null) {
                voiceInfo.setUploadmax(whistlelist.getUploadmax());
            }
            List<DeviceAlarmVoiceConfigResp.FileInfo> files = whistlelist.getFile();
            ArrayList<QvDeviceAlarmVoiceInfo.File> fileList = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                DeviceAlarmVoiceConfigResp.FileInfo fileInfo = files.get(i);
                QvDeviceAlarmVoiceInfo.File file = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(), fileInfo.isReadonly(),
                        fileInfo.getSize());
                // The select flag is not part of the File constructor and must be set separately,
                // or every file would emit with its default selection.
                file.setSelect(fileInfo.isSelect());
                fileList.add(file);
            }
            voiceInfo.setFileList(fileList);
            emitter.onNext(voiceInfo);
            emitter.onComplete();
        }
    }

    private static ObservableSource createAlarmVoiceConfigObservable(DeviceAlarmVoiceConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmVoiceConfig(resp, emitter));
    }

    private static ObservableSource getAlarmVoiceFileRequest(QvDevice device, QvAlarmVoiceInfo voiceInfo, DeviceApi devApi) throws Exception {
        return devApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, voiceInfo));
    }

    private static ObservableSource getAlarmVoiceFileRequest(QvDevice device, int channelId, QvAlarmVoiceInfo voiceInfo,
            DeviceApi devApi) throws Exception {
        return devApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, channelId, voiceInfo));
    }

    /**
     * The request is enqueued asynchronously, so onNext, onComplete and onError are all called
     * from the Retrofit callback, not from the subscribing thread.
     */
    private void emitAttachmentInfo(DeviceApi devApi, QvDevice qvDevice, final ObservableEmitter subscriber) throws Exception {
        devApi.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(qvDevice)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Exception error = null;
                QvDeviceAttachmentInfo info = null;
                String data = null;
                try {
                    // For a non-2xx status Retrofit leaves body() null. The resulting exception is
                    // caught and reported through onError, and data stays null.
                    data = response.body().string();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

                // A null here means reading the body failed and onError has already been sent.
                // Returning keeps the emitter from receiving a second terminal event.
                if (data == null) return;
                // An empty body is reported as an error rather than parsed, because neither parser
                // can produce info from it.
                if (TextUtils.isEmpty(data)) {
                    EmitterUtils.onError(subscriber, "info is null");
                    return;
                }

                // 设备可能返回 JSON 或 XML
                try {
                    // Only a body whose very first character is "{" is parsed as JSON. Anything
                    // else, including JSON with leading whitespace, goes to the XML parser.
                    if (data.startsWith("{")) {
                        Gson gson = new Gson();
                        // Gson is created per response, which keeps this callback free of shared
                        // parser state.
                        QvBaseJsonRespond base = gson.fromJson(data, new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {
                        }.getType());
                        // A JSON envelope without a body is reported as error "-1". A non-zero
                        // body error is passed on as the exception message.
                        if (base.getBody() == null) {
                            error = new Exception(String.valueOf(-1));
                        } else if (base.getBody().getError() != 0) {
                            error = new Exception(String.valueOf(base.getBody().getError()));
                        } else {
                            // The TypeToken above is what lets Gson build ContentBean as the
                            // content type, so this cast relies on that exact type argument.
                            info = QvDeviceHelper.getInstance().getAttachmentInfo((GetSubDeviceListResp.ContentBean) base.getBody().getContent(), false);
                        }
                    } else {
                        Persister persister = new Persister();
                        // Parse failures from Persister are caught below and become the error sent
                        // to the subscriber, not a crash in the callback.
                        GetDeviceAttachmentResp devAttachmentResp = persister.read(GetDeviceAttachmentResp.class, data);
                        GetDeviceAttachmentResp.Body body = devAttachmentResp.getBody();
                        if (body.getError() != 0) {
                            error = new Exception(String.valueOf(body.getError()));
                        } else {
                            info = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
                        }
                    }
                } catch (Exception e) {
                    error = e;
                }

                // An error always wins over a parsed result. If parsing produced neither an error
                // nor info, the subscriber gets error code -1, so every path that reaches here
                // ends in exactly one terminal event.
                if (error != null){
                    subscriber.onError(error);
                }else if (info != null){
                    subscriber.onNext(info);
                    subscriber.onComplete();
                } else{
                    LogUtil.e("info is null");
                    EmitterUtils.onError(subscriber, -1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                subscriber.onError(t);
            }
        });
    }

    private ObservableSource createAttachmentInfoObservable(QvDevice qvDevice, DeviceApi devApi) throws Exception {
        return Observable.create(emitter -> emitAttachmentInfo(devApi, qvDevice, emitter));
    }

    private static ObservableSource getAudioCodecInfoRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAudioCodecInfo(DeviceRequestHelp.getAudioCodecInfo(device, channelId));
    }

}
