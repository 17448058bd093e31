/*
 * Shows a device's current and latest firmware versions and drives an upgrade. queryDeviceInfo
 * stores the Device and fetches the latest version only when either version string is empty.
 * upgrade relies on that stored Device, so it must be called afterwards. The upgrade chains
 * setDeviceUpgrade into getDeviceUpgradeProcess and passes each emitted progress value to the
 * view. On completion it copies the latest version and release time into the current ones.
 */
package com.taltalia.qvfun.deviceManage.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.deviceManage.contract.DeviceUpgradeContract;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class DeviceUpgradePresenter extends BasePresenter<DeviceUpgradeContract.Model, DeviceUpgradeContract.View> implements DeviceUpgradeContract.Presenter {

    private Device device;

    public DeviceUpgradePresenter(DeviceUpgradeContract.Model model, DeviceUpgradeContract.View v) {
        super(model, v);
    }

    @Override
    public void queryDeviceInfo(Device device) {
        this.device = device;
        // With both versions already known, the view is shown at once and no request is made.
        if (!TextUtils.isEmpty(device.getCurrentVersion()) && !TextUtils.isEmpty(device.getLatestVersion())) {
            getV().showDeviceVersion();
            return;
        }
        getV().showLoading();
        // The emitted value is not read. showDeviceVersion runs on success and on failure alike,
        // and a failure also shows a message with the error text.
        getM().getDeviceLatestVersion(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showDeviceVersion();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showDeviceVersion();
                        getV().showMessage("查询最新版本失败: " + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void upgrade() {

        // Without a latest version nothing is started, and the user is told so.
        if (TextUtils.isEmpty(device.getLatestVersion())) {
            getV().showMessage("无最新版本");
            return;
        }
        getV().showLoading();
        getM().setDeviceUpgrade(device)
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer integer) throws Exception {
                        // The value from setDeviceUpgrade is ignored; its emission only triggers
                        // the process stream.
                        return getM().getDeviceUpgradeProcess(device);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (getV() == null) return;
                        getV().hideLoading();
                        // hideLoading runs on every progress value, so the loading indicator goes
                        // away once the first value arrives.
                        getV().showUpgradeProcess(integer);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showUpgradeFail();
                    }

                    @Override
                    public void onComplete() {
                        // The Device is updated before the view check, so the new version is kept
                        // even if the view is detached. Only onComplete does this, so a stream
                        // that errors leaves the old version in place.
                        device.setCurrentVersionReleaseTime(device.getLatestVersionReleaseTime());
                        device.setCurrentVersion(device.getLatestVersion());
                        device.setUpgradeStatus(5);
                        if (getV() == null) return;
                        getV().showDeviceVersion();
                        getV().showUpgradeSuccess();
                    }
                });
    }
}
