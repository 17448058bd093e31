/*
 * Presenter for the reset-hint step. It only binds the contract's model and view types to
 * BasePresenter.
 */
package com.taltalia.qvfun.device.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceAddResetHintContract;

public class DeviceAddResetHintPresenter extends BasePresenter<DeviceAddResetHintContract.Model, DeviceAddResetHintContract.View> implements DeviceAddResetHintContract.Presenter {

    /**
     * Passes both collaborators straight to BasePresenter, which getM and getV read.
     */
    public DeviceAddResetHintPresenter(DeviceAddResetHintContract.Model model, DeviceAddResetHintContract.View view) {
        super(model, view);
    }

}
