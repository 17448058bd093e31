/*
 * Declares the MVP contract for the TF card screen. The Presenter, holding a Device set through
 * setDevice, starts formatting or queries card state through the Model's Observables, and the View
 * shows either capacity text or an error message.
 */
package com.taltalia.qvfun.deviceManage.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceTfCardConfigContract {
    interface Model extends IModel {

        Observable<Integer> queryTfCardFormatProcess(Device device);

        Observable<Integer> setTfCardFormat(Device device);

        Observable<String> getSdCardState(Device device);
    }

    interface Presenter extends IPresenter {

        void setTfCardFormat();

        void queryState();

        void setDevice(Device device);
    }

    interface View extends IView {

        void showTfNormalState(String total, String used);

        void showTfErrorState(String errorState);
    }
}
