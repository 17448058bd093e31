/*
 * MVP contract for the voice check step. The model plays for a umid and password and reports a
 * timeout through PlayListener. The presenter plays, stops, searches for the device and sets its
 * date. The view shows check info, success, failure, timeout and search success.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;

public interface DeviceAddVoiceCheckContract {
    interface Model extends IModel {
        void play(String umId, String password, PlayListener listener);
        void stop();
    }

    interface View extends IView {
        void showCheckInfo(boolean show);
        void showCheckSuccess();
        void showCheckFail();
        void showPlayTimeOut();
        void searchDeviceSuccess();
    }

    interface Presenter extends IPresenter {
        void play();
        void stop();
        void searchDevByV4(DeviceAddInfo info);
        /**
         * 更新设备的日期时间以及时区
         */
        void setDate(DeviceAddInfo info, final String time, final String timeZone);
    }

    interface PlayListener {
        void onTimeOut();
    }
}
