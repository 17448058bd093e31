/*
 * Declares the MVP contract for renaming a device: the Presenter takes the new name, the Model
 * sends it keyed by a cid, and the View supplies the entered text.
 */
package com.taltalia.qvfun.deviceManage.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import io.reactivex.Observable;

public interface DeviceNameModifyContract {
    public interface Model extends IModel {
        Observable<Integer> modifyDeviceName(String cid, String deviceName);
    }

    public interface Presenter extends IPresenter {
        void modifyDeviceName(String deviceName);
    }

    public interface View extends IView {
        String getDeviceName();
    }
}
