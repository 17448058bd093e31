/*
 * Defines the MVP contract for the device list screen: the Model fetches devices and answers
 * through the two listener types, the Presenter starts those fetches, and the View switches
 * between the device list and a centred add view.
 */
package com.taltalia.qvfun.main.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.Device;

import java.util.List;

public interface MainDeviceListContract {

    interface Model extends IModel {
        void getDeviceList(DeviceListListener listener);

        void getAuthServerDevList(AuthServerDevListListener listener);
    }

    /**
     * MainDeviceListModel calls onDeviceListListener once with the stored list, then again after
     * each online-status change.
     */
    interface DeviceListListener {
        void onDeviceListListener(List<Device> list);

        void onFail(int error);
    }

    interface AuthServerDevListListener {
        void onAuthServerDevListListener(List<Device> list);

        void onFail(int error);
    }

    interface Presenter extends IPresenter {
        //获取设备列表信息
        void getDeviceList();

        void getAuthServerDevList();
    }

    interface View extends IView {
        void showDeviceList(List<Device> list);

        void hideDeviceList();

        void showCenterAddView();

        void hideCenterAddView();
    }
}
