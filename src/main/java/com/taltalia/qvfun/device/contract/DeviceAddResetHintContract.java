/*
 * Empty MVP contract for the reset hint screen; its model, view and presenter add nothing to their
 * base interfaces.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface DeviceAddResetHintContract {
    interface Model extends IModel{}
    interface View extends IView{}
    interface Presenter extends IPresenter{}
}
