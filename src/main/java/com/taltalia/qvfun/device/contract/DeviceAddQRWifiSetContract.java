/*
 * MVP contract for the QR Wi-Fi screen: the presenter reads the current SSID for the view's
 * showSsid, and the model has no methods.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface DeviceAddQRWifiSetContract {
    interface Model extends IModel {}
    interface View extends IView{
        void showSsid(String s);
    }
    interface Presenter extends IPresenter{
        void getCurrentSsid();
    }
}
