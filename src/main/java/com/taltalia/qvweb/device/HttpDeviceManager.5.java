package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each feature follows the same triple: request issues the DeviceApi call, emit checks the body's
 * error code and translates the content, and wrap places emit inside Observable.create.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * The request methods only build the API call. The matching wrap method turns its response
     * into an Observable, and the emit method translates it.
     */
    private static ObservableSource requestDeviceUpgradeProcess(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    private static void emitDeviceUpgradeProcess(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        // A body error of 0 means success. Any other code is forwarded unchanged to
        // EmitterUtils.onError so subscribers see the device's code.
        if (resp.getBody().getError() == 0) {
            emitter.onNext(resp.getBody().getContent().getProcess());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource wrapDeviceUpgradeProcess(DeviceUpgradeProcessResp resp) throws Exception {
        // Observable.create runs the lambda on each subscription, so the response is translated
        // again for every subscriber.
        return Observable.create(emitter -> {
            emitDeviceUpgradeProcess(resp, emitter);
        });
    }

    /**
     * This differs from requestDeviceUpgradeProcess only by passing the id into the request. The
     * response is handled identically.
     */
    private static ObservableSource requestDeviceUpgradeProcessByChannel(QvDevice device, int id, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device, id));
    }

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

    private static void emitDeviceUpgradeStatus(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
            // State, version and time are copied in that order into the constructor; changing the
            // order of arguments would swap fields without a compile error if their types match.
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

    /**
     * This differs from requestDeviceUpgradeStatus only by passing the id into the request.
     * emitDeviceUpgradeStatusByChannel applies the same mapping.
     */
    private static ObservableSource requestDeviceUpgradeStatusByChannel(QvDevice device, int id, DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device, id));
    }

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

    private static ObservableSource requestFishEyeVsuAlarmSchedule(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channel, type));
    }

    /**
     * Unlike the other emitters, this one checks no error code. Whether a value is emitted depends
     * only on the content and the schedule being present. As an instance method it is wrapped by a
     * non-static wrapper.
     */
    private void emitFishEyeVsuAlarmSchedule(GetFishEyeAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetFishEyeAlarmProgramResp.Schedule schedule = null;
        if (resp.getBody() != null && resp.getBody().getContent() != null) {
            // Only the first channel entry is read. An empty channel list throws
            // IndexOutOfBoundsException, which Observable.create turns into onError.
            GetFishEyeAlarmProgramResp.Channel channel = (GetFishEyeAlarmProgramResp.Channel) resp.getBody().getContent().getChannel().get(0);
            if (channel != null) {
                // first configured alarm type wins
                if (channel.getVideolost() != null) {
                    // The priority order is video lost, then video shelter, then motion detection,
                    // then alarm in. Reordering these branches changes which schedule is reported
                    // when several are configured.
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
     * Fills only the sections the first channel actually contains. Either videolost or
     * videoshelter may remain unset on the emitted info.
     */
    private static void emitFishEyeVideoLostOrVideoShelterInfo(GetFishEyeVideoLostOrShelterResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() == 0) {
            QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();

            GetFishEyeVideoLostOrShelterResp.Content content = resp.getBody().getContent();
            if (content.getChannel() == null) {
                emitter.onNext(null);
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
                // Sensitivity is copied only for video shelter; video lost carries just the
                // enabled flag.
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
        // Example: two channels with fps arrays {25, 15} and {30, 20, 10} give five entries:
        // (0,0,25), (0,1,15), (1,0,30), (1,1,20), (1,2,10). The channel and resolution stored in
        // each entry are list positions, not ids taken from the response.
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
                for (int i = 0; i < respChannelList.get(channel).getFps().length; i++) {
                    QvDeviceFpsInfo.Channel fpsChannel = new QvDeviceFpsInfo.Channel(channel, i, respChannelList.get(0).getFps()[i]);
                    fpsChannelList.add(fpsChannel);
                }
            } else if (channel == -1) {
                // Only element 0 of each channel's fps array is read, and it is labelled with the
                // requested resolution rather than a position.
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
     * Reports the max fps of the first entry whose resolution id equals resolutionId.
     * Objects.equals lets a null id match a null entry.
     */
    private static void emitFpsRangeInfo(GetVideoConfigFpsRangeResp resp, String resolutionId, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() == 0) {
            // Stays -1 when the channel or data list is missing, no entry matches, or the matching
            // entry has no max fps.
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
                                // A non-numeric value makes parseInt throw NumberFormatException.
                                // Because this runs inside Observable.create, the exception
                                // reaches subscribers as onError.
                                maxFps = Integer.parseInt(dataInfo.getMaxFps());
                            }
                            // Stops at the first match, so later entries with the same resolution
                            // id are ignored.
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

    private static void emitHumanDetection(GetHumanDetectionResp resp, ObservableEmitter emitter) throws Exception {
        // The error code is read before the content. A non-zero code is reported even when content
        // is present.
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
     * A missing body is reported with error code -1, distinct from device error codes, so
     * subscribers still get a terminal error.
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
     * The raw response is passed through unchanged. The catch turns an exception thrown while
     * emitting into an error through EmitterUtils, so it does not escape the create block.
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
     * Copies the response into NewAlarmOutInfo one channel at a time. A null channel list still
     * emits a config, with its channel list left at its default. Any exception, such as a channel
     * without an alarmout object, is reported through onError.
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
                        // The fallback uses the request id, not the channel's own id or index.
                        // Every unnamed channel in one response therefore gets the same name; for
                        // example, id 2 gives "alarm out2".
                        channel.alarmout.name = "alarm out" + id;
                    } else {
                        channel.alarmout.name = respChannel.alarmout.name;
                    }
                    channel.alarmout.status = respChannel.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    // The device's delaySupport field becomes the delay range, and its delay field
                    // becomes the current value.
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

    private static void emitIsSupportAlarmVoiceInfo(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() == 0) {
            DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
            if (resp.getBody().getContent() != null) {
                ability = resp.getBody().getContent().getChannel().getAbility();
                emitter.onNext(ability);
                emitter.onComplete();
            }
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
     * Emits the whole response object; any parsing or error handling is left to subscribers.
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

    private static ObservableSource requestMotionDetectionState(QvDevice device, DeviceApi api) throws Exception {
        return api.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(device));
    }

}
