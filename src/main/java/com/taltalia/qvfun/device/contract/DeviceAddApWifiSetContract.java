/*
 * MVP contract for sending Wi-Fi credentials to a device and binding it. The model exposes
 * Observable steps for setting the Wi-Fi, registering, binding and fetching the device's full
 * info. The view reports success, failure, network error state and a password error dialog.
 */
package com.taltalia.qvfun.device.contract;

import android.content.Context;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceAddApWifiSetContract {
    interface Model extends IModel {
        Observable<Integer> setDeviceWifi(QvDevice qvDevice, String ssid, String password);
        Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo info);
        Observable<Boolean> bindDev(Context context, DeviceAddInfo info);
        Observable<Device> getDeviceAllInfo(Device device);
    }

    interface View extends IView {
        void addDeviceSuccess();
        void addDeviceFail();
        void showOrHideNetError(boolean show);
        void showPwdErrorDialog(DeviceAddInfo info);
    }
    interface Presenter extends IPresenter {
        /**
         * Besides the add info, the presenter takes an IoT id and token.
         */
        void addDevice(DeviceAddInfo info, String iotID, String iotToken);
    }
}
