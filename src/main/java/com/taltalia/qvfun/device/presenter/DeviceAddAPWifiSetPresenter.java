/*
 * Drives the AP-mode step of adding a device. It checks that the phone is on the device's hotspot,
 * builds device credentials from the device's reported online state, sends the target Wi-Fi SSID
 * and password to the device through the model, then tries to rejoin the app's earlier Wi-Fi and
 * finally binds the device. The whole sequence is one RxJava chain started by addDevice, and each
 * stage runs only after the previous one emits. An error in any stage ends in the single onError
 * handler, which shows the offline message. The loading indicator shown at the start is hidden in
 * onNext or onError.
 */
package com.taltalia.qvfun.device.presenter;

import android.content.Context;
import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddApWifiSetContract;
import com.taltalia.qvfun.device.model.DeviceHelper;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.util.NetUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class DeviceAddAPWifiSetPresenter extends BasePresenter<DeviceAddApWifiSetContract.Model, DeviceAddApWifiSetContract.View> implements DeviceAddApWifiSetContract.Presenter{

    /**
     * Used to rejoin Wi-Fi, to bind the device and to read string resources; it is held for the
     * presenter's lifetime.
     */
    private Context mContext;

    public DeviceAddAPWifiSetPresenter(DeviceAddApWifiSetContract.Model m, DeviceAddApWifiSetContract.View rootView, Context context) {
        super(m, rootView);
        this.mContext = context;
    }

    @Override
    public void addDevice(DeviceAddInfo info, String ssid, String pwd) {
        // 是否连上热点
        if (!NetUtil.checkCurrentWifi(info.getApName())) {
            // Returns before showLoading, so no loading indicator is left on screen when the phone
            // is on a different network.
            getV().showMessage(R.string.key_add_device_connect_specified_wifi);
            return;
        }
        getV().showLoading();
        // 查询设备，如果adminPasswordSHA256为1则使用app2方式，否则用常规方式
        DeviceBindUtil.queryDeviceState(info.getUid()).flatMap(new Function<QvDeviceOnlineStatus, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(QvDeviceOnlineStatus status) throws Exception {
                // Credential choice: a status of 0 or below falls back to the fixed AP address
                // with admin/admin. A status of 1 or 2 uses the device-reported local IP and port
                // with the 'adminapp2' account and an encoded auth code when
                // getAdminPasswordSHA256() is 1, and otherwise uses the same fixed fallback. Any
                // other status leaves these fields unset.
                QvDevice device = new QvDevice();
                int count = 10;
                // Sleeps one second per pass, for at most ten passes, while getStatus() returns 0,
                // blocking the thread that runs this flatMap. The remaining count is logged
                // afterwards.
                while (count > 0 && status.getStatus() == 0) {
                    SystemClock.sleep(1000);
                    count--;
                }
                int localStatus = status.getStatus();
                LogUtil.e("ap配置连接设备热点获取在线状态----->", count + "-----" + localStatus);
                if (localStatus <= 0) {
                    device.setIp(DeviceVariates.AP_DEVICE_IP);
                    device.setPassword("admin");
                    device.setCgiPort(DeviceVariates.AP_DEVICE_CGI_PORT);
                    device.setUsername("admin");
                } else if (localStatus == 1) {
                    if (status.getAdminPasswordSHA256() == 1) {
                        device.setUsername("adminapp2");
                        device.setPassword(QvEncrypt.EncodeDevicePassword(info.getAuthCode()));
                        device.setTypeOfPwdEncrypted(1);
                        device.setIp(status.getLocalIp());
                        device.setCgiPort(status.getLocalPort());
                    } else {
                        device.setIp(DeviceVariates.AP_DEVICE_IP);
                        device.setPassword("admin");
                        device.setCgiPort(DeviceVariates.AP_DEVICE_CGI_PORT);
                        device.setUsername("admin");
                    }
                } else if (localStatus == 2) {
                    if (status.getAdminPasswordSHA256() == 1) {
                        device.setUsername("adminapp2");
                        device.setPassword(QvEncrypt.EncodeDevicePassword(info.getAuthCode()));
                        device.setTypeOfPwdEncrypted(1);
                        device.setIp(status.getLocalIp());
                        device.setCgiPort(status.getLocalPort());
                    } else {
                        device.setIp(DeviceVariates.AP_DEVICE_IP);
                        device.setPassword("admin");
                        device.setCgiPort(DeviceVariates.AP_DEVICE_CGI_PORT);
                        device.setUsername("admin");
                    }
                }
                // A reported local port of zero or below is replaced by 443, but only in the
                // status-1 and status-2 branches. For example, localStatus 2 with getLocalPort() 0
                // ends with port 443.
                if ((localStatus == 1 || localStatus == 2) && device.getCgiPort() <= 0) {
                    device.setCgiPort(443);
                }
                // The model's Observable becomes the next value; its Integer is not inspected by
                // later stages.
                return getM().setDeviceWifi(device, ssid, pwd);
            }
        }).delay(1, TimeUnit.SECONDS)
        .flatMap(new Function<Integer, ObservableSource<Integer>>() {
            // Runs one second after the Wi-Fi setting step emits; the incoming value is ignored.
            @Override
            public ObservableSource<Integer> apply(Integer integer) {
                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                        LogUtil.i("connect wifi : " +  DeviceVariates.APP_CURRENT_WIFI);
                        // When QvSystemUtil.IsAndroidQ() is true, the reconnect is skipped and 0
                        // is emitted at once, so the chain goes straight to binding.
                        if (QvSystemUtil.IsAndroidQ()){
                            if (!emitter.isDisposed()) {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                            return;
                        }
                        // Rejoins the network stored in DeviceVariates.APP_CURRENT_WIFI with an
                        // empty password. onConnect emits 0 and onDisConnect emits 1, and both
                        // continue to binding because the next stage ignores the value. The
                        // isDisposed checks keep the callbacks from emitting after downstream
                        // disposal.
                        QvWifiUtil.getInstance().connectTargetWifi(mContext, DeviceVariates.APP_CURRENT_WIFI, "", true, new QvWifiUtil.CallBack() {
                            @Override
                            public void onConnect() {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(0);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onDisConnect(int retCode) {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(1);
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                });
            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer state) {
                // Binding is attempted whatever the reconnect result was, and its Observable
                // decides whether the whole chain succeeds or fails.
                return DeviceHelper.getInstance().bindNewDevice(mContext, info);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Each value emitted by bindNewDevice is treated as success.
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().addDeviceSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure from the status query, the Wi-Fi setting, the reconnect or the
                        // binding arrives here and is shown as the device-offline message.
                        LogUtil.printStackTrace(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showMessage(mContext.getResources().getString(R.string.key_add_device_offline));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
