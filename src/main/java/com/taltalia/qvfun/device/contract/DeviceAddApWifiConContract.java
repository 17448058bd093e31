/*
 * MVP contract for checking the current Wi-Fi against an access point name: the model answers with
 * a boolean, and the view offers next() to move on.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface DeviceAddApWifiConContract {
    interface Model extends IModel{
        boolean checkCurrentWifi(String apName);
    }

    interface View extends IView{
        void next();
    }

    interface Presenter extends IPresenter{
        void checkCurrentWifi(String apName);
    }
}
