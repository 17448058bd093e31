/*
 * Presenter for the device information input step. It binds the contract's model and view types to
 * BasePresenter through the default constructor.
 */
package com.taltalia.qvfun.device.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceInfoInputContract;

public class DeviceInfoInputPresenter extends BasePresenter<DeviceInfoInputContract.Model,DeviceInfoInputContract.View> implements DeviceInfoInputContract.Presenter {



    @Override
    public void confirmDevInfoInput(String devName, String uid, String username, String password) {
    }
}
