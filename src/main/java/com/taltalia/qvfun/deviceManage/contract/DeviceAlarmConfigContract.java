/*
 * Declares the MVP contract for the motion-detection alarm screen. The Model exposes RxJava
 * Observables that read and write a device's alarm push and motion-detection settings. The
 * Presenter turns user toggles and sensitivity changes into those calls, and the View shows the
 * resulting switch states.
 */
package com.taltalia.qvfun.deviceManage.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.deviceManage.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceAlarmConfigContract {
    interface View extends IView {
        void showMotionDetectionAlarmState(boolean isOpen);
        void showMotionDetectionSwitchState(boolean isOpen);
        void showOrHideMotionDetectionAlarm(boolean isShow);
    }

    interface Model extends IModel {
        Observable<Boolean> getDeviceMotionDetectionAlarmState(Device device);

        Observable<Integer> setDeviceMotionDetectionAlarmState(Device device, boolean isOpen);

        Observable<Integer> setDeviceMotionDetectionSwitchState(Device device, boolean isOpen);

        Observable<Integer> setMotionDetectionSensitivity(Device device, int sensitivity);
    }

    interface Presenter extends IPresenter {
        void switchMotionDetectionAlarmState();

        void switchMotionDetectionSwitchState();

        void queryDeviceState(Device device);

        /**
         * Sensitivity takes a listener type declared on the presenter implementation, so this
         * contract depends on that concrete class.
         */
        void setMotionDetectionSensitivity(int sensitivity, DeviceAlarmConfigPresenter.Listener listener);
    }
}
