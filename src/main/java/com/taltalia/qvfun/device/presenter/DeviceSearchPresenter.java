/*
 * Runs a LAN search for devices and shows the list that comes back, with a loading indicator
 * during the search. The presenter builds its own DeviceSearchModel and is tied to
 * DeviceSearchActivity directly rather than to a contract view.
 */
package com.taltalia.qvfun.device.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceSearchContract;
import com.taltalia.qvfun.device.model.DeviceSearchModel;
import com.taltalia.qvfun.device.view.DeviceSearchActivity;
import com.taltalia.qvfun.publico.entity.Device;

import java.util.List;

public class DeviceSearchPresenter extends BasePresenter<DeviceSearchModel, DeviceSearchActivity> implements DeviceSearchContract.Presenter {
    /**
     * The model is created here, so callers supply only the activity.
     */
    public DeviceSearchPresenter(DeviceSearchActivity activity) {
        super(new DeviceSearchModel(), activity);
    }

    @Override
    public void getDevices() {
        getV().showLoading();
        getM().searchLanDevices(new DeviceSearchContract.OnDeviceSearchListener() {
            @Override
            public void onSearchResult(List<Device> list) {
                // The result can arrive after the activity has detached. In that case nothing is
                // shown, and the loading indicator is not hidden either.
                if (isViewAttached()) {
                    getV().showView(list);
                    getV().hideLoading();
                }
            }
        });
    }
}
