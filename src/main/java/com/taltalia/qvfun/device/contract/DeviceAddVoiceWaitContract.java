/*
 * MVP contract for waiting on a voice-configured device. The presenter binds, cancels the bind or
 * stops the LAN search. The model supplies Observable steps to fetch full device info, register
 * and bind. The view shows bind success, failure, a password error dialog or its normal state.
 */
package com.taltalia.qvfun.device.contract;

import android.content.Context;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceAddVoiceWaitContract {
    interface Model extends IModel {
        Observable<Device> getDeviceAllInfo(Device device);

        Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo info);

        Observable<Boolean> bindDev(Context context, DeviceAddInfo info);
    }

    interface View extends IView {
        void showBindFail();
        void showBindSuccess();
        void showPwdErrorDialog(DeviceAddInfo info);
        void showNormal();
    }

    interface Presenter extends IPresenter {
        void deviceBind(DeviceAddInfo info);
        void stopLanSearch();
        void deviceBindCancel();
    }
}
