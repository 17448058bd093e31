/*
 * Implements the contract's model with no state of its own; on destroy it runs BaseModel's
 * teardown first and then writes a "destroy" line to the error-level log.
 */
package com.taltalia.qvfun.device.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.device.contract.DeviceAddApWifiConContract;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceAddApWifiConModel extends BaseModel implements DeviceAddApWifiConContract.Model{
    @Override
    public boolean checkCurrentWifi(String ssid) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("destroy");
    }

}
