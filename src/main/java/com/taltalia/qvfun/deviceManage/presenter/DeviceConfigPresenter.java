/*
 * Drives the device settings screen for one Device given through setDevice, which must come before
 * any other action because each of them reads that field. queryCurrentState checks for a stored
 * password, then chains port lookup, device info and an optional firmware-status query on an IO
 * thread, fills the view on the main thread and ends with an SD card query. The screen flip,
 * summer time and video toggles send the opposite of the cached flag and flip the Device only when
 * the model answers 0. Binding goes through QvUserAuthCore with a callback; deletion and the time
 * zone go through RxJava streams.
 */
package com.taltalia.qvfun.deviceManage.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceConfigContract;
import com.taltalia.qvfun.publico.DeviceHelp;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.widget.XRefreshView.utils.LogUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DeviceConfigPresenter extends BasePresenter<DeviceConfigContract.Model, DeviceConfigContract.View> implements DeviceConfigContract.Presenter {
    private Device device;

    public DeviceConfigPresenter(DeviceConfigContract.Model model, DeviceConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void deleteDevice() {
        // On success the device's port is reset through DeviceHelp before success is reported to
        // the view, and both steps are skipped when the view is gone. A failure shows the
        // delete-failed string followed by the error message.
        getV().showLoading();
        LogUtil.e("删除设备--------");
        // The Integer delivered to onNext is ignored, so any emission counts as a successful
        // delete.
        getM().deleteDevice(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (getV() != null) {
                            getV().hideLoading();
                            DeviceHelp.getInstance().resetDevicePort(device);
                            getV().showDeleteSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getV() != null) {
                            LogUtil.e("删除设备失败" + throwable.getMessage());
                            getV().hideLoading();
                            getV().showMessage(mContext.getString(R.string.key_alarm_delete_failed) + ": " + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 绑定设备
     */
    @Override
    public void bindDevice(final String key) {
        getV().showLoading();
        // The key is passed encoded by QvEncrypt.EncodeDevicePassword. Only the cid and device
        // name come from the stored Device; the remaining fields are empty strings, 0 or null.
        QvDevice qvDevice = new QvDevice("", "", "", 0, device.getCid(), device.getDeviceName(),
                QvEncrypt.EncodeDevicePassword(key), "", "", null);
        qvDevice.setTypeOfPwdEncrypted(1);
        QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
            @Override
            public void onBindDevice(QvDevBindResp resp) {
                // Nothing is written to the device when the view is already gone, so a late bind
                // result is not stored.
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();
                // Keeps the raw key as the auth code, stores the data encode key, dynamic password
                // and expiry returned in the bind response, then calls update() on the device. On
                // success only the loading indicator is hidden.
                device.setAuthCode(key);
                device.setDataEncodeKey(resp.getDataEncodeKey());
                device.setPassword(resp.getDynamicPassword());
                device.setPasswordExpired(resp.getPasswordExpired());
                device.update();
            }

            @Override
            public void onFail(int i) {
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();
                String tipResStr;
                // Three fixed codes map to their own messages; any other code shows the generic
                // add-failure text with the code appended, for example "<add failure text> : 42".
                switch (i) {
                    case 100152002:
                        tipResStr = mContext.getString(R.string.key_sdk_device_bind_by_others);
                        break;
                    case 100152003:
                        tipResStr = mContext.getString(R.string.key_sdk_password_error);
                        break;
                    case 100152004:
                        tipResStr = mContext.getString(R.string.key_sdk_device_noexist);
                        break;
                    default:
                        tipResStr = mContext.getString(R.string.key_add_device_add_failure) + " : " + i;
                        break;
                }
                getV().showMessage(tipResStr);
            }
        });
    }

    /**
     * 获取SD卡状态
     */
    public void getSDcardState() {
        // Stores the returned text in the device even when the view is detached, but shows it only
        // while the view is attached.
        getM().getSdCardState(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String str) {
                        if (isViewAttached()) {
                            getV().showSdCardState(str);
                        }
                        device.setSdCardState(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error is shown as the no-SD-card text, and the device's stored SD
                        // card state is left untouched.
                        if (isViewAttached())
                            getV().showSdCardState(getV().getActivity().getString(R.string.key_device_manager_no_sd_card));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询设备的部分状态信息
     */
    @Override
    public void queryCurrentState() {
        String sDev = device.getPassword();
        // A null or empty password stops the query and opens the auth code dialog instead; nothing
        // is loaded in that case.
        if (sDev == null || 0 == sDev.length()) {
            getV().showAuthCodeDialog();
        } else {
            getV().showDeviceName(device.getDeviceName());
            getV().showLoading();
            //获取设备CGI端口
            DeviceBindUtil.getDeviceCgiPort(device).subscribeOn(Schedulers.io())
                    //查询设备信息（部分）
                    .flatMap(new Function<Device, ObservableSource<Device>>() {
                        @Override
                        public ObservableSource<Device> apply(@NonNull Device device) throws Exception {
                            // The lambda parameter shadows the field, so this call uses the Device
                            // emitted by the port lookup.
                            return getM().getDeviceAllInfo(device);
                        }
                    })
                    //获取固件版本相关信息
                    .flatMap(new Function<Device, ObservableSource<Device>>() {
                        @Override
                        public ObservableSource<Device> apply(Device device) throws Exception {
                            // The firmware status is fetched only when the upgrade status equals
                            // 1; otherwise the same Device is re-emitted unchanged and that inner
                            // stream completes.
                            if (device.getUpgradeStatus() != 1) {
                                return Observable.create(new ObservableOnSubscribe<Device>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Device> emitter) throws Exception {
                                        emitter.onNext(device);
                                        emitter.onComplete();
                                    }
                                });
                            }
                            return getM().getUpgradeStatus(device);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Device>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Device device) {
                    // Every value shown here comes from the emitted Device, not the stored field.
                    // The SD card query runs only after the rest is shown, and only while the view
                    // exists.
                    if (getV() != null) {
                        getV().hideLoading();
                        getV().updateDevice();
                        getV().showScreenFlipStateSwitch(device.isScreenFlip());
                        getV().showVideoSwitchStateSwitch(device.isVideoSwitch());
                        getV().showMotionDetection(device.isMotionDetection());
                        // showDeviceVersion receives the raw upgrade status, which the second
                        // flatMap may have refreshed.
                        getV().showDeviceVersion(device.getUpgradeStatus());
                        getV().showTimeZone(device.getTimeZone());
                        getV().showSummerTimeStateSwitch(device.isSummerTime());
                        LogUtils.i("查询设备信息完成");
                        getSDcardState();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    if (getV() != null) {
                        getV().hideLoading();
                        // The SD card state is still queried after a failed device query, so that
                        // row is filled either way.
                        getSDcardState();
                    }
                    LogUtils.i("查询设备信息失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void setTimeZone(final String timeZoneText) {
        getV().showLoading();
        // The time zone goes straight to QvDeviceCore with the Device converted by parseQvDevice,
        // not through the model.
        QvDeviceCore.getInstance().setTimeZone(device.parseQvDevice(), timeZoneText, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The only subscription in this class kept in mDisposable, the container
                        // inherited from BasePresenter.
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        getV().hideLoading();
                        // Shows the requested text, not a value read back from the device.
                        getV().showTimeZone(timeZoneText);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getV().hideLoading();
                        getV().showMessage(mContext.getString(R.string.key_device_manager_time_zone_set_fail) + ":" + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置设备画面翻转
     */
    @Override
    public void switchScreenFlipState() {
        getV().showLoading();
        // Asks for 0 when the flip is on and 1 when it is off, so the request is always the
        // opposite of the cached flag.
        int _enter = device.isScreenFlip() ? 0 : 1;
        getM().setScreenFlipState(device, _enter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A result of 0 means success: the cached flag flips first, then the view,
                        // if still present, is redrawn from it. Any other value leaves the flag as
                        // it was and shows the flip failure message. Example: flip on, request 0,
                        // reply 0, and the flag becomes false.
                        if (integer == 0) {
                            device.setScreenFlip(!device.isScreenFlip());
                            if (getV() == null) return;
                            getV().hideLoading();
                            getV().showScreenFlipStateSwitch(device.isScreenFlip());
                        } else {
                            if (getV() == null) return;
                            getV().hideLoading();
                            getV().showMessage(R.string.key_device_manager_fail_to_screen_flip);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Errors print the stack trace even when the view is gone, then show the
                        // same failure text as a non-zero reply.
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showMessage(R.string.key_device_manager_fail_to_screen_flip);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置设备夏令时状态
     */
    @Override
    public void switchSummerTimeState() {
        getV().showLoading();
        // Same pattern as the screen flip: send the opposite of the cached summer-time flag, 0
        // when on and 1 when off.
        int state = device.isSummerTime() ? 0 : 1;
        getM().switchSummerTimeState(device, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer == 0) {
                            // The device changes before the view check, so the new state is kept
                            // even if the screen is closed.
                            device.setSummerTime(!device.isSummerTime());
                            if (getV() == null) return;
                            getV().hideLoading();
                            getV().showSummerTimeStateSwitch(device.isSummerTime());
                        } else {
                            if (getV() == null) return;
                            getV().hideLoading();
                            getV().showMessage(R.string.key_general_setup_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showMessage(R.string.key_general_setup_fail);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 切换视频开关状态
     */
    @Override
    public void switchVideoSwitchState() {
        getV().showLoading();
        // Same inverse request for the video switch; replies other than 0 and stream errors both
        // show the video failure text.
        int state = device.isVideoSwitch() ? 0 : 1;
        getM().setVideoSwitchState(device, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer == 0) {
                            // Flips the cached flag only on a 0 reply; for example, with video on
                            // the request is 0, and a 0 reply makes the flag false.
                            device.setVideoSwitch(!device.isVideoSwitch());
                            if (getV() == null) return;
                            getV().hideLoading();
                            getV().showVideoSwitchStateSwitch(device.isVideoSwitch());
                        } else {
                            if (getV() == null) return;
                            getV().hideLoading();
                            getV().showMessage(R.string.key_device_manager_video_fail_to_turn_off);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showMessage(R.string.key_device_manager_video_fail_to_turn_off);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
