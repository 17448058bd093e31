package com.taltalia.openapi;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * Device-level operations of the SDK. Each private helper takes its arguments, then a listener,
 * the device interface, the target device and a retry callback, and makes one QvDeviceInterface
 * call. Helpers that forward callBack wrap the listener with checkRet or checkCgiRet from the base
 * class. checkCgiRet is also given the device. The static helpers hand the listener over as is, so
 * their results never pass through either check.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * type chooses between the video-lost and video-shelter queries and is passed on unchanged
     * with channelId. The result goes through checkCgiRet, which is also given the device.
     */
    private void getVideoLostOrVideoShelterInfoCallback(final int type, final int channelId,
                                                        final LoadListener listener,
                                                        QvDeviceInterface deviceInterface,
                                                        QvDevice device,
                                                        final CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVideoLostOrVideoShelterInfo(device, type, channelId, checkCgiRet(device, listener, callBack));
    }

    private void getVoiceFileUrlCallback(final QvDeviceVoiceInfo.File file,
                                         final LoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVoiceFileUrl(device, file, checkRet(listener, callBack));
    }

    private void getVoiceInfoCallback(final LoadListener listener,
                                      QvDeviceInterface deviceInterface,
                                      QvDevice device,
                                      CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVoiceInfo(device, checkRet(listener, callBack));
    }

    private void getVolumeInfoCallback(final LoadListener listener,
                                       QvDeviceInterface deviceInterface,
                                       QvDevice device,
                                       CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVolumeInfo(device, checkRet(listener, callBack));
    }

    private void getVsuNetworkConfigCallback(final String apiParamName,
                                             final LoadListener listener,
                                             QvDeviceInterface deviceInterface,
                                             QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVsuNetworkConfig(device, apiParamName, checkRet(listener, callBack));
    }

    private void getVsuNetworkConfigWithChannelCallback(final String apiParamName, final int channelId,
                                                        final LoadListener listener,
                                                        QvDeviceInterface deviceInterface,
                                                        QvDevice device,
                                                        CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getVsuNetworkConfig(device, apiParamName, channelId, checkRet(listener, callBack));
    }

    private void getWifiListCallback(final LoadListener listener,
                                     QvDeviceInterface deviceInterface,
                                     QvDevice device,
                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getWifiList(device, checkRet(listener, callBack));
    }

    /**
     * Like the other motion-detection and video-lost helpers, this one uses checkCgiRet rather
     * than checkRet. Swapping the two changes which result check applies.
     */
    private void getFishEyeAlarmMotionDetectionVCallback(final int channelId,
                                                         final LoadListener listener,
                                                         QvDeviceInterface deviceInterface,
                                                         QvDevice device,
                                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getfishEyeAlarmMotionDetectionV(device, channelId, checkCgiRet(device, listener, callBack));
    }

    private static void setAuthCodeOnBean(String newPassword, QvDeviceBean bean) {
        bean.setAuthCode(newPassword);
    }

    /**
     * Applies the outcome of a non-Lt auth code change. The device, the IP cache and the stored
     * bean change only when the final code is 0. Any other code, including the remapped -10010,
     * leaves the old password in place everywhere. The listener is called exactly once, and only
     * after the local updates, so a caller reading the device inside onResult already sees the new
     * password.
     */
    private static void modifyAuthCodeResult(QvDevice device, String newPassword, String oldPassword, final SimpleLoadListener listener, int code) {
        // the device's -24 error is reported as -10010
        if (code == -24) {
            code = -10010;
        }
        // This check comes after the -24 remap. A code that was rewritten can never be taken as
        // success.
        if (code == 0) {
            device.setAuthCode(newPassword);
            // The IP data cache entry is keyed by the encoded old password, so it must be removed
            // with oldPassword. Using newPassword here would miss the entry and leave the stale
            // one behind. The persisted bean is then rewritten so a reload picks up the new code.
            // Outside local mode only the in-memory device is changed.
            if (device.isLocalMode()) {
                QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldPassword));
                QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> {
                    setAuthCodeOnBean(newPassword, bean);
                });
            }
        }
        listener.onResult(code);
    }

    private void modifyAuthCodeRequest(String oldPassword, final String newPassword,
                                       final SimpleLoadListener listener,
                                       QvDeviceInterface deviceInterface,
                                       QvDevice device,
                                       CheckCallBack.OnRetryCallBack callBack) {
        // TextUtils.isEmpty treats null and "" alike. With no account id set, the device is sent
        // "0" as the user account.
        String userAccount = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        // Lt devices receive the caller's listener directly. They get no -24 remap, no local
        // password, cache or bean update, and no checkRet wrapping. After an Lt change the
        // in-memory device still holds the old auth code unless the caller updates it.
        if (device.isLtDevice()) {
            deviceInterface.modifyAuthCode(device, userAccount, oldPassword, newPassword, listener);
        } else {
            // The anonymous listener runs modifyAuthCodeResult before the caller hears anything.
            // The remap and the local updates therefore always come before the caller's onResult.
            deviceInterface.modifyAuthCode(device, userAccount, oldPassword, newPassword, checkRet(new SimpleLoadListener() {
                @Override
                public void onResult(int result) {
                    modifyAuthCodeResult(device, newPassword, oldPassword, listener, result);
                }
            }, callBack));
        }
    }

    private static void setAuthCodeOnBeanAlt(String newPassword, QvDeviceBean bean) {
        bean.setAuthCode(newPassword);
    }

    /**
     * Same steps, in the same order, as modifyAuthCodeResult, for the indexed request. Keep the
     * two in step when changing either, or the indexed and plain paths will store passwords
     * differently.
     */
    private static void modifyAuthCodeResultAlt(QvDevice device, String newPassword, String oldPassword, final SimpleLoadListener listener, int code) {
        // the device's -24 error is reported as -10010
        if (code == -24) {
            code = -10010;
        }
        if (code == 0) {
            device.setAuthCode(newPassword);
            if (device.isLocalMode()) {
                QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldPassword));
                QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> {
                    setAuthCodeOnBeanAlt(newPassword, bean);
                });
            }
        }
        listener.onResult(code);
    }

    private void modifyAuthCodeWithIndexRequest(String oldPassword, final String newPassword,
                                                final SimpleLoadListener listener,
                                                final int index,
                                                QvDeviceInterface deviceInterface,
                                                QvDevice device,
                                                CheckCallBack.OnRetryCallBack callBack) {
        // Same account fallback as the plain request: null or empty ACCOUNT_ID becomes "0".
        String userAccount = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        // The Lt branch calls the overload without index, so index has no effect for Lt devices.
        // As in the plain request, the caller's listener is used unwrapped and nothing local is
        // updated.
        if (device.isLtDevice()) {
            deviceInterface.modifyAuthCode(device, userAccount, oldPassword, newPassword, listener);
        } else {
            // Only this branch sends index to the device. Its result goes through the Alt result
            // handler, which has the same -24 remap and success-only updates.
            deviceInterface.modifyAuthCode(device, userAccount, oldPassword, newPassword, index, checkRet(new SimpleLoadListener() {
                @Override
                public void onResult(int result) {
                    modifyAuthCodeResultAlt(device, newPassword, oldPassword, listener, result);
                }
            }, callBack));
        }
    }

    /**
     * roomInfoList is a raw List, so its element type is not checked here. The device interface
     * receives it as given.
     */
    private void modifyDeviceRoomLightNameCallback(final List roomInfoList,
                                                   final SimpleLoadListener listener,
                                                   QvDeviceInterface deviceInterface,
                                                   QvDevice device,
                                                   CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyDeviceRoomLightName(device, roomInfoList, checkRet(listener, callBack));
    }

    private void modifyDeviceRoomNameCallback(final List roomInfoList,
                                              final SimpleLoadListener listener,
                                              QvDeviceInterface deviceInterface,
                                              QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyDeviceRoomName(device, roomInfoList, checkRet(listener, callBack));
    }

    private void modifyFaceUnlockInfoCallback(final QvDeviceFaceUnlockListInfo.Facepics faceUnlockInfo,
                                              final SimpleLoadListener listener,
                                              QvDeviceInterface deviceInterface,
                                              QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyFaceUnlockInfo(device, faceUnlockInfo, checkRet(listener, callBack));
    }

    private void modifyRFIDInfoCallback(final QvDeviceRFIDListInfo.RFID RFID,
                                        final SimpleLoadListener listener,
                                        QvDeviceInterface deviceInterface,
                                        QvDevice device,
                                        CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyRFIDInfo(device, RFID, checkRet(listener, callBack));
    }

    private void modifyRingtoneInfoCallback(String id,
                                            String name,
                                            final SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyRingtoneInfo(device, id, name, checkRet(listener, callBack));
    }

    private void modifySIPParamInfoCallback(final QvDeviceCreateSIPParamInfo paramInfo,
                                            final SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifySIPParamInfo(device, paramInfo, checkRet(listener, callBack));
    }

    private void modifySmartSwitchNameCallback(final QvDeviceModifySmartSwitchName switchName,
                                               final SimpleLoadListener listener,
                                               QvDeviceInterface deviceInterface,
                                               QvDevice device,
                                               CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifySmartSwitchName(device, switchName, checkRet(listener, callBack));
    }

    /**
     * Only -3 is remapped. Every other code, 0 included, reaches the listener unchanged. Unlike
     * the auth code path, nothing local is stored on success.
     */
    private static void modifyUnlockPasswordResult(final SimpleLoadListener listener, int code) {
        // the device's -3 error is reported as -10010
        if (code == -3) {
            code = -10010;
        }
        listener.onResult(code);
    }

    private void modifyUnlockPasswordRequest(final String password, final String passwordId,
                                             final SimpleLoadListener listener,
                                             QvDeviceInterface deviceInterface,
                                             QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        // The wrapping listener is what lets the -3 remap run before the caller sees the result.
        // Passing listener straight into checkRet would skip the remap.
        deviceInterface.modifyUnlockPassword(device, password, passwordId, checkRet(new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                modifyUnlockPasswordResult(listener, result);
            }
        }, callBack));
    }

    private void modifyUnlockQrCodeNameCallback(final QvDeviceModifyUnlockQrCodeName qrCode,
                                                final SimpleLoadListener listener,
                                                QvDeviceInterface deviceInterface,
                                                QvDevice device,
                                                CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyUnlockQrCodeName(device, qrCode, checkRet(listener, callBack));
    }

    /**
     * voiceInfoList is a raw List. Its elements reach the device interface unchecked.
     */
    private void modifyVoiceInfoNameCallback(final List voiceInfoList,
                                             final SimpleLoadListener listener,
                                             QvDeviceInterface deviceInterface,
                                             QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.modifyVoiceInfoName(device, voiceInfoList, checkRet(listener, callBack));
    }

    /**
     * The fish-eye state query hands listener over unwrapped, so its result skips checkRet.
     */
    private static void queryDeviceFisheyeStateCallback(final LoadListener listener,
                                                         QvDeviceInterface deviceInterface,
                                                         QvDevice device,
                                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.getDeviceFisheyeState(device, listener);
    }

    /**
     * The signature fits an RxJava Function whose result flatMap can subscribe to. Any exception
     * thrown while building the request or calling getNewSystemAbilityInfo reaches the stream's
     * onError rather than the caller's thread.
     */
    private static ObservableSource requestNewAbilityMapper(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private void setAlarmChannelCallback(String channel,
                                         String zone,
                                         SimpleLoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmChannel(device,channel,zone, checkRet(listener, callBack));
    }

    private void setAlarmDetailConfigCallback(QvAlarmConfig config,
                                              SimpleLoadListener listener,
                                              QvDeviceInterface deviceInterface,
                                              QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmConfig(device,config, checkRet(listener, callBack));
    }

    /**
     * Disarm results go straight to the listener without a check wrapper.
     */
    private static void setAlarmDisarmCallback(SetAlarmDisarmRequest setAlarmDisarmRequest,
                                               SimpleLoadListener listener,
                                               QvDeviceInterface deviceInterface,
                                               QvDevice device,
                                               CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmDisarm(device, setAlarmDisarmRequest, listener);
    }

    /**
     * eventCount is sent alongside eventList and is not compared with the list size here.
     */
    private void setAlarmEventListCallback(int eventCount,
                                           List eventList,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmEventList(device,eventCount,eventList, checkRet(listener, callBack));
    }

    /**
     * Uses checkCgiRet, as do the other alarm input, motion detection, video lost and general
     * setting helpers. Keep the same checker when adding an indexed variant.
     */
    private void setAlarmInputInfoCallback(QvAlarmInputInfo input,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmInputInfo(device,input, checkCgiRet(device, listener, callBack));
    }

    /**
     * alarmIndex picks the alarm input on the device. Otherwise this matches the plain overload,
     * including its checker.
     */
    private void setAlarmInputInfoWithIndexCallback(int alarmIndex,
                                                    QvAlarmInputInfo input,
                                                    SimpleLoadListener listener,
                                                    QvDeviceInterface deviceInterface,
                                                    QvDevice device,
                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmInputInfo(device,alarmIndex,input, checkCgiRet(device, listener, callBack));
    }

    private void setAlarmMotionDetectionContentSupportMutexCallback(QvAlarmMotionDetectionVInfo newAlarmMotionDetectionInfo,
                                                                    SimpleLoadListener listener,
                                                                    QvDeviceInterface deviceInterface,
                                                                    QvDevice device,
                                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmMotionDetectionContentSupportMutex(device,newAlarmMotionDetectionInfo, checkCgiRet(device, listener, callBack));
    }

    private void setAlarmMotionDetectionVCallback(QvAlarmMotionDetectionVInfo info,
                                                  SimpleLoadListener listener,
                                                  QvDeviceInterface deviceInterface,
                                                  QvDevice device,
                                                  CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmMotionDetectionV(device,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * index is passed before info, matching the interface overload. The checker is the same as in
     * the plain variant.
     */
    private void setAlarmMotionDetectionVWithIndexCallback(int index,
                                                           QvAlarmMotionDetectionVInfo info,
                                                           SimpleLoadListener listener,
                                                           QvDeviceInterface deviceInterface,
                                                           QvDevice device,
                                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmMotionDetectionV(device,index,info, checkCgiRet(device, listener, callBack));
    }

    private void setAlarmOutConfigCallback(int channel,
                                           QvAlarmOut info,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmOutConfig(device,channel,info, checkRet(listener, callBack));
    }

    private void setAlarmProgramCallback(List eventList,
                                         SimpleLoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmProgram(device,eventList, checkRet(listener, callBack));
    }

    private void setAlarmProgramExCallback(QvAlarmConfig newAlarmConfig,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmProgramEx(device,newAlarmConfig, checkRet(listener, callBack));
    }

    /**
     * Only the numeric code of result is passed on; anything else it carries is dropped. result
     * must not be null, or getCode throws.
     */
    private static void setAlarmStatusResult(SimpleLoadListener listener, QvResult result){
        listener.onResult(result.getCode());
    }

    /**
     * The only setter helper here that takes a LoadListener rather than a SimpleLoadListener.
     * enable and pinStatus go to the device unchanged.
     */
    private void setAlarmStatusCallback(int enable,
                                        String pinStatus,
                                        LoadListener listener,
                                        QvDeviceInterface deviceInterface,
                                        QvDevice device,
                                        CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmStatus(device,enable,pinStatus, checkRet(listener, callBack));
    }

    private void setAlarmVideoLostVCallback(QvAlarmVideoLostVInfo info,
                                            SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmVideoLostV(device,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * The voice config result reaches the listener unwrapped. The indexed overload below behaves
     * the same way.
     */
    private static void setAlarmVoiceConfigCallback(QvAlarmVoiceInfo info,
                                                    SimpleLoadListener listener,
                                                    QvDeviceInterface deviceInterface,
                                                    QvDevice device,
                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmVoiceConfig(device,info, listener);
    }

    private static void setAlarmVoiceConfigWithIndexCallback(int index,
                                                             QvAlarmVoiceInfo info,
                                                             SimpleLoadListener listener,
                                                             QvDeviceInterface deviceInterface,
                                                             QvDevice device,
                                                             CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAlarmVoiceConfig(device,index,info, listener);
    }

    /**
     * The audio codec result reaches the listener unwrapped, as in the indexed overload below.
     */
    private static void setAudioCodecInfoCallback(SetAudioCodecInfoContent audioCodec,
                                                  SimpleLoadListener listener,
                                                  QvDeviceInterface deviceInterface,
                                                  QvDevice device,
                                                  CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAudioCodecInfo(device,audioCodec, listener);
    }

    private static void setAudioCodecInfoWithIndexCallback(int index,
                                                           SetAudioCodecInfoContent audioCodec,
                                                           SimpleLoadListener listener,
                                                           QvDeviceInterface deviceInterface,
                                                           QvDevice device,
                                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAudioCodecInfo(device,index,audioCodec, listener);
    }

    /**
     * index and configValue are passed to the device unchanged; the listener is not wrapped.
     */
    private static void setAutoRebootConfigCallback(int index,
                                                    String configValue,
                                                    SimpleLoadListener listener,
                                                    QvDeviceInterface deviceInterface,
                                                    QvDevice device,
                                                    CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setAutoRebootConfig(device,index,configValue, listener);
    }

    private void setBabysitterStateCallback(QvBabysitterState babysitterState,
                                            SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setBabysitterState(device,babysitterState, checkRet(listener, callBack));
    }

    /**
     * diskId chooses the storage to format and is forwarded unchecked.
     */
    private void setCardFormatCallback(String diskId,
                                       SimpleLoadListener listener,
                                       QvDeviceInterface deviceInterface,
                                       QvDevice device,
                                       CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setCardFormat(device,diskId, checkRet(listener, callBack));
    }

    /**
     * channelID and isEnable are forwarded as given; no range check is made here.
     */
    private static void setChannelManagementCallback(int channelID,
                                                     int isEnable,
                                                     SimpleLoadListener listener,
                                                     QvDeviceInterface deviceInterface,
                                                     QvDevice device,
                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setChannelManagement(device,channelID,isEnable, listener);
    }

    /**
     * setCryDetection and setCryingDetection below are separate device calls. Keep each helper
     * bound to its own one.
     */
    private void setCryDetectionCallback(boolean enable, int waringTime,
                                         SimpleLoadListener listener,
                                         QvDeviceInterface deviceInterface,
                                         QvDevice device,
                                         CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setCryDetection(device,enable,waringTime, checkRet(listener, callBack));
    }

    private void setCryingDetectionCallback(boolean enable, int warningTime,
                                            SimpleLoadListener listener,
                                            QvDeviceInterface deviceInterface,
                                            QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setCryingDetection(device,enable,warningTime, checkRet(listener, callBack));
    }

    private void setDeviceAutoUnlockInfoCallback(QvDeviceAutoUnlockSettingInfo settingInfo,
                                                 SimpleLoadListener listener,
                                                 QvDeviceInterface deviceInterface,
                                                 QvDevice device,
                                                 CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceAutoUnlockInfo(device,settingInfo, checkRet(listener, callBack));
    }

    /**
     * timeOut and autoEnd are forwarded as given; no units or ranges are enforced here.
     */
    private void setDeviceCallTimeCallback(int timeOut, int autoEnd,
                                           SimpleLoadListener listener,
                                           QvDeviceInterface deviceInterface,
                                           QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceCallTime(device,timeOut,autoEnd, checkRet(listener, callBack));
    }

    /**
     * The fill light result reaches the listener unwrapped, as in the indexed overload below.
     */
    private static void setDeviceFillLightModeStateCallback(DeviceFillLightModeRequest request,
                                                            SimpleLoadListener listener,
                                                            QvDeviceInterface deviceInterface,
                                                            QvDevice device,
                                                            CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceFillLightModeState(device,request, listener);
    }

    private static void setDeviceFillLightModeStateWithIndexCallback(int index,
                                                                     DeviceFillLightModeRequest request,
                                                                     SimpleLoadListener listener,
                                                                     QvDeviceInterface deviceInterface,
                                                                     QvDevice device,
                                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceFillLightModeState(device,index,request, listener);
    }

    /**
     * viewAngle and displayMode are forwarded as strings without checks; the listener is not
     * wrapped.
     */
    private static void setDeviceFisheyeStateCallback(int channelID,
                                                     final String viewAngle,
                                                     final String displayMode,
                                                     SimpleLoadListener listener,
                                                     QvDeviceInterface deviceInterface,
                                                     QvDevice device,
                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceFisheyeState(device,channelID, viewAngle, displayMode, listener);
    }

    private void setDeviceGeneralSettingInfoCallback(QvDeviceGeneralSettingInfo info,
                                                     SimpleLoadListener listener,
                                                     QvDeviceInterface deviceInterface,
                                                     QvDevice device,
                                                     CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceGeneralSettingInfo(device,info, checkCgiRet(device, listener, callBack));
    }

    /**
     * Indexed form of the general setting call. It uses checkCgiRet like the plain form.
     */
    private void setDeviceGeneralSettingInfoWithIndexCallback(int index,
                                                              QvDeviceGeneralSettingInfo info,
                                                              SimpleLoadListener listener,
                                                              QvDeviceInterface deviceInterface,
                                                              QvDevice device,
                                                              CheckCallBack.OnRetryCallBack callBack) {
        deviceInterface.setDeviceGeneralSettingInfo(device,index,info, checkCgiRet(device, listener, callBack));
    }

}
