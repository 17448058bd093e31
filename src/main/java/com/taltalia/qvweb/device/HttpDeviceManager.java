/*
 * Talks to a device's HTTP CGI endpoints for the app and turns each reply into app-side Qv objects
 * or an integer status, with a private converter per reply type and a public entry point per
 * feature. Setters mostly finish through getComRespFunction, whose boolean decides whether a
 * non-zero device code is first translated by QvNetDeviceCoreHelper.convertCgiError. Some paths
 * step outside the plain RxJava chain: getDeviceUpgradeDirectProcess and getTfCardFormatProcess
 * block on Retrofit execute and return sentinel numbers, the attachment query enqueues a raw call
 * and parses either JSON or XML, record searches page through a direct API with blocking calls,
 * and setPTZ hands envelopes to PTZHelper. HttpDeviceManager declares no instance fields, but
 * several paths write into the QvDevice they are given (CGI type, IPC video count, credentials),
 * so a getter can change the caller's device object.
 */
package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Http请求的设备管理类，所有的Http请求设备的，写在这里面
 * <p>
 * Turns device CGI responses into Qv entities, reporting failures through the emitter as converted
 * error codes.
 * <p>
 * Turns device HTTP replies into single-item observables. Each request* method issues one API
 * call. Each create*Source wraps a reply so it emits one value and completes, or fails with the
 * device's error code.
 * <p>
 * Each operation here is built from small static or instance helpers. One helper issues the
 * request on a DeviceApi. Another wraps the parsed response in Observable.create. A third pushes
 * the result, or an error code, to the emitter.
 * <p>
 * Each feature follows the same triple: request issues the DeviceApi call, emit checks the body's
 * error code and translates the content, and wrap places emit inside Observable.create.
 * <p>
 * Each feature here comes as a pair: a *Request method builds the call through DeviceApi, and a
 * *Source method turns its response into an Observable that emits one value and completes. A
 * non-zero body error code is passed to EmitterUtils.onError instead of emitting a value.
 * <p>
 * Each *Source method turns one device response into an Observable. A non-zero body error code
 * ends it through EmitterUtils.onError, and the return stops any value from being emitted after
 * the error. Each *Api method builds the request envelope with DeviceRequestHelp and hands it to
 * DeviceApi. Observable.create runs its lambda again for every subscriber, so no mapping happens
 * until subscription. An exception thrown inside it, such as a missing nested field, reaches the
 * subscriber as onError.
 * <p>
 * Each method here is one step of a device request chain: it builds a request with
 * DeviceRequestHelp and sends it through the given DeviceApi, or turns a response into emitted
 * values. A nonzero body error code is passed on as an error instead of a value.
 * <p>
 * Public calls here follow one pattern: get the DeviceApi for the device from RetrofitUtil,
 * flatMap into a request built by DeviceRequestHelp, then turn the typed response into a value or
 * an error code.
 * <p>
 * Device getters follow one pattern: resolve the device API via RetrofitUtil, issue the request,
 * then convert the response. An error at any stage ends the returned Observable with onError
 * unless a method says otherwise.
 * <p>
 * Singleton for device HTTP calls. Every Observable method has one shape: get the per-device API
 * from RetrofitUtil.getDeviceApi, flatMap it into the request, then flatMap the response into the
 * result. The request step runs only when getDeviceApi emits. An error there skips the request and
 * reaches the subscriber as the error of the returned Observable.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Copies one CGI stream block into a fresh QvVideoConfigInfo.Stream, attaches that stream to a
     * slot of the given channel chosen by the block's runtime class, and returns the same channel
     * object, so videoConfigInfoSource can call it up to four times on one channel. Each optional
     * video field is copied only when the device sent it, so absent fields stay null in the
     * result. The video format block and the h264plus block are read without a null check, so
     * every stream block must carry both; the audio block may be missing.
     */
    private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream cgiStream, QvVideoConfigInfo.Channel stream) {
        GetVideoConfigResp.BaseConfigRespStream<GetVideoConfigResp.Stream> baseStream = new GetVideoConfigResp.BaseConfigRespStream<>();
        baseStream.setStream(cgiStream);
        GetVideoConfigResp.VideoFormat videoformat = baseStream.getStream().getVideoformat();
        GetVideoConfigResp.AudioFormat audioformat = baseStream.getStream().getAudioformat();
        GetVideoConfigResp.H264plus h264plus = baseStream.getStream().getH264plus();
        // The new stream is attached to the channel before it is filled, so every later setter on
        // newstream shows up in the returned channel without a second assignment.
        QvVideoConfigInfo.Stream newstream = new QvVideoConfigInfo.Stream();

        // Slot choice by subtype: MainStream goes to mainstream, SubStream to substream,
        // AlarmStream to alarmstream, and any other subtype falls through to thirdstream. Calling
        // this twice with two SubStream blocks on one channel leaves only the second in the
        // substream slot.
        if (cgiStream instanceof GetVideoConfigResp.MainStream) {
            stream.setMainstream(newstream);
        } else if (cgiStream instanceof GetVideoConfigResp.SubStream) {
            stream.setSubstream(newstream);
        } else if (cgiStream instanceof GetVideoConfigResp.AlarmStream) {
            stream.setAlarmstream(newstream);
        } else {
            stream.setThirdstream(newstream);
        }

        // Compression, encoding complexity, resolution, bitrate control, bitrate and quality share
        // one shape: the current value plus the list the device reports as supported, copied as
        // received with no check of the value against that list.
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

        // Fps differs from the other fields: it carries the current value, a range and a maximum
        // rather than a supported list.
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

        // Supbc is not part of the VideoFormat constructor; it is attached with a setter after the
        // format object is built further down.
        QvVideoConfigInfo.Supbc supbc = null;
        if (videoformat.getSupbc() != null) {
            supbc = new QvVideoConfigInfo.Supbc(videoformat.getSupbc().getValue());
        }

        // The self-defined bitrate table is created whenever its block exists, even when the
        // bitrate mode or its data list is missing, in which case it holds an empty list. Two data
        // rows, for example, become two QvVideoConfigInfo.Data entries with the same resolution
        // id, min and max, in the device's order.
        QvVideoConfigInfo.SefdefBitrate sefdefBitrate = null;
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

        // The ONVIF block works like the bitrate table: if it exists an OnvifSupport object is
        // built, with an empty resolution list when the nested list is absent. The bitrate range
        // is passed through as the device sent it.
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

        // Gop carries a value and a range instead of a supported list.
        QvVideoConfigInfo.Gop gop = null;
        if (videoformat.getGop() != null) {
            gop = new QvVideoConfigInfo.Gop(videoformat.getGop().getValue(), videoformat.getGop().getRange());
        }

        QvVideoConfigInfo.Quality quality = null;
        if (videoformat.getQuality() != null) {
            quality = new QvVideoConfigInfo.Quality(videoformat.getQuality().getValue(), videoformat.getQuality().getSupported());
        }

        // Audio is described only when the block exists and its enabled flag is non-null;
        // otherwise the stream's audio format is set to null below.
        QvVideoConfigInfo.AudioFormat audioInfo = null;
        if (audioformat != null && audioformat.isEnabled() != null) {
            audioInfo = new QvVideoConfigInfo.AudioFormat(audioformat.isEnabled());
        }

        // H264plus goes straight onto the stream and is skipped, leaving the stream's own default,
        // when its enabled flag is null.
        if (h264plus.isEnabled() != null) {
            newstream.setH264plus(new QvVideoConfigInfo.H264plus(h264plus.isEnabled()));
        }

        // Argument order follows the VideoFormat constructor, which takes quality before bitrate
        // and ends with the grey flag read from the video format block.
        QvVideoConfigInfo.VideoFormat videoformat2 = new QvVideoConfigInfo.VideoFormat(videoformat.isEnabled(), compression, encodingComplexity, resolution, fps, bitratecontrol, quality, bitrate, sefdefBitrate, gop, videoformat.isGreyenabled());
        videoformat2.setSupbc(supbc);
        videoformat2.setOnvifSupport(onvifSupport);
        newstream.setVideoformat(videoformat2);
        newstream.setAudioformat(audioInfo);
        // A second grey flag is read from the stream block itself, so the video format and the
        // stream each keep their own copy from different parts of the reply.
        newstream.setGreyenabled(cgiStream.getGreyenabled());
        return stream;
    }

    /**
     * Turns one app-side day of the motion detection schedule into the CGI day object that
     * requestSetAlarmProgramFromConfig sends. List entries 0 to 5 fill time1 to time6 in order,
     * with the enabled flag converted by toCgiBoolean; entries past the sixth are ignored. A null
     * schedule list returns a day with no times set, and a list of two entries sets time1 and
     * time2 and leaves time3 to time6 unset.
     */
    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day qvDay) {

        AlarmProgramScheduleContent.Day programDay = new AlarmProgramScheduleContent.Day();

        List<QvAlarmConfig.Schedule> scheduleList = qvDay.getScheduleList();
        if (scheduleList == null) return programDay;

        // Each guard checks the list size, so a short list simply stops filling slots instead of
        // failing.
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
     * Validates a new-style ability reply, converts it, and sets the passed device's IPC video
     * count. A non-zero device code is translated first; then a missing content, system or ability
     * section overrides any code with -7, so a reply with code 5 and no content is reported as -7.
     * After a successful conversion the count becomes 2 when an alarm section exists and lists
     * zero alarm inputs and zero alarm outputs, and 3 in every other case, including a missing
     * alarm section.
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
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        QvDeviceAbilityInfo abilityInfo = cgi.convertToQvDeviceAbilityInfo();
        // Examples: alarm in 0 and alarm out 0 gives 2; alarm in 1 and alarm out 0 gives 3; no
        // alarm section at all also gives 3. The write happens before the value is emitted, so
        // subscribers already see the updated device.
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
     * Same checks as the new-style ability handler, including the -7 override for a missing
     * content, system or ability section, but it only converts and emits; the device object is not
     * touched.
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

    /**
     * Validates the general settings reply and emits its conversion. A non-zero code is translated
     * by convertCgiError; a missing content, system or general section is reported as -7 and takes
     * precedence over the translated code.
     */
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

    /**
     * Emits the cloud id from the network section. Error handling matches the other deal handlers:
     * translated device code, or -7 when content, network or cloud is missing. The qr code handler
     * below reads the same reply type and differs only in the field it emits.
     */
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

        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
        emitter.onComplete();
    }

    /**
     * Same reply type and checks as the cloud id handler; emits the cloud qr code string instead.
     */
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

        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
        emitter.onComplete();
    }

    /**
     * Emits the record day mask string unchanged for getRecordSearch. Besides a missing content or
     * record section, a missing day mask also yields -7, so a successful emission carries a
     * non-null mask.
     */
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

        emitter.onNext(body.getContent().getRecord().getDaymask());
        emitter.onComplete();
    }

    /**
     * For these channel-level alarm replies only content and channel are checked; anything deeper
     * is left to the response's own conversion method, so it does not produce -7 here.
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

    /**
     * Video lost counterpart of the motion detection check: translated code, -7 for missing
     * content or channel, then the response's own conversion.
     */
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

    /**
     * Non fish-eye motion detection reply, checked and converted exactly like the fish-eye variant
     * above; only the response type differs.
     */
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

    /**
     * Record configuration reply: the check goes one level deeper than the alarm handlers and also
     * requires the record config block, reporting -7 when it is missing.
     */
    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp cgi) {
        GetRecordConfigResp.Body body = cgi.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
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
     * Builds a seven-entry list ordered Sunday first, each entry stamped with its own position as
     * the day index. A day the device left out becomes a null placeholder rather than being
     * dropped, so position 3 is Wednesday whatever else is missing and callers can index by
     * weekday. Each present day must carry all six time slots, because
     * getFishEyeDeviceVSUAlarmProgramInfo reads every one.
     */
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule scheInfo) {
        List<QvDeviceVSUAlarmProgramInfo> programInfos = new ArrayList<>();
        GetFishEyeAlarmProgramResp.Day monday = scheInfo.getMonday();
        GetFishEyeAlarmProgramResp.Day tuesday = scheInfo.getTuesday();
        GetFishEyeAlarmProgramResp.Day wednesday = scheInfo.getWednesday();
        GetFishEyeAlarmProgramResp.Day thursday = scheInfo.getThursday();
        GetFishEyeAlarmProgramResp.Day friday = scheInfo.getFriday();
        GetFishEyeAlarmProgramResp.Day saturday = scheInfo.getSaturday();
        GetFishEyeAlarmProgramResp.Day sunday = scheInfo.getSunday();

        // index 0 : sunday
        if (sunday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            programInfos.add(null);
        }
        // index 1 : monday
        if (monday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            programInfos.add(null);
        }
        // index 2 : tuesday
        if (tuesday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            programInfos.add(null);
        }
        // index 3 : wednesday
        if (wednesday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            programInfos.add(null);
        }
        // index 4 : thursday
        if (thursday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            programInfos.add(null);
        }
        // index 5 : friday
        if (friday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            programInfos.add(null);
        }
        // index 6 : saturday
        if (saturday != null) {
            programInfos.add(getFishEyeDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            programInfos.add(null);
        }
        return programInfos;
    }

    /**
     * Default setter tail: passes false, so a non-zero device code reaches the subscriber as the
     * device sent it rather than translated by convertCgiError.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    /**
     * Maps one CGI time slot to an app program entry. Enabled is true when the enabled text
     * contains the substring true anywhere, so true and a longer text such as true,x both count;
     * the check is case-sensitive, and the slot and its enabled text must be non-null.
     */
    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime time, int dayIndex) {
        QvDeviceAlarmProgramInfo programInfo = new QvDeviceAlarmProgramInfo();
        programInfo.setDay(dayIndex);
        programInfo.setStartTime(time.getStart());
        programInfo.setEndTime(time.getEnd());
        programInfo.setEnabled(time.getEnabled().contains("true"));
        return programInfo;
    }

    /**
     * Reads all six slots of a day in order and appends them to the date-time list of a fresh info
     * object, so slot 1 ends up at index 0 and slot 6 at index 5. Every slot must be present;
     * enabled uses the same substring test as getDeviceAlarmProgramInfo.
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

    /**
     * Initialization-on-demand holder: the JVM creates the single instance when getInstance first
     * touches this class, and class initialisation runs once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    /**
     * Fish-eye counterpart of getDeviceVSUAlarmProgramInfo with the same six-slot order and the
     * same substring test for the enabled flag; only the input type differs.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day day, int index) {
        QvDeviceVSUAlarmProgramInfo vsuAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        vsuAlarmProgramInfo.setDay(index);
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true") ? true : false, day.getTime1().getStart(), day.getTime1().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true") ? true : false, day.getTime2().getStart(), day.getTime2().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true") ? true : false, day.getTime3().getStart(), day.getTime3().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true") ? true : false, day.getTime4().getStart(), day.getTime4().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true") ? true : false, day.getTime5().getStart(), day.getTime5().getEnd()));
        vsuAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true") ? true : false, day.getTime6().getStart(), day.getTime6().getEnd()));
        return vsuAlarmProgramInfo;
    }

    /**
     * Returns the one shared manager; the constructor is private, so this is the only way to
     * obtain an instance.
     */
    public static HttpDeviceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Maps the device's TF card status text to the app's state number: nodisk 5, normal 4,
     * notformatted 1, error 2, sleep 3, and any other text -1. Matching is exact and
     * case-sensitive, and the status must be non-null because a String switch on null throws
     * NullPointerException. getTfCardFormatProcess relies on 4 meaning normal.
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

    /**
     * Builds one weekly recording entry from a time block. Type standard maps to 2; md,alarm and
     * every other value, including null, map to 1. setVideoProgramTime, the all-info reader's
     * counterpart, gives 0 for an unknown type instead.
     */
    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime time, int index) {
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        programInfo.setDay(index);
        programInfo.setStartTime(time.getStart());
        programInfo.setEndTime(time.getEnd());
        String value = time.getType();
        if ("standard".equals(value)) {
            programInfo.setType(2);
        } else if ("md,alarm".equals(value)) {
            programInfo.setType(1);
        } else {
            programInfo.setType(1);
        }
        return programInfo;
    }

    /**
     * Builds the check envelope from the device and the given password and sends it; the reply is
     * read by getCheckUnlockPasswordError.
     */
    private static ObservableSource checkUnlockPasswordRequest(QvDevice device, String password, DeviceApi devApi) throws Exception {
        return devApi.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(device, password));
    }

    /**
     * Returns the device code as it is. Because checkUnlockPassword applies this with map rather
     * than through getComRespFunction, a rejected password surfaces as a non-zero value in onNext,
     * not as an error.
     */
    private static Integer getCheckUnlockPasswordError(ComRes res) throws Exception {
        return res.getBody().getError();
    }

    /**
     * Wraps each preset id in a Preset entry, keeping the caller's order, and sends them all in
     * one delete request. An empty list sends an envelope with no presets; duplicate ids are sent
     * as given.
     */
    private static ObservableSource deletePTZPresetRequest(List<String> presetList, QvDevice device, DeviceApi devApi) throws Exception {
        List<DeletePTZPresetContent.Preset> presets = new ArrayList<>();
        for (String preset : presetList) {
            presets.add(new DeletePTZPresetContent.Preset(preset));
        }
        return devApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(device, presets));
    }

    /**
     * Passes the channel number, lock number and password straight to the envelope builder;
     * deviceUnlock forwards its operation and method arguments into these two positions.
     */
    private static ObservableSource deviceUnlockRequest(QvDevice device, int channelNum, int lockNum, String password, DeviceApi devApi) throws Exception {
        return devApi.deviceUnlock(DeviceRequestHelp.deviceUnlock(device, channelNum, lockNum, password));
    }

    /**
     * Device-wide alarm channel query; the overload below adds a channel id to the envelope.
     */
    private static ObservableSource getAlarmChannelRequest(QvDevice device, DeviceApi devApi) throws Exception {
        return devApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device));
    }

    /**
     * Turns the alarm channel reply into QvAlarmChannelInfo. A non-zero code goes to
     * EmitterUtils.onError untranslated. On success the content and its channel list must be
     * present; each channel keeps its id, name, channel type and serial number, in the device's
     * order.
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
        return Observable.create(emitter -> emitAlarmChannel(resp, emitter));
    }

    private static ObservableSource getAlarmChannelRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device, channelId));
    }

    /**
     * Same mapping as emitAlarmChannel, used for the channel-filtered query; a reply with an empty
     * channel list still emits an info object with an empty list.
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
     * Converts the alarm input reply into a list with one QvAlarmInputInfo per returned channel,
     * presized to the channel count. A channel without an alarm-in block keeps only its id and
     * leaves alarmin null. The error is compared through intValue, so the boxed code must be
     * non-null.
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
            // The channel list comes back untyped, so each element is cast; an element of another
            // type fails here with ClassCastException and reaches the subscriber as an error.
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

    /**
     * Fetches the whole alarm program of the device; getMotionDetectionProgramSchedule below sends
     * the identical request and feeds a different converter.
     */
    private static ObservableSource getAlarmProgramSchedule(QvDevice device, DeviceApi devApi) throws Exception {
        return devApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    /**
     * Builds a QvAlarmConfig from the motion detection schedule with week indices 0 for Monday
     * through 6 for Sunday, the numbering requestSetAlarmProgramFromConfig writes back, so a
     * config read here can be sent back unchanged. The device's error code is not inspected;
     * instead any exception, such as a missing day or time slot, is caught and passed to
     * EmitterUtils.onError, so a schedule missing even one of the seven days produces an error,
     * not a partial config.
     */
    private void emitMotionDetectionSchedule(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        try {
            GetAlarmProgramResp.Schedule motionSchedule = resp.getBody().getContent().getChannel()
                    .getMotiondetection().getSchedule();
            QvAlarmConfig config = new QvAlarmConfig();
            List<QvAlarmConfig.Day> dayList = new ArrayList<>(7);
            // setMotionAlarmInfo appends, so the call order here fixes each day's position in the
            // list as well as the index it is given.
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

    /**
     * Deferred: the schedule is read only when the returned source is subscribed, and again for
     * each further subscriber.
     */
    private ObservableSource createMotionDetectionScheduleObservable(final GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitMotionDetectionSchedule(resp, emitter));
    }

    private static ObservableSource getAlarmMotionDetectionVRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channelId));
    }

    /**
     * Delegates to the shared motion detection handler, which translates the device code and
     * checks for content and channel.
     */
    private void emitAlarmMotionDetectionV(GetAlarmMotionDetectionVResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmMotionDetectionVResp(emitter, resp);
    }

    private ObservableSource createAlarmMotionDetectionVObservable(GetAlarmMotionDetectionVResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmMotionDetectionV(resp, emitter));
    }

    /**
     * Same envelope and endpoint as getAlarmProgramSchedule; the difference lies only in which
     * converter the public getter attaches.
     */
    private static ObservableSource getMotionDetectionProgramSchedule(QvDevice device, DeviceApi devApi) throws Exception {
        return devApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
    }

    // 按周日到周六的顺序输出每天的第一个时间段，缺少的天填 null
    private void emitMotionDetectionProgramList(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        // Only the first time slot of each day is read. If body, content, channel, motion
        // detection or schedule is null, the method returns without touching the emitter, so the
        // Observable neither emits nor completes. The device's error code is not checked here.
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
                            // Raw list holding QvDeviceAlarmProgramInfo entries or nulls, indexed
                            // 0 for Sunday through 6 for Saturday, matching the day numbers
                            // setAlarmProgram accepts.
                            List programList = new ArrayList<>();
                            GetAlarmProgramResp.Day monday = schedule.getMonday();
                            GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
                            GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
                            GetAlarmProgramResp.Day thursday = schedule.getThursday();
                            GetAlarmProgramResp.Day friday = schedule.getFriday();
                            GetAlarmProgramResp.Day saturday = schedule.getSaturday();
                            GetAlarmProgramResp.Day sunday = schedule.getSunday();
                            if (sunday != null) {
                                // A present day whose time1 is missing fails inside
                                // getDeviceAlarmProgramInfo; only a wholly missing day becomes
                                // null.
                                programList.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
                            } else {
                                programList.add(null);
                            }
                            if (monday != null) {
                                programList.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
                            } else {
                                programList.add(null);
                            }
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

    /**
     * Requests the video lost alarm settings of one channel with the get.alarm.videolost method
     * name.
     */
    private static ObservableSource getAlarmVideoLostVRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, channelId));
    }

    /**
     * Delegates to the shared video lost handler: translated code, -7 for missing content or
     * channel, then the response's conversion.
     */
    private void emitAlarmVideoLostV(GetAlarmVideoLostVResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter, resp);
    }

    private ObservableSource createAlarmVideoLostVObservable(GetAlarmVideoLostVResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmVideoLostV(resp, emitter));
    }

    /**
     * Requests the alarm voice settings of one channel; the reply is read by emitAlarmVoiceConfig.
     */
    private static ObservableSource getAlarmVoiceConfigRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, channelId));
    }

    /**
     * A non-zero error code ends the stream with that code. If the content is null, an empty info
     * is emitted.
     */
    private static void emitAlarmVoiceConfig(DeviceAlarmVoiceConfigResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDeviceAlarmVoiceInfo voiceInfo = new QvDeviceAlarmVoiceInfo();
        if (resp.getBody().getContent() != null) {
            List<DeviceAlarmVoiceConfigResp.ChannelInfo> channels = resp.getBody().getContent().getChannel();
            // Only the first channel of the reply is used, so a multi-channel reply contributes
            // only its first entry, and an empty channel list ends the stream with
            // IndexOutOfBoundsException.
            DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channels.get(0);
            voiceInfo.setId(channelInfo.getId());
            DeviceAlarmVoiceConfigResp.WhistleListInfo whistlelist = channelInfo.getWhistlelist();
            // Alarm link, free space and upload max are copied only when present, keeping the info
            // object's defaults otherwise; file max, name max and file count are copied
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
            // Every file entry keeps its name, read-only flag, size and selection flag in the
            // device's order; the file list must be present whenever content is.
            for (int i = 0; i < files.size(); i++) {
                DeviceAlarmVoiceConfigResp.FileInfo fileInfo = files.get(i);
                QvDeviceAlarmVoiceInfo.File file = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(), fileInfo.isReadonly(),
                        fileInfo.getSize());
                file.setSelect(fileInfo.isSelect());
                fileList.add(file);
            }
            voiceInfo.setFileList(fileList);
        }
        emitter.onNext(voiceInfo);
        emitter.onComplete();
    }

    private static ObservableSource createAlarmVoiceConfigObservable(DeviceAlarmVoiceConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitAlarmVoiceConfig(resp, emitter));
    }

    /**
     * Device-wide voice file query; the overload below adds the channel id. Neither has a
     * converter step, so the getters hand the raw DeviceAlarmAudioInfoResp to subscribers.
     */
    private static ObservableSource getAlarmVoiceFileRequest(QvDevice device, QvAlarmVoiceInfo voiceInfo, DeviceApi devApi) throws Exception {
        return devApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, voiceInfo));
    }

    private static ObservableSource getAlarmVoiceFileRequest(QvDevice device, int channelId, QvAlarmVoiceInfo voiceInfo,
            DeviceApi devApi) throws Exception {
        return devApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, channelId, voiceInfo));
    }

    /**
     * Fetches the attachment info with an asynchronous Retrofit enqueue and feeds the result into
     * the given emitter from the callback, so the Rx chain waits on the callback rather than on a
     * typed Observable. The body is read as a raw string so the format can be decided from its
     * first character.
     */
    private void emitAttachmentInfo(DeviceApi devApi, QvDevice qvDevice, final ObservableEmitter subscriber) throws Exception {
        devApi.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(qvDevice)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Exception error = null;
                QvDeviceAttachmentInfo info = null;
                String data = null;
                try {
                    // Reading the body consumes it. If the body is null or reading throws, the
                    // exception goes to onError and data stays null, which the next check uses to
                    // stop.
                    data = response.body().string();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

                // data is null only after a read failure that has already been reported, so this
                // return keeps a second terminal event from being sent.
                if (data == null) return;
                // An empty body is reported with a text message rather than a numeric code.
                if (TextUtils.isEmpty(data)) {
                    EmitterUtils.onError(subscriber, "info is null");
                    return;
                }

                // 设备可能返回 JSON 或 XML
                try {
                    // A leading brace selects the JSON path, decoded with Gson into the generic
                    // envelope carrying the sub-device list content; any other first character
                    // sends the text to the Simple XML Persister as GetDeviceAttachmentResp.
                    if (data.startsWith("{")) {
                        Gson gson = new Gson();
                        QvBaseJsonRespond base = gson.fromJson(data, new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {
                        }.getType());
                        // A JSON reply without a body becomes an Exception whose message is -1,
                        // and a non-zero code an Exception whose message is that code; these go to
                        // subscriber.onError directly rather than through EmitterUtils.
                        if (base.getBody() == null) {
                            error = new Exception(String.valueOf(-1));
                        } else if (base.getBody().getError() != 0) {
                            error = new Exception(String.valueOf(base.getBody().getError()));
                        } else {
                            // The JSON content is cast to the sub-device list content before
                            // QvDeviceHelper converts it; the XML branch uses a different
                            // converter that takes the parsed body.
                            info = QvDeviceHelper.getInstance().getAttachmentInfo((GetSubDeviceListResp.ContentBean) base.getBody().getContent(), false);
                        }
                    } else {
                        Persister persister = new Persister();
                        GetDeviceAttachmentResp devAttachmentResp = persister.read(GetDeviceAttachmentResp.class, data);
                        GetDeviceAttachmentResp.Body body = devAttachmentResp.getBody();
                        // In the XML branch a missing body throws here and is caught below, ending
                        // as that exception rather than as a coded error.
                        if (body.getError() != 0) {
                            error = new Exception(String.valueOf(body.getError()));
                        } else {
                            info = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or conversion failure in either branch, including malformed JSON
                    // or XML, becomes the reported error.
                    error = e;
                }

                // Exactly one terminal outcome: the error if one was set, otherwise the info
                // followed by completion, otherwise a logged -1 error when conversion returned
                // null.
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
                // Transport failures, such as a refused connection or a timeout, reach the
                // subscriber unchanged.
                subscriber.onError(t);
            }
        });
    }

    /**
     * Each subscription runs emitAttachmentInfo again and therefore enqueues a new HTTP call.
     */
    private ObservableSource createAttachmentInfoObservable(QvDevice qvDevice, DeviceApi devApi) throws Exception {
        return Observable.create(emitter -> emitAttachmentInfo(devApi, qvDevice, emitter));
    }

    private static ObservableSource getAudioCodecInfoRequest(QvDevice device, int channelId, DeviceApi devApi) throws Exception {
        return devApi.getAudioCodecInfo(DeviceRequestHelp.getAudioCodecInfo(device, channelId));
    }

    /**
     * Passes the audio codec reply through without looking at its error code, so a device-side
     * failure reaches the subscriber as a normal value that the caller has to inspect.
     */
    private static void emitAudioCodecInfo(DeviceAudioCodecInfoResp resp, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(resp);
        emitter.onComplete();
    }

    private static ObservableSource createAudioCodecInfoSource(DeviceAudioCodecInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitAudioCodecInfo(resp, emitter));
    }

    /**
     * Device-wide auto reboot query; the reply is handed on without conversion.
     */
    private static ObservableSource requestAutoRebootConfig(QvDevice device, DeviceApi api) throws Exception {
        return api.getAutoRebootConfig(DeviceRequestHelp.getAutoRebootConfig(device));
    }

    /**
     * Passes the auto reboot reply through with no check of its code; the catch only reports
     * exceptions thrown while emitting.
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

    /**
     * Same pass-through as the auto reboot emitter: the channel management reply is handed on as
     * it is and the caller reads the code.
     */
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

    /**
     * First attempt of the channel count query; the retry below sends the same request after the
     * device's CGI type has been switched.
     */
    private static ObservableSource requestChannelNumNew(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Emits the device's channel count, falling back to a second query when the first reply is
     * unusable. Every fallback path first sets the device's CGI type to 2, then runs
     * getChannelNumNewRetry and blocks on its first value with blockingFirst on the thread running
     * this emitter. Channelnum 4 emits 4 directly, while channelnum 0, a null body, a non-zero
     * code or a missing system or info section all switch to type 2 and emit the retry's result.
     */
    private void emitChannelNumNew(GetSystemInfoResp resp, QvDevice device, ObservableEmitter emitter)
            throws Exception {
        GetSystemInfoResp.Body body = resp.getBody();
        if (body == null) {
            // setCgiType runs before the retry is built, so the retry request is made for the
            // changed device.
            device.setCgiType(2);
            int channelNum = getChannelNumNewRetry(device).blockingFirst();
            emitter.onNext(channelNum);
            emitter.onComplete();
            return;
        }
        if (body.getError() == 0) {
            // content is read without a check when the code is zero, so a successful reply must
            // carry content.
            GetSystemInfoResp.System system = body.getContent().system();
            if (system != null) {
                GetSystemInfoResp.Info info = system.getInfo();
                if (info != null) {
                    String channelnum = info.getChannelnum();
                    // parseInt rejects non-numeric text with NumberFormatException, which ends the
                    // stream as an error instead of taking the fallback.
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

    /**
     * Captures the device so the fallback inside emitChannelNumNew can change its CGI type.
     */
    private ObservableSource createChannelNumNewSource(QvDevice device, GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNew(resp, device, emitter));
    }

    private static ObservableSource requestChannelNumNewRetry(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Second-attempt reader that does not fail on content: a null body, a non-zero code, a missing
     * section or a count of zero or less all emit 1. Text that parseInt rejects still ends the
     * stream as an error. Example: channelnum 8 emits 8, channelnum -2 emits 1.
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
     * Shared tail of most setters. Success emits the code itself, which is 0; a non-zero code goes
     * to EmitterUtils.onError, translated by convertCgiError only when isConvertError is true.
     * With false a code of -3 is reported as -3; with true it is reported as whatever
     * convertCgiError maps -3 to.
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

    /**
     * Flag first, then reply, matching the lambda that getComRespFunction builds.
     */
    private static ObservableSource createComRespSource(boolean isConvertError, ComRes comRes) throws Exception {
        return Observable.create(emitter -> emitComResp(comRes, isConvertError, emitter));
    }

    /**
     * Device-wide crying detection query; the reply goes to emitCryingDetection.
     */
    private static ObservableSource requestCryingDetection(QvDevice device, DeviceApi api) throws Exception {
        return api.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    /**
     * Starts from a default of disabled with sensitivity 1 and overwrites it only when content and
     * the crydetection block are present, so a successful reply without them still emits the
     * default. A non-zero code goes to EmitterUtils.onError untranslated.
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
     * Device-wide audio ability reader: checks the boxed code through intValue and emits the whole
     * reply, leaving the ability fields to the caller.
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
     * Channel-level copy of the audio ability reader with the same behaviour.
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

    /**
     * Emits the alarm event list that the ability object's own parseToQvAlarmEventList derives; no
     * device call happens at this step.
     */
    private static void emitAlarmEventList(QvDeviceAbilityInfo ability, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(ability.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource createAlarmEventListSource(QvDeviceAbilityInfo ability) throws Exception {
        return Observable.create(emitter -> emitAlarmEventList(ability, emitter));
    }

    /**
     * Channel variant used after the channel-level ability query; behaves like emitAlarmEventList.
     */
    private static void emitAbilityAlarmEventList(QvDeviceAbilityInfo ability, ObservableEmitter emitter)
            throws Exception {
        emitter.onNext(ability.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource createAbilityAlarmEventListSource(QvDeviceAbilityInfo ability) throws Exception {
        return Observable.create(emitter -> emitAbilityAlarmEventList(ability, emitter));
    }

    /**
     * Sends the all-in-one query whose reply emitDeviceAllInfo flattens; the IOT variant sends the
     * same request but keeps the reply whole.
     */
    private static ObservableSource requestDeviceAllInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * Flattens the all-in-one device reply into QvDeviceAllInfo. A non-zero code goes to
     * EmitterUtils.onError untranslated; otherwise content must be present, and each optional
     * section is read only when the device sent it, leaving the info object's defaults for the
     * rest. Sections run in this order: picture flip and rotation, video switch, TF card,
     * identity, fps, time and summer time, motion detection and recording schedule, upgrade and
     * key fields, detection abilities, LED, network, Wi-Fi, infrared mode and capability flags.
     */
    private void emitDeviceAllInfo(DeviceAllInfoResp allInfoResp, ObservableEmitter emitter) throws Exception {
        if (allInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, allInfoResp.getBody().getError());
            return;
        }
        QvDeviceAllInfo qvDeviceAllInfo = new QvDeviceAllInfo();
        DeviceAllInfoResp.Content content = allInfoResp.getBody().getContent();
        // 画面翻转
        DeviceAllInfoResp.Mirror mirror = content.getMirror();
        // A missing mirror block becomes an empty string, which getScreenFlipState maps to 0, the
        // same as close.
        qvDeviceAllInfo.setScreenFilpState(getScreenFlipState(mirror != null ? content.getMirror().getValue() : ""));//上下翻转
        String rotateVal = content.getRotate() == null ? "" : content.getRotate().getValue();
        // Rotation text r90, r180 and r270 map to those angles; r0, any unknown text and a missing
        // rotate block all give 0.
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
        // A missing vionoff becomes an empty string and therefore state 0, the same as video_off.
        qvDeviceAllInfo.setVideoSwitchState(getVideoSwitchState(vionoffValue));
        // 格式化
        if (content.getTfCard() != null) {
            // Formatting is true only for the exact text true. While the card is formatting the
            // per-disk list is not built, so the info keeps its default list; the total and free
            // sums below are copied in both cases.
            boolean formatting = content.getTfCard().getFormatting().equals("true");
            qvDeviceAllInfo.setFormatting(formatting);
            if (!formatting) {
                List<QvDeviceAllInfo.Info> tfCardInfoList = new ArrayList<>();
                // Each disk keeps its existence flag (exact text true), id, state number from
                // getTfCardState, total and free size, in the device's order; the exist and status
                // texts must be non-null.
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
        // MAC, version, release date and model are copied together, and only when the info block
        // exists.
        if (content.getInfo() != null) {
            qvDeviceAllInfo.setMac(content.getInfo().getMac());
            qvDeviceAllInfo.setVersion(content.getInfo().getVersion());
            qvDeviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
            qvDeviceAllInfo.setModel(content.getInfo().getModel());
        }
        // Fps and fps mode are copied without a presence check, so they carry whatever the reply
        // held.
        qvDeviceAllInfo.setFps(content.getFps());
        qvDeviceAllInfo.setFpsMode(content.getFpsMode());

        //时间设置
        DeviceAllInfoResp.Time time = content.getTime();
        // The time zone falls back to an empty string when the device sends none.
        if (time != null) {
            String timeZone = time.getTimeZone();
            time.getDatetime();
            DeviceAllInfoResp.Dstset dstset = time.getDstset();
            qvDeviceAllInfo.setTimeZone(TextUtils.isEmpty(timeZone) ? "" : timeZone);

            // Within the summer time block the type field is read for both its value and its
            // supported list, so it must be present whenever dstset is; start and end are
            // optional.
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
        // The summer time text falls back to an empty string when its block is missing.
        qvDeviceAllInfo.setSummerTime(
                content.getSummertime() != null ? content.getSummertime().getValue() : ""
        );
        // Channel-level data: the id, motion detection and the recording schedule all come from
        // this one channel block.
        if (content.getChannel() != null) {
            qvDeviceAllInfo.setChannelId(content.getChannel().getId());//通道id
            DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
            if (motionDetection != null) {
                // Enabled is true only for the exact text true. The same enabled value and
                // sensitivity feed both the flat fields and a QvAlarmConfig, whose sensitivity
                // goes through Integer.valueOf; a missing block gives a disabled config with
                // sensitivity 0 and null whistle and light flags.
                qvDeviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                qvDeviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                qvDeviceAllInfo.setMotionDetectionRange(motionDetection.getRange());
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(motionDetection.getEnabled().equals("true"),
                        Integer.valueOf(motionDetection.getSensitivity()), motionDetection.getWhistleEnable(),
                        motionDetection.getAlarmLightEnable()));
            } else {
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(false, 0, null, null));
            }
            DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
            if (recordConfig != null) {
                // Recording mode: manual sets program 0, schedule builds a weekly list, and any
                // other text also sets 0; recordcontrol must be non-null.
                String recordcontrol = recordConfig.getRecordcontrol();//设备录制方式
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
                    // The weekly list runs Monday to Sunday with day numbers 1 to 7 and a null
                    // placeholder for each missing day, unlike the Sunday-first 0 to 6 alarm
                    // lists. setVideoProgramTime also overwrites the aggregate program flag for
                    // each present day, so the last present day decides it: Monday standard and
                    // Sunday md,alarm leaves 1, while Monday standard alone leaves 2.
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
        // Upgrade status and data key are copied as received; the latest version and release time
        // fall back to empty strings.
        qvDeviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());
        qvDeviceAllInfo.setLatestVersion(content.getLatestVersion() != null ? content.getLatestVersion() : "");
        qvDeviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ? content.getLatestReleaseTime() : "");
        qvDeviceAllInfo.setDataEncodeKey(content.getKey());

        qvDeviceAllInfo.setDevAbility(content.getDevability());

        //添加是否有移动侦测能力
        DeviceAllInfoResp.MoveDetection moveDetection = content.getMoveDetection();
        // Move detection is true only when the block exists and reports enabled; a missing block
        // reads as false.
        qvDeviceAllInfo.setMoveDetection(moveDetection != null && moveDetection.isEnabled());
        //添加是否有哭声侦测能力
        DeviceAllInfoResp.Crydetection crydetection = content.getCrydetection();
        // Crying detection fields are set only when the block exists, keeping the defaults
        // otherwise.
        if (crydetection != null) {
            qvDeviceAllInfo.setCryingDetection(crydetection.isEnabled());
            qvDeviceAllInfo.setCryDetectionSensitivity(crydetection.getSensitivity());
        }
        //添加是否有人形侦测能力
        DeviceAllInfoResp.Humandetection humandetection = content.getHumandetection();
        // Human detection has no sensitivity, so its alarm config gets null there; a missing block
        // gives a disabled config with all optional fields null.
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
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(
                    new QvAlarmConfig(false, null, null, null)
            );
        }
        //添加是否有人形跟踪能力
        DeviceAllInfoResp.HumanTrace humanTrace = content.getHumantrace();
        // Human tracing and the LED follow the same rule: absent means false. The LED is on only
        // for the exact text led_on.
        qvDeviceAllInfo.setHumanTraceInfo(humanTrace != null && humanTrace.isEnabled());
        DeviceAllInfoResp.LedStatus ledStatus = content.getLedstatus();//运行灯状态
        qvDeviceAllInfo.setLedStatus(ledStatus != null && ledStatus.getValue().equals("led_on"));
        if (content.getNetWork() != null) {
            QvNetworkConfigInfo qvNetworkConfigInfo = new QvNetworkConfigInfo();
            // DHCP is matched against true ignoring case, unlike most other flags in this method,
            // which compare exactly.
            qvNetworkConfigInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
            qvNetworkConfigInfo.setIp(content.getNetWork().getAddress());
            qvNetworkConfigInfo.setGatWay(content.getNetWork().getGateWay());
            qvNetworkConfigInfo.setSubMask(content.getNetWork().getSubMask());
            qvDeviceAllInfo.setNetworkConfigInfo(qvNetworkConfigInfo);
        }
        if (content.getWifiInfo() != null) {
            qvDeviceAllInfo.setSsid(content.getWifiInfo().getSsid());
            // Wired is true only for mode lan. An RSSI that does not parse as an integer is logged
            // and left at its default instead of failing the whole reply.
            qvDeviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));
            try {
                qvDeviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
        }
        //红外
        if (content.getInfraredLight() != null && content.getInfraredLight().getMode() != null) {
            // Infrared text on, off and auto map to 0, 1 and 2; any other text leaves the mode
            // unset.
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
        if (content.getStatus() != null) {
            // Each capability flag goes through getBooleanValue from the base manager; the video
            // switch flag at the end is copied as it is.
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

    /**
     * Goes through relayDeviceAllInfo, which only forwards to emitDeviceAllInfo.
     */
    private ObservableSource toDeviceAllInfo(DeviceAllInfoResp deviceAllInfoResp) throws Exception {
        return Observable.create(emitter -> relayDeviceAllInfo(deviceAllInfoResp, emitter));
    }

    private static ObservableSource<DeviceAllInfoResp> requestDeviceAllInfoIot(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * IOT variant of the all-info reader: no flattening, the raw reply is emitted on success and a
     * non-zero code goes to EmitterUtils.onError untranslated.
     */
    private static void emitDeviceAllInfoIot(DeviceAllInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            emitter.onNext(resp);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource toDeviceAllInfoIot(DeviceAllInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceAllInfoIot(resp, emitter));
    }

    /**
     * Channel-scoped fill light query; the reply is read field by field rather than through
     * getters.
     */
    private static ObservableSource<DeviceFillLightModeResp> requestDeviceFillLightModeState(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(device, channel));
    }

    /**
     * Emits the channel part of the fill light reply on success. When the code is zero but content
     * is null, nothing is emitted and the Observable does not complete.
     */
    private static void emitDeviceFillLightModeState(DeviceFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.body.error == 0) {
            DeviceFillLightModeResp.Body.Content content = resp.body.content;
            if (content != null) {
                emitter.onNext(content.channel);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, resp.body.error);
        }
    }

    private static ObservableSource toDeviceFillLightModeState(DeviceFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceFillLightModeState(resp, emitter));
    }

    private static ObservableSource<DeviceFishEyeSettingResp> requestDeviceFisheyeState(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(device));
    }

    /**
     * Fish-eye state reader with the same shape as the fill light reader: channel on success, no
     * event at all when content is null, untranslated code on failure.
     */
    private static void emitDeviceFisheyeState(DeviceFishEyeSettingResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.body.error == 0) {
            DeviceFishEyeSettingResp.Body.Content content = resp.body.content;
            if (content != null) {
                emitter.onNext(content.channel);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, resp.body.error);
        }
    }

    private static ObservableSource toDeviceFisheyeState(DeviceFishEyeSettingResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceFisheyeState(resp, emitter));
    }

    private static ObservableSource<GetSystemGeneralResp> requestDeviceGeneralSettingInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device));
    }

    /**
     * Both general setting readers delegate to dealGetSystemGeneralResp; the by-channel pair
     * differs only in the request envelope.
     */
    private void emitDeviceGeneralSettingInfo(GetSystemGeneralResp resp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, resp);
    }

    private ObservableSource toDeviceGeneralSettingInfo(GetSystemGeneralResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceGeneralSettingInfo(resp, emitter));
    }

    private static ObservableSource<GetSystemGeneralResp> requestDeviceGeneralSettingInfoByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device, channel));
    }

    private void emitDeviceGeneralSettingInfoByChannel(GetSystemGeneralResp resp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, resp);
    }

    private ObservableSource toDeviceGeneralSettingInfoByChannel(GetSystemGeneralResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceGeneralSettingInfoByChannel(resp, emitter));
    }

    private static ObservableSource<DeviceInfoResp> requestDeviceInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(device));
    }

    /**
     * On success the content and info block must be present; MAC, version, release date and model
     * become a QvDeviceInfo. Errors are not translated.
     */
    private static void emitDeviceInfo(DeviceInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceInfoResp.Info info = resp.getBody().getContent().getInfo();
            emitter.onNext(new QvDeviceInfo(info.getMac(), info.getVersion(), info.getReleaseDate(), info.getModel()));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource toDeviceInfo(DeviceInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceInfo(resp, emitter));
    }

    private static ObservableSource<DeviceUpgradeVersionResp> requestDeviceLatestVersion(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device));
    }

    /**
     * The release time prefers time and falls back to the alternate time field when time is null
     * or empty. With time empty and the alternate holding a value, that value is emitted; with
     * both empty the alternate is emitted as it is.
     */
    private static void emitDeviceLatestVersion(DeviceUpgradeVersionResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeVersionResp.Content content = resp.getBody().getContent();
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();

            emitter.onNext(new QvDeviceLatestVersionInfo(resp.getBody().getContent().getVersion(), time));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource toDeviceLatestVersion(DeviceUpgradeVersionResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceLatestVersion(resp, emitter));
    }

    private static ObservableSource<DeviceUpgradeVersionResp> requestDeviceLatestVersionByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device, channel));
    }

    /**
     * Channel variant with the same time fallback as emitDeviceLatestVersion.
     */
    private static void emitDeviceLatestVersionByChannel(DeviceUpgradeVersionResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeVersionResp.Content content = resp.getBody().getContent();
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();

            emitter.onNext(new QvDeviceLatestVersionInfo(resp.getBody().getContent().getVersion(), time));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource toDeviceLatestVersionByChannel(DeviceUpgradeVersionResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceLatestVersionByChannel(resp, emitter));
    }

    /**
     * Cloud id and cloud qr code use the same request; each has its own converter that picks one
     * field from the shared reply.
     */
    private static ObservableSource<DeviceNetworkCloud> requestDeviceNetworkCloud(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void emitDeviceNetworkCloud(DeviceNetworkCloud resp, ObservableEmitter emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloud(emitter, resp);
    }

    private ObservableSource toDeviceNetworkCloud(DeviceNetworkCloud resp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkCloud(resp, emitter));
    }

    private static ObservableSource<DeviceNetworkCloud> requestDeviceNetworkCloudQrCode(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void emitDeviceNetworkCloudQrCode(DeviceNetworkCloud resp, ObservableEmitter emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, resp);
    }

    private ObservableSource toDeviceNetworkCloudQrCode(DeviceNetworkCloud resp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkCloudQrCode(resp, emitter));
    }

    private static ObservableSource<GetNetworkConfigResp> requestDeviceNetworkConfig(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(device));
    }

    /**
     * Returns a new QvDevice that holds only the network fields: IP, DHCP, subnet mask and
     * gateway. A null body is reported as -1 and a non-zero code untranslated; on success content
     * and network must be present.
     */
    private static void emitDeviceNetworkConfig(GetNetworkConfigResp resp, ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                QvDevice qvDevice = new QvDevice();
                GetNetworkConfigResp.Network network = body.getContent().getNetwork();
                qvDevice.setIp(network.getAddress());
                qvDevice.setDhcp(network.isIdhcp());
                qvDevice.setSubmask(network.getSubmask());
                qvDevice.setGateway(network.getGateway());
                emitter.onNext(qvDevice);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource toDeviceNetworkConfig(GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkConfig(resp, emitter));
    }

    private static ObservableSource<GetNetworkConfigResp> requestDeviceNetworkConfigEx(QvDevice device, String deviceType, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, deviceType));
    }

    /**
     * Lists the network interfaces of a device. On success a first entry is built from the
     * top-level network block, filling both ip and ipAddress. For deviceType IOT_IPC that single
     * entry is emitted. For any other type, a base section with a non-empty LAN list is replaced
     * by one QvDevice per LAN; no base section or an empty list falls back to the single entry.
     * deviceType must be non-null because equals is called on it.
     */
    private static void emitDeviceNetworkConfigEx(GetNetworkConfigResp resp, String deviceType, ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                List<QvDevice> qvDevices = new ArrayList<>();
                QvDevice qvDevice = new QvDevice();
                GetNetworkConfigResp.Network network = body.getContent().getNetwork();
                qvDevice.setIp(network.getAddress());
                qvDevice.setIpAddress(network.getAddress());
                qvDevice.setDhcp(network.isIdhcp());
                qvDevice.setSubmask(network.getSubmask());
                qvDevice.setGateway(network.getGateway());
                qvDevices.add(qvDevice);

                // Exact, case-sensitive match on the device type string.
                if (deviceType.equals("IOT_IPC")) {
                    emitter.onNext(qvDevices);
                    emitter.onComplete();
                } else {
                    //多网卡
                    GetNetworkConfigResp.Base base = network.getBase();
                    if (base != null) {
                        List<GetNetworkConfigResp.Lan> lans = base.getLanlist().getLan();
                        if (lans.size() == 0) {
                            emitter.onNext(qvDevices);
                            emitter.onComplete();
                            return;
                        }
                        // The LAN list is serialised once with Gson and the same JSON string is
                        // stored on every interface, so any one entry can rebuild all of them. Two
                        // LANs give a two-element list whose entries share one JSON string but
                        // each have their own name, address, MAC, mask and gateway.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(body.getContent().getNetwork().getBase().getLanlist());
                        qvDevice.setDualNetworkCardStr(jsonStr);
                        List<QvDevice> ms = new ArrayList<>();
                        for (int j = 0; j < lans.size(); ++j) {
                            QvDevice dev = new QvDevice();
                            GetNetworkConfigResp.Lan lan = lans.get(j);
                            dev.setDualNetworkCardStr(jsonStr);
                            dev.setName(lan.getName());
                            // DHCP is set only when the LAN entry provides it, keeping the
                            // QvDevice default otherwise.
                            if (lan.getDhcp() != null) {
                                dev.setDhcp(lan.getDhcp());
                            }
                            dev.setIpAddress(lan.getIpaddress());
                            dev.setMac(lan.getMac());
                            dev.setSubmask(lan.getSubnetmask());
                            dev.setGateway(lan.getGateway());
                            ms.add(dev);
                        }
                        emitter.onNext(ms);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(qvDevices);
                        emitter.onComplete();
                    }
                }
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource toDeviceNetworkConfigEx(String deviceType, GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkConfigEx(resp, deviceType, emitter));
    }

    private static ObservableSource<GetNetworkConfigResp> requestDeviceNetworkConfigExByChannel(QvDevice device, String deviceType, int index, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, deviceType, index));
    }

    /**
     * Same logic as emitDeviceNetworkConfigEx; only the request differs by carrying an index.
     */
    private static void emitDeviceNetworkConfigExByChannel(GetNetworkConfigResp resp, String deviceType, ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                List<QvDevice> qvDevices = new ArrayList<>();
                QvDevice qvDevice = new QvDevice();
                GetNetworkConfigResp.Network network = body.getContent().getNetwork();
                qvDevice.setIp(network.getAddress());
                qvDevice.setIpAddress(network.getAddress());
                qvDevice.setDhcp(network.isIdhcp());
                qvDevice.setSubmask(network.getSubmask());
                qvDevice.setGateway(network.getGateway());
                qvDevices.add(qvDevice);

                if (deviceType.equals("IOT_IPC")) {
                    emitter.onNext(qvDevices);
                    emitter.onComplete();
                } else {
                    //多网卡
                    GetNetworkConfigResp.Base base = network.getBase();
                    if (base != null) {
                        List<GetNetworkConfigResp.Lan> lans = base.getLanlist().getLan();
                        if (lans.size() == 0) {
                            emitter.onNext(qvDevices);
                            emitter.onComplete();
                            return;
                        }
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(body.getContent().getNetwork().getBase().getLanlist());
                        qvDevice.setDualNetworkCardStr(jsonStr);
                        List<QvDevice> ms = new ArrayList<>();
                        for (int j = 0; j < lans.size(); ++j) {
                            QvDevice dev = new QvDevice();
                            GetNetworkConfigResp.Lan lan = lans.get(j);
                            dev.setDualNetworkCardStr(jsonStr);
                            dev.setName(lan.getName());
                            if (lan.getDhcp() != null) {
                                dev.setDhcp(lan.getDhcp());
                            }
                            dev.setIpAddress(lan.getIpaddress());
                            dev.setMac(lan.getMac());
                            dev.setSubmask(lan.getSubnetmask());
                            dev.setGateway(lan.getGateway());
                            ms.add(dev);
                        }
                        emitter.onNext(ms);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(qvDevices);
                        emitter.onComplete();
                    }
                }
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource toDeviceNetworkConfigExByChannel(String deviceType, GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkConfigExByChannel(resp, deviceType, emitter));
    }

    private static ObservableSource<DeviceQrCodeResp> requestDeviceQrCode(QvDevice device, DeviceApi api) throws Exception {
        return api.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    /**
     * Does not fail for device codes: a non-zero code or a null qr code yields an empty string, so
     * getDeviceQrCode emits an empty string in both cases and callers must treat empty as not
     * available.
     */
    private static String extractQrCode(DeviceQrCodeResp resp) throws Exception {
        String data;
        if (resp.getBody().getError() == 0) {
            data = resp.getBody().getContent().getQrCode();
        } else {
            data = "";
        }
        if (data == null) {
            return "";
        }
        return data;
    }

    private static ObservableSource<GetRecordConfigResp> requestDeviceRecordConfigInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channel));
    }

    /**
     * Delegates to dealGetRecordConfigResp, which reports -7 when the record config block is
     * missing.
     */
    private void emitDeviceRecordConfigInfo(GetRecordConfigResp resp, ObservableEmitter emitter) throws Exception {
        dealGetRecordConfigResp(emitter, resp);
    }

    private ObservableSource toDeviceRecordConfigInfo(GetRecordConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceRecordConfigInfo(resp, emitter));
    }

    private static ObservableSource<GetDeviceSecretResp> requestDeviceSecret(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * Builds a fresh QvDevice holding the device password from tdc, the data key, and the password
     * expiry from synctime. Empty tdc or synctime become empty strings; the key is copied as it
     * is. A non-zero code goes to EmitterUtils.onError untranslated.
     */
    private static void emitDeviceSecret(GetDeviceSecretResp resp, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0) {
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());

            String synctime = body.getContent().getSynctime();
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource toDeviceSecret(GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSecret(resp, emitter));
    }

    private static ObservableSource<GetDeviceSecretResp> requestDeviceSecretForModifyPwd(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * Identical reader used by getDeviceSecretForModifyPwd, whose observer turns any error from
     * here into an empty QvDevice.
     */
    private static void emitDeviceSecretForModifyPwd(GetDeviceSecretResp resp, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0) {
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());

            String synctime = body.getContent().getSynctime();
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource toDeviceSecretForModifyPwd(GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSecretForModifyPwd(resp, emitter));
    }

    private static ObservableSource<DeviceTimeTileResp> requestDeviceTimeTitle(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    private static void emitDeviceTimeTitleList(List<QvDeviceTimeTitleInfo> timeTitleList, ObservableEmitter emitter) throws Exception {
        emitter.onNext(timeTitleList);
        emitter.onComplete();
    }

    /**
     * Unlike most converters, the work happens eagerly when flatMap calls this, outside
     * Observable.create. A non-zero code, missing content or a missing data list all produce an
     * empty list rather than an error. Each entry copies position, stream type and the title and
     * video sizes; three data rows give three entries in the device's order.
     */
    private static ObservableSource toDeviceTimeTitleList(DeviceTimeTileResp resp) throws Exception {
        List<QvDeviceTimeTitleInfo> timeTitleList = new ArrayList<>();
        int error = resp.getBody().getError();
        if (error == 0) {
            DeviceTimeTileResp.Content content = resp.getBody().getContent();
            if (content != null) {
                DeviceTimeTileResp.DataList dataList = content.getDatasList();
                if (dataList != null) {
                    List<DeviceTimeTileResp.Data> datas = dataList.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        DeviceTimeTileResp.Data data = datas.get(i);
                        QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo();
                        info.setLocationX(data.getLocationX());
                        info.setLocationY(data.getLocationY());
                        info.setStreamType(data.getStreamType());
                        info.setTitleHeight(data.getTitleHeight());
                        info.setTitleWidth(data.getTitleWidth());
                        info.setVideoHeight(data.getVideoHeight());
                        info.setVideoWidth(data.getVideoWidth());
                        timeTitleList.add(info);
                    }
                }
            }
        }
        return Observable.create(emitter -> emitDeviceTimeTitleList(timeTitleList, emitter));
    }

    private static ObservableSource requestDeviceUpgradeProcess(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    /**
     * Emits the upgrade progress number on success, when content must be present. Errors are not
     * translated.
     */
    private static void emitDeviceUpgradeProcess(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            emitter.onNext(resp.getBody().getContent().getProcess());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapDeviceUpgradeProcess(DeviceUpgradeProcessResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitDeviceUpgradeProcess(resp, emitter);
        });
    }

    private static ObservableSource requestDeviceUpgradeProcessByChannel(QvDevice device, int id, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device, id));
    }

    /**
     * Channel-level progress reader with the same behaviour as emitDeviceUpgradeProcess.
     */
    private static void emitDeviceUpgradeProcessByChannel(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            emitter.onNext(resp.getBody().getContent().getProcess());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapDeviceUpgradeProcessByChannel(DeviceUpgradeProcessResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitDeviceUpgradeProcessByChannel(resp, emitter);
        });
    }

    private static ObservableSource requestDeviceUpgradeStatus(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    /**
     * On success emits the state, version and time from the content as a
     * QvDeviceUpgradeStatusInfo; errors are not translated.
     */
    private static void emitDeviceUpgradeStatus(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
            emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapDeviceUpgradeStatus(DeviceUpgradeStatusResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitDeviceUpgradeStatus(resp, emitter);
        });
    }

    private static ObservableSource requestDeviceUpgradeStatusByChannel(QvDevice device, int id, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device, id));
    }

    /**
     * Channel-level status reader with the same behaviour as emitDeviceUpgradeStatus.
     */
    private static void emitDeviceUpgradeStatusByChannel(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
            emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapDeviceUpgradeStatusByChannel(DeviceUpgradeStatusResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitDeviceUpgradeStatusByChannel(resp, emitter);
        });
    }

    /**
     * Fish-eye alarm program request; channel and type are placed into the envelope in this order.
     */
    private static ObservableSource requestFishEyeVsuAlarmSchedule(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channel, type));
    }

    /**
     * Reads the first channel of the fish-eye alarm program and emits its seven-day list. The
     * device's error code is not checked. When the body or content is missing, no alarm block is
     * present, or the chosen block has no schedule, nothing is emitted and the Observable does not
     * complete. The channel list must hold at least one element whenever content exists.
     */
    private void emitFishEyeVsuAlarmSchedule(GetFishEyeAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetFishEyeAlarmProgramResp.Schedule schedule = null;
        if (resp.getBody() != null && resp.getBody().getContent() != null) {
            GetFishEyeAlarmProgramResp.Channel channel = (GetFishEyeAlarmProgramResp.Channel) resp.getBody().getContent().getChannel().get(0);
            if (channel != null) {
                // first configured alarm type wins
                if (channel.getVideolost() != null) {
                    schedule = channel.getVideolost().getSchedule();
                } else if (channel.getVideoshelter() != null) {
                    schedule = channel.getVideoshelter().getSchedule();
                } else if (channel.getMotiondetection() != null) {
                    schedule = channel.getMotiondetection().getSchedule();
                } else if (channel.getAlarmin() != null) {
                    schedule = channel.getAlarmin().getSchedule();
                }

                if (schedule != null) {
                    emitter.onNext(fishEyeSccheduleInfo(schedule));
                    emitter.onComplete();
                }
            }
        }
    }

    private ObservableSource wrapFishEyeVsuAlarmSchedule(GetFishEyeAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitFishEyeVsuAlarmSchedule(resp, emitter);
        });
    }

    private static ObservableSource requestFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channel, type));
    }

    /**
     * Reads video lost and video shelter settings from the first fish-eye channel. A reply without
     * a channel list emits an empty info; each of the two blocks is set only when present, and the
     * shelter block also carries its sensitivity. A non-zero boxed code goes to
     * EmitterUtils.onError untranslated.
     */
    private static void emitFishEyeVideoLostOrVideoShelterInfo(GetFishEyeVideoLostOrShelterResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() == 0) {
            QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();

            GetFishEyeVideoLostOrShelterResp.Content content = resp.getBody().getContent();
            if (content.getChannel() == null) {
                emitter.onNext(info);
                emitter.onComplete();
                return;
            }

            if (content.getChannel().get(0) != null
                    && ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost() != null) {
                QvAlarmVideoLostInfo.Videolost videoLostInfo = new QvAlarmVideoLostInfo.Videolost(
                        ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost().isEnabled());
                info.setVideolost(videoLostInfo);
            }

            if (content.getChannel().get(0) != null
                    && ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter() != null) {
                QvAlarmVideoLostInfo.Videoshelter videoShelterInfo = new QvAlarmVideoLostInfo.Videoshelter(
                        ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().isEnabled(),
                        ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().getSensitivity());
                info.setVideoshelter(videoShelterInfo);
            }
            emitter.onNext(info);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        }
    }

    private static ObservableSource wrapFishEyeVideoLostOrVideoShelterInfo(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitFishEyeVideoLostOrVideoShelterInfo(resp, emitter);
        });
    }

    private static ObservableSource requestFps(QvDevice device, int channel, int resolution, DeviceApi api) throws Exception {
        return api.getFps(DeviceRequestHelp.getFps(device, channel, resolution));
    }

    // -1 for channel or resolution means "all"
    private static void emitFps(DeviceFpsResp resp, int channel, int resolution, ObservableEmitter emitter) throws Exception {
        // Examples of the four cases: with both -1 and channels whose fps arrays are [25, 15] and
        // [30], the list is (0,0,25), (0,1,15), (1,0,30), with positions used as ids. With channel
        // 2 and resolution -1 only the first returned channel is read, giving (2,0,25) and
        // (2,1,15). With channel -1 and resolution 1 each channel contributes its first fps under
        // resolution 1, and with both given one entry uses the first fps of the first channel.
        if (resp.getBody().getError() == 0) {
            QvDeviceFpsInfo info = new QvDeviceFpsInfo();
            List<QvDeviceFpsInfo.Channel> fpsChannelList = new ArrayList<>();
            List<DeviceFpsResp.Channel> respChannelList = resp.getBody().getContent().getChannels();
            if (channel == -1 && resolution == -1) {
                for (int i = 0; i < respChannelList.size(); i++) {
                    for (int j = 0; j < respChannelList.get(i).getFps().length; j++) {
                        QvDeviceFpsInfo.Channel fpsChannel = new QvDeviceFpsInfo.Channel(i, j, respChannelList.get(i).getFps()[j]);
                        fpsChannelList.add(fpsChannel);
                    }
                }
            } else if (channel != -1 && resolution == -1) {
                for (int i = 0; i < respChannelList.get(0).getFps().length; i++) {
                    QvDeviceFpsInfo.Channel fpsChannel = new QvDeviceFpsInfo.Channel(channel, i, respChannelList.get(0).getFps()[i]);
                    fpsChannelList.add(fpsChannel);
                }
            } else if (channel == -1) {
                for (int i = 0; i < respChannelList.size(); i++) {
                    QvDeviceFpsInfo.Channel fpsChannel = new QvDeviceFpsInfo.Channel(i, resolution, respChannelList.get(i).getFps()[0]);
                    fpsChannelList.add(fpsChannel);
                }
            } else {
                QvDeviceFpsInfo.Channel fpsChannel = new QvDeviceFpsInfo.Channel(channel, resolution, respChannelList.get(0).getFps()[0]);
                fpsChannelList.add(fpsChannel);
            }

            info.setChannelList(fpsChannelList);
            emitter.onNext(info);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapFps(int channel, int resolution, DeviceFpsResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitFps(resp, channel, resolution, emitter);
        });
    }

    private static ObservableSource requestFpsRangeInfo(QvDevice device, String resolutionId, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(device, resolutionId));
    }

    /**
     * Finds the maximum fps for one resolution id. The first data row whose id equals resolutionId
     * wins, and Objects.equals lets a null id match a null row id. maxFps stays -1 when the
     * channel or data list is missing, no row matches, or the matching row has no maximum. Rows
     * with ids A and B and maxima 25 and 15 emit 15 for B. The fps list block must exist whenever
     * the channel does, and a non-numeric maximum ends the stream with NumberFormatException.
     */
    private static void emitFpsRangeInfo(GetVideoConfigFpsRangeResp resp, String resolutionId, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() == 0) {
            int maxFps = -1;
            GetVideoConfigFpsRangeResp.ChannelInfo channelInfo = resp.getBody().getContent().getChannel();
            if (channelInfo != null) {
                GetVideoConfigFpsRangeResp.ExpFpslistInfo fpslistInfo = channelInfo.getExpFpslist();
                List<GetVideoConfigFpsRangeResp.DataInfo> dataInfoList = fpslistInfo.getDataInfoList();
                if (dataInfoList != null) {
                    for (int i = 0; i < dataInfoList.size(); i++) {
                        GetVideoConfigFpsRangeResp.DataInfo dataInfo = dataInfoList.get(i);
                        if (Objects.equals(dataInfo.getResolutionId(), resolutionId)) {
                            if (dataInfo.getMaxFps() != null) {
                                maxFps = Integer.parseInt(dataInfo.getMaxFps());
                            }
                            break;
                        }
                    }
                }
            }
            emitter.onNext(new FpsRangeInfo(maxFps));
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        }
    }

    private static ObservableSource wrapFpsRangeInfo(String resolutionId, GetVideoConfigFpsRangeResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitFpsRangeInfo(resp, resolutionId, emitter);
        });
    }

    private static ObservableSource requestHumanDetection(QvDevice device, DeviceApi api) throws Exception {
        return api.getHumanDetection(DeviceRequestHelp.getHumanDetection(device));
    }

    /**
     * Emits only the enabled flag. When the code is zero but content or the humandetection block
     * is missing, nothing is emitted and the Observable does not complete; a non-zero code goes to
     * EmitterUtils.onError untranslated.
     */
    private static void emitHumanDetection(GetHumanDetectionResp resp, ObservableEmitter emitter) throws Exception {
        int error = resp.getBody().getError();
        if (error == 0) {
            GetHumanDetectionResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetHumanDetectionResp.Humandetection humandetection = content.getHumandetection();
                if (humandetection != null) {
                    emitter.onNext(humandetection.isEnabled());
                    emitter.onComplete();
                }
            }
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource wrapHumanDetection(GetHumanDetectionResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitHumanDetection(resp, emitter);
        });
    }

    private static ObservableSource requestHumanTraceInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(device));
    }

    /**
     * A null body is reported as -1; on success content must be present and its enabled flag is
     * emitted. Errors are not translated.
     */
    private static void emitHumanTraceInfo(GetHumantraceInfoResp resp, ObservableEmitter emitter) throws Exception {
        GetHumantraceInfoResp.Body body = resp.getBody();
        if (body != null) {
            int error = body.getError();
            if (error == 0) {
                emitter.onNext(body.getContent().isEnabled());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource wrapHumanTraceInfo(GetHumantraceInfoResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitHumanTraceInfo(resp, emitter);
        });
    }

    private static ObservableSource requestIpDeviceHeader(QvDevice device, DeviceApi api) throws Exception {
        return api.getIpDeviceHeader(DeviceRequestHelp.getIpDeviceHeader(device));
    }

    /**
     * Pass-through of the header reply with no code check; callers of getIpDeviceHeader inspect it
     * themselves.
     */
    private static void emitIpDeviceHeader(GetIpDeviceHeaderResp resp, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource wrapIpDeviceHeader(GetIpDeviceHeaderResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitIpDeviceHeader(resp, emitter);
        });
    }

    private static ObservableSource requestIpcNewAlarmOutConfig(QvDevice device, int id, DeviceApi api) throws Exception {
        return api.getIpcNewAlarmOutConfig(DeviceRequestHelp.getIpcNewAlarmOutConfig(device, id));
    }

    /**
     * Rebuilds the IPC alarm-out reply into NewAlarmOutInfo with one entry per returned channel.
     * An unnamed output is called alarm out followed by id, the output channel the caller asked
     * for, so with id 2 every unnamed entry becomes alarm out2. The delay range comes from
     * delaySupport and the value from delay. Any exception while reading, such as a missing
     * alarmout block, is reported through EmitterUtils.onError; a null channel list emits an info
     * whose list stays null.
     */
    private static void emitIpcNewAlarmOutConfig(GetIpcNewAlarmOutResp resp, int id, ObservableEmitter emitter) throws Exception {
        try {
            NewAlarmOutInfo config = new NewAlarmOutInfo();
            if (resp.body.content.channelList != null) {
                config.channelList = new ArrayList<>();
                for (int i = 0; i < resp.body.content.channelList.size(); i++) {
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    GetIpcNewAlarmOutResp.Channel respChannel = resp.body.content.channelList.get(i);
                    channel.id = respChannel.id;
                    channel.index = respChannel.index;
                    channel.port = respChannel.port;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    if (TextUtils.isEmpty(respChannel.alarmout.name)) {
                        channel.alarmout.name = "alarm out" + id;
                    } else {
                        channel.alarmout.name = respChannel.alarmout.name;
                    }
                    channel.alarmout.status = respChannel.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    channel.alarmout.delay.range = respChannel.alarmout.delaySupport;
                    channel.alarmout.delay.value = respChannel.alarmout.delay;
                    config.channelList.add(channel);
                }
            }
            emitter.onNext(config);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource wrapIpcNewAlarmOutConfig(int id, GetIpcNewAlarmOutResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitIpcNewAlarmOutConfig(resp, id, emitter);
        });
    }

    private static ObservableSource requestIsSupportAlarmVoiceInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(device, channel));
    }

    /**
     * Starts from an empty Ability and replaces it with the channel's ability when content exists,
     * so a successful reply without content still emits a value. A non-zero code is reported
     * untranslated.
     */
    private static void emitIsSupportAlarmVoiceInfo(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
            if (resp.getBody().getContent() != null) {
                ability = resp.getBody().getContent().getChannel().getAbility();
            }
            emitter.onNext(ability);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapIsSupportAlarmVoiceInfo(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitIsSupportAlarmVoiceInfo(resp, emitter);
        });
    }

    private static ObservableSource requestIsSupportFillLightModeInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device, channel));
    }

    /**
     * Emits the channel part of the fill light support reply; with a zero code but no content
     * nothing is emitted and the Observable does not complete.
     */
    private static void emitIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            if (resp.getBody().getContent() != null) {
                emitter.onNext(resp.getBody().getContent().getChannel());
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitIsSupportFillLightModeInfo(resp, emitter);
        });
    }

    private static ObservableSource requestIsSupportSmartLight(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportSmartLight(DeviceRequestHelp.getIsSupportSmartLight(device, channel));
    }

    /**
     * Pass-through of the smart light support reply with no code check.
     */
    private static void emitIsSupportSmartLight(GetIsSupportSmartLightResp resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp);
        emitter.onComplete();
    }

    private static ObservableSource wrapIsSupportSmartLight(GetIsSupportSmartLightResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitIsSupportSmartLight(resp, emitter);
        });
    }

    /**
     * Reads motion detection state; the setter of the same feature is built by
     * motionDetectionStateRequest.
     */
    private static ObservableSource requestMotionDetectionState(QvDevice device, DeviceApi api) throws Exception {
        return api.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(device));
    }

    /**
     * Channel-level sound and light query used by the two-argument getSoundLightConfig; the
     * overload below adds a value to the envelope and is the one requestSoundLightConfig uses.
     */
    private static ObservableSource<DeviceSoundLightConfigResp> soundLightConfigRequest(QvDevice device, int chNo, DeviceApi api) {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, chNo));
    }

    private static ObservableSource soundLightConfigRequest(QvDevice device, int chNo, int value, DeviceApi api) {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, chNo, value));
    }

    private static void emitSoundLightConfig(DeviceSoundLightConfigResp resp, final ObservableEmitter<QvDeviceSoundLightControlInfo> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
            List<DeviceSoundLightConfigResp.ChannelInfo> respChannelList = resp.getBody().getContent().getChannel();
            List<QvDeviceSoundLightControlInfo.ChannelInfo> channelList = new ArrayList<>();
            if (respChannelList != null) {
                for (int i = 0; i < respChannelList.size(); i++) {
                    DeviceSoundLightConfigResp.ChannelInfo respChannelInfo = respChannelList.get(i);
                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo respOneKeyCtrlInfo = respChannelInfo.getSoundAndLightOneKeyCtrl();
                    if (respOneKeyCtrlInfo != null) {
                        int state = respOneKeyCtrlInfo.getCtrlState();
                        int preview = respOneKeyCtrlInfo.getCtrlPreview();
                        channelList.add(new QvDeviceSoundLightControlInfo.ChannelInfo(respChannelInfo.getId(), new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(state, preview)));
                        info.setChannelList(channelList);
                    }
                }
            }
            e.onNext(info);
            e.onComplete();
        } else {
            EmitterUtils.onError(e, resp.getBody().getError());
        }
    }

    private static ObservableSource<GetSmartLightInfoResp> smartLightInfoRequest(QvDevice device, int chNo, DeviceApi api) {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, chNo));
    }

    /**
     * Converts the smart light reply: each light keeps its name, state and number in the device's
     * order, and the room and light number values go to QvDeviceSmartLightInfo unchanged. A
     * non-zero code goes to EmitterUtils.onError untranslated; the light list must be present on
     * success.
     */
    private static void emitSmartLightInfo(GetSmartLightInfoResp resp, ObservableEmitter<QvDeviceSmartLightInfo> e) throws Exception {
        GetSmartLightInfoResp.Body body = resp.getBody();
        int code = body.getError();
        if (code == 0) {
            GetSmartLightInfoResp.Content content = body.getContent();
            List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
            for (GetSmartLightInfoResp.LightInfo lightInfo : content.getList()) {
                list.add(new QvDeviceSmartLightInfo.LightInfo(lightInfo.getName(), lightInfo.getState(), lightInfo.getNum()));
            }
            e.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
            e.onComplete();
        } else {
            EmitterUtils.onError(e, code);
        }
    }

    private static ObservableSource smartLightInfoSource(GetSmartLightInfoResp resp) {
        return Observable.<QvDeviceSmartLightInfo>create(e -> emitSmartLightInfo(resp, e));
    }

    private static ObservableSource<GetAlarmInputResp> shareNvrAlarmInputRequest(QvDevice device, int channel, int count, boolean flag, DeviceApi api) {
        return api.getAlarmInputInfo(DeviceRequestHelp.getShareNvrAlarmInputInfo("get.alarm.alarmin", device, channel, count, flag));
    }

    /**
     * Same mapping as emitAlarmInputConfig for the share-NVR alarm input query; channel, count and
     * the flag change only the request, not how the reply is read.
     */
    private static void emitShareNvrAlarmInputInfo(GetAlarmInputResp resp, final ObservableEmitter<List<QvAlarmInputInfo>> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            GetAlarmInputResp.Content content = resp.getBody().getContent();
            List<QvAlarmInputInfo> alarmInputInfos = new ArrayList<>(content.getChannel().size());
            for (int i = 0; i < content.getChannel().size(); i++) {
                QvAlarmInputInfo qvAlarmInputInfo = new QvAlarmInputInfo();
                GetAlarmInputResp.Channel channel = (GetAlarmInputResp.Channel) content.getChannel().get(i);

                qvAlarmInputInfo.setId(channel.getId());

                if (channel.getAlarmin() != null) {
                    QvAlarmInputInfo.Alarmin alarmin = new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(),
                            channel.getAlarmin().getType(), channel.getAlarmin().getName());
                    qvAlarmInputInfo.setAlarmin(alarmin);
                }
                alarmInputInfos.add(qvAlarmInputInfo);
            }
            e.onNext(alarmInputInfos);
            e.onComplete();
        } else {
            EmitterUtils.onError(e, resp.getBody().getError());
        }
    }

    private static ObservableSource shareNvrAlarmInputSource(GetAlarmInputResp resp) throws Exception {
        return Observable.<List<QvAlarmInputInfo>>create(e -> emitShareNvrAlarmInputInfo(resp, e));
    }

    /**
     * On success the channel and its motion detection block must be present. Enabled is true only
     * for the exact text true; id, sensitivity and range are copied as received.
     */
    private static void emitMotionDetectionState(GetMotionDetectionResp resp, ObservableEmitter<QvDeviceMotionDetectionInfo> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            GetMotionDetectionResp.Channel channel = resp.getBody().getContent().getChannel();
            QvDeviceMotionDetectionInfo info = new QvDeviceMotionDetectionInfo();
            info.setEnabled(channel.getMotionDetection().getEnabled().equals("true"));
            info.setId(channel.getId());
            info.setSensitivity(channel.getMotionDetection().getSensitivity());
            info.setRange(channel.getMotionDetection().getRange());
            e.onNext(info);
            e.onComplete();
        } else {
            EmitterUtils.onError(e, resp.getBody().getError());
        }
    }

    private static ObservableSource motionDetectionStateSource(GetMotionDetectionResp resp) throws Exception {
        return Observable.<QvDeviceMotionDetectionInfo>create(e -> emitMotionDetectionState(resp, e));
    }

    /**
     * Runs a blocking alarm record search: execute() sends the request on the current thread, and
     * getRecordAlarmMessage adds subscribeOn(Schedulers.io()) to run it on the io pool. The search
     * parameter is duplicated with newInstance, a stream type of -1 on the duplicate becomes 1,
     * and the duplicate is stored in the result with an empty file list that readRecordList fills
     * from the XML stream.
     */
    private static void emitRecordAlarmMessage(DeviceApi api, QvDevice device, QvSearchParam searchParam,
                                               ObservableEmitter<QvSearchMedia> e) {
        try {
            ResponseBody body = api.getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(device, searchParam)).execute().body();

            QvSearchMedia searchMedia = new QvSearchMedia();
            QvSearchParam param = searchParam.newInstance();

            if (param.streamType == -1){
                param.setStreamType(1);
            }
            searchMedia.setFileList(new ArrayList<>());
            searchMedia.setSearchParam(param);

            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(device, searchMedia, body.byteStream());
            // Parser outcomes: success emits the filled result; code 101 is reported as -10036 and
            // -15 as -10030; any other code passes through as it is. A null body or a stream
            // failure ends in the catch below.
            if (result.retSuccess()) {
                e.onNext(searchMedia);
                e.onComplete();
            } else if(result.getCode() == 101){
                 EmitterUtils.onError(e, -10036);
            } else if(result.getCode() == -15){
                EmitterUtils.onError(e, -10030);
            }else {
                EmitterUtils.onError(e, result.getCode());
            }
        } catch (Exception exception) {
            EmitterUtils.onError(e, exception);
        }
    }

    /**
     * Emits a value decided before subscription by moveDetectionInfoSource.
     */
    private static void emitMoveDetectionInfo(boolean enabled, ObservableEmitter<Boolean> e) throws Exception {
        e.onNext(enabled);
        e.onComplete();
    }

    /**
     * Reads the reply eagerly at flatMap time. A non-zero code gives false instead of an error, so
     * a failed query and a disabled sensor both emit false; on success content must be present.
     */
    private static ObservableSource moveDetectionInfoSource(GetMoveDetectionInfoResp resp) throws Exception {
        boolean enabled = false;
        GetMoveDetectionInfoResp.Body body = resp.getBody();
        if (body.getError() == 0) {

            GetMoveDetectionInfoResp.Content content = body.getContent();
            enabled = content.isEnabled();

        }
        boolean finalEnabled = enabled;
        return Observable.<Boolean>create(e -> emitMoveDetectionInfo(finalEnabled, e));
    }

    /**
     * Rebuilds the alarm-out reply into NewAlarmOutInfo, copying id, index and port, then name,
     * status and switch state, then the nested delay range and value. Unlike the IPC variant,
     * names are not defaulted. Any exception, such as a channel without an alarmout or delay
     * block, is reported through EmitterUtils.onError; a null channel list leaves the info's list
     * null.
     */
    private static void emitNewAlarmOutConfig(GetNewAlarmOutResp resp, final ObservableEmitter<NewAlarmOutInfo> e) throws Exception {
        try {
            NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();

            if (resp.body.content.channelList != null) {
                newAlarmOutInfo.channelList = new ArrayList<>();

                for (int i = 0; i < resp.body.content.channelList.size(); i++) {
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    GetNewAlarmOutResp.Channel oldChannel = resp.body.content.channelList.get(i);

                    channel.id = oldChannel.id;
                    channel.index = oldChannel.index;
                    channel.port=oldChannel.port;

                    NewAlarmOutInfo.Alarmout alarmout = new NewAlarmOutInfo.Alarmout();
                    channel.alarmout=alarmout;
                    channel.alarmout.name=oldChannel.alarmout.name;
                    channel.alarmout.status=oldChannel.alarmout.status;
                    channel.alarmout.switchState=oldChannel.alarmout.switchState;

                    NewAlarmOutInfo.Delay delay = new NewAlarmOutInfo.Delay();
                    channel.alarmout.delay=delay;
                    channel.alarmout.delay.range=oldChannel.alarmout.delay.range;
                    channel.alarmout.delay.value=oldChannel.alarmout.delay.value;

                    newAlarmOutInfo.channelList.add(channel);

                }
            }

            e.onNext(newAlarmOutInfo);
            e.onComplete();
        } catch (Exception exception) {
            EmitterUtils.onError(e, exception);
        }
    }

    private static ObservableSource newAlarmOutConfigSource(GetNewAlarmOutResp resp) {
        return Observable.<NewAlarmOutInfo>create(e -> emitNewAlarmOutConfig(resp, e));
    }

    /**
     * Both new-ability emitters forward to dealGetNewSystemAbilityInfoResp, so both set the
     * device's IPC video count on success.
     */
    private void emitNewSystemAbility(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter e) throws Exception {
        dealGetNewSystemAbilityInfoResp(e, resp, device);
    }

    private ObservableSource newSystemAbilitySource(QvDevice device, SystemNewAbilityInfoResp resp) {
        return Observable.create(e -> emitNewSystemAbility(resp, device, e));
    }

    private void emitNewSystemAbilityChannel(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter e) throws Exception {
        dealGetNewSystemAbilityInfoResp(e, resp, device);
    }

    private ObservableSource newSystemAbilityChannelSource(QvDevice device, SystemNewAbilityInfoResp resp) {
        return Observable.create(e -> emitNewSystemAbilityChannel(resp, device, e));
    }

    /**
     * Emits the preset list as plain objects. On a zero code a missing content or preset list
     * block gives an empty list rather than an error; the inner presets list must be non-null when
     * the block exists. A non-zero code goes to EmitterUtils.onError untranslated.
     */
    private static void emitPtzPreset(GetPTZPresetResp resp, ObservableEmitter<List<Object>> e) throws Exception {
        int code = resp.getBody().getError();
        List<Object> list = new ArrayList<>();
        if (code == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist presetList = content.getPresetList();
                if (presetList != null) {
                    list.addAll(presetList.getPresetsList());
                }
            }
            e.onNext(list);
            e.onComplete();
        } else {
            EmitterUtils.onError(e, code);
        }
    }

    private static ObservableSource ptzPresetSource(GetPTZPresetResp resp) {
        return Observable.<List<Object>>create(e -> emitPtzPreset(resp, e));
    }

    /**
     * On success reads the current pan and tilt positions and their ranges. Each range is split on
     * a comma, so 0,350 gives min 0 and max 350; text without a comma or with non-numeric parts
     * throws and ends the stream as an error. The position block must be present.
     */
    private static void emitPtzState(PanTiltControlStateResp resp, ObservableEmitter<QvDevicePanTiltControlState> e) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(e, resp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        state.setPositionX(resp.getBody().getContent().getPosition().getPositionX().getValue());
        state.setPositionY(resp.getBody().getContent().getPosition().getPositionY().getValue());
        // ranges come as "min,max"
        String[] rangeX = resp.getBody().getContent().getPosition().getPositionX().getRange().split(",");
        state.setMinX(Integer.parseInt(rangeX[0]));
        state.setMaxX(Integer.parseInt(rangeX[1]));
        String[] rangeY = resp.getBody().getContent().getPosition().getPositionY().getRange().split(",");
        state.setMinY(Integer.parseInt(rangeY[0]));
        state.setMaxY(Integer.parseInt(rangeY[1]));
        e.onNext(state);
        e.onComplete();
    }

    private static ObservableSource ptzStateSource(PanTiltControlStateResp resp) {
        return Observable.<QvDevicePanTiltControlState>create(e -> emitPtzState(resp, e));
    }

    /**
     * Pass-through of the play alarm audio reply with no code check.
     */
    private static void emitPlayAlarmAudio(GetIpDeviceHeaderResp resp, ObservableEmitter<GetIpDeviceHeaderResp> e) throws Exception {
        try {
            e.onNext(resp);
            e.onComplete();
        } catch (Exception exception) {
            EmitterUtils.onError(e, exception);
        }
    }

    private static ObservableSource playAlarmAudioSource(GetIpDeviceHeaderResp resp) {
        return Observable.<GetIpDeviceHeaderResp>create(e -> emitPlayAlarmAudio(resp, e));
    }

    //-----------requestClass------------
    private static ObservableSource motionDetectionStateRequest(QvDevice device, int chNo, boolean enabled, DeviceApi api) {
        // Sends the enabled flag for one channel; the reply is read by getComRespFunction, not by
        // a dedicated converter.
        return api.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, chNo, enabled));
    }

    private static ObservableSource moveDetectionInfoRequest(QvDevice device, DeviceApi api) {
        return api.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(device));
    }

    private static ObservableSource newAlarmOutConfigRequest(QvDevice device, int mode, DeviceApi api) {
        return api.getNewAlarmOutConfig(DeviceRequestHelp.getNewAlarmOutConfig(device,mode));
    }

    /**
     * Both new-ability requests build their envelope with DeviceRequestHelp.getSystemAudioAbility
     * and send it to the new-ability endpoint; only the DeviceApi method differs from the audio
     * ability query.
     */
    private static ObservableSource newSystemAbilityRequest(QvDevice device, DeviceApi api) {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static ObservableSource newSystemAbilityChannelRequest(QvDevice device,int channel, DeviceApi api) {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device,channel));
    }

    private static ObservableSource ptzPresetRequest(QvDevice device, DeviceApi api) {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }

    private static ObservableSource ptzStateRequest(QvDevice device, DeviceApi api) {
        return api.getPTZState(DeviceRequestHelp.getPTZ(device));
    }

    private static ObservableSource playAlarmAudioRequest(QvDevice device, int channelNo, DeviceApi api) {
        return api.getPlayAlarmAudio(DeviceRequestHelp.getPlayAlarmAudio(device,channelNo));
    }

    /**
     * Makes no API call here: it returns an Observable whose subscription runs
     * emitRecordAlarmMessage, so the blocking request happens on the subscribing thread.
     */
    private static ObservableSource recordAlarmMessageRequest(QvDevice device, QvSearchParam param, DeviceApi api) {
        return Observable.<QvSearchMedia>create(emitter -> HttpDeviceManager.emitRecordAlarmMessage(api,device,param,emitter));
    }

    /**
     * Opens a record search session; toRecordMessage then pages through its results.
     */
    private static ObservableSource recordMessageRequest(QvDevice device, QvSearchParam param, DeviceApi api){
        return api.getRecordSession(DeviceRequestHelp.getRecordSession(device,param));
    }

    private ObservableSource recordMessageSource(QvDevice device, QvSearchParam param, RecordSessionRes res) {
        return Observable.<QvSearchMedia>create(e -> emitRecordMessage(res, device, param, e));
    }

    /**
     * Pages through a record search session. On a zero session code it takes a direct API for the
     * device and fetches result pages for channel chNo + 1, so channel index 0 is sent as 1, using
     * the session id from the reply. Each page is parsed into the same result; the loop stops when
     * the body is null or a page parses successfully with a result of 0, and a failing page ends
     * the stream with its code. Pages reporting 20, 20 and 0 results mean three requests.
     */
    private void emitRecordMessage(RecordSessionRes res, QvDevice device, QvSearchParam param, ObservableEmitter<QvSearchMedia> e) {
        int erroCode = res.getBody().getError();
        if (erroCode == 0) {
            DeviceApi rtspApi = RetrofitUtil.getDirectDeviceApi(device, false);
            QvSearchMedia searchMedia = new QvSearchMedia();
            searchMedia.setFileList(new ArrayList<>(1));
            try {
                LogUtil.d("session id: " + res.getBody().getContent().getRecord().getId());
                QvResult<Integer> count;
                do {
                    ResponseBody body = rtspApi.getRecordMessage(DeviceRequestHelp.getRecordMessage(device, param.getChNo() + 1,
                            res.getBody().getContent().getRecord().getId())).execute().body();
                    if (body == null) {
                        break;
                    }

                    count = QvDeviceXmlParsing.readRecordList(device, searchMedia, body.byteStream());
                    if (count.retSuccess()) {
                        if (count.getResult() == 0) {
                            break;
                        }
                    } else {
                        EmitterUtils.onError(e, count.getCode());
                        return;
                    }
                } while (true);

            } catch (Exception exception) {
                EmitterUtils.onError(e, exception);
                return;
            }
            // After paging, the combined, main and sub stream lists are each sorted by start time,
            // and the count is the sum of the main and sub stream counts, not the size of the
            // combined list.
            long sortT = System.currentTimeMillis();
            sortQvMediaFile(searchMedia.getFileList());
            sortQvMediaFile(searchMedia.getMainStreamFileList());
            sortQvMediaFile(searchMedia.getSubStreamFileList());
            searchMedia.setCount(searchMedia.getMainStreamCount() + searchMedia.getSubStreamCount());
            LogUtil.d("sort time: " + (System.currentTimeMillis() - sortT) + "ms");

            // 刷新文件列表
            if (param.getStreamType() == -1) {
                //---如果-1要显示主码流列表（如果主码流列表没有就显示子码流）
                if (searchMedia.getMainStreamFileList() != null) {
                    searchMedia.setFileList(searchMedia.getMainStreamFileList());
                } else if (searchMedia.getSubStreamFileList() != null) {
                    searchMedia.setFileList(searchMedia.getSubStreamFileList());
                }
            }
            e.onNext(searchMedia);
            e.onComplete();

        } else if (erroCode == -15) {
            // A session code of -15 is reported as -10030, the same mapping emitRecordAlarmMessage
            // applies to its parser code; other codes pass through untranslated.
            EmitterUtils.onError(e, -10030);
        } else {
            EmitterUtils.onError(e, erroCode);
        }
    }

    private static ObservableSource<DeviceRecordDay> recordSearchRequest(QvDevice device, String channelMask, int streamType, String year, String month, DeviceApi api){
        return api.getRecordSearch(DeviceRequestHelp.getRecordSearch(device,channelMask,streamType,year,month));
    }

    /**
     * Delegates to dealGetDeviceRecordDay, which emits the day mask or -7 when it is missing.
     */
    private void emitRecordSearch(DeviceRecordDay resp, ObservableEmitter<String> e){
        dealGetDeviceRecordDay(e,resp);
    }

    private ObservableSource recordSearchSource(DeviceRecordDay resp) {
        return Observable.<String>create(e -> emitRecordSearch(resp,e));
    }

    private static ObservableSource<ScreenFlipStateGetRes> screenFlipStateRequest(QvDevice qvDevice, DeviceApi api) {
        return api.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(qvDevice));
    }

    /**
     * Mirror text is mapped by getScreenFlipState, so content and the mirror block must be
     * present. Rotation is read only when its block exists and its value is non-empty: r90, r180
     * and r270 give those angles, r0 and any other text give 0, and a missing or empty value
     * leaves the angle at the info object's default.
     */
    private void emitScreenFlipState(ScreenFlipStateGetRes resp, ObservableEmitter<QvDeviceScreenFlipState> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            QvDeviceScreenFlipState info = new QvDeviceScreenFlipState();
            info.setState(getScreenFlipState(resp.getBody().getContent().getMirror().getValue()));
            if(resp.getBody().getContent().getRotate() != null){
                String value = resp.getBody().getContent().getRotate().getValue();
                if (!TextUtils.isEmpty(value)) {
                    switch (value) {
                        case "r90":
                            info.setAngle(90);
                            break;
                        case "r180":
                            info.setAngle(180);
                            break;
                        case "r270":
                            info.setAngle(270);
                            break;
                        case "r0":
                        default:
                            info.setAngle(0);
                    }
                }
            }

            e.onNext(info);
            e.onComplete();
        } else {
            EmitterUtils.onError(e, resp.getBody().getError());
        }
    }

    private ObservableSource screenFlipStateSource(ScreenFlipStateGetRes resp) {
        return Observable.<QvDeviceScreenFlipState>create(e -> emitScreenFlipState(resp, e));
    }


    /**
     * Builds the sound and light control info from every channel that carries a one-key control
     * block, keeping its id, state and preview. setChannelList is called only inside the loop, so
     * when no channel has such a block the info keeps its default list; with one channel out of
     * three carrying a block, the list has one entry. A non-zero code goes to EmitterUtils.onError
     * untranslated.
     */
    private static ObservableSource<QvDeviceSoundLightControlInfo> soundLightConfigSource(DeviceSoundLightConfigResp response) throws Exception {
        return Observable.create( emitter-> {
			if (response.getBody().getError() != 0){
				EmitterUtils.onError(emitter, response.getBody().getError());
				return;
			}

			QvDeviceSoundLightControlInfo controlInfo = new QvDeviceSoundLightControlInfo();
			List<DeviceSoundLightConfigResp.ChannelInfo> respChannelInfo = response.getBody().getContent().getChannel();
			List<QvDeviceSoundLightControlInfo.ChannelInfo> channelInfo = new ArrayList<>();
			if (respChannelInfo != null){
                for (int i = 0; i < respChannelInfo.size(); i++) {
                    DeviceSoundLightConfigResp.ChannelInfo info = respChannelInfo.get(i);
                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo controlResp = info.getSoundAndLightOneKeyCtrl();
                    if (controlResp != null){
                        int state = controlResp.getCtrlState();
                        int preview = controlResp.getCtrlPreview();
                        channelInfo.add(new QvDeviceSoundLightControlInfo.ChannelInfo(
                                info.getId(),
                                new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(state, preview)
                        ));
                        controlInfo.setChannelList(channelInfo);
                    }
                }
            }
			emitter.onNext(controlInfo);
			emitter.onComplete();
        });
    }


    /**
     * Builds storage info from the hdd base block: totals through getLongValue, then one Hdd per
     * data row. Existence, disk id and status are copied for every row; name, attributes, type,
     * sizes and group id only for disks that exist. The list is attached before it is filled, so
     * the emitted info sees every row. Content, hdd, base and the data list must be present on
     * success.
     */
    private static ObservableSource<QvDeviceStorageInfo> storageInfoSource(GetDeviceStorageResp storageResp) throws Exception {
        return Observable.create(emitter -> {
			if (storageResp.getBody().getError() != 0){
				EmitterUtils.onError(emitter, storageResp.getBody().getError());
				return;
			}
			GetDeviceStorageResp.Base base = storageResp.getBody().getContent().getHdd().getBase();
			QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
			List<QvDeviceStorageInfo.Hdd> storages = new ArrayList<>(base.getDataList().size());
			storageInfo.setHddList(storages);
			storageInfo.setTotalSum(getLongValue(base.getTotalSum()));
			storageInfo.setFreeSum(getLongValue(base.getFreeSum()));
			for (int i = 0; i < base.getDataList().size(); i++) {
				GetDeviceStorageResp.Data data = base.getDataList().get(i);
				QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
				hdd.setExist(isCgiTrue(data.getExist()));
				hdd.setDiskId(data.getDiskId());
				hdd.setStatus(data.getStatus());
				if (hdd.isExist()){
					hdd.setName(data.getName());
					hdd.setAttributes(data.getAttr());
					hdd.setType(data.getType());
					hdd.setTotal(getLongValue(data.getTotal()));
					hdd.setFree(getLongValue(data.getFree()));
					hdd.setGroupId(data.getGroupId());
				}
				storages.add(hdd);
			}
			emitter.onNext(storageInfo);
			emitter.onComplete();
        });
    }


    /**
     * Index-scoped copy of storageInfoSource with the same mapping.
     */
    private static ObservableSource<QvDeviceStorageInfo> indexedStorageInfoSource(GetDeviceStorageResp storageResp) throws Exception {
        return Observable.create(emitter -> {
			if (storageResp.getBody().getError() != 0){
				EmitterUtils.onError(emitter, storageResp.getBody().getError());
				return;
			}
			GetDeviceStorageResp.Base base = storageResp.getBody().getContent().getHdd().getBase();
			QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
			List<QvDeviceStorageInfo.Hdd> storages = new ArrayList<>(base.getDataList().size());
			storageInfo.setHddList(storages);
			storageInfo.setTotalSum(getLongValue(base.getTotalSum()));
			storageInfo.setFreeSum(getLongValue(base.getFreeSum()));
			for (int i = 0; i < base.getDataList().size(); i++) {
				GetDeviceStorageResp.Data data = base.getDataList().get(i);
				QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
				hdd.setExist(isCgiTrue(data.getExist()));
				hdd.setDiskId(data.getDiskId());
				hdd.setStatus(data.getStatus());
				if (hdd.isExist()){
					hdd.setName(data.getName());
					hdd.setAttributes(data.getAttr());
					hdd.setType(data.getType());
					hdd.setTotal(getLongValue(data.getTotal()));
					hdd.setFree(getLongValue(data.getFree()));
					hdd.setGroupId(data.getGroupId());
				}
				storages.add(hdd);
			}
			emitter.onNext(storageInfo);
			emitter.onComplete();
        });
    }


    /**
     * Old-style ability reader; dealGetSystemAbilityInfoResp checks and converts without touching
     * the device.
     */
    private ObservableSource<QvDeviceAbilityInfo> systemAbilitySource(SystemAbilityInfoResp response) throws Exception {
        return Observable.create(emitter -> dealGetSystemAbilityInfoResp(emitter, response));
    }


    /**
     * Emits the audioset field of the first option mask parsed as an int, so audioset 3 emits 3.
     * Every level from content down to that field must be present, and text that parseInt rejects
     * ends the stream as an error.
     */
    private static ObservableSource<Integer> systemAudioAbilitySource(DeviceSystemAudioResp response) throws Exception {
        return Observable.create( emitter -> {
            int error = response.getBody().getError();
            if (error != 0){
                EmitterUtils.onError(emitter, error);
                return;
            }
			int cgiSupportBit = Integer.parseInt(response.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
            emitter.onNext(cgiSupportBit);
            emitter.onComplete();
        });
    }


    /**
     * Channel-level copy of systemAudioAbilitySource.
     */
    private static ObservableSource<Integer> systemAudioAbilityChannelSource(DeviceSystemAudioResp response) throws Exception {
        return Observable.create( emitter -> {
            int error = response.getBody().getError();
            if (error != 0){
                EmitterUtils.onError(emitter, error);
                return;
            }
			int cgiSupportBit = Integer.parseInt(response.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
			emitter.onNext(cgiSupportBit);
			emitter.onComplete();
        });
    }


    /**
     * Same TF card mapping as the all-info reader: formatting is true only for the exact text
     * true, the per-disk list is skipped while formatting, totals are copied in both cases, and
     * states come from getTfCardState. Errors are not translated.
     */
    private ObservableSource<QvDeviceTfCardInfo> tfCardInfoSource(TfCardInfoResp response) throws Exception {
        return Observable.create( emitter -> {
            int error = response.getBody().getError();
            if (error != 0){
                EmitterUtils.onError(emitter, error);
                return;
            }
			QvDeviceTfCardInfo tfCardInfo = new QvDeviceTfCardInfo();
			boolean formatting = response.getBody().getContent().getFormatting().equals("true");
			if (!formatting){
				List<QvDeviceTfCardInfo.Info> infoList = new ArrayList<>();
				for (TfCardInfoResp.Data data : response.getBody().getContent().getDataList().getDataList()) {
					infoList.add(new QvDeviceTfCardInfo.Info(
										data.getExist().equals("true"),
										data.getDiskId(),
										getTfCardState(data.getStatus()),
										data.getTotal(),
										data.getFree()
								 ));
				}
				tfCardInfo.setInfoList(infoList);
			}
			tfCardInfo.setFormatting(formatting);
			tfCardInfo.setTotalSum(response.getBody().getContent().getTotalSum());
			tfCardInfo.setFreeSum(response.getBody().getContent().getFreeSum());
			emitter.onNext(tfCardInfo);
			emitter.onComplete();
        });
    }


    /**
     * Joins zone and datetime with a comma by string concatenation, so a null part appears as the
     * text null: zone A with a missing datetime gives A,null. The time block must be present on
     * success.
     */
    private static ObservableSource<String> timeZoneSource(GetTimeZoneResp response) throws Exception {
        return Observable.create(emitter -> {
			if (response.getBody().getError() != 0){
				EmitterUtils.onError(emitter, response.getBody().getError());
				return;
			}
			GetTimeZoneResp.Time time = response.getBody().getContent().getTime();
			emitter.onNext(time.getTimeZone() + "," + time.getDatetime());
			emitter.onComplete();
        });
    }

    /**
     * Picks one schedule from the channel in the order video lost, video shelter, motion
     * detection, alarm in, and emits the Sunday-first list from sccheduleInfo. The error code is
     * not read; when any level is missing or no block has a schedule, nothing is emitted and the
     * Observable does not complete.
     */
    private ObservableSource<List<QvDeviceVSUAlarmProgramInfo>> alarmProgramScheduleSource(GetAlarmProgramResp response) throws Exception {
        return Observable.create( emitter -> {
			GetAlarmProgramResp.Body body = response.getBody();
			if (body != null){
				GetAlarmProgramResp.Content content = body.getContent();
				if (content != null){
					GetAlarmProgramResp.Channel channel = content.getChannel();
					if (channel != null){
						GetAlarmProgramResp.Schedule schedule = null;
						if (channel.getVideolost() != null){
							schedule = channel.getVideolost().getSchedule();
						}else if (channel.getVideoshelter() != null){
							schedule = channel.getVideoshelter().getSchedule();
						}else if (channel.getMotiondetection() != null){
							schedule = channel.getMotiondetection().getSchedule();
						}else if (channel.getAlarmin() != null){
							schedule = channel.getAlarmin().getSchedule();
						}
						if (schedule != null){
							emitter.onNext(sccheduleInfo(schedule));
							emitter.onComplete();
						}
					}
				}
			}
        });
    }


    /**
     * Wraps the bitrate list text from the reply in a QvChannelFpsInfo; the channel variant below
     * behaves the same. Errors are not translated.
     */
    private static ObservableSource<QvChannelFpsInfo> videoConfigFpsSource(GetVideoConfigFpsResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			String bitratelist = response.getBody().getContent().getBitratelist();
			emitter.onNext(bitratelist != null ? new QvChannelFpsInfo(bitratelist) : null);
			emitter.onComplete();
        });
    }


    private static ObservableSource<QvChannelFpsInfo> videoConfigFpsChannelSource(GetVideoConfigFpsResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			String bitratelist = response.getBody().getContent().getBitratelist();
			emitter.onNext(bitratelist != null ? new QvChannelFpsInfo(bitratelist) : null);
			emitter.onComplete();
        });
    }


    /**
     * Builds one QvVideoConfigInfo.Channel per returned channel, copying its id and passing each
     * present stream block to configStream, which places it by type. A reply without a channel
     * list emits a config with an empty channel list. Errors are not translated.
     */
    private ObservableSource<QvVideoConfigInfo> videoConfigInfoSource(GetVideoConfigResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			List<QvVideoConfigInfo.Channel> channelInfoList = new ArrayList<>();
			QvVideoConfigInfo configInfo = new QvVideoConfigInfo();
			configInfo.setChannel(channelInfoList);
			List<GetVideoConfigResp.Channel> respChannelList = response.getBody().getContent().getChannel();
			if (respChannelList != null){
				for (int i = 0; i < respChannelList.size(); i++) {
					QvVideoConfigInfo.Channel info = new QvVideoConfigInfo.Channel();
					GetVideoConfigResp.Channel respChannel = respChannelList.get(i);
					info.setId(respChannel.getId());
					if (respChannel.getMainstream() != null){
						configStream(respChannel.getMainstream(), info);
					}
					if (respChannel.getSubstream() != null){
						configStream(respChannel.getSubstream(), info);
					}
					if (respChannel.getAlarmstream() != null){
						configStream(respChannel.getAlarmstream(), info);
					}
					if (respChannel.getThirdstream() != null){
						configStream(respChannel.getThirdstream(), info);
					}
					channelInfoList.add(info);
				}
			}
			emitter.onNext(configInfo);
			emitter.onComplete();
        });
    }


    /**
     * Non fish-eye video lost and shelter reader: the channel is a single object here, not a list.
     * No channel emits an empty info; each block is set only when present.
     */
    private static ObservableSource<QvAlarmVideoLostInfo> videoLostConfigSource(GetVideoLostOrShelterResp response) throws Exception {
        return Observable.create( emitter -> {
			int error = response.getBody().getError();
			if (error != 0){
				EmitterUtils.onError(emitter, error);
				return;
			}
			QvAlarmVideoLostInfo configInfo = new QvAlarmVideoLostInfo();
			GetVideoLostOrShelterResp.Content content = response.getBody().getContent();
			if (content.getChannel() == null){
				emitter.onNext(configInfo);
				emitter.onComplete();
				return;
			}
			if (content.getChannel().getVideolost() != null){
				configInfo.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().getVideolost().isEnabled()));
			}
			if (content.getChannel().getVideoshelter() != null){
				configInfo.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().getVideoshelter().isEnabled(), content.getChannel().getVideoshelter().getSensitivity()));
			}
			emitter.onNext(configInfo);
			emitter.onComplete();
        });
    }

    /**
     * Reads the weekly recording plan Monday to Sunday with day numbers 1 to 7, a null placeholder
     * for each missing day, and types mapped by getVideoProgramInfo. The error code is not read,
     * and when any level from body down to schedule is missing nothing is emitted and the
     * Observable does not complete.
     */
    private ObservableSource<List<QvDeviceVideoProgramInfo>> videoProgramSource(VideoProgramResp response) throws Exception {
        return Observable.create( emitter -> {
			VideoProgramResp.Body body = response.getBody();
			if (body != null){
				VideoProgramResp.Content content = body.getContent();
				if (content != null){
					VideoProgramResp.Channel channel = content.getChannel();
					if (channel != null){
						VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
						if (recordconfig != null){
							VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
							if (schedule != null){
								List<QvDeviceVideoProgramInfo> videoProgramInfos = new ArrayList<>();
								VideoProgramResp.Monday monday = schedule.getMonday();
								VideoProgramResp.Tuesday tuesday = schedule.getTuesday();
								VideoProgramResp.Wednesday wednesday = schedule.getWednesday();
								VideoProgramResp.Thursday thursday = schedule.getThursday();
								VideoProgramResp.Friday friday = schedule.getFriday();
								VideoProgramResp.Saturday saturday = schedule.getSaturday();
								VideoProgramResp.Sunday sunday = schedule.getSunday();
								if (monday != null) {
									videoProgramInfos.add(getVideoProgramInfo(monday.getTime(), 1));
								}else {
									videoProgramInfos.add(null);
								}
								if (tuesday != null) {
									videoProgramInfos.add(getVideoProgramInfo(tuesday.getTime(), 2));
								}else {
									videoProgramInfos.add(null);
								}
								if (wednesday != null) {
									videoProgramInfos.add(getVideoProgramInfo(wednesday.getTime(), 3));
								}else {
									videoProgramInfos.add(null);
								}
								if (thursday != null) {
									videoProgramInfos.add(getVideoProgramInfo(thursday.getTime(), 4));
								}else {
									videoProgramInfos.add(null);
								}
								if (friday != null) {
									videoProgramInfos.add(getVideoProgramInfo(friday.getTime(), 5));
								}else {
									videoProgramInfos.add(null);
								}
								if (saturday != null) {
									videoProgramInfos.add(getVideoProgramInfo(saturday.getTime(), 6));
								}else {
									videoProgramInfos.add(null);
								}
								if (sunday != null) {
									videoProgramInfos.add(getVideoProgramInfo(sunday.getTime(), 7));
								}else {
									videoProgramInfos.add(null);
								}
								emitter.onNext(videoProgramInfos);
								emitter.onComplete();
							}
						}
					}
				}
			}
        });
    }


	/**
	 * Storage query built as a simple envelope with the get.hdd.base method; the indexed form
	 * below adds an index to that envelope.
	 */
	private static ObservableSource<GetDeviceStorageResp> storageInfoApi(QvDevice device,
																		 DeviceApi deviceApi) throws Exception {
		return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
	}


	private static ObservableSource<GetDeviceStorageResp> indexedStorageInfoApi(QvDevice device, int index,
																				DeviceApi deviceApi) throws Exception {
		return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base", index));
	}

	/**
	 * Sends the summer time state; getSummerTimeState is the public caller.
	 */
	private static ObservableSource<ComRes> setSummerTimeStateApi(QvDevice device, int state,
														  DeviceApi deviceApi) throws Exception {
		return deviceApi.setSummerTimeState(DeviceRequestHelp.setSummerTime(device, state));
	}


	private static ObservableSource<SystemAbilityInfoResp> systemAbilityApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
	}


	private static ObservableSource<DeviceSystemAudioResp> systemAudioAbilityApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
	}


	private static ObservableSource<DeviceSystemAudioResp> systemAudioAbilityChannelApi(QvDevice device, int channelCount, DeviceApi deviceApi) throws Exception {
		return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, channelCount));
	}


	private static ObservableSource<TfCardInfoResp> tfCardInfoApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
	}


	private static ObservableSource<GetTimeZoneResp> timeZoneApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getTimeZone(DeviceRequestHelp.getTimeZone(device));
	}


	private static ObservableSource<GetAlarmProgramResp> alarmProgramScheduleApi(QvDevice device, int alarmType, int channelId, DeviceApi deviceApi) throws Exception {
		return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, alarmType, channelId));
	}


	private static ObservableSource<GetVideoConfigFpsResp> videoConfigFpsApi(QvDevice device, QvChannelFpsInfo.Content content, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, content));
	}


	private static ObservableSource<GetVideoConfigFpsResp> videoConfigFpsChannelApi(QvDevice device, int channel, QvChannelFpsInfo.Content content, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, channel, content));
	}


	/**
	 * Sends the get.encode method with the running-only flag and a stream name; the reply goes to
	 * videoConfigInfoSource.
	 */
	private static ObservableSource<GetVideoConfigResp> videoConfigInfoApi(QvDevice device, Boolean onlyGetRunning, String streamName, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, onlyGetRunning, "get.encode", streamName));
	}


	private static ObservableSource<GetVideoLostOrShelterResp> videoLostConfigApi(QvDevice device, int type, int channel, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, type, channel));
	}


	private static ObservableSource<VideoProgramResp> videoProgramApi(QvDevice device, DeviceApi deviceApi) throws Exception {
		return deviceApi.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
	}

    /**
     * Forwards through emitVideoProgram, which relays videoProgramSource's events into this
     * emitter.
     */
    private ObservableSource toVideoProgram(VideoProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitVideoProgram(resp, emitter));
    }

    private ObservableSource toVideoSwitchState(VideoSwitchStateRes res) throws Exception {
        return Observable.create(emitter -> emitVideoSwitchState(res, emitter));
    }

    private static ObservableSource<VideoSwitchStateRes> requestVideoSwitchState(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

    /**
     * On success maps vionoff through getVideoSwitchState, video_on to 1 and anything else to 0;
     * content and vionoff must be present.
     */
    private void emitVideoSwitchState(VideoSwitchStateRes res, ObservableEmitter emitter) throws Exception {
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvDeviceVideoSwitchState state = new QvDeviceVideoSwitchState();
        state.setState(getVideoSwitchState(res.getBody().getContent().getVionoff().getValue()));
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource<GetWifiListResp> requestWifiList(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    /**
     * Each named network keeps its id, SSID, RSSI and an encryption flag. Encrypted is false only
     * when the encrypt text is 1, ignoring case; 0, empty or null all read as encrypted. An RSSI
     * that does not parse as an integer is logged and left at its default. The list is presized to
     * the full reply even though nameless entries are skipped.
     */
    private static void emitWifiList(GetWifiListResp resp, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetWifiListResp.Content content = body.getContent();
        List list = new ArrayList<>(content.getWifiList().size());
        for (GetWifiListResp.Wifi wifi : content.getWifiList()) {
            // networks without a name are skipped
            if (TextUtils.isEmpty(wifi.getSsid())) {
                continue;
            }
            QvDeviceWifiInfo info = new QvDeviceWifiInfo();
            info.setId(wifi.getId());
            info.setSsid(wifi.getSsid());
            try {
                info.setRssi(Integer.parseInt(wifi.getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
            info.setEncrypt(!"1".equalsIgnoreCase(wifi.getEncrypt()));
            list.add(info);
        }
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static ObservableSource toWifiList(GetWifiListResp resp) throws Exception {
        return Observable.create(emitter -> emitWifiList(resp, emitter));
    }

    /**
     * Fish-eye motion detection query; it reuses the non fish-eye envelope builder and differs
     * only in the endpoint and reply type.
     */
    private static ObservableSource<GetFishEyeAlarmMotionDetectionVResp> requestFishEyeAlarmMotionDetectionV(QvDevice device, int channel, DeviceApi api)
            throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channel));
    }

    /**
     * Delegates to dealGetFishEyeAlarmMotionDetectionVResp: translated code, -7 for missing
     * content or channel.
     */
    private void emitFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp resp,
            ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, resp);
    }

    private ObservableSource toFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp resp)
            throws Exception {
        return Observable.create(emitter -> emitFishEyeAlarmMotionDetectionV(resp, emitter));
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode,
            String newAuthCode, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, sourceAuthCode, oldAuthCode, newAuthCode));
    }

    /**
     * Emits 0 on success; a non-zero code goes to EmitterUtils.onError untranslated.
     */
    private static void emitModifyDevOuterAuthCodeResult(ModifyDevOuterAuthCodeResp resp, ObservableEmitter emitter)
            throws Exception {
        int error = resp.getBody().getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource toModifyDevOuterAuthCodeResult(ModifyDevOuterAuthCodeResp resp) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeResult(resp, emitter));
    }

    /**
     * Adds the isSha256 flag to the change request; used by the six-argument
     * modifyDevOuterAuthCode.
     */
    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode,
            String newAuthCode, boolean isSha256, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(
                DeviceRequestHelp.modifyDevOuterAuthCode(device, sourceAuthCode, oldAuthCode, newAuthCode, isSha256));
    }

    /**
     * Fetches the device secret through getDeviceSecretForModifyPwd, which finishes this emitter
     * with a value, an empty QvDevice on failure, unless it has been disposed.
     */
    private void emitFetchedDeviceSecret(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * Builds a fresh QvDevice from the key, tdc and synctime returned with the change reply, each
     * defaulting to an empty string; a non-zero code is reported untranslated.
     */
    private static void emitReturnedDeviceSecret(int error, ModifyDevOuterAuthCodeResp.Body body,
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
     * Decides the second step of the change. On a zero code with an empty tdc, the passed device
     * is first given authCode, password and a fixed username and then queried for its secret, so
     * the caller's QvDevice is modified here. In the six-argument modifyDevOuterAuthCode authCode
     * is plainNewAuthCode and password is newAuthCode. Any other case builds the result straight
     * from the change reply; content must be present when the code is zero.
     */
    private ObservableSource<QvDevice> toNewDeviceSecret(QvDevice device, String authCode, String password,
            ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();
        // success without a returned password: fetch the device secret separately
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            device.setAuthCode(authCode);
            device.setPassword(password);
            device.setUsername("adminapp2");
            return Observable.create(emitter -> emitFetchedDeviceSecret(device, emitter));
        }
        return Observable.create(emitter -> emitReturnedDeviceSecret(error, body, emitter));
    }

    /**
     * Copies a non-empty password, data key, expiry and authCode onto the target, sets its
     * default-auth-code marker to 0 and stores a ModifyDevicePasswordCache with the same values.
     * The result is emitted in every case, so an empty QvDevice from a failed secret fetch still
     * completes the chain with the target unchanged, and callers must check the password. Because
     * authCode here is newAuthCode, it replaces the plainNewAuthCode that toNewDeviceSecret set
     * earlier.
     */
    private static void applyNewDeviceSecret(QvDevice result, QvDevice target, String authCode,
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

    /**
     * Final step of the change: applies the result to the caller's device at subscription.
     */
    private static ObservableSource toAppliedDeviceSecret(QvDevice target, String authCode, QvDevice result)
            throws Exception {
        return Observable.create(emitter -> applyNewDeviceSecret(result, target, authCode, emitter));
    }

    /**
     * Same flow as the variant with isSha256, except that relayChannelNo is also passed to the
     * request builder.
     */
    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode,
            String newAuthCode, boolean isSha256, int relayChannelNo, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(
                DeviceRequestHelp.modifyDevOuterAuthCode(device, sourceAuthCode, oldAuthCode, newAuthCode, isSha256, relayChannelNo));
    }

    /**
     * First of the relay-channel copies of the change steps; each behaves exactly like its
     * non-relay version.
     */
    private void emitFetchedDeviceSecretForRelayChannel(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * Builds the result from the relay change reply with the same empty-string defaults as
     * emitReturnedDeviceSecret.
     */
    private static void emitReturnedDeviceSecretForRelayChannel(int error, ModifyDevOuterAuthCodeResp.Body body,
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
     * Same decision as toNewDeviceSecret: an empty tdc on success triggers a separate secret fetch
     * after the new credentials and a fixed username are written into the device.
     */
    private ObservableSource<QvDevice> toNewDeviceSecretForRelayChannel(QvDevice device, String authCode, String password,
            ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();
        // success without a returned password: fetch the device secret separately
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            device.setAuthCode(authCode);
            device.setPassword(password);
            device.setUsername("adminapp2");
            return Observable.create(emitter -> emitFetchedDeviceSecretForRelayChannel(device, emitter));
        }
        return Observable.create(emitter -> emitReturnedDeviceSecretForRelayChannel(error, body, emitter));
    }

    /**
     * Same rule as applyNewDeviceSecret: only a non-empty password updates the target, and the
     * result is emitted either way.
     */
    private static void applyNewDeviceSecretForRelayChannel(QvDevice result, QvDevice target, String authCode,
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

    private static ObservableSource toAppliedDeviceSecretForRelayChannel(QvDevice target, String authCode, QvDevice result)
            throws Exception {
        return Observable.create(emitter -> applyNewDeviceSecretForRelayChannel(result, target, authCode, emitter));
    }

    /**
     * Opens a lock by channel and password; openLock passes its lockNum and unlockMode into these
     * positions.
     */
    private static ObservableSource<ComRes> requestOpenLock(QvDevice device, int channel, String password, DeviceApi api)
            throws Exception {
        return api.openLock(DeviceRequestHelp.openLock(device, channel, password));
    }

    /**
     * Sends a channel and a state text; setAlarmChannel passes its name argument into the state
     * position.
     */
    private static ObservableSource<ComRes> requestSetAlarmChannel(QvDevice device, String channel, String state,
            DeviceApi api) throws Exception {
        return api.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(device, channel, state));
    }

    private static ObservableSource<ComRes> requestSetAlarmInputConfigInfo(QvDevice device, QvAlarmInputInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(device, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmInputConfigInfoByChannel(QvDevice device, int channel,
            QvAlarmInputInfo info, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(device, channel, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmMotionDetectionContentSupportMutex(QvDevice device,
            QvAlarmMotionDetectionVInfo info, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(device, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmMotionDetectionV(QvDevice device,
            QvAlarmMotionDetectionVInfo info, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(device, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmMotionDetectionVByChannel(QvDevice device, int channel,
            QvAlarmMotionDetectionVInfo info, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(device, channel, info));
    }

    /**
     * Sends an already built schedule; setAlarmProgram prepares that content before subscription.
     */
    private static ObservableSource<ComRes> requestSetAlarmProgram(QvDevice device, AlarmProgramScheduleContent content,
            DeviceApi api) throws Exception {
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(device, content));
    }

    /**
     * Builds a motion detection schedule envelope from a QvAlarmConfig. Days with a week outside 0
     * to 6 are ignored, days absent from the list are not sent, and a later entry with the same
     * week replaces an earlier one. Each day carries up to six slots through generateAlarmProgram.
     * The envelope is built when flatMap calls this, so config changes made before subscription
     * are included.
     */
    private ObservableSource<ComRes> requestSetAlarmProgramFromConfig(QvAlarmConfig config, QvDevice device, DeviceApi api)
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

    private static ObservableSource<ComRes> requestSetAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(device, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(device, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmVoiceConfigByChannel(QvDevice device, int channel, QvAlarmVoiceInfo info,
            DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(device, channel, info));
    }

    private static ObservableSource<ComRes> requestSetAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content,
            DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(device, content));
    }

    private static ObservableSource<ComRes> requestSetAudioCodecInfoByChannel(QvDevice device, int channel,
            SetAudioCodecInfoContent content, DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(device, channel, content));
    }

    private static ObservableSource<ComRes> requestSetAutoRebootConfig(QvDevice device, int time, String week,
            DeviceApi api) throws Exception {
        return api.setAutoRebootConfig(DeviceRequestHelp.setAutoRebootConfig(device, time, week));
    }

    /**
     * Sends the card path to format; setCardFormat passes its disk id into it.
     */
    private static ObservableSource<ComRes> requestSetCardFormat(QvDevice device, String path, DeviceApi api)
            throws Exception {
        return api.setCardFormat(DeviceRequestHelp.setCardFormat(device, path));
    }

    private static ObservableSource<ComRes> requestSetChannelManagement(QvDevice device, int channel, int state,
            DeviceApi api) throws Exception {
        return api.setChannelManagement(DeviceRequestHelp.setChannelManagement(device, channel, state));
    }

    /**
     * Wraps the enable flag and sensitivity value into a crying detection content object inline.
     */
    private static ObservableSource<ComRes> requestSetCryingDetection(boolean enable, int value, QvDevice device,
            DeviceApi api) throws Exception {
        return api.setCryingDetection(DeviceRequestHelp.setCryingDetection(device,
                new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(enable, value))));
    }

    /**
     * The timestamp is taken when this step runs, just before the send request is built, with the
     * caller's format.
     */
    private static ObservableSource<ComRes> requestDebugSyncTimeSend(SimpleDateFormat format, DeviceApi[] apis,
            QvDevice device, DeviceApi api) throws Exception {
        String date = format.format(new Date());
        // keep the api so the follow-up "recv" request can reuse it
        apis[0] = api;
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "send", date));
    }

    /**
     * Runs after the send reply. A non-zero code stops the chain with Observable.error carrying
     * the code as message text, not through EmitterUtils. Otherwise a fresh timestamp is taken
     * after the round trip, and the recv request goes out through the API kept in slot 0.
     */
    private static ObservableSource<ComRes> requestDebugSyncTimeRecv(SimpleDateFormat format, DeviceApi[] apis,
            QvDevice device, ComRes res) throws Exception {
        if (res.getBody().getError() != 0) {
            return Observable.error(new Throwable(String.valueOf(res.getBody().getError())));
        }
        String date = format.format(new Date());
        return apis[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "recv", date));
    }

    private static ObservableSource<ComRes> requestSetDeviceConnectMode(QvDevice device, int mode, DeviceApi api)
            throws Exception {
        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(device, mode));
    }

    private static ObservableSource<ComRes> requestSetDeviceFillLightModeState(QvDevice device,
            DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceFillLightModeStateByChannel(QvDevice device, int channel,
            DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceFisheyeState(QvDevice device, int channel, String deviceId,
            String leftChannelNo, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(
                DeviceRequestHelp.setDeviceFishEyeState(device, channel, deviceId, leftChannelNo));
    }

    private static ObservableSource<ComRes> requestSetDeviceGeneralSettingInfo(QvDevice device,
            QvDeviceGeneralSettingInfo info, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(device, info));
    }

    private static ObservableSource<ComRes> requestSetDeviceGeneralSettingInfoByChannel(QvDevice device, int channel,
            QvDeviceGeneralSettingInfo info, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(device, channel, info));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkConfig(QvDevice device, DeviceApi api)
            throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(device));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkConfiguration(QvDevice device, int tcpPort,
            DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, tcpPort));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkConfigurationByChannel(QvDevice device, int tcpPort,
            int udpPort, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, tcpPort, udpPort));
    }

    private static ObservableSource<ComRes> requestSetDeviceRecordConfigInfo(QvDevice device,
            QvDeviceRecordConfigInfo info, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(device, info));
    }

    /**
     * TF card format request; unlike most setters its reply has its own converter.
     */
    private static ObservableSource<SetTfCardFormatResp> requestSetDeviceTfCardFormat(QvDevice device, int number, DeviceApi api)
            throws Exception {
        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(device, number));
    }

    // Error -27 from the device is reported as -10042; otherwise emits 1 while formatting, else 0
    private static void emitDeviceTfCardFormatResult(SetTfCardFormatResp setTfCardFormatResp, ObservableEmitter emitter)
            throws Exception {
        if (setTfCardFormatResp.getBody().getError() != 0) {
            if (setTfCardFormatResp.getBody().getError() == -27) {
                EmitterUtils.onError(emitter, -10042);
            } else {
                EmitterUtils.onError(emitter, setTfCardFormatResp.getBody().getError());
            }
            return;
        }
        // Content and its formatting text must be present on success; only the exact text true
        // emits 1.
        emitter.onNext(setTfCardFormatResp.getBody().getContent().getFormatting().equals("true") ? 1 : 0);
        emitter.onComplete();
    }

    private static ObservableSource toDeviceTfCardFormatResult(SetTfCardFormatResp setTfCardFormatResp) throws Exception {
        return Observable.create(emitter -> emitDeviceTfCardFormatResult(setTfCardFormatResp, emitter));
    }

    private static ObservableSource<ComRes> requestSetDeviceUnbindState(DeviceUnBindRequest deviceUnBindRequest, DeviceApi api) throws Exception {
        return api.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(deviceUnBindRequest));
    }

    private static ObservableSource<ComRes> requestDeviceUpgrade(QvDevice device, DeviceApi api) throws Exception {
        return api.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(device));
    }

    /**
     * The record schedules travel as a raw list; the by-channel form below adds an index.
     */
    private static ObservableSource<ComRes> requestSetDeviceVsuRecordConfigInfo(QvDevice device, List recordSchedules, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, recordSchedules));
    }

    private static ObservableSource<ComRes> requestSetDeviceVsuRecordConfigInfoByChannel(QvDevice device, int index, List recordSchedules, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, index, recordSchedules));
    }

    private static ObservableSource<ComRes> requestSetF1State(QvDevice device, String password, DeviceApi api) throws Exception {
        return api.setF1State(DeviceRequestHelp.setF1State(device, password));
    }

    /**
     * Copies each app-side channel's id, stream and fps into the request in list order; the
     * channel argument travels separately in the envelope.
     */
    private static ObservableSource<ComRes> requestSetFps(QvDeviceFpsInfo qvDeviceFpsInfo, QvDevice device, int channel, DeviceApi api) throws Exception {
        ArrayList<SetFpsContent.Channel> channelList = new ArrayList<>();
        for (QvDeviceFpsInfo.Channel tmp : qvDeviceFpsInfo.getChannelList()) {
            channelList.add(new SetFpsContent.Channel(tmp.getId(), tmp.getStream(), tmp.getFps()));
        }
        return api.setFps(DeviceRequestHelp.setFps(device, channelList, channel));
    }

    private static ObservableSource<ComRes> requestSetHumanDetection(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, enable));
    }

    private static ObservableSource<ComRes> requestSetHumanDetectionFromConfig(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, alarmConfig));
    }

    private static ObservableSource<ComRes> requestSetHumanTraceInfo(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(device, enable));
    }

    private static ObservableSource<ComRes> requestSetMotionDetectionSensitivity(QvDevice device, int channel, boolean enable, int value, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, channel, enable, value));
    }

    private static ObservableSource<ComRes> requestSetMotionDetectionSensitivityFromConfig(QvDevice device, QvAlarmConfig alarmConfig, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, alarmConfig));
    }

    private static ObservableSource<ComRes> requestSetMoveDetectionInfo(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return api.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(device, enable));
    }

    private static ObservableSource<ComRes> requestSetNewAlarmOutConfig(QvDevice device, int channel, int time, int weekCode, String value, DeviceApi api) throws Exception {
        return api.setNewAlarmOutConfig(DeviceRequestHelp.setNewAlarmOutConfig(device, channel, time, weekCode, value));
    }

    private static ObservableSource<ComRes> requestSetPtzPreset(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    /**
     * Same envelope as requestSetPtzPreset sent to a second endpoint whose reply carries the
     * assigned preset id.
     */
    private static ObservableSource<SetPTZPresetResp> requestSetPtzPresetEx(QvDevice device, String presetId, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    /**
     * Emits the preset id the device assigned. A successful reply without content or id is
     * reported as -1; a non-zero code untranslated.
     */
    private static void emitPtzPresetId(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource toPtzPresetId(SetPTZPresetResp response) throws Exception {
        return Observable.create(emitter -> emitPtzPresetId(response, emitter));
    }

    /**
     * The preset id is wrapped in a Ptz entry inside the position content.
     */
    private static ObservableSource<ComRes> requestSetPtzPresetPosition(String id, QvDevice device, DeviceApi api) throws Exception {
        return api.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device, new SetPTZPresetPositionContent.Ptz(id)));
    }

    private static ObservableSource<ComRes> requestSetPlayAlarmAudio(QvDevice device, int enable, DeviceApi api) throws Exception {
        return api.setPlayAlarmAudio(DeviceRequestHelp.setPlayAlarmAudio(device, enable));
    }

    private static ObservableSource<ComRes> requestStartPtzTour(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, type));
    }

    private static ObservableSource<ComRes> requestStopPtzTour(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, channel, type));
    }

    /**
     * The state turns the mirror on or off; -1 leaves the rotation as it is. The envelope has no
     * channel, so the overload below sends the same.
     */
    private static ObservableSource<ComRes> requestSetScreenFlipState(QvDevice device, int enable, DeviceApi api) throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, enable, -1));
    }

    private static ObservableSource<ComRes> requestSetScreenFlipStateByChannel(QvDevice device, int channel, int flip, DeviceApi api) throws Exception {
        return api.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, flip, -1));
    }

    private static ObservableSource<ComRes> requestSetSmartLightInfo(QvDevice device, String duration, int speed, int brightness, long lux, DeviceApi api) throws Exception {
        return api.setSmartLightInfo(DeviceRequestHelp.setSmartLightInfo(device, duration, speed, brightness, lux));
    }

    private static ObservableSource<ComRes> requestSetSmartLightMode(QvDevice device, int mode, int stage, int lux, DeviceApi api) throws Exception {
        return api.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, mode, stage, lux));
    }

    private static ObservableSource<ComRes> requestSetSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, qvDeviceSoundLightControlInfo));
    }

    private static ObservableSource<ComRes> requestSetSoundLightConfigByChannel(QvDevice device, int channel, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, channel, qvDeviceSoundLightControlInfo));
    }

    /**
     * Sends the zone text and the summer time switch text; the overload below sends full summer
     * time rules instead.
     */
    private static ObservableSource<ComRes> requestSetTimeZone(QvDevice device, String timeZone, String dst, DeviceApi api) throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, dst));
    }

    private static ObservableSource<ComRes> requestSetTimeZoneDst(QvDevice device, SetTimeZoneContent.Dstset dst, DeviceApi api) throws Exception {
        return api.setTimeZone(DeviceRequestHelp.setTimeZone(device, dst));
    }

    private static ObservableSource<ComRes> requestSetUnlockPassword(QvDevice device, String newPassword, String oldPassword, DeviceApi api) throws Exception {
        return api.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, newPassword, oldPassword));
    }

    /**
     * The program list travels raw with the alarm type; the by-channel form adds an input number.
     */
    private static ObservableSource<ComRes> requestSetVsuAlarmMotionDetectionSchedule(QvDevice device, List channelList, int type, DeviceApi api) throws Exception {
        return api.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, channelList, type));
    }

    private static ObservableSource<ComRes> requestSetVsuAlarmMotionDetectionScheduleByChannel(QvDevice device, int inputNumber, List channelList, int type, DeviceApi api) throws Exception {
        return api.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, inputNumber, channelList, type));
    }

    private static ObservableSource<ComRes> requestSetVideoConfigInfo(QvDevice device, QvVideoConfigInfo.Channel channel, DeviceApi api) throws Exception {
        return api.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel));
    }

    private static ObservableSource<ComRes> requestSetVideoConfigInfoByChannel(QvDevice device, int index, QvVideoConfigInfo.Channel channel, DeviceApi api) throws Exception {
        return api.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, index, channel));
    }

    private static ObservableSource<ComRes> requestSetVideoLostOrVideoShelterConfigInfo(QvDevice device, int channel, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setVideoLostConfig(device, channel, qvAlarmVideoLostInfo));
    }

    private static ObservableSource<ComRes> requestSetVideoLostOrVideoShelterConfigInfoByChannel(QvDevice device, int channel, int type, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, DeviceApi api) throws Exception {
        return api.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setVideoLostConfig(device, channel, type, qvAlarmVideoLostInfo));
    }

    private static ObservableSource<ComRes> requestSetVideoProgram(QvDevice device, VideoProgramContent content, DeviceApi api) throws Exception {
        return api.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, content));
    }

    private static ObservableSource<ComRes> requestSetVideoSwitchState(QvDevice device, int enable, DeviceApi api) throws Exception {
        return api.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, enable));
    }

    private static ObservableSource<ComRes> requestSetWifiInfo(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Same Wi-Fi envelope as requestSetWifiInfo sent to the endpoint whose reply may hold a reset
     * code.
     */
    private static ObservableSource<SetWifiInfoResp> requestSetWifiInfoEx(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return api.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * On success emits a QvSetWifiRetInfo; the reset code is attached only when the device sent
     * one.
     */
    private static void emitSetWifiRetInfo(SetWifiInfoResp response, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource toSetWifiRetInfo(SetWifiInfoResp response) throws Exception {
        return Observable.create(emitter -> emitSetWifiRetInfo(response, emitter));
    }

    private static ObservableSource<ComRes> requestSetWifiInfos(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return api.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Emits the device code as a value whatever it is, so setWifiInfos reports a rejected setting
     * in onNext rather than as an error; setWifiInfo goes through getComRespFunction instead.
     */
    private static void emitSetWifiInfosErrorCode(ComRes comRes, ObservableEmitter emitter) throws Exception {
        emitter.onNext(comRes.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource toSetWifiInfosErrorCode(ComRes comRes) throws Exception {
        return Observable.create(emitter -> emitSetWifiInfosErrorCode(comRes, emitter));
    }

    /**
     * Orders two files by their start times using the start-time object's own compare.
     */
    private static int compareByStartTime(QvMediaFile o1, QvMediaFile o2) {
        return o1.getStartTime().compare(o2.getStartTime());
    }

    // The steps below are the request and reply steps of the getters above: each sends its
    // request through the DeviceApi, or turns the reply into a one-value Observable, with the
    // helper of the same feature.

    private void relayDeviceAllInfo(DeviceAllInfoResp resp, ObservableEmitter emitter) throws Exception {
        emitDeviceAllInfo(resp, emitter);
    }

    private static ObservableSource<DeviceAllInfoResp> fetchDeviceAllInfo(QvDevice device, DeviceApi api) throws Exception {
        return requestDeviceAllInfo(device, api);
    }

    /**
     * Hands the program list videoProgramSource maps (or its error) to this emitter.
     */
    private void emitVideoProgram(VideoProgramResp resp, ObservableEmitter emitter) throws Exception {
        Observable.wrap(videoProgramSource(resp)).subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete);
    }

    private static ObservableSource<ComRes> requestCheckUnlockPassword(QvDevice device, String password, DeviceApi api) throws Exception {
        return checkUnlockPasswordRequest(device, password, api);
    }

    /**
     * Applied with map rather than flatMap, so the device code comes back as a plain value.
     */
    private static Integer toCheckUnlockPasswordError(ComRes res) throws Exception {
        return getCheckUnlockPasswordError(res);
    }

    private static ObservableSource<ComRes> requestDeletePtzPreset(List<String> presetIds, QvDevice device, DeviceApi api) throws Exception {
        return deletePTZPresetRequest(presetIds, device, api);
    }

    /**
     * Forwards operation into the channel position and method into the lock position of
     * deviceUnlockRequest.
     */
    private static ObservableSource<ComRes> requestDeviceUnlock(QvDevice device, int operation, int method, String password, DeviceApi api) throws Exception {
        return deviceUnlockRequest(device, operation, method, password, api);
    }

    private static ObservableSource<GetAlarmChannelResp> requestAlarmChannel(QvDevice device, DeviceApi api) throws Exception {
        return getAlarmChannelRequest(device, api);
    }

    private static ObservableSource toAlarmChannel(GetAlarmChannelResp resp) throws Exception {
        return createAlarmChannelObservable(resp);
    }

    private static ObservableSource<GetAlarmChannelResp> requestAlarmChannelOfChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return getAlarmChannelRequest(device, channel, api);
    }

    private static ObservableSource toAlarmChannelOfChannel(GetAlarmChannelResp resp) throws Exception {
        return createAlarmChannelOfChannelObservable(resp);
    }

    private static ObservableSource<GetAlarmInputResp> requestAlarmInputConfigInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return getAlarmInputConfigRequest(device, channel, api);
    }

    private static ObservableSource toAlarmInputConfigInfo(GetAlarmInputResp resp) throws Exception {
        return createAlarmInputConfigObservable(resp);
    }

    private static ObservableSource<GetAlarmProgramResp> requestAlarmMotionDetectionScheduleEx(QvDevice device, DeviceApi api) throws Exception {
        return getAlarmProgramSchedule(device, api);
    }

    private ObservableSource toAlarmMotionDetectionConfig(GetAlarmProgramResp resp) throws Exception {
        return createMotionDetectionScheduleObservable(resp);
    }

    private static ObservableSource<GetMotionDetectionResp> fetchMotionDetectionState(QvDevice device, DeviceApi api) throws Exception {
        return requestMotionDetectionState(device, api);
    }

    private static ObservableSource toMotionDetectionState(GetMotionDetectionResp resp) throws Exception {
        return motionDetectionStateSource(resp);
    }

    /**
     * The three-argument getMotionDetectionState switches motion detection of a channel on or off.
     */
    private static ObservableSource<ComRes> requestSetMotionDetectionState(QvDevice device, int channel, boolean enabled, DeviceApi api) throws Exception {
        return motionDetectionStateRequest(device, channel, enabled, api);
    }

    private static ObservableSource<GetMoveDetectionInfoResp> requestMoveDetectionInfo(QvDevice device, DeviceApi api) throws Exception {
        return moveDetectionInfoRequest(device, api);
    }

    private static ObservableSource toMoveDetectionInfo(GetMoveDetectionInfoResp resp) throws Exception {
        return moveDetectionInfoSource(resp);
    }

    private static ObservableSource<DeviceUpgradeStatusResp> fetchDeviceUpgradeStatus(QvDevice device, DeviceApi api) throws Exception {
        return requestDeviceUpgradeStatus(device, api);
    }

    private static ObservableSource toDeviceUpgradeStatus(DeviceUpgradeStatusResp resp) throws Exception {
        return wrapDeviceUpgradeStatus(resp);
    }

    private static ObservableSource<DeviceUpgradeStatusResp> fetchDeviceUpgradeStatusByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestDeviceUpgradeStatusByChannel(device, channel, api);
    }

    private static ObservableSource toDeviceUpgradeStatusByChannel(DeviceUpgradeStatusResp resp) throws Exception {
        return wrapDeviceUpgradeStatusByChannel(resp);
    }

    private static ObservableSource<DeviceUpgradeProcessResp> fetchDeviceUpgradeProcess(QvDevice device, DeviceApi api) throws Exception {
        return requestDeviceUpgradeProcess(device, api);
    }

    private static ObservableSource toDeviceUpgradeProcess(DeviceUpgradeProcessResp resp) throws Exception {
        return wrapDeviceUpgradeProcess(resp);
    }

    private static ObservableSource<DeviceUpgradeProcessResp> fetchDeviceUpgradeProcessByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestDeviceUpgradeProcessByChannel(device, channel, api);
    }

    private static ObservableSource toDeviceUpgradeProcessByChannel(DeviceUpgradeProcessResp resp) throws Exception {
        return wrapDeviceUpgradeProcessByChannel(resp);
    }

    private static ObservableSource<PanTiltControlStateResp> requestPtzState(QvDevice device, DeviceApi api) throws Exception {
        return ptzStateRequest(device, api);
    }

    private static ObservableSource<QvDevicePanTiltControlState> toPtzState(PanTiltControlStateResp resp) throws Exception {
        return ptzStateSource(resp);
    }

    private static ObservableSource<GetPTZPresetResp> requestPtzPreset(QvDevice device, DeviceApi api) throws Exception {
        return ptzPresetRequest(device, api);
    }

    private static ObservableSource toPtzPreset(GetPTZPresetResp resp) throws Exception {
        return ptzPresetSource(resp);
    }

    /**
     * Passes supportFps on as the channel argument and isJoinCloud as the resolution argument of
     * the fps request.
     */
    private static ObservableSource<DeviceFpsResp> fetchFps(QvDevice device, int supportFps, int isJoinCloud, DeviceApi api) throws Exception {
        return requestFps(device, supportFps, isJoinCloud, api);
    }

    /**
     * The same two numbers choose which of emitFps's four cases builds the list.
     */
    private static ObservableSource toFpsInfo(int supportFps, int isJoinCloud, DeviceFpsResp resp) throws Exception {
        return wrapFps(supportFps, isJoinCloud, resp);
    }

    /**
     * request is the resolution id sent to the device; fpsType is the id toFpsRangeInfo looks for
     * in the reply.
     */
    private static ObservableSource<GetVideoConfigFpsRangeResp> fetchFpsRangeInfo(QvDevice device, String request, DeviceApi api) throws Exception {
        return requestFpsRangeInfo(device, request, api);
    }

    private static ObservableSource toFpsRangeInfo(String fpsType, GetVideoConfigFpsRangeResp resp) throws Exception {
        return wrapFpsRangeInfo(fpsType, resp);
    }

    /**
     * Unlike the other request steps this returns an Observable built around an enqueued call that
     * is already converted, so getAttachmentInfo has no second step.
     */
    private ObservableSource<QvDeviceAttachmentInfo> requestAttachmentInfo(QvDevice device, DeviceApi api) throws Exception {
        return createAttachmentInfoObservable(device, api);
    }

    private static ObservableSource<DeviceSystemAudioResp> requestDeviceAbility(QvDevice device, DeviceApi api) throws Exception {
        return requestSystemAudioAbility(device, api);
    }

    private static ObservableSource toDeviceAbility(DeviceSystemAudioResp resp) throws Exception {
        return createSystemAudioAbilitySource(resp);
    }

    private static ObservableSource<DeviceSystemAudioResp> requestDeviceAbilityByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestChannelSystemAudioAbility(device, channel, api);
    }

    private static ObservableSource toDeviceAbilityByChannel(DeviceSystemAudioResp resp) throws Exception {
        return createChannelSystemAudioAbilitySource(resp);
    }

    private static ObservableSource toAlarmEventList(QvDeviceAbilityInfo abilityInfo) throws Exception {
        return createAlarmEventListSource(abilityInfo);
    }

    private static ObservableSource toAlarmEventListByChannel(QvDeviceAbilityInfo abilityInfo) throws Exception {
        return createAbilityAlarmEventListSource(abilityInfo);
    }

    private static ObservableSource<GetAlarmProgramResp> requestAlarmMotionDetectionSchedule(QvDevice device, DeviceApi api) throws Exception {
        return getMotionDetectionProgramSchedule(device, api);
    }

    private ObservableSource toAlarmMotionDetectionProgramList(GetAlarmProgramResp resp) throws Exception {
        return createMotionDetectionProgramListObservable(resp);
    }

    /**
     * moveDetection and channelType are forwarded as the channel and type of the fish-eye request.
     */
    private static ObservableSource<GetFishEyeAlarmProgramResp> fetchFishEyeVsuAlarmMotionDetectionSchedule(QvDevice device, int moveDetection, int channelType, DeviceApi api) throws Exception {
        return requestFishEyeVsuAlarmSchedule(device, moveDetection, channelType, api);
    }

    private ObservableSource toFishEyeVsuAlarmMotionDetectionSchedule(GetFishEyeAlarmProgramResp resp) throws Exception {
        return wrapFishEyeVsuAlarmSchedule(resp);
    }

    /**
     * videoShelter and channelType are forwarded as the channel and type of the fish-eye video
     * lost request.
     */
    private static ObservableSource<GetFishEyeVideoLostOrShelterResp> fetchFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int videoShelter, int channelType, DeviceApi api) throws Exception {
        return requestFishEyeVideoLostOrVideoShelterInfo(device, videoShelter, channelType, api);
    }

    private static ObservableSource toFishEyeVideoLostOrVideoShelterInfo(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return wrapFishEyeVideoLostOrVideoShelterInfo(resp);
    }

    private static ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
        return newSystemAbilityRequest(device, api);
    }

    private ObservableSource toNewSystemAbilityInfo(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return newSystemAbilitySource(device, resp);
    }

    private static ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfoByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return newSystemAbilityChannelRequest(device, channel, api);
    }

    private ObservableSource toNewSystemAbilityInfoByChannel(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return newSystemAbilityChannelSource(device, resp);
    }

    /**
     * channelType is forwarded as the channel id of the motion detection request.
     */
    private static ObservableSource<GetAlarmMotionDetectionVResp> requestAlarmMotionDetectionV(QvDevice device, int channelType, DeviceApi api) throws Exception {
        return getAlarmMotionDetectionVRequest(device, channelType, api);
    }

    private ObservableSource toAlarmMotionDetectionV(GetAlarmMotionDetectionVResp resp) throws Exception {
        return createAlarmMotionDetectionVObservable(resp);
    }

    private static ObservableSource<GetAlarmVideoLostVResp> requestAlarmVideoLostV(QvDevice device, int channelType, DeviceApi api) throws Exception {
        return getAlarmVideoLostVRequest(device, channelType, api);
    }

    private ObservableSource toAlarmVideoLostV(GetAlarmVideoLostVResp resp) throws Exception {
        return createAlarmVideoLostVObservable(resp);
    }

    private static ObservableSource<GetCryingDetectionResp> fetchCryingDetection(QvDevice device, DeviceApi api) throws Exception {
        return requestCryingDetection(device, api);
    }

    private static ObservableSource toCryingDetection(GetCryingDetectionResp resp) throws Exception {
        return createCryingDetectionSource(resp);
    }

    private static ObservableSource<GetHumanDetectionResp> fetchHumanDetection(QvDevice device, DeviceApi api) throws Exception {
        return requestHumanDetection(device, api);
    }

    private static ObservableSource toHumanDetection(GetHumanDetectionResp resp) throws Exception {
        return wrapHumanDetection(resp);
    }

    private static ObservableSource<GetHumantraceInfoResp> fetchHumanTraceInfo(QvDevice device, DeviceApi api) throws Exception {
        return requestHumanTraceInfo(device, api);
    }

    private static ObservableSource toHumanTraceInfo(GetHumantraceInfoResp resp) throws Exception {
        return wrapHumanTraceInfo(resp);
    }

    private static ObservableSource<GetIpDeviceHeaderResp> requestPlayAlarmAudio(QvDevice device, int alarmType, DeviceApi api) throws Exception {
        return playAlarmAudioRequest(device, alarmType, api);
    }

    private static ObservableSource toPlayAlarmAudio(GetIpDeviceHeaderResp resp) throws Exception {
        return playAlarmAudioSource(resp);
    }

    private static ObservableSource<GetNewAlarmOutResp> requestNewAlarmOutConfig(QvDevice device, int outChannel, DeviceApi api) throws Exception {
        return newAlarmOutConfigRequest(device, outChannel, api);
    }

    private static ObservableSource toNewAlarmOutConfig(GetNewAlarmOutResp resp) throws Exception {
        return newAlarmOutConfigSource(resp);
    }

    private static ObservableSource<GetIpcNewAlarmOutResp> fetchIpcNewAlarmOutConfig(QvDevice device, int outChannel, DeviceApi api) throws Exception {
        return requestIpcNewAlarmOutConfig(device, outChannel, api);
    }

    private static ObservableSource toIpcNewAlarmOutConfig(int outChannel, GetIpcNewAlarmOutResp resp) throws Exception {
        return wrapIpcNewAlarmOutConfig(outChannel, resp);
    }

    private static ObservableSource<GetAutoRebootResp> fetchAutoRebootConfig(QvDevice device, DeviceApi api) throws Exception {
        return requestAutoRebootConfig(device, api);
    }

    private static ObservableSource toAutoRebootConfig(GetAutoRebootResp resp) throws Exception {
        return createAutoRebootConfigSource(resp);
    }

    /**
     * deviceSize is forwarded as the channel id of the channel management request.
     */
    private static ObservableSource<GetChannelManagementResp> fetchChannelManagement(QvDevice device, int deviceSize, DeviceApi api) throws Exception {
        return requestChannelManagement(device, deviceSize, api);
    }

    private static ObservableSource toChannelManagement(GetChannelManagementResp resp) throws Exception {
        return createChannelManagementSource(resp);
    }

    private static ObservableSource<GetIpDeviceHeaderResp> fetchIpDeviceHeader(QvDevice device, DeviceApi api) throws Exception {
        return requestIpDeviceHeader(device, api);
    }

    private static ObservableSource toIpDeviceHeader(GetIpDeviceHeaderResp resp) throws Exception {
        return wrapIpDeviceHeader(resp);
    }

    private static ObservableSource<GetSystemInfoResp> fetchChannelNumNew(QvDevice device, DeviceApi api) throws Exception {
        return requestChannelNumNew(device, api);
    }

    /**
     * Instance method because the fallback inside emitChannelNumNew calls the public
     * getChannelNumNewRetry.
     */
    private ObservableSource toChannelNumNew(QvDevice device, GetSystemInfoResp resp) throws Exception {
        return createChannelNumNewSource(device, resp);
    }

    private static ObservableSource<GetSystemInfoResp> fetchChannelNumNewRetry(QvDevice device, DeviceApi api) throws Exception {
        return requestChannelNumNewRetry(device, api);
    }

    private static ObservableSource toChannelNumNewRetry(GetSystemInfoResp resp) throws Exception {
        return createChannelNumNewRetrySource(resp);
    }

    private static ObservableSource<GetIsSupportSmartLightResp> fetchIsSupportSmartLight(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestIsSupportSmartLight(device, channel, api);
    }

    private static ObservableSource toIsSupportSmartLight(GetIsSupportSmartLightResp resp) throws Exception {
        return wrapIsSupportSmartLight(resp);
    }

    private static ObservableSource<DeviceAlarmVoiceConfigResp> requestAlarmVoiceConfig(QvDevice device, int channel, DeviceApi api) throws Exception {
        return getAlarmVoiceConfigRequest(device, channel, api);
    }

    private static ObservableSource toAlarmVoiceConfig(DeviceAlarmVoiceConfigResp resp) throws Exception {
        return createAlarmVoiceConfigObservable(resp);
    }

    private static ObservableSource<DeviceAlarmAudioInfoResp> requestAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info, DeviceApi api) throws Exception {
        return getAlarmVoiceFileRequest(device, info, api);
    }

    private static ObservableSource<DeviceAlarmAudioInfoResp> requestAlarmVoiceFileByChannel(QvDevice device, int channel, QvAlarmVoiceInfo info, DeviceApi api) throws Exception {
        return getAlarmVoiceFileRequest(device, channel, info, api);
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp> fetchIsSupportAlarmVoiceInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestIsSupportAlarmVoiceInfo(device, channel, api);
    }

    private static ObservableSource toIsSupportAlarmVoiceInfo(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return wrapIsSupportAlarmVoiceInfo(resp);
    }

    private static ObservableSource<DeviceAudioCodecInfoResp> requestAudioCodecInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return getAudioCodecInfoRequest(device, channel, api);
    }

    private static ObservableSource toAudioCodecInfo(DeviceAudioCodecInfoResp resp) throws Exception {
        return createAudioCodecInfoSource(resp);
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> fetchIsSupportFillLightModeInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestIsSupportFillLightModeInfo(device, channel, api);
    }

    private static ObservableSource toIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return wrapIsSupportFillLightModeInfo(resp);
    }

    private static ObservableSource<QvSearchMedia> requestRecordAlarmMessage(QvDevice device, QvSearchParam param, DeviceApi api) throws Exception {
        return recordAlarmMessageRequest(device, param, api);
    }

    private static ObservableSource<RecordSessionRes> requestRecordSession(QvDevice device, QvSearchParam param, DeviceApi api) throws Exception {
        return recordMessageRequest(device, param, api);
    }

    private ObservableSource<QvSearchMedia> toRecordMessage(QvDevice device, QvSearchParam param, RecordSessionRes resp) throws Exception {
        return recordMessageSource(device, param, resp);
    }

    private static ObservableSource<Integer> toComRespResult(boolean isCheckStatus, ComRes res) throws Exception {
        return createComRespSource(isCheckStatus, res);
    }

    /**
     * investment is forwarded as the channel and videoIndex as the value of the sound and light
     * request.
     */
    private static ObservableSource<DeviceSoundLightConfigResp> requestSoundLightConfig(QvDevice device, int investment, int videoIndex, DeviceApi api) throws Exception {
        return soundLightConfigRequest(device, investment, videoIndex, api);
    }

    private static ObservableSource toSoundLightConfig(DeviceSoundLightConfigResp resp) throws Exception {
        return soundLightConfigSource(resp);
    }

    private static ObservableSource<GetDeviceStorageResp> requestStorageInfoByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return indexedStorageInfoApi(device, channel, api);
    }

    private static ObservableSource toStorageInfoByChannel(GetDeviceStorageResp resp) throws Exception {
        return indexedStorageInfoSource(resp);
    }

    private static ObservableSource<DeviceSystemAudioResp> requestSystemAudioAbilityByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return systemAudioAbilityChannelApi(device, channel, api);
    }

    private static ObservableSource toSystemAudioAbilityByChannel(DeviceSystemAudioResp resp) throws Exception {
        return systemAudioAbilityChannelSource(resp);
    }

    private static ObservableSource<GetVideoConfigFpsResp> requestVideoConfigFpsInfoByChannel(QvDevice device, int channel, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return videoConfigFpsChannelApi(device, channel, content, api);
    }

    private static ObservableSource toVideoConfigFpsInfoByChannel(GetVideoConfigFpsResp resp) throws Exception {
        return videoConfigFpsChannelSource(resp);
    }

    /**
     * Sunday-first seven-entry list for the non fish-eye alarm program, with null for each missing
     * day and each position equal to its day index; every present day must carry all six slots.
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
     * Appends one QvAlarmConfig.Day built from all six slots of a device day, numbered 1 to 6,
     * with enabled decided by isCgiTrue. The day and every slot must be present, so a missing day
     * fails here and makes emitMotionDetectionSchedule report an error.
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
     * Returns a program entry for one day and, as a side effect, sets the aggregate program flag
     * on the all-info object: standard 2, md,alarm 1, anything else 0. The entry itself carries
     * only day, start and end, not the type; videoTime must be non-null.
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
     * Skips a null list; Collections.sort is stable, so files with equal start times keep their
     * parsed order.
     */
    private void sortQvMediaFile(List<QvMediaFile> mediaFiles) {
        if (mediaFiles == null) return;
        Collections.sort(mediaFiles, (o1, o2) -> compareByStartTime(o1, o2));
    }

    /**
     * Emits the device code for the password check as a value: 0 when accepted, the device's
     * non-zero code otherwise. Failures to obtain the API or to send the request still end in
     * onError.
     */
    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestCheckUnlockPassword(device, password, deviceApi))
                .map(res -> toCheckUnlockPasswordError(res));
    }

    /**
     * Device errors reach the subscriber untranslated through the default tail.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presetIds) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeletePtzPreset(presetIds, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> deviceUnlock(QvDevice device, int operation, int method, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceUnlock(device, operation, method, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmChannel(device, deviceApi))
                .flatMap(ret -> toAlarmChannel(ret));
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice device, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmInputConfigInfo(device, type, deviceApi))
                .flatMap(ret -> toAlarmInputConfigInfo(ret));
    }

    /**
     * Emits a Monday-first config (week 0 to 6) that setAlarmProgramEx accepts, while
     * getAlarmMotiondetectionSchedule emits a Sunday-first list of first slots.
     */
    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmMotionDetectionScheduleEx(device, deviceApi))
                .flatMap(ret -> toAlarmMotionDetectionConfig(ret));
    }

    //获取设备移动侦测状态
    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice device) {
        // Reads motion detection state; the three-argument overload with the same name sends a
        // change instead.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchMotionDetectionState(device, deviceApi))
                .flatMap(resp -> toMotionDetectionState(resp));
    }

    //获取移动传感状态
    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestMoveDetectionInfo(device, deviceApi))
                .flatMap(resp -> toMoveDetectionInfo(resp));
    }

    //获取设备信息
    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceInfo(device, deviceApi))
                .flatMap(resp -> toDeviceInfo(resp));
    }

    //获取设备升级状态
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchDeviceUpgradeStatus(device, deviceApi))
                .flatMap(resp -> toDeviceUpgradeStatus(resp));
    }

    //获取设备升级进度
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchDeviceUpgradeProcess(device, deviceApi))
                .flatMap(resp -> toDeviceUpgradeProcess(resp));
    }

    // 同步获取升级进度：无响应返回 -101，设备返回错误时返回 -100
    public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
        // Blocking call on a direct device API: execute() runs on the current thread, so callers
        // must stay off Android's main thread, where network access throws
        // NetworkOnMainThreadException. An IOException from the transport propagates to the
        // caller. On a zero code the content must be present.
        DeviceUpgradeProcessResp resp = RetrofitUtil.getDirectDeviceApi(device)
                .getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device))
                .execute()
                .body();
        if (resp == null) {
            return -101;
        }
        if (resp.getBody().getError() != 0) {
            return -100;
        }
        return resp.getBody().getContent().getProcess();
    }

    //获取设备最新版本信息
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceLatestVersion(device, deviceApi))
                .flatMap(resp -> toDeviceLatestVersion(resp));
    }

    //获取设备云服务信息
    public Observable<String> getDeviceNetWorkCLoud(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceNetworkCloud(device, deviceApi))
                .flatMap(cloud -> toDeviceNetworkCloud(cloud));
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceNetworkCloudQrCode(device, deviceApi))
                .flatMap(cloud -> toDeviceNetworkCloudQrCode(cloud));
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchDeviceAllInfo(device, deviceApi))
                .flatMap(resp -> toDeviceAllInfo(resp));
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceAllInfoIot(device, deviceApi))
                .flatMap(resp -> toDeviceAllInfoIot(resp));
    }

    //获取云台状态
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        // Switches delivery to Android's main thread; most other getters leave scheduling to the
        // caller.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestPtzState(device, deviceApi))
                .flatMap(resp -> toPtzState(resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取云台预置点
    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestPtzPreset(device, deviceApi))
                .flatMap(resp -> toPtzPreset(resp));
    }

    //获取当前设备二维码
    public Observable<String> getDeviceQrCode(QvDevice device) {
        // Uses map with extractQrCode, so device errors become an empty string rather than
        // onError.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceQrCode(device, deviceApi))
                .map(resp -> extractQrCode(resp));
    }

    //获取设备加密秘钥
    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceSecret(device, deviceApi))
                .flatMap(resp -> toDeviceSecret(resp));
    }

    //获取设备加密秘钥，失败时发出空设备
    public void getDeviceSecretForModifyPwd(QvDevice device, ObservableEmitter<QvDevice> emitter) {
        // Subscribes right away and forwards into the caller's emitter: a value is passed on with
        // completion, and any error is logged and replaced by an empty QvDevice, so the caller's
        // chain continues either way. Both paths first check isDisposed, so nothing is pushed to a
        // consumer that has been disposed.
        RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceSecretForModifyPwd(device, deviceApi))
                .flatMap(resp -> toDeviceSecretForModifyPwd(resp)).subscribe(new Observer<QvDevice>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QvDevice device) {
                if (emitter.isDisposed()) return;
                emitter.onNext(device);
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.printStackTrace(e);
                if (emitter.isDisposed()) return;
                emitter.onNext(new QvDevice());
                emitter.onComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取支持的码流
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device, int supportFps, int isJoinCloud) {
        // supportFps and isJoinCloud reach emitFps as channel and resolution; passing -1 for both
        // lists every channel and stream.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchFps(device, supportFps, isJoinCloud, deviceApi))
                .flatMap(resp -> toFpsInfo(supportFps, isJoinCloud, resp));
    }

    public Observable<FpsRangeInfo> getFpsRangeInfo(QvDevice device, String request, String fpsType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchFpsRangeInfo(device, request, deviceApi))
                .flatMap(resp -> toFpsRangeInfo(fpsType, resp));
    }

    /**
     * 获取设备录像配置信息
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int channel) {
        // A successful reply without the record config block is reported as -7.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceRecordConfigInfo(device, channel, deviceApi))
                .flatMap(resp -> toDeviceRecordConfigInfo(resp));
    }

    /**
     * Device-wide general settings; a missing general section is reported as -7.
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceGeneralSettingInfo(device, deviceApi))
                .flatMap(resp -> toDeviceGeneralSettingInfo(resp));
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        // Only one stage: whatever requestAttachmentInfo emits is returned as is, with no
        // separate response conversion.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAttachmentInfo(device, deviceApi));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceAbility(device, deviceApi))
                .flatMap(resp -> toDeviceAbility(resp));
    }

    /**
     * Runs the new ability query first, so the passed device's IPC video count is updated before
     * the event list is derived from the same ability object.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        return getNewSystemAbilityInfo(device)
                .flatMap(deviceAbilityInfo -> toAlarmEventList(deviceAbilityInfo));
    }

    //获取设备移动侦测计划表
    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        // Emits a Sunday-first list of seven first-slot entries, indexed as setAlarmProgram
        // expects; a reply missing any level up to the schedule emits nothing and does not
        // complete.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmMotionDetectionSchedule(device, deviceApi))
                .flatMap(resp -> toAlarmMotionDetectionProgramList(resp));
    }

    //获取鱼眼设备移动侦测计划表
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(QvDevice device, int moveDetection, int channelType) {
        // Emits a Sunday-first list of seven entries carrying all six slots per day.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchFishEyeVsuAlarmMotionDetectionSchedule(device, moveDetection, channelType, deviceApi))
                .flatMap(resp -> toFishEyeVsuAlarmMotionDetectionSchedule(resp));
    }

    //获取鱼眼设备视频丢失或视频遮挡信息
    public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int videoShelter, int channelType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchFishEyeVideoLostOrVideoShelterInfo(device, videoShelter, channelType, deviceApi))
                .flatMap(resp -> toFishEyeVideoLostOrVideoShelterInfo(resp));
    }

    //获取设备能力信息
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice device) {
        // Besides emitting the ability info, sets the device's IPC video count to 2 or 3 as
        // dealGetNewSystemAbilityInfoResp decides.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestNewSystemAbilityInfo(device, deviceApi))
                .flatMap(resp -> toNewSystemAbilityInfo(device, resp));
    }

    //获取设备移动侦测状态
    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channelType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmMotionDetectionV(device, channelType, deviceApi))
                .flatMap(resp -> toAlarmMotionDetectionV(resp));
    }

    //获取设备视频丢失信息
    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channelType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmVideoLostV(device, channelType, deviceApi))
                .flatMap(resp -> toAlarmVideoLostV(resp));
    }

    //获取智能关怀设置信息
    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device) {
        // A successful reply without the crying detection block emits disabled with sensitivity 1.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchCryingDetection(device, deviceApi))
                .flatMap(resp -> toCryingDetection(resp));
    }

    //获取人体识别 人脸识别
    public Observable<Boolean> getHumanDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchHumanDetection(device, deviceApi))
                .flatMap(resp -> toHumanDetection(resp));

    }

    //获取人体追踪配置
    public Observable<Boolean> getHumanTraceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchHumanTraceInfo(device, deviceApi))
                .flatMap(resp -> toHumanTraceInfo(resp));

    }

    public Observable<GetIpDeviceHeaderResp> getPlayAlarmAudio(QvDevice device, int alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestPlayAlarmAudio(device, alarmType, deviceApi))
                .flatMap(resp -> toPlayAlarmAudio(resp));
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int outChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestNewAlarmOutConfig(device, outChannel, deviceApi))
                .flatMap(resp -> toNewAlarmOutConfig(resp));
    }

    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int outChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchIpcNewAlarmOutConfig(device, outChannel, deviceApi))
                .flatMap(resp -> toIpcNewAlarmOutConfig(outChannel, resp));
    }

    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchAutoRebootConfig(device, deviceApi))
                .flatMap(resp -> toAutoRebootConfig(resp));
    }

    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device, int deviceSize) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchChannelManagement(device, deviceSize, deviceApi))
                .flatMap(resp -> toChannelManagement(resp));
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchIpDeviceHeader(device, deviceApi))
                .flatMap(resp -> toIpDeviceHeader(resp));
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        // Devices for which isIpAddDevice or isHsDevice is true are reset to CGI type 1 before the
        // first attempt; the fallback inside emitChannelNumNew may then change it to 2, so the
        // device's CGI type afterwards shows which attempt produced the count.
        if (device.isIpAddDevice() || device.isHsDevice()) {
            device.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchChannelNumNew(device, deviceApi))
                .flatMap(resp -> toChannelNumNew(device, resp));
    }

    /**
     * Unusable replies emit 1 instead of an error; only a non-numeric count still fails.
     */
    public Observable<Integer> getChannelNumNewRetry(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchChannelNumNewRetry(device, deviceApi))
                .flatMap(resp -> toChannelNumNewRetry(resp));
    }

    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchIsSupportSmartLight(device, channel, deviceApi))
                .flatMap(resp -> toIsSupportSmartLight(resp));
    }

    /**
     * Emits a new QvDevice with only the network fields; the passed device is not updated.
     */
    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceNetworkConfig(device, deviceApi))
                .flatMap(resp -> toDeviceNetworkConfig(resp));
    }

    /**
     * param is the device type string: IOT_IPC yields one entry, other types may yield one entry
     * per LAN.
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice device, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceNetworkConfigEx(device, param, deviceApi))
                .flatMap(resp -> toDeviceNetworkConfigEx(param, resp));
    }

    /**
     * Emits an empty list on device errors, so an empty result can also mean a failed query.
     */
    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceTimeTitle(device, deviceApi))
                .flatMap(resp -> toDeviceTimeTitleList(resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmVoiceConfig(device, channel, deviceApi))
                .flatMap(resp -> toAlarmVoiceConfig(resp));
    }

    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info) {
        // Only one stage: whatever requestAlarmVoiceFile emits is returned as is, with no
        // separate response conversion.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAlarmVoiceFile(device, info, deviceApi));
    }

    /**
     * A successful reply without content emits a default Ability object.
     */
    public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchIsSupportAlarmVoiceInfo(device, channel, deviceApi))
                .flatMap(resp -> toIsSupportAlarmVoiceInfo(resp));
    }

    public Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestAudioCodecInfo(device, channel, deviceApi))
                .flatMap(resp -> toAudioCodecInfo(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceFisheyeState(device, deviceApi))
                .flatMap(resp -> toDeviceFisheyeState(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> fetchIsSupportFillLightModeInfo(device, channel, deviceApi))
                .flatMap(resp -> toIsSupportFillLightModeInfo(resp));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceFillLightModeState(device, channel, deviceApi))
                .flatMap(resp -> toDeviceFillLightModeState(resp));
    }

    /**
     * subscribeOn(Schedulers.io()) moves the whole chain, including the blocking execute in
     * emitRecordAlarmMessage, onto RxJava's io pool.
     */
    public Observable<QvSearchMedia> getRecordAlarmMessage(QvDevice device, QvSearchParam param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestRecordAlarmMessage(device, param, deviceApi))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses the two-argument getDeviceApi for the session request, while the pages are fetched
     * through getDirectDeviceApi; results are delivered on Android's main thread.
     */
    public Observable<QvSearchMedia> getRecordMessage(QvDevice device, QvSearchParam param) {
        return RetrofitUtil.getDeviceApi(device, true)
                .flatMap(deviceApi -> requestRecordSession(device, param, deviceApi))
                .flatMap(resp -> toRecordMessage(device, param, resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Private so that instances come only from the singleton holder.
     */
    private HttpDeviceManager(){
    }

    /**
     * Builds the setter tail: true translates non-zero device codes with convertCgiError, false
     * keeps them as the device sent them.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean isCheckStatus){
        return res -> toComRespResult(isCheckStatus, res);
    }

    /**
     * Channel-scoped voice file query with no converter; the raw reply is emitted.
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(final QvDevice qvDevice, final int channelNum,
                                                                  final QvAlarmVoiceInfo qvAlarmVoiceInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestAlarmVoiceFileByChannel(qvDevice, channelNum, qvAlarmVoiceInfo, deviceApi));
    }

    /**
     * Channel-level counterpart of getDeviceAlarmEventList; it also updates the device's IPC video
     * count through the channel ability query.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice qvDevice, int channelNum){
        return getNewSystemAbilityInfo(qvDevice, channelNum)
                .flatMap(info -> toAlarmEventListByChannel(info));
    }

    /**
     * up_down maps to 1; close and any other text map to 0. A null status throws
     * NullPointerException in the switch, and emitDeviceAllInfo passes an empty string for a
     * missing mirror so it reaches the default.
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
     * video_on maps to 1; video_off and any other text map to 0. As with getScreenFlipState, null
     * input throws, and emitDeviceAllInfo passes an empty string for a missing block.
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
                .flatMap(deviceApi -> requestAlarmChannelOfChannel(qvDevice, type, deviceApi))
                .flatMap(resp -> toAlarmChannelOfChannel(resp));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(final QvDevice qvDevice, final int channelNum){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestDeviceAbilityByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(content -> toDeviceAbilityByChannel(content));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice qvDevice, int subType){
        // deviceManager is this instance; the lambda reaches the instance converter through it.
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestDeviceGeneralSettingInfoByChannel(qvDevice, subType, deviceApi))
                .flatMap(content -> deviceManager.toDeviceGeneralSettingInfoByChannel(content));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(final QvDevice qvDevice, final int channelNum) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestDeviceLatestVersionByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(response -> toDeviceLatestVersionByChannel(response));
    }

    /**
     * Channel-scoped network listing; type is the device type string compared against IOT_IPC.
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice qvDevice, final String type, int channel){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestDeviceNetworkConfigExByChannel(qvDevice, type, channel, deviceApi))
                .flatMap(resp -> toDeviceNetworkConfigExByChannel(type, resp));
    }

    public Observable<Integer> getDeviceUpgradeProcess(final QvDevice qvDevice, final int channelNum) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> fetchDeviceUpgradeProcessByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(response -> toDeviceUpgradeProcessByChannel(response));
    }

    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(final QvDevice qvDevice, int channelNum) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> fetchDeviceUpgradeStatusByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(response -> toDeviceUpgradeStatusByChannel(response));
    }

    /**
     * isV3 is passed on as the enabled flag of the change request.
     */
    public Observable<Integer> getMotionDetectionState(QvDevice qvDevice, int id, boolean isV3) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetMotionDetectionState(qvDevice, id, isV3, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Channel-level ability query; on success it updates the device's IPC video count like the
     * device-wide version.
     */
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice qvDevice, int channelNum){
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestNewSystemAbilityInfoByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(content -> deviceManager.toNewSystemAbilityInfoByChannel(qvDevice, content));
    }

    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(final QvDevice qvDevice,
                                                                         final int investment, final int videoIndex){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSoundLightConfig(qvDevice, investment, videoIndex, deviceApi))
                .flatMap(response -> toSoundLightConfig(response));
    }

    public Observable<QvDeviceStorageInfo> getStorageInfo(final QvDevice qvDevice, final int channelNum){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestStorageInfoByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(response -> toStorageInfoByChannel(response));
    }

    public Observable<Integer> getSystemAudioAbility(QvDevice qvDevice, int channelNum){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSystemAudioAbilityByChannel(qvDevice, channelNum, deviceApi))
                .flatMap(res -> toSystemAudioAbilityByChannel(res));
    }

    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(final QvDevice qvDevice, final int channel,
                                                       final QvChannelFpsInfo.Content content){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceInfo -> requestVideoConfigFpsInfoByChannel(qvDevice, channel, content, deviceInfo))
                .flatMap(response -> toVideoConfigFpsInfoByChannel(response));
    }

    /**
     * Three steps in order. First, the request is built from the old credentials, newAuthCode and
     * isSha256. Next, a step receives the response together with plainNewAuthCode and newAuthCode.
     * Last, a step receives newAuthCode and the intermediate result. plainNewAuthCode is not passed
     * to the first request step.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String sourceAuthCode, String oldAuthCode,
                                                       final String newAuthCode, final boolean isSha256,
                                                       final String plainNewAuthCode){
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        // Step order matters: the change request must succeed before the secret step runs, and the
        // apply step sees only the QvDevice the secret step produced, whether taken from the
        // change reply or fetched afterwards.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestModifyDevOuterAuthCode(qvDevice, sourceAuthCode, oldAuthCode, newAuthCode, isSha256, deviceApi))
                .flatMap(res -> deviceManager.toNewDeviceSecret(qvDevice, plainNewAuthCode, newAuthCode, res))
                .flatMap(info -> toAppliedDeviceSecret(qvDevice, newAuthCode, info));
    }

    /**
     * Setters in this group pass true, so non-zero device codes are translated by convertCgiError;
     * the voice, audio codec and sound and light setters pass false.
     */
    public Observable<Integer> setAlarmInputConfigInfo(final QvDevice qvDevice, final int channelNum, final QvAlarmInputInfo alarmInputInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetAlarmInputConfigInfoByChannel(qvDevice, channelNum, alarmInputInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmMotionDetectionV(final QvDevice qvDevice, final int channelNum,
                                                        final QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetAlarmMotionDetectionVByChannel(qvDevice, channelNum, alarmMotionDetectionVInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmVoiceConfig(final QvDevice qvDevice, final int channelNum,
                                                   final QvAlarmVoiceInfo alarmVoiceInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetAlarmVoiceConfigByChannel(qvDevice, channelNum, alarmVoiceInfo, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setAudioCodecInfo(final QvDevice qvDevice, final int id,
                                                 final SetAudioCodecInfoContent setAudioCodecInfoContent){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetAudioCodecInfoByChannel(qvDevice, id, setAudioCodecInfoContent, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setDeviceFillLightModeState(final QvDevice qvDevice, final int videoChannel,
                                                           final DeviceFillLightModeRequest fillLightMode){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetDeviceFillLightModeStateByChannel(qvDevice, videoChannel, fillLightMode, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(final QvDevice qvDevice, final int channelNum,
                                                           final QvDeviceGeneralSettingInfo generalSettingInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetDeviceGeneralSettingInfoByChannel(qvDevice, channelNum, generalSettingInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceNetworkConfiguration(final QvDevice qvDevice, final int channelNum, final int ethIndex){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetDeviceNetworkConfigurationByChannel(qvDevice, channelNum, ethIndex, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(final QvDevice qvDevice, final int channelNum,
                                                            final List<QvDeviceRecordConfigInfo> recordConfigInfoList){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetDeviceVsuRecordConfigInfoByChannel(qvDevice, channelNum, recordConfigInfoList, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Sends the whole QvAlarmConfig for human detection; non-zero device codes come back
     * untranslated.
     */
    public Observable<Integer> setHumanDetection(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetHumanDetectionFromConfig(qvDevice, qvAlarmConfig, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Sensitivity setter driven by a QvAlarmConfig; codes are not translated.
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice qvDevice, QvAlarmConfig qvAlarmConfig) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetMotionDetectionSensitivityFromConfig(qvDevice, qvAlarmConfig, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setScreenFlipState(final QvDevice qvDevice, final int channelNum, final int status) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetScreenFlipStateByChannel(qvDevice, channelNum, status, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSoundLightConfig(final QvDevice qvDevice, final int id,
                                                    final QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetSoundLightConfigByChannel(qvDevice, id, qvDeviceSoundLightControlInfo, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    /**
     * Sends only the summer time rules; the two-string overload sends the zone and a summer time
     * switch instead.
     */
    public Observable<Integer> setTimeZone(QvDevice qvDevice, SetTimeZoneContent.Dstset dstset) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetTimeZoneDst(qvDevice, dstset, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(final QvDevice qvDevice, final int channelNum,
                                                                  final List<QvDeviceVSUAlarmProgramInfo> program, final int type){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVsuAlarmMotionDetectionScheduleByChannel(qvDevice, channelNum, program, type, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoConfigInfo(final QvDevice qvDevice, final int id,
                                                  final QvVideoConfigInfo.Channel channel){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVideoConfigInfoByChannel(qvDevice, id, channel, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice qvDevice, int channelId,
                                                                    int type, QvAlarmVideoLostInfo videoLostInfo){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVideoLostOrVideoShelterConfigInfoByChannel(qvDevice, channelId, type, videoLostInfo, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Relay-channel form of the six-argument change: relayChannelNo goes into the request, and the
     * secret and apply steps behave as in the non-relay form.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String sourceAuthCode, String oldAuthCode,
                                                       final String newAuthCode, final boolean isSha256,
                                                       final String plainNewAuthCode, final int relayChannelNo){
        HttpDeviceManager deviceManager = HttpDeviceManager.this;
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestModifyDevOuterAuthCode(qvDevice, sourceAuthCode, oldAuthCode, newAuthCode, isSha256, relayChannelNo, deviceApi))
                .flatMap(res -> deviceManager.toNewDeviceSecretForRelayChannel(qvDevice, plainNewAuthCode, newAuthCode, res))
                .flatMap(info -> toAppliedDeviceSecretForRelayChannel(qvDevice, newAuthCode, info));
    }

    public void stopPTZ(){
    }

    /**
     * Channel, enable flag and sensitivity travel in one request; codes are not translated.
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice qvDevice, int channelNum, boolean enable, int sensitivity) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetMotionDetectionSensitivity(qvDevice, channelNum, enable, sensitivity, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Switches the sensor that getMoveDetectionInfo reads back; codes are not translated.
     */
    public Observable<Integer> setMoveDetectionInfo(QvDevice qvDevice, boolean enable) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetMoveDetectionInfo(qvDevice, enable, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setNewAlarmOutConfig(QvDevice qvDevice, int channelNum, int alarmOutId, int status, String content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetNewAlarmOutConfig(qvDevice, channelNum, alarmOutId, status, content, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Turns a direction index into an operation word and hands envelopes to PTZHelper. Type 0 to 3
     * map to up, down, left and right; any other type sends stop. With isRun true PTZHelper gets
     * both the move envelope and a stop envelope through movieOnce; otherwise only the move
     * envelope through setPtz.
     */
    public void setPTZ(QvDevice qvDevice, int type, boolean isRun, OnPTZRunningListener stateListener) {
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
        // setDevice runs before either envelope is handed over, so PTZHelper has the target device
        // and listener when the first command arrives.
        PTZHelper.getInstance().setDevice(qvDevice, stateListener);
        if (isRun) {
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(qvDevice, operate), DeviceRequestHelp.setPTZ(qvDevice, "stop"));
        } else {
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(qvDevice, operate));
        }
    }

    /**
     * Stores a preset and emits 0; setPTZPresetEx sends the same envelope to another endpoint and
     * emits the assigned id instead.
     */
    public Observable<Integer> setPTZPreset(final QvDevice qvDevice, final String group) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetPtzPreset(qvDevice, group, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Emits the preset id assigned by the device; a reply without one is reported as -1.
     */
    public Observable<String> setPTZPresetEx(final QvDevice qvDevice, final String group) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetPtzPresetEx(qvDevice, group, deviceApi))
                .flatMap(resp -> toPtzPresetId(resp));
    }

    /**
     * Moves to the given preset position, wrapped in a Ptz entry; codes are not translated.
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice qvDevice, final String position) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetPtzPresetPosition(position, qvDevice, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setPlayAlarmAudio(final QvDevice qvDevice, final int channelId){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetPlayAlarmAudio(qvDevice, channelId, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setPtzTourStart(final QvDevice qvDevice, final int groupId , final int presetId){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestStartPtzTour(qvDevice, groupId, presetId, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setPtzTourStop(final QvDevice qvDevice, final int groupId , final int presetId){
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestStopPtzTour(qvDevice, groupId, presetId, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setScreenFlipState(final QvDevice qvDevice, final int type) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetScreenFlipState(qvDevice, type, deviceApi))
                .flatMap(getComRespFunction());
    }

    //智能灯管
    public Observable<Integer> setSmartLightInfo(QvDevice qvDevice, final String uuid, final int status,
                                                 final int day_start, final long sensitivity) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetSmartLightInfo(qvDevice, uuid, status, day_start, sensitivity, deviceApi))
                .flatMap(getComRespFunction());
    }

    //智能灯管
    public Observable<Integer> setSmartLightMode(QvDevice qvDevice, final int status, final int day_start, final int sensitivity) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetSmartLightMode(qvDevice, status, day_start, sensitivity, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSoundLightConfig(final QvDevice qvDevice, final QvDeviceSoundLightControlInfo soundLightInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetSoundLightConfig(qvDevice, soundLightInfo, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    /**
     * Sends the zone text and the summer time switch text together; codes are not translated.
     */
    public Observable<Integer> setTimeZone(final QvDevice qvDevice, final String timezone, final String dstEn) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetTimeZone(qvDevice, timezone, dstEn, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setUnlockPassword(final QvDevice qvDevice,
                                            final String userId, final String password) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetUnlockPassword(qvDevice, userId, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(final QvDevice qvDevice,
                       final List<QvDeviceVSUAlarmProgramInfo> _alarm_program_array, final int type) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVsuAlarmMotionDetectionSchedule(qvDevice, _alarm_program_array, type, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Sends one channel's video configuration, the same shape getVideoConfigInfo emits; non-zero
     * codes are translated.
     */
    public Observable<Integer> setVideoConfigInfo(final QvDevice qvDevice, final QvVideoConfigInfo.Channel channel) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVideoConfigInfo(qvDevice, channel, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice qvDevice, int type, QvAlarmVideoLostInfo content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVideoLostOrVideoShelterConfigInfo(qvDevice, type, content, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Sends a weekly recording plan; codes are not translated.
     */
    public Observable<Integer> setVideoProgram(QvDevice qvDevice, VideoProgramContent switch_program) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVideoProgram(qvDevice, switch_program, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * status is the switch value that getVideoSwitchState reads back as 1 or 0.
     */
    public Observable<Integer> setVideoSwitchState(final QvDevice qvDevice, final int status) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetVideoSwitchState(qvDevice, status, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setWifiInfo(final QvDevice qvDevice,
                                                   final String ssid, final String password) {
        // Emits 0 on success and fails with the untranslated code otherwise.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetWifiInfo(qvDevice, ssid, password, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<QvSetWifiRetInfo> setWifiInfoEx(final QvDevice qvDevice,
                                                    final String ssid, final String password) {
        // Emits a QvSetWifiRetInfo that may carry the device's reset code.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetWifiInfoEx(qvDevice, ssid, password, deviceApi))
                .flatMap(resp -> toSetWifiRetInfo(resp));
    }

    public Observable<Integer> setWifiInfos(final QvDevice qvDevice,
                                            final String ssid, final String password) {
        // Emits the device code as a value, so a non-zero code reaches onNext; setWifiInfo ends
        // with an error instead.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> requestSetWifiInfos(qvDevice, ssid, password, deviceApi))
                .flatMap(res -> toSetWifiInfosErrorCode(res));
    }

    //获取视频开关状态
    public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(QvDevice device) {
        // Emits 1 for video on and 0 otherwise.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestVideoSwitchState(device, deviceApi))
                .flatMap(res -> toVideoSwitchState(res));
    }

    /**
     * The device's time zone and time, as "zone,datetime".
     */
    public Observable<String> getTimeZone(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> timeZoneApi(device, deviceApi))
                .flatMap(resp -> timeZoneSource(resp));
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> smartLightInfoRequest(device, channel, deviceApi))
                .flatMap(resp -> smartLightInfoSource(resp));
    }

    //获取录像计划
    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> videoProgramApi(device, deviceApi))
                .flatMap(resp -> toVideoProgram(resp));
    }

    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetHumanTraceInfo(device, enable, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setHumanDetection(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetHumanDetection(device, enable, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Switches summer time on (1) or off (0); despite its name this sets the state.
     */
    public Observable<Integer> getSummerTimeState(QvDevice device, int state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> setSummerTimeStateApi(device, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Sends the connection mode number unchanged; codes are not translated.
     */
    public Observable<Integer> setDeviceConnectMode(QvDevice device, int mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceConnectMode(device, mode, deviceApi))
                .flatMap(getComRespFunction());
    }

    // 获取 TF 卡信息
    public Observable<QvDeviceTfCardInfo> getTfCardInfo(QvDevice device) {
        // Errors are not translated; while the card is formatting the per-disk list is left unset.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> tfCardInfoApi(device, deviceApi))
                .flatMap(resp -> tfCardInfoSource(resp));
    }

    // 同步获取格式化进度：格式化中返回 100，格式化完成返回 101；无响应返回 -101，设备返回错误时返回 -100
    public int getTfCardFormatProcess(QvDevice device, int diskNo) throws IOException {
        // Blocking like getDeviceUpgradeDirectProcess, with the same sentinel codes. When the
        // format has ended, the card diskNo must be back to "normal" for 101; otherwise its state
        // code (see getTfCardState) is returned, or -1 when the card is gone.
        TfCardInfoResp resp = RetrofitUtil.getDirectDeviceApi(device)
                .getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device))
                .execute()
                .body();
        if (resp == null) {
            return -101;
        }
        if (resp.getBody().getError() != 0) {
            return -100;
        }
        TfCardInfoResp.Content content = resp.getBody().getContent();
        // A format still in progress is checked first, so 100 is returned whatever the disk states
        // are.
        if ("true".equals(content.getFormatting())) {
            return 100;
        }
        // Looks for the disk whose id equals diskNo once formatting has ended. Disk 1 with status
        // normal gives 101, with status error gives 2, with an unknown status -1, and no entry for
        // disk 1 also gives -1.
        for (TfCardInfoResp.Data data : content.getDataList().getDataList()) {
            if (data.getDiskId() == diskNo) {
                int state = getTfCardState(data.getStatus());
                return state == 4 ? 101 : state;
            }
        }
        return -1;
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        // Emits a list of QvDeviceWifiInfo; a non-zero code is reported untranslated.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestWifiList(device, deviceApi))
                .flatMap(resp -> toWifiList(resp));
    }

    /**
     * Changes the auth code: sourceAuthCode, then the old and the new code as the device wants
     * them (see the longer form). Emits 0.
     */
    public Observable<Integer> modifyDevOuterAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestModifyDevOuterAuthCode(device, sourceAuthCode, oldAuthCode, newAuthCode, deviceApi))
                .flatMap(resp -> toModifyDevOuterAuthCodeResult(resp));
    }

    //设备升级
    public Observable<Integer> setDeviceUpgrade(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDeviceUpgrade(device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestFishEyeAlarmMotionDetectionV(device, channel, deviceApi))
                .flatMap(resp -> toFishEyeAlarmMotionDetectionV(resp));
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmMotionDetectionV(device, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmMotionDetectionContentSupportMutex(device, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmVideoLostV(device, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    //获取设备能力信息(旧)
    public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(QvDevice device) {
        // Old-style ability query; unlike getNewSystemAbilityInfo it does not change the device.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> systemAbilityApi(device, deviceApi))
                .flatMap(resp -> systemAbilitySource(resp));
    }

    /**
     * Sends the network settings held by the device object (dhcp, address, mask, gateway).
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceNetworkConfig(device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int ethIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceNetworkConfiguration(device, ethIndex, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setFps(QvDevice device, QvDeviceFpsInfo fpsInfo, int channel) {
        // Sends every channel entry of fpsInfo in one request, together with the channel argument.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetFps(fpsInfo, device, channel, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Sets the motion detection schedule: each entry gives its day (0 = Sunday to 6 = Saturday,
     * as getAlarmMotiondetectionSchedule reads them) one time slot. null entries and days left out
     * are not sent.
     */
    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> programList) {
        // The envelope is built when this method is called, before subscription, so changes to
        // programList afterwards are not sent. A later entry for the same day replaces an earlier
        // one, and days outside 0 to 6 are ignored.
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        content.setChannel(channel);
        for (QvDeviceAlarmProgramInfo program : programList) {
            if (program == null) continue;
            AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
            day.setTime1(new AlarmProgramScheduleContent.Time(toCgiBoolean(program.isEnabled()), program.getStartTime(), program.getEndTime()));
            switch (program.getDay()) {
                case 0:
                    schedule.setSunday(day);
                    break;
                case 1:
                    schedule.setMonday(day);
                    break;
                case 2:
                    schedule.setTuesday(day);
                    break;
                case 3:
                    schedule.setWednesday(day);
                    break;
                case 4:
                    schedule.setThursday(day);
                    break;
                case 5:
                    schedule.setFriday(day);
                    break;
                case 6:
                    schedule.setSaturday(day);
                    break;
                default:
                    break;
            }
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmProgram(device, content, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> openLock(QvDevice device, int lockNum, String unlockMode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestOpenLock(device, lockNum, unlockMode, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setAlarmChannel(QvDevice device, String channel, String name) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmChannel(device, channel, name, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * Tells the device this phone's time twice, once before ("send") and once after ("recv") the
     * first round trip, for the device to measure the delay.
     */
    public Observable<Integer> setDebugSyncTime(QvDevice device) {
        // One formatter and one API holder per call, shared by both steps of this chain;
        // subscribing twice to the returned Observable reuses that holder.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        DeviceApi[] apis = new DeviceApi[1];
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestDebugSyncTimeSend(format, apis, device, deviceApi))
                .flatMap(res -> requestDebugSyncTimeRecv(format, apis, device, res))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setChannelManagement(QvDevice device, int channel, int state) {
        // Sends a channel and a state value to the channel management endpoint that
        // getChannelManagement reads.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetChannelManagement(device, channel, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setAutoRebootConfig(QvDevice device, int hour, String day) {
        // hour and day become the time and week fields of the reboot request.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAutoRebootConfig(device, hour, day, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceGeneralSettingInfo(device, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setCryingDetection(QvDevice device, boolean enable, int sensitivity) {
        // A new crying detection content is built from enable and sensitivity; codes are not
        // translated.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetCryingDetection(enable, sensitivity, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info) {
        // Record configuration setter with translated codes; the VSU form below sends a list of
        // configs.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceRecordConfigInfo(device, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfoList) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceVsuRecordConfigInfo(device, recordConfigInfoList, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, int channel, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> alarmProgramScheduleApi(device, channel, type, deviceApi))
                .flatMap(resp -> alarmProgramScheduleSource(resp));
    }

    public Observable<Integer> setF1State(QvDevice device, String state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetF1State(device, state, deviceApi))
                .flatMap(getComRespFunction());
    }

    //获取画面翻转状态
    public Observable<QvDeviceScreenFlipState> getScreenFlipState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> screenFlipStateRequest(device, deviceApi))
                .flatMap(resp -> screenFlipStateSource(resp));
    }

    public Observable<Integer> setCardFormat(QvDevice device, String diskId) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetCardFormat(device, diskId, deviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * The days of a month that have recordings, as the device's day mask.
     */
    public Observable<String> getRecordSearch(QvDevice device, String channelMask, int streamType, String year, String month) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> recordSearchRequest(device, channelMask, streamType, year, month, deviceApi))
                .flatMap(resp -> recordSearchSource(resp));
    }

    // 设置设备格式化：格式化中发出 1，否则发出 0
    public Observable<Integer> setDeviceTfCardFormat(QvDevice device, int format) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceTfCardFormat(device, format, deviceApi))
                .flatMap(resp -> toDeviceTfCardFormatResult(resp));
    }

    public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(QvDevice device, int channel, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> videoLostConfigApi(device, type, channel, deviceApi))
                .flatMap(resp -> videoLostConfigSource(resp));
    }

    public Observable<Integer> setAlarmInputConfigInfo(QvDevice device, QvAlarmInputInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmInputConfigInfo(device, info, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<List<QvAlarmInputInfo>> getShareNvrAlarmInputInfo(QvDevice device, int channel, int count, boolean isShare) {
        // isShare is passed to the request as its flag; the reply is read like the plain alarm
        // input query.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> shareNvrAlarmInputRequest(device, channel, count, isShare, deviceApi))
                .flatMap(resp -> shareNvrAlarmInputSource(resp));
    }

    public Observable<Integer> setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmVoiceConfig(device, info, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setDeviceFisheyeState(QvDevice device, int channel, String editType, String viewType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceFisheyeState(device, channel, editType, viewType, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest fillLightMode) {
        // Device-wide fill light setter; non-zero codes are translated.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceFillLightModeState(device, fillLightMode, deviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmProgramEx(QvDevice device, QvAlarmConfig config) {
        // Takes the Monday-first QvAlarmConfig that getAlarmMotionDetectionScheduleEx emits.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAlarmProgramFromConfig(config, device, deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice device, int channel) {
        // Uses the channel-only request, without the extra value of the three-argument overload.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> soundLightConfigRequest(device, channel, deviceApi))
                .flatMap(resp -> soundLightConfigSource(resp));
    }

    public Observable<Integer> setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content) {
        // Device-wide audio codec setter; codes are not translated.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetAudioCodecInfo(device, content, deviceApi))
                .flatMap(getComRespFunction(false));
    }

    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice device, QvChannelFpsInfo.Content content) {
        // content is passed into the request to choose which fps information the device returns.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> videoConfigFpsApi(device, content, deviceApi))
                .flatMap(resp -> videoConfigFpsSource(resp));
    }

    public Observable<QvVideoConfigInfo> getVideoConfigInfo(QvDevice device, Boolean onlyGetRunning, String streamName) {
        // onlyGetRunning and streamName narrow the get.encode request; every returned channel is
        // converted with up to four streams.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> videoConfigInfoApi(device, onlyGetRunning, streamName, deviceApi))
                .flatMap(resp -> videoConfigInfoSource(resp));
    }

    public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice device) {
        // Device-wide storage query with the same mapping as the indexed getStorageInfo.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> storageInfoApi(device, deviceApi))
                .flatMap(resp -> storageInfoSource(resp));
    }

    public Observable<Integer> getSystemAudioAbility(QvDevice device) {
        // Emits the audioset number parsed from the ability reply.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> systemAudioAbilityApi(device, deviceApi))
                .flatMap(resp -> systemAudioAbilitySource(resp));
    }

    /**
     * The request carries its own unbinding credentials, so device is only where it is sent.
     */
    public Observable<Integer> setDeviceUnbindState(QvDevice device, DeviceUnBindRequest request) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> requestSetDeviceUnbindState(request, deviceApi))
                .flatMap(getComRespFunction());
    }
}
