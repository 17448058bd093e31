/*
 * Holds the device being added and moves the flow on to choosing the add method. Before that, it
 * records the phone's current Wi-Fi name in a shared static.
 */
package com.taltalia.qvfun.device.presenter;

import android.content.Intent;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceAddResetContract;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.view.DeviceAddWayActivity;
import com.taltalia.qvfun.publico.util.NetUtil;

public class DeviceAddResetPresenter extends BasePresenter<DeviceAddResetContract.Model, DeviceAddResetContract.View> implements DeviceAddResetContract.Presenter {

    private DeviceAddInfo deviceAddInfo;
    private int addType;

    public DeviceAddResetPresenter(DeviceAddResetContract.Model model, DeviceAddResetContract.View view) {
        super(model, view);
    }

    /**
     * Must run before next, because next sends the stored deviceAddInfo. If this was never called,
     * the extra is null.
     */
    @Override
    public void setAddType(DeviceAddInfo deviceAddInfo, int addType) {
        this.deviceAddInfo = deviceAddInfo;
        this.addType = addType;
    }

    @Override
    public void next() {
        // The current Wi-Fi name is saved in DeviceVariates.APP_CURRENT_WIFI before leaving this
        // screen, so later steps can read it from there.
        DeviceVariates.APP_CURRENT_WIFI = NetUtil.getCurrentWifiName();
        Intent intent = new Intent(mContext, DeviceAddWayActivity.class);
        // The device info travels to DeviceAddWayActivity under the "result" extra key.
        intent.putExtra("result", deviceAddInfo);
        getV().startTargetActivity(intent);
    }
}
