/*
 * Declares the MVP contract for changing a device's verification code. The Presenter, given a
 * Device through setDevice, sends the account id and the old and new codes through the Model,
 * which emits a QvDevice; the View shows a length hint or success.
 */
package com.taltalia.qvfun.deviceManage.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceVerificationCodeModifyContract {
    public interface View extends IView {
        public void showAuthCodeLengthHint(boolean isShow);
        public void showModifySuccess();
    }

    public interface Model extends IModel {
        Observable<QvDevice> devVerifiCodeModify(Device device, String accountId, String oldAuthCode, String newAuthCode);
    }

    public interface Presenter extends IPresenter {
        /**
         * The confirmation code is only a Presenter argument; the Model call receives just the old
         * and new codes.
         */
        void devVerifiCodeModify(String accountId, String oldAuthCode, String newAuthCode, String confirmAuthCode);

        void setDevice(Device device);
    }
}
