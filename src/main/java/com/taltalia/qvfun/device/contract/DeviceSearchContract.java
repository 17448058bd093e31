/*
 * MVP contract for LAN device search: the model reports found devices through an
 * OnDeviceSearchListener callback instead of a return value, and the view shows a list through
 * showView.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.Device;

import java.util.List;

public interface DeviceSearchContract {
    interface Model extends IModel{
        void searchLanDevices(OnDeviceSearchListener listener);
    }
    interface View extends IView{
        void showView(List<Device> list);
    }
    interface Presenter extends IPresenter{
        void getDevices();
    }
    interface OnDeviceSearchListener{
        void onSearchResult(List<Device> devices);
    }
}
