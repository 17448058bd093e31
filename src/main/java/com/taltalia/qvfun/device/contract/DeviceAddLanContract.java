/*
 * MVP contract for adding a device on the local network: the model scans for a umid and returns
 * Observable register and bind steps. The view only reports success.
 */
package com.taltalia.qvfun.device.contract;

import android.content.Context;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;

import io.reactivex.Observable;

public interface DeviceAddLanContract {
    interface Model extends IModel {
        Observable<String> scanDevice(String umid);
        Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo info);
        Observable<Boolean> bindDev(Context context, DeviceAddInfo info);
    }

    interface View extends IView {
        void addDeviceSuccess();
    }

    interface Presenter extends IPresenter {
       void addDevice(final DeviceAddInfo deviceAddInfo);
    }
}
