/*
 * MVP contract for the configuration step: the presenter sets a time zone and fetches device info
 * by IP, the model's getCgiPortErrorTry takes an IP address, and the view shows completion.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import io.reactivex.Observable;

public interface DeviceAddConfigContract {
    interface Model extends IModel{
        Observable<Integer> getCgiPortErrorTry(String ipAddress);
    }

    interface View extends IView{
        void showConfigCompleted();
    }

    interface Presenter extends IPresenter{
        void setTimeZone(String time);
        void getDeviceInfoByUmid(String ip);
    }
}
