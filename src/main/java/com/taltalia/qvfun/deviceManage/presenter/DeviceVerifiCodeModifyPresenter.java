/*
 * Validates and submits a change of a device's verification code, then stores the new code and the
 * key and token the device returns. setDevice must run first: it stores the Device used by every
 * later step and tells the view whether codes longer than eight characters are allowed.
 * devVerifiCodeModify rejects bad input with a message before any network work. It then starts
 * from DeviceBindUtil.getDeviceCgiPort, calls the model to change the code, and may wait for the
 * device password to change. Finally, on the main thread, it saves the result and refreshes the
 * device's port from its online status.
 */
package com.taltalia.qvfun.deviceManage.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.util.TextUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class DeviceVerifiCodeModifyPresenter extends BasePresenter<DeviceVerificationCodeModifyContract.Model, DeviceVerificationCodeModifyContract.View> implements DeviceVerificationCodeModifyContract.Presenter {

    /**
     * Set by setDevice, and read both during validation and inside the asynchronous chain.
     */
    private Device device;

    public DeviceVerifiCodeModifyPresenter(DeviceVerificationCodeModifyContract.Model model, DeviceVerificationCodeModifyContract.View v) {
        super(model, v);
    }

    @Override
    public void devVerifiCodeModify(String accountId, String oldAuthCode, String newAuthCode,String confirmAuthCode) {
        // The checks run in order, and the first one that fails shows its message and returns, so
        // loading never starts for rejected input.
        if (TextUtils.isEmpty(oldAuthCode)) {
            getV().showMessage(R.string.key_device_manager_pwd_not_empty);
            return;
        }
        if (TextUtils.isEmpty(newAuthCode)) {
            getV().showMessage(R.string.key_device_manager_pwd_not_empty);
            return;
        }
        if(TextUtils.isEmpty(confirmAuthCode)){
            getV().showMessage(R.string.key_device_manager_pwd_not_empty);
            return;
        }
        // The new code is already known to be non-empty here, so calling equals on it cannot fail.
        if(!newAuthCode.equals(confirmAuthCode)){
            getV().showMessage(R.string.key_device_manager_pwd_not_match);
            return;
        }
        // 根据设备是否支持更长的授权码来校验长度
        if (device != null && device.getDeviceAbility() != null && device.getDeviceAbility().isSupportAuthCodeLength()) {
            if (newAuthCode.length() < 8 || newAuthCode.length() > 16) {
                getV().showMessage(R.string.key_device_manager_pwd_len_tip);
                return;
            }
        } else {
            if (newAuthCode.length() != 8) {
                getV().showMessage(R.string.key_device_manager_old_pwd_len_tip);
                return;
            }
        }
        // Runs after the length check, so the format message only appears for a code of acceptable
        // length.
        if(!TextUtil.checkLetterAndNum(newAuthCode)){
            getV().showMessage(R.string.key_device_manager_pwd_format_error);
            return;
        }
        getV().showLoading();

        //验证码修改后需要更新密钥和 token
        DeviceBindUtil.getDeviceCgiPort(device)
                .flatMap(new Function<Device, ObservableSource<QvDevice>>() {
                    @Override
                    public ObservableSource<QvDevice> apply(Device device) throws Exception {
                        // The device here is the one emitted by getDeviceCgiPort, which shadows
                        // the field.
                        return getM().devVerifiCodeModify(device, accountId, oldAuthCode, newAuthCode);
                    }
                })
                //获取新的密钥（dataEncodeKey） 和 token
                .flatMap(new Function<QvDevice, ObservableSource<QvDevice>>() {
                    @Override
                    public ObservableSource<QvDevice> apply(QvDevice qvDevice) throws Exception {
                        String dataEncodeKey = qvDevice.getDataEncodeKey();
                        String password = qvDevice.getPassword();
                        LogUtil.e("bbbbbbbbbb  key",".."+!TextUtils.isEmpty(dataEncodeKey));
                        LogUtil.e("bbbbbbbbbb  token",".."+!TextUtils.isEmpty(password));

                        // When either value is missing, the stored Device's password is polled up
                        // to 21 times, one second apart. Polling stops as soon as the password
                        // differs from the value read first. The sleep blocks whatever thread runs
                        // this function.
                        if (TextUtils.isEmpty(dataEncodeKey) || TextUtils.isEmpty(password)) {
                            // 为空，说明还未更新，最多等待约 20 秒直到设备密码变化
                            String pwd = device.getPassword();
                            for (int i = 0; i <= 20; i++) {
                                if (!pwd.equals(device.getPassword())) {
                                    break;
                                }
                                SystemClock.sleep(1000);
                            }
                        }
                        // The same QvDevice is passed on whether or not the wait took place.
                        return Observable.create(new ObservableOnSubscribe<QvDevice>() {
                            @Override
                            public void subscribe(ObservableEmitter<QvDevice> emitter) throws Exception {
                                emitter.onNext(qvDevice);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(QvDevice qvDevice) {
                        // Nothing happens if the view is gone, including the save below.
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().hideLoading();
                        String dataEncodeKey = qvDevice.getDataEncodeKey();
                        String password = qvDevice.getPassword();
                        // The key and password are replaced only as a pair; the new auth code is
                        // stored and saved in either case.
                        if (!TextUtils.isEmpty(dataEncodeKey) && !TextUtils.isEmpty(password)) {
                            device.setDataEncodeKey(dataEncodeKey);
                            device.setDynamicPassword(qvDevice.getPassword());
                        }
                        device.setAuthCode(newAuthCode);
                        device.save();
                        // After saving, the port is refreshed from the device's current online
                        // status.
                        QvDeviceOnlineStatus qvDeviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
                        DeviceList.setDevicePort(device, qvDeviceOnlineStatus);
                        getV().showModifySuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().hideLoading();
                        // A null message is mapped to an empty string, since a switch on a null
                        // String throws.
                        String msg = throwable.getMessage() == null ? "" : throwable.getMessage();
                        switch (msg) {
                            // Only the message "-24" gets its own text; any other message is
                            // appended to the generic failure text.
                            case "-24": {
                                getV().showMessage(R.string.key_device_manager_pwd_invalid);
                                break;
                            }
                            default: {
                                getV().showMessage(mContext.getString(R.string.key_me_modify_fail) + " " + msg);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        // 设备是否支持更长的授权码
        boolean supportLonger = device != null
                && device.getDeviceAbility() != null
                && device.getDeviceAbility().isSupportAuthCodeLength();
        getV().showAuthCodeLengthHint(supportLonger);
    }
}
