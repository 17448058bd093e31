/*
 * Routes each operation for this device family to the object returned by
 * SDKVariates.getCompatManager2(), through a lazily built singleton that overrides the default
 * device API. Most methods pass their arguments along and hand the caller's listener straight
 * through, so results arrive however that manager delivers them. startLtUpgrade is the one method
 * with logic of its own. It polls upgrade progress and reports progress, success or failure
 * through a QvProgressCallBack. After a failed poll it schedules itself again, until the
 * QvObservable is stopped or 30 seconds pass without usable progress.
 */
package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.util.List;

public class QvDeviceLtApi extends QvDeviceDefaultApi {
    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs class
     * initialization once, so every caller shares one instance.
     */
    private static class SingletonHolder {
        private static final QvDeviceLtApi instance = new QvDeviceLtApi();
    }

    public static QvDeviceLtApi getInstance() {
        return SingletonHolder.instance;
    }

    private QvDeviceLtApi() { }

    /**
     * 创建带权限的二维码
     */
    @Override
    public void createUnlockQrCodeInfo(QvDevice device, String nonce, String signature, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        // nonce and signature are not passed on; the manager receives only the device, the info
        // and the listener.
        SDKVariates.getCompatManager2().createUnlockQrCode(device, info, listener);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> keyList, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().deleteUnlockQrCodes(device, keyList, listener);
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        SDKVariates.getCompatManager2().getAttachmentInfo(device, listener);
    }

    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        SDKVariates.getCompatManager2().getDeviceInfo(device, false, listener);
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
         SDKVariates.getCompatManager2().getHardwareInfo(device, listener);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String nonce, String signature, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        // As with creation, nonce and signature are dropped and only the device and listener reach
        // the manager.
        SDKVariates.getCompatManager2().getUnlockQrCodeInfo(device, listener);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        SDKVariates.getCompatManager2().getUpgradeStatus(device, listener);
    }

    @Override
    public void modifyAuthCode(QvDevice device, String sourceAuthCode, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
        // sourceAuthCode is not forwarded; only the old and new passwords reach modifyPassword.
        SDKVariates.getCompatManager2().modifyPassword(device, oldAuthCode, newAuthCode, listener);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName name, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().modifyUnlockQrCodeName(device, name, listener);
    }

    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().setWifiInfo(device, ssid, pwd, listener);
    }

    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().startUpgrade(device, listener);
    }

    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        SDKVariates.getCompatManager2().timeSync(device, listener);
    }

    /**
     * 强制走新接口配网
     */
    public void configWifiByApEx(String ssid, String password, String country, String timeZone, LoadListener<QvSetWifiRetInfo> listener) {
        SDKVariates.getCompatManager2().configWifiByApEx(ssid, password, country, timeZone, listener);
    }

    /**
     * 走兼容 SDK 配网
     */
    @Override
    public void configWifiByAp(String ssid, String password, String country, String timeZone, LoadListener<QvSetWifiRetInfo> listener) {
        // Makes the same configWifiByApEx call as configWifiByApEx, so both entry points behave
        // the same for this device family.
        SDKVariates.getCompatManager2().configWifiByApEx(ssid, password, country, timeZone, listener);
    }

    /**
     * Lightech升级，结果回调
     * @param startTime 升级开始时间
     */
    public void startLtUpgrade(QvDevice device, long startTime, QvObservable qvObservable, QvProgressCallBack callBack) {
        // Each call registers a fresh listener whose 30-second window starts at the startTime
        // passed in, and retries pass the current window start forward.
        SDKVariates.getCompatManager2().getUpgradeProcess(device, qvObservable, new SimpleLoadListener() {

            long currentTime = startTime;   // Lightech设备在升级的时候偶尔查询升级进度会失败，如果进度大于0时码中断，超过30秒停止轮询

            @Override
            public void onResult(int result) {
                // A value from 0 to 100 is a real progress reading, and it restarts the failure
                // window.
                if (result >= 0 && result <= 100) {
                    // 当前可以获取进度，将此时间设为新起点，以后检测时间位移超过30秒再停止轮询
                    currentTime = System.currentTimeMillis();
                    callBack.onProgress(result);
                } else if (result == -2){
                    callBack.onSuccess();
                } else {
                    // Any other value is a failed poll. Example: with the window started at 25000
                    // ms, a failure at 56000 ms gives 31000 > 30000 and reports onFail(-1), while
                    // a failure at 54000 ms schedules a retry.
                    if (System.currentTimeMillis() - currentTime > 30 * 1000) {
                        callBack.onFail(-1);
                        return;
                    }
                    LogUtil.i("retry");
                    RxJavaUtils.Wait(1, () -> {
                        // The stop flag is checked only after the wait, so stopping during the
                        // wait ends polling silently, with no callback.
                        if (qvObservable.isStop()) {
                            return;
                        }
                        // Passing currentTime rather than the original startTime keeps the
                        // 30-second window running across recursive calls.
                        startLtUpgrade(device, currentTime, qvObservable, callBack);
                    });
                }
            }
        });
    }

}
