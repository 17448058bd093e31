/*
 * MVP contract for manual device entry. The presenter takes cid, name, user name and password. The
 * model's Observable confirm call takes a Device with cid, name and password but no user name, and
 * the view adds nothing.
 */
package com.taltalia.qvfun.device.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;

public interface DeviceInfoInputContract {
    interface Model extends IModel{
        Observable<Integer> confirmDevInfoInput(Device device, String cid, String deviceName, String devicePwd);
    }
    interface View extends IView{

    }
    interface Presenter extends IPresenter{
        void confirmDevInfoInput(String cid, String deviceName, String userName, String devicePwd);
    }
}
