/*
 * MVP contract for the reset step: the presenter records an add type on the add info and offers
 * next(), and the view starts an Intent it is handed.
 */
package com.taltalia.qvfun.device.contract;

import android.content.Intent;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;

public interface DeviceAddResetContract {
    interface Model extends IModel {}
    interface View extends  IView{
        void startTargetActivity(Intent intent);
    }

    interface Presenter extends IPresenter {
        void next();
        void setAddType(DeviceAddInfo info, int addType);
    }
}
