/*
 * Declares the MVP contract for firmware upgrade. The Presenter queries device info and triggers
 * an upgrade through the Model, whose Observables start the upgrade, fetch the latest version and
 * report progress. The View shows the progress, a hint, the version and the final result.
 */
package com.taltalia.qvfun.deviceManage.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceUpgradeContract {
    interface View extends IView {
        void showUpgradeSuccess();
        void showUpgradeFail();
        void showDeviceVersion();
        void showUpgradeHint();
        void showUpgradeProcess(int process);
    }

    interface Model extends IModel {
        Observable<Integer> setDeviceUpgrade(Device device);
        Observable<Integer> getDeviceLatestVersion(Device device);
        Observable<Integer> getDeviceUpgradeProcess(Device device);
    }

    interface Presenter extends IPresenter {
        void upgrade();
        void queryDeviceInfo(Device device);
    }
}
