package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Each feature here comes as a pair: a *Request method builds the call through DeviceApi, and a
 * *Source method turns its response into an Observable that emits one value and completes. A
 * non-zero body error code is passed to EmitterUtils.onError instead of emitting a value.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Both overloads call getSoundLightInfo; they differ only in whether a value is passed into
     * the request body.
     */
    private static ObservableSource soundLightConfigRequest(QvDevice device, int chNo, DeviceApi api) {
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
            // Channels without a one-key control block are skipped. If no channel has one, the
            // channel list is never set on info, but info is still emitted as a success.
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

    private static ObservableSource soundLightConfigSource(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.<QvDeviceSoundLightControlInfo>create(e -> emitSoundLightConfig(resp, e));
    }

    private static ObservableSource smartLightInfoRequest(QvDevice device, int chNo, DeviceApi api) {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, chNo));
    }

    private static void emitSmartLightInfo(GetSmartLightInfoResp resp, ObservableEmitter<QvDeviceSmartLightInfo> e) throws Exception {
        GetSmartLightInfoResp.Body body = resp.getBody();
        int code = body.getError();
        if (code == 0) {
            GetSmartLightInfoResp.Content content = body.getContent();
            // Results are copied into new client-side LightInfo objects so the emitted info does
            // not hold response types. A null list throws here, and Observable.create routes that
            // to onError.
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

    private static ObservableSource shareNvrAlarmInputRequest(QvDevice device, int channel, int count, boolean flag, DeviceApi api) {
        return api.getAlarmInputInfo(DeviceRequestHelp.getShareNvrAlarmInputInfo("get.alarm.alarmin", device, channel, count, flag));
    }

    private static void emitShareNvrAlarmInputInfo(GetAlarmInputResp resp, final ObservableEmitter<List<QvAlarmInputInfo>> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            GetAlarmInputResp.Content content = resp.getBody().getContent();
            // The list is sized to the channel count. A null channel list throws, and the error
            // reaches the subscriber through Observable.create.
            List<QvAlarmInputInfo> alarmInputInfos = new ArrayList<>(content.getChannel().size());
            for (int i = 0; i < content.getChannel().size(); i++) {
                QvAlarmInputInfo qvAlarmInputInfo = new QvAlarmInputInfo();
                GetAlarmInputResp.Channel channel = (GetAlarmInputResp.Channel) content.getChannel().get(i);

                qvAlarmInputInfo.setId(channel.getId());

                // A channel with no alarmin block is still added, carrying only its id.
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

    private static void emitMotionDetectionState(GetMotionDetectionResp resp, ObservableEmitter<QvDeviceMotionDetectionInfo> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            GetMotionDetectionResp.Channel channel = resp.getBody().getContent().getChannel();
            QvDeviceMotionDetectionInfo info = new QvDeviceMotionDetectionInfo();
            // Only the exact string "true" counts as enabled, so "TRUE" gives false. A null value
            // throws and ends as onError.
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
     * This runs a blocking execute() on whatever thread subscribes. It always ends in exactly one
     * terminal event, because every exception is caught and emitted.
     */
    private static void emitRecordAlarmMessage(DeviceApi api, QvDevice device, QvSearchParam searchParam,
                                               ObservableEmitter<QvSearchMedia> e) {
        try {
            // A null body is not checked here. It fails at byteStream() and is reported through
            // the catch below.
            ResponseBody body = api.getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(device, searchParam)).execute().body();

            QvSearchMedia searchMedia = new QvSearchMedia();
            QvSearchParam param = searchParam.newInstance();

            // A stream type of -1 is replaced by 1 on the param that is stored in the result.
            if (param.streamType == -1){
                param.setStreamType(1);
            }
            searchMedia.setFileList(new ArrayList<>());
            searchMedia.setSearchParam(param);

            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(device, searchMedia, body.byteStream());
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

    private static void emitMoveDetectionInfo(boolean enabled, ObservableEmitter<Boolean> e) throws Exception {
        e.onNext(enabled);
        e.onComplete();
    }

    /**
     * A failed response does not produce an error here. It emits false, so callers cannot tell
     * "disabled" from "request failed".
     */
    private static ObservableSource moveDetectionInfoSource(GetMoveDetectionInfoResp resp) throws Exception {
        boolean enabled = false;
        GetMoveDetectionInfoResp.Body body = resp.getBody();
        if (body.getError() == 0) {

            GetMoveDetectionInfoResp.Content content = body.getContent();
            enabled = content.isEnabled();

        }
        // The lambda needs an effectively final copy, because enabled is reassigned above.
        boolean finalEnabled = enabled;
        return Observable.<Boolean>create(e -> emitMoveDetectionInfo(finalEnabled, e));
    }

    private static void emitNewAlarmOutConfig(GetNewAlarmOutResp resp, final ObservableEmitter<NewAlarmOutInfo> e) throws Exception {
        try {
            NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();

            // When the device sends no channel list, an empty NewAlarmOutInfo is emitted as a
            // success, with channelList left unset.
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
                    // A channel missing its alarmout or delay block throws, and the catch emits an
                    // error. No partial list is delivered.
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
     * The plain and per-channel ability variants share the same response handler; only the request
     * differs.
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

    private static void emitPtzPreset(GetPTZPresetResp resp, ObservableEmitter<List<Object>> e) throws Exception {
        int code = resp.getBody().getError();
        List<Object> list = new ArrayList<>();
        if (code == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            // Missing content or a missing preset list emits an empty list as a success, not an
            // error.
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
        // For example, a range of "0,355" sets min 0 and max 355. A range without a comma, or with
        // a non-numeric part, throws, and the failure reaches onError through Observable.create.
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
     * The response is forwarded as-is, and its error code is never checked here.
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
        return api.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, chNo, enabled));
    }

    private static ObservableSource moveDetectionInfoRequest(QvDevice device, DeviceApi api) {
        return api.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(device));
    }

    private static ObservableSource newAlarmOutConfigRequest(QvDevice device, int mode, DeviceApi api) {
        return api.getNewAlarmOutConfig(DeviceRequestHelp.getNewAlarmOutConfig(device,mode));
    }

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

    private static ObservableSource recordAlarmMessageRequest(QvDevice device, QvSearchParam param, DeviceApi api) {
        // The blocking alarm-record request is wrapped in create so that it runs only when
        // subscribed.
        return Observable.<QvSearchMedia>create(emitter -> HttpDeviceManager.emitRecordAlarmMessage(api,device,param,emitter));
    }

    private static ObservableSource recordMessageRequest(QvDevice device, QvSearchParam param, DeviceApi api){
        return api.getRecordSession(DeviceRequestHelp.getRecordSession(device,param));
    }

    private ObservableSource recordMessageSource(QvDevice device, QvSearchParam param, RecordSessionRes res) {
        return Observable.<QvSearchMedia>create(e -> emitRecordMessage(res, device, param, e));
    }

    private void emitRecordMessage(RecordSessionRes res, QvDevice device, QvSearchParam param, ObservableEmitter<QvSearchMedia> e) {
        int erroCode = res.getBody().getError();
        if (erroCode == 0) {
            // Record pages are fetched through a separate direct device API, not the api that
            // opened the session.
            DeviceApi rtspApi = RetrofitUtil.getDirectDeviceApi(device, false);
            QvSearchMedia searchMedia = new QvSearchMedia();
            searchMedia.setFileList(new ArrayList<>(1));
            try {
                LogUtil.d("session id: " + res.getBody().getContent().getRecord().getId());
                QvResult<Integer> count;
                do {
                    // The device channel number is one higher than the app's, so chNo 0 is sent as
                    // 1. The same session id is reused for every page.
                    ResponseBody body = rtspApi.getRecordMessage(DeviceRequestHelp.getRecordMessage(device, param.getChNo() + 1,
                            res.getBody().getContent().getRecord().getId())).execute().body();
                    // A null body ends paging, and the records gathered so far are still emitted
                    // as a success.
                    if (body == null) {
                        break;
                    }

                    // readRecordList appends to searchMedia on each pass. A page that reports 0
                    // records ends the loop.
                    count = QvDeviceXmlParsing.readRecordList(device, searchMedia, body.byteStream());
                    if (count.retSuccess()) {
                        if (count.getResult() == 0) {
                            break;
                        }
                    } else {
                        // On a parse failure, the records already collected are discarded and only
                        // the error is emitted.
                        EmitterUtils.onError(e, count.getCode());
                        return;
                    }
                } while (true);

            } catch (Exception exception) {
                EmitterUtils.onError(e, exception);
                return;
            }
            long sortT = System.currentTimeMillis();
            // All three lists are sorted before any of them is chosen as the displayed list below.
            sortQvMediaFile(searchMedia.getFileList());
            sortQvMediaFile(searchMedia.getMainStreamFileList());
            sortQvMediaFile(searchMedia.getSubStreamFileList());
            // The total counts both streams. For example, 3 main-stream files and 2 sub-stream
            // files give 5.
            searchMedia.setCount(searchMedia.getMainStreamCount() + searchMedia.getSubStreamCount());
            LogUtil.d("sort time: " + (System.currentTimeMillis() - sortT) + "ms");

            // 刷新文件列表
            if (param.getStreamType() == -1) {
                //---如果-1要显示主码流列表（如果主码流列表没有就显示子码流）
                if (searchMedia.getMainStreamFileList() != null) {
                    // Only a stream type of -1 swaps the list. Any other type keeps the list
                    // filled by readRecordList.
                    searchMedia.setFileList(searchMedia.getMainStreamFileList());
                } else if (searchMedia.getSubStreamFileList() != null) {
                    searchMedia.setFileList(searchMedia.getSubStreamFileList());
                }
            }
            e.onNext(searchMedia);
            e.onComplete();

        } else if (erroCode == -15) {
            // -15 maps to -10030, the same as in the alarm-record path.
            EmitterUtils.onError(e, -10030);
        } else {
            EmitterUtils.onError(e, erroCode);
        }
    }

    private static ObservableSource recordSearchRequest(QvDevice device, String date, int timeZone, String start, String end, DeviceApi api){
        return api.getRecordSearch(DeviceRequestHelp.getRecordSearch(device,date,timeZone,start,end));
    }

    private void emitRecordSearch(DeviceRecordDay resp, ObservableEmitter<String> e){
        dealGetDeviceRecordDay(e,resp);
    }

    private ObservableSource recordSearchSource(DeviceRecordDay resp) {
        return Observable.<String>create(e -> emitRecordSearch(resp,e));
    }

    private static ObservableSource screenFlipStateRequest(QvDevice qvDevice, DeviceApi api) {
        return api.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(qvDevice));
    }

    private void emitScreenFlipState(ScreenFlipStateGetRes resp, ObservableEmitter<QvDeviceScreenFlipState> e) throws Exception {
        if (resp.getBody().getError() == 0) {
            QvDeviceScreenFlipState info = new QvDeviceScreenFlipState();
            // Mirror state is always set. Rotation is optional and is handled separately below.
            info.setState(getScreenFlipState(resp.getBody().getContent().getMirror().getValue()));
            if(resp.getBody().getContent().getRotate() != null){
                String value = resp.getBody().getContent().getRotate().getValue();
                if (!TextUtils.isEmpty(value)) {
                    // "r90", "r180" and "r270" map to those degrees. "r0" and any unrecognised
                    // value give 0. A missing or empty rotate leaves the angle unset.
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

}
