package com.taltalia.openapi;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack.OnRetryCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo.RFID;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import java.util.List;

/**
 * Device operations: each do* method sends one request through a QvDeviceInterface for one
 * QvDevice. Most wrap the listener with checkRet or checkCgiRet together with the OnRetryCallBack.
 * The static ones hand the listener to the interface as is.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * The LAN search state is reset before the listener sees the result, so whatever the listener
     * does next starts from the reset state.
     */
    private static void onConfigWifiByApExResult(LoadListener listener, QvResult result) {
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        listener.onResult(result);
    }

    private void doCreateRFID(RFID cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createRFID(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doCreateSIPParamInfo(QvDeviceCreateSIPParamInfo cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createSIPParamInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doCreateTempPwdUnlockInfo(QvDeviceCreateTempPwdUnlockInfo cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createTempPwdUnlockInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * The begin and end times are forwarded as strings, unchanged and unchecked here, ahead of the
     * QR code info.
     */
    private void doCreateUnlockQrCodeInfo(String beginTime, String endTime, QvDeviceCreateUnlockQrCodeInfo info, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.createUnlockQrCodeInfo(qvDevice, beginTime, endTime, info, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteFaceUnlockInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteFaceUnlockInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeletePTZPreset(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deletePTZPreset(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * Unlike the list-based deletes, this one goes through checkCgiRet, which also receives the
     * device.
     */
    private void doDeletePreset(int channel, int cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deletePreset(qvDevice, channel, cmd, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doDeleteRFIDsInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteRFIDsInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteRingtoneInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteRingtoneInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteSIPParamInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteSIPParamInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteSmartSwitch(int channel, int cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteSmartSwitch(qvDevice, channel, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteTempPwdUnlockInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteTempPwdUnlockInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteUnlockQrCodes(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteUnlockQrCodes(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeleteVoiceInfo(List cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deleteVoiceInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * All four values go to the device unchanged; this method does no range checks on them.
     */
    private void doDeviceHoldOpenUnlock(int action, int unlock, String userName, int id, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceHoldOpenUnlock(qvDevice, action, unlock, userName, id, checkRet(loadListener, onRetryCallBack));
    }

    private void doDeviceSetLedState(boolean cmd, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceSetLedState(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * relay, lockTimer and userName are forwarded unchanged; this method does no range checks on
     * them.
     */
    private void doDeviceUnlock(int relay, int lockTimer, String userName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceUnlock(qvDevice, relay, lockTimer, userName, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * This sends exactly the same deviceUnlock request, with the same arguments, as
     * doDeviceUnlock.
     */
    private void doDeviceUnlockOnlyShortcut(int relay, int lockTimer, String userName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.deviceUnlock(qvDevice, relay, lockTimer, userName, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * Only the result code reaches the listener; any payload in the QvResult is dropped.
     */
    private static void onDeviceUnlockOnlyShortcutResult(SimpleLoadListener loadListener, QvResult result) {
        loadListener.onResult(result.getCode());
    }

    /**
     * This only reports failures. A code of 0 triggers no callback at all, so this method never
     * signals success.
     */
    private static void onFormatDeviceStorageResult(QvProgressCallBack loadListener, QvResult result) {
        if (result.getCode() != 0) {
            loadListener.onFail(result.getCode());
        }
    }

    private void doFormatDeviceStorage(int index, String uid, QvProgressCallBack loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        // The cast makes the lambda a SimpleLoadListener, so it receives a bare int code that is
        // compared to 0 and passed to onFail.
        qvDeviceInterface.formatDeviceStorage(qvDevice, index, checkRet((SimpleLoadListener) result -> {
            if (result == 0) {
                // On success, progress tracking starts with the same uid and index. The current
                // time in milliseconds is the start time. For example, a format accepted at 1000
                // ms passes 1000.
                getFormatProgress(uid, index, System.currentTimeMillis(), loadListener);
            } else {
                // Any non-zero code ends the operation here; no progress query is made.
                loadListener.onFail(result);
            }
        }, onRetryCallBack));
    }

    private void doGetAlarmChannel(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmChannel(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * This is the overload with an extra int argument; without it, the call is identical to
     * doGetAlarmChannel.
     */
    private void doGetAlarmChannelByNumber(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmChannel(qvDevice, i, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmDetailConfig(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmConfig(qvDevice, type, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * The listener goes to the interface without checkRet wrapping, so results arrive exactly as
     * the interface produces them.
     */
    private static void doGetAlarmDisarm(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmDisarm(qvDevice, loadListener);
    }

    private static void doGetAlarmDisarmNumber(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmDisarmNumber(qvDevice, loadListener);
    }

    /**
     * daysAgo and isIot are forwarded unchanged; the result goes through checkCgiRet with the
     * device.
     */
    private void doGetAlarmEventList(int daysAgo, boolean isIot, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmEventList(qvDevice, daysAgo, isIot, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmInputInfo(int channel, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmInputInfo(qvDevice, channel, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmMotionDetectionV(int channel, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmMotionDetectionV(qvDevice, channel, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmOutConfig(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmOutConfig(qvDevice, i, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetAlarmProgram(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmProgram(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmProgramEx(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmProgramEx(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmRecord(QvSearchParam qvSearchParam, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmRecord(qvDevice, qvSearchParam, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAlarmVideoLostV(int channel, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVideoLostV(qvDevice, channel, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private static void doGetAlarmVoiceConfig(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVoiceConfig(qvDevice, type, loadListener);
    }

    private static void doGetAlarmVoiceFile(QvAlarmVoiceInfo cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVoiceFile(qvDevice, cmd, loadListener);
    }

    /**
     * This is the overload that takes a type number ahead of the voice info; the listener is
     * passed unwrapped, as in doGetAlarmVoiceFile.
     */
    private static void doGetAlarmVoiceFileByNumber(int type, QvAlarmVoiceInfo cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAlarmVoiceFile(qvDevice, type, cmd, loadListener);
    }

    private void doGetAllChannelType(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAllChannelType(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetAttachmentInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAttachmentInfo(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private static void doGetAudioCodecInfo(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAudioCodecInfo(qvDevice, type, loadListener);
    }

    private static void doGetAutoRebootConfig(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getAutoRebootConfig(qvDevice, loadListener);
    }

    private void doGetBabysitterState(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getBabysitterState(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private static void doGetChannelManagement(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelManagement(qvDevice, i, loadListener);
    }

    private void doGetChannelNum(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelNum(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This issues the same getChannelNum request, through checkCgiRet, as doGetChannelNum.
     */
    private void doGetChannelNumAgain(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelNum(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This uses getChannelNumNew rather than getChannelNum; both results go through checkCgiRet
     * with the device.
     */
    private void doGetChannelNumNew(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelNumNew(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetChannelType(int channelNumber, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getChannelType(qvDevice, channelNumber, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetCreateRFIDResult(String cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getCreateRFIDResult(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceAbility(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAbility(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This is the overload that takes a type number; otherwise it matches doGetDeviceAbility,
     * including the checkCgiRet wrapping.
     */
    private void doGetDeviceAbilityByNumber(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAbility(qvDevice, type, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetDeviceAbilityInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAbilityInfo(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceAlarmEventList(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAlarmEventList(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This is the overload that takes a type number; otherwise it matches
     * doGetDeviceAlarmEventList.
     */
    private void doGetDeviceAlarmEventListByNumber(int type, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAlarmEventList(qvDevice, type, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * Fetches the full device info. For devices that are not LT, it also refreshes the stored
     * ability string and, when the ability supports it, caches the fish-eye OSD info before the
     * result is passed on.
     */
    private void doGetDeviceAllInfo(LoadListener listener, final String uid, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        // LT devices get the listener directly, without checkRet. No ability handling or fish-eye
        // query happens for them.
        if (qvDevice.isLtDevice()) {
            qvDeviceInterface.getDeviceAllInfo(qvDevice, listener);
        } else {
            qvDeviceInterface.getDeviceAllInfo(qvDevice, checkRet(new LoadListener<QvDeviceAllInfo>() {
                @Override
                public void onResult(QvResult<QvDeviceAllInfo> result) {
                    if (result.retSuccess()) {
                        // The device may report an empty or null ability. TextUtils.isEmpty below
                        // treats both the same way.
                        String ability = result.getResult().getDevAbility();
                        // This is built from the reported string. It is replaced by the cached
                        // ability when that string is empty.
                        QvDeviceAbility deviceAbility = new QvDeviceAbility(uid, ability);
                        // fall back to the cached ability when the device reports none
                        if (TextUtils.isEmpty(ability)) {
                            LogUtil.i("device ability is null");
                            QvDeviceCache image = QvVariates.getDeviceCache(uid);
                            // With no cache entry there is nothing to check, so the unchanged
                            // result is delivered here. The return keeps the listener from being
                            // called a second time below.
                            if (image == null) {
                                LogUtil.i("device cache ability is also null");
                                listener.onResult(result);
                                return;
                            }
                            // The cached ability only drives the fish-eye check. It is not written
                            // back to qvDevice or to the database.
                            deviceAbility = new QvDeviceAbility(uid, image.getAbilityInfo());
                        } else {
                            // Only an ability freshly reported by the device is stored on the
                            // QvDevice.
                            qvDevice.setTransparentBasedata(ability);
                            // In local mode the new ability is also saved to the stored device
                            // bean, so it outlives this call.
                            if (qvDevice.isLocalMode()) {
                                QvDeviceBean_Table.updateDeviceBeanInfo(qvDevice, bean -> {
                                    LogUtil.i("update ip device(" + qvDevice.getUmid() + ") ability: " + ability);
                                    bean.setAbilityInfo(ability);
                                });
                            }
                        }
                        // Status 26 is the flag this code logs as fish-eye support.
                        if (deviceAbility.getSupportStatus(26)) {
                            LogUtil.i("support fish eye");
                            // This query runs without waiting: the listener below is called
                            // without waiting for it. A failed query is ignored and leaves the
                            // cached OSD as it was.
                            qvDeviceInterface.getFishEyeDeviceOsdInfo(qvDevice, result1 -> {
                                if (result1.retSuccess()) {
                                    LogUtil.i("query device Time Title Info success");
                                    QvCacheSpUtil.getInstance().setFishEyeOsd(uid, result1.getResult());
                                }
                            });
                        }
                    }
                    // Failed results reach the listener here too, unchanged. Every path calls the
                    // listener exactly once.
                    listener.onResult(result);
                }
            }, onRetryCallBack));
        }
    }

    /**
     * The method reference forwards each result straight to loadListener, without checkRet
     * wrapping.
     */
    private static void doGetDeviceAllInfoIot(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAllInfoIot(qvDevice, loadListener::onResult);
    }

    /**
     * The indexes are boxed Integers and are forwarded as given, so a null reaches the interface
     * unchanged.
     */
    private void doGetDeviceAutoUnlockInfo(Integer userIndex, Integer uidIndex, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceAutoUnlockInfo(qvDevice, userIndex, uidIndex, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * This is a boxed Integer passed through as is; a null is not rejected here.
     */
    private void doGetDeviceCallTimeInfo(Integer cmd, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceCallTimeInfo(qvDevice, cmd, checkRet(loadListener, onRetryCallBack));
    }

    private static void doGetDeviceFillLightModeState(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceFillLightModeState(qvDevice, i, loadListener);
    }

    private void doGetDeviceGeneralSettingInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceGeneralSettingInfo(qvDevice, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    /**
     * This is the overload that takes an int; otherwise it matches doGetDeviceGeneralSettingInfo.
     */
    private void doGetDeviceGeneralSettingInfoByNumber(int i, LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceGeneralSettingInfo(qvDevice, i, checkCgiRet(qvDevice, loadListener, onRetryCallBack));
    }

    private void doGetDeviceLightInfo(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceLightInfo(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceNetWorkCloud(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceNetWorkCloud(qvDevice, checkRet(loadListener, onRetryCallBack));
    }

    private void doGetDeviceNetWorkCloudQrcode(LoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceNetWorkCloudQrcode(qvDevice, checkRet(loadListener, onRetryCallBack));
    }
}
