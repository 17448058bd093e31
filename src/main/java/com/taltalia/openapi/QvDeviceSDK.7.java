package com.taltalia.openapi;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;

import java.util.List;

/**
 * Facade over device operations. Most methods resolve the uuid through checkDevice and then run a
 * per-operation step with the resolved api, device and listener, reporting the result or error to
 * callback. The only state it holds is whether voice Wi-Fi playback was started.
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Set by configWifiByVoiceStart and cleared by configWifiByVoiceStop. It lets a new start stop
     * the previous playback first.
     */
    private boolean isPlayVoice;

    /**
     * The callback receives a Boolean, but checkDevice is given a SimpleLoadListener built from
     * it.
     */
    public void checkUnlockPassword(String uuid, String unlockPassword, LoadListener<Boolean> callback) {
        // The adapter is built once and passed both to checkDevice and to the request step. Errors
        // from either stage therefore reach callback through the same conversion.
        SimpleLoadListener loadListener = errorCode -> _lambda$checkUnlockPassword$100(callback, errorCode);
        checkDevice(uuid, loadListener, (api, device, listener) -> {
            _lambda$checkUnlockPassword$101(unlockPassword, loadListener, api, device, listener);
        });
    }

    /**
     * Delegates to the shared QvDevicePreConnectHelper instance, so it affects every user of that
     * helper, not only this SDK object.
     */
    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * 关闭报警布防触发记录
     */
    public void closeDefenseZoneAlarmTriggered(String uuid, String arming, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$closeDefenseZoneAlarmTriggered$68(arming, callback, api, device, listener);
        });
    }

    /**
     * Form without a result value: the QvSetWifiRetInfo from configWifiByApEx is handed to a
     * helper that reports to the simple callback.
     */
    public void configWifiByAp(String uuid, String ssid, String pwd, String cid, SimpleLoadListener callback) {
        configWifiByApEx(uuid, ssid, pwd, cid, result -> {
            _lambda$configWifiByAp$0(callback, result);
        });
    }

    public void configWifiByApEx(String uuid, String ssid, String pwd, String cid, LoadListener<QvSetWifiRetInfo> callback) {
        // Passes 1 as the extra argument of the six-argument overload.
        configWifiByApEx(uuid, ssid, pwd, cid, 1, callback);
    }

    /**
     * Returns 0 once playback has been requested, or -10004 when the input is rejected. Nothing is
     * played in the rejected case.
     */
    public int configWifiByVoiceStart(String uuid, String ssid, String pwd) {
        // Stops any playback already running before a new one starts, so two playbacks are not
        // left running together.
        if (isPlayVoice) {
            configWifiByVoiceStop();
        }
        // The flag is raised before the input checks, so it stays true even when -10004 is
        // returned. The next start then calls configWifiByVoiceStop first.
        isPlayVoice = true;

        // uuid must have at least five characters and ssid must not be null or empty. Example:
        // uuid "AB123456" with pwd "xy" plays ssid with "3456xy".
        if (TextUtils.isEmpty(ssid) || uuid == null || uuid.length() < 5) {
            return -10004;
        }

        // Done only after the input passes the checks, right before playback starts.
        NetworkPortUtil.resetPort(uuid);
        // the last four characters of the uuid are sent in front of the password
        VoiceConfigUtil.Play(ssid, uuid.substring(uuid.length() - 4) + pwd);
        return 0;
    }

    /**
     * Clears the flag before stopping, and can be called whether or not playback is running.
     */
    public void configWifiByVoiceStop() {
        isPlayVoice = false;
        VoiceConfigUtil.Stop();
    }

    public void createRFID(String uuid, QvDeviceRFIDListInfo.RFID info, LoadListener<String> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$createRFID$174(info, callback, api, device, listener);
        });
    }

    public void createSIPParamInfo(String uuid, QvDeviceCreateSIPParamInfo info, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$createSIPParamInfo$120(info, callback, api, device, listener);
        });
    }

    public void createTempPwdUnlockInfo(String uuid, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$createTempPwdUnlockInfo$111(info, callback, api, device, listener);
        });
    }

    /**
     * Passes null for the two arguments between uuid and info of the five-argument overload.
     */
    public void createUnlockQrCodeInfo(String uuid, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> callback) {
        createUnlockQrCodeInfo(uuid, null, null, info, callback);
    }

    /**
     * Decryption is done entirely by the native helper, and its result is returned unchanged.
     */
    public String decryptForVSURetrieve(String original, int version, String uuid) {
        return QvJniUntil.sslAes256DecryptForVSU(original, version, uuid);
    }

    public void deleteFaceUnlockInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteFaceUnlockInfo$172(list, callback, api, device, listener);
        });
    }

    public void deletePTZPreset(String uuid, List<String> preset, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deletePTZPreset$63(preset, callback, api, device, listener);
        });
    }

    public void deletePreset(String uuid, int channelId, int position, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deletePreset$74(channelId, position, callback, api, device, listener);
        });
    }

    public void deleteRFIDsInfo(String uuid, List<String> mIds, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteRFIDsInfo$177(mIds, callback, api, device, listener);
        });
    }

    public void deleteRingtoneInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteRingtoneInfo$184(list, callback, api, device, listener);
        });
    }

    public void deleteSIPParamInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteSIPParamInfo$123(list, callback, api, device, listener);
        });
    }

    public void deleteSmartSwitch(String uuid, int channelId, int position, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteSmartSwitch$145(channelId, position, callback, api, device, listener);
        });
    }

    public void deleteTempPwdUnlockInfo(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteTempPwdUnlockInfo$113(list, callback, api, device, listener);
        });
    }

    public void deleteUnlockQrCodes(String uuid, List<String> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteUnlockQrCodes$128(list, callback, api, device, listener);
        });
    }

    public void deleteVoiceInfo(String uuid, List<QvDeviceVoiceInfo.File> list, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deleteVoiceInfo$162(list, callback, api, device, listener);
        });
    }

    /**
     * The Integer result from the device step is delivered through callback.
     */
    public void deviceHoldOpenUnlock(String uuid, int channelId, int openTime, String pwd, int unlockMethod, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deviceHoldOpenUnlock$124(channelId, openTime, pwd, unlockMethod, callback, api, device, listener);
        });
    }

    public void deviceSetLedState(String uuid, boolean state, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deviceSetLedState$71(state, callback, api, device, listener);
        });
    }

    public void deviceUnlock(String uuid, int channelId, int unlockMethod, String pwd, SimpleLoadListener callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$deviceUnlock$133(channelId, unlockMethod, pwd, callback, api, device, listener);
        });
    }

    /**
     * Uses checkDeviceWithCache with false and 1 instead of checkDevice. The result of that check
     * goes through a separate helper before it reaches callback.
     */
    public void deviceUnlockOnlyShortcut(String uuid, int channelId, int unlockMethod, String pwd, SimpleLoadListener callback) {
        checkDeviceWithCache(uuid, false, 1, result -> {
            _lambda$deviceUnlockOnlyShortcut$135(callback, result);
        }, (api, device, listener) -> {
            _lambda$deviceUnlockOnlyShortcut$136(channelId, unlockMethod, pwd, callback, api, device, listener);
        });
    }

    /**
     * QvProgressCallBack is not a LoadListener, so the check result is adapted for it.
     */
    public void formatDeviceStorage(String uuid, int channelId, QvProgressCallBack callBack) {
        // The cast fixes the lambda's target type as LoadListener<Object>, which selects the
        // checkDevice overload that takes a listener.
        checkDevice(uuid, (LoadListener<Object>) result -> _lambda$formatDeviceStorage$30(callBack, result),
                (api, device, listener) -> {
                    // uuid is passed into the formatting step as well as used for the lookup.
                    _lambda$formatDeviceStorage$32(channelId, uuid, callBack, api, device, listener);
                });
    }

    public void getAlarmChannel(String uuid, LoadListener<QvAlarmChannelInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmChannel$15(callback, api, device, listener);
        });
    }

    public void getAlarmDetailConfig(String uuid, int position, LoadListener<QvAlarmConfig> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmDetailConfig$158(position, callback, api, device, listener);
        });
    }

    public void getAlarmDisarm(String uuid, LoadListener<GetAlarmDisarmContent> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmDisarm$263(callback, api, device, listener);
        });
    }

    public void getAlarmDisarmNumber(String uuid, LoadListener<GetAlarmDisarmChannelContent> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmDisarmNumber$261(callback, api, device, listener);
        });
    }

    public void getAlarmEventList(String uuid, int index, LoadListener<List<QvAlarmEvent>> callback) {
        // Defaults the boolean argument of the four-argument overload to true.
        getAlarmEventList(uuid, index, true, callback);
    }

    public void getAlarmInputInfo(String uuid, int channelId, LoadListener<List<QvAlarmInputInfo>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmInputInfo$236(channelId, callback, api, device, listener);
        });
    }

    public void getAlarmMotionDetectionV(String uuid, int position, LoadListener<QvAlarmMotionDetectionVInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmMotionDetectionV$206(position, callback, api, device, listener);
        });
    }

    /**
     * Kept for existing callers. It forwards -1 as the middle argument of the three-argument
     * overload.
     */
    @Deprecated()
    public void getAlarmOutConfig(String uuid, LoadListener<List<QvAlarmOut>> callback) {
        getAlarmOutConfig(uuid, -1, callback);
    }

    public void getAlarmProgram(String uuid, LoadListener<List<QvDeviceAlarmProgramInfo>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmProgram$12(callback, api, device, listener);
        });
    }

    public void getAlarmProgramEx(String uuid, LoadListener<QvAlarmConfig> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmProgramEx$18(callback, api, device, listener);
        });
    }

    public void getAlarmRecord(String uuid, QvSearchParam param, LoadListener<QvSearchMedia> callback) {
        // Uses the four-argument checkDevice and passes null as its second argument.
        checkDevice(uuid, null, callback, (api, device, listener) -> {
            _lambda$getAlarmRecord$25(param, callback, api, device, listener);
        });
    }

    public void getAlarmVideoLostV(String uuid, int position, LoadListener<QvAlarmVideoLostVInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmVideoLostV$211(position, callback, api, device, listener);
        });
    }

    public void getAlarmVoiceConfig(String uuid, int channelId, LoadListener<QvDeviceAlarmVoiceInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmVoiceConfig$246(channelId, callback, api, device, listener);
        });
    }

    public void getAlarmVoiceFile(String uuid, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAlarmVoiceFile$249(info, callback, api, device, listener);
        });
    }

    public void getAllChannelType(String uuid, LoadListener<List<QvDevice.Channel>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAllChannelType$81(callback, api, device, listener);
        });
    }

    public void getAttachmentInfo(String uuid, LoadListener<QvDeviceAttachmentInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAttachmentInfo$105(callback, api, device, listener);
        });
    }

    public void getAudioCodecInfo(String uuid, int voice, LoadListener<DeviceAudioCodecInfoResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAudioCodecInfo$252(voice, callback, api, device, listener);
        });
    }

    public void getAutoRebootConfig(String uuid, LoadListener<GetAutoRebootResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getAutoRebootConfig$271(callback, api, device, listener);
        });
    }

    public void getBabysitterState(String uuid, LoadListener<QvBabysitterState> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getBabysitterState$199(callback, api, device, listener);
        });
    }

    public void getChannelManagement(String uuid, int id, LoadListener<GetChannelManagementResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getChannelManagement$266(id, callback, api, device, listener);
        });
    }

    public void getChannelNum(String uuid, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getChannelNum$75(callback, api, device, listener);
        });
    }

    /**
     * Takes an already known QvDevice instead of a uuid and goes through checkPort rather than
     * checkDevice.
     */
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> callback) {
        checkPort(device, callback, (api, dev, listener) -> {
            _lambda$getChannelNumNew$77(callback, api, dev, listener);
        });
    }

    public void getChannelType(String uuid, int channelId, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getChannelType$82(channelId, callback, api, device, listener);
        });
    }

    public void getCreateRFIDResult(String uuid, String id, LoadListener<Integer> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getCreateRFIDResult$178(id, callback, api, device, listener);
        });
    }

    public void getDeviceAbility(String uuid, LoadListener<DeviceSystemAudioResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceAbility$226(callback, api, device, listener);
        });
    }

    public void getDeviceAbilityInfo(String uuid, LoadListener<QvDeviceAbilityInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceAbilityInfo$150(callback, api, device, listener);
        });
    }

    public void getDeviceAlarmEventList(String uuid, LoadListener<List<QvAlarmEvent>> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceAlarmEventList$197(callback, api, device, listener);
        });
    }

    public void getDeviceAllInfo(String uuid, LoadListener<QvDeviceAllInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            // Unlike most steps, this one also receives the uuid itself.
            _lambda$getDeviceAllInfo$11(callback, uuid, api, device, listener);
        });
    }

    public void getDeviceAllInfoIot(String uuid, LoadListener<DeviceAllInfoResp> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceAllInfoIot$10(callback, api, device, listener);
        });
    }

    public QvDeviceInterface getDeviceApi() {
        // Same as calling the one-argument overload with null.
        return getDeviceApi(null);
    }

    /**
     * channelId and pos are boxed Integers and are forwarded as given, including null.
     */
    public void getDeviceAutoUnlockInfo(String uuid, Integer channelId, Integer pos, LoadListener<QvDeviceAutoUnlockInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceAutoUnlockInfo$117(channelId, pos, callback, api, device, listener);
        });
    }

    /**
     * type is a boxed Integer and is forwarded as given, including null.
     */
    public void getDeviceCallTimeInfo(String uuid, Integer type, LoadListener<QvDeviceCallTimeInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceCallTimeInfo$115(type, callback, api, device, listener);
        });
    }

    public void getDeviceFillLightModeState(String uuid, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceFillLightModeState$257(channelId, callback, api, device, listener);
        });
    }

    public void getDeviceGeneralSettingInfo(String uuid, LoadListener<QvDeviceGeneralSettingInfo> callback) {
        checkDevice(uuid, callback, (api, device, listener) -> {
            _lambda$getDeviceGeneralSettingInfo$193(callback, api, device, listener);
        });
    }
}
