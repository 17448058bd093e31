/*
 * Presenter for choosing the add method. It only ties the contract's model and view to
 * BasePresenter.
 */
package com.taltalia.qvfun.device.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceAddWayContract;

public class DeviceAddWayPresenter extends BasePresenter<DeviceAddWayContract.Model, DeviceAddWayContract.View> implements DeviceAddWayContract.Presenter {

    /**
     * Both arguments are handed to BasePresenter unchanged.
     */
    public DeviceAddWayPresenter( DeviceAddWayContract.Model model,  DeviceAddWayContract.View view) {
        super(model, view);
    }

}
