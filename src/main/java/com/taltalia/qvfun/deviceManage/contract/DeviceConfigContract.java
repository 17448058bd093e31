/*
 * Declares the MVP contract for a device's settings screen. The Model wraps device queries and
 * commands as RxJava Observables, and many of them write their results back onto the Device passed
 * in. The Presenter receives its Device through setDevice and reacts to user actions. The View
 * renders the name, version, switch states, TF card text and time zone, and can show or hide the
 * flip and video switches.
 */
package com.taltalia.qvfun.deviceManage.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.deviceManage.model.bean.DeviceScreenFlipState;
import com.taltalia.qvfun.deviceManage.model.bean.DeviceVideoSwitchState;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceConfigContract {

    public interface Model extends IModel {
        /**
         * In DeviceConfigModel this copies MAC, version, model and release date onto the device
         * and emits 0 rather than the info itself, so callers read the results from the device.
         */
        Observable<Integer> getDeviceInfo(Device device);

        Observable<Integer> getDeviceLatestVersion(Device device);

        Observable<Boolean> getMotionDetection(Device device);

        Observable<DeviceScreenFlipState> getScreenFlipState(Device device);

        Observable<Integer> setScreenFlipState(Device device, int state);

        Observable<String> getSdCardState(Device device);

        /**
         * The int argument is forwarded to the device core as a channel number (DeviceConfigModel
         * names it channel), not as an on/off state; isOpen carries the switch value.
         */
        Observable<Integer> setMotionDetection(Device device, int state, boolean isOpen);

        Observable<String> getTimeZone(Device device);

        Observable<Integer> switchSummerTimeState(Device device, int state);

        /**
         * 获取设备升版状态
         */
        Observable<Device> getUpgradeStatus(Device device);

        Observable<DeviceVideoSwitchState> getVideoSwitchState(Device device);

        Observable<Integer> setVideoSwitchState(Device device, int state);

        Observable<Integer> deleteDevice(Device device);

        /**
         * Populates the given Device from one combined query and emits that same instance, so the
         * caller reads every setting from the device instead of calling the single-purpose
         * getters.
         */
        Observable<Device> getDeviceAllInfo(Device device);
    }

    public interface View extends IView {
        void showDeviceName(String deviceName);

        void showDeviceVersion(int version);

        void showScreenFlipStateSwitch(boolean state);

        void showSdCardState(final String info);

        void showMotionDetection(boolean state);

        void showTimeZone(String timezone);

        void showSummerTimeStateSwitch(boolean state);

        void showVideoSwitchStateSwitch(boolean state);

        void showDeleteSuccess();

        void showAuthCodeDialog();

        void showOrHideScreenFlipSwitch(boolean isShow);

        void showOrHideVideoSwitch(boolean isShow);

        void updateDevice();
    }

    public interface Presenter extends IPresenter {
        void queryCurrentState();

        void switchScreenFlipState();

        void switchVideoSwitchState();

        void switchSummerTimeState();

        void deleteDevice();

        void bindDevice(String verifiCode);

        void setDevice(Device device);

        void setTimeZone(String timeZone);
    }
}
