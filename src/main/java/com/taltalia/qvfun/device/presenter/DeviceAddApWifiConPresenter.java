/*
 * Lets the AP add flow advance only while the phone is joined to the device's hotspot:
 * checkCurrentWifi compares the current Wi-Fi with apName, then either moves the view to its next
 * step or prompts the user to connect to the specified Wi-Fi.
 */
package com.taltalia.qvfun.device.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddApWifiConContract;
import com.taltalia.qvfun.publico.util.NetUtil;

public class DeviceAddApWifiConPresenter extends BasePresenter<DeviceAddApWifiConContract.Model, DeviceAddApWifiConContract.View> implements DeviceAddApWifiConContract.Presenter {

    public DeviceAddApWifiConPresenter(DeviceAddApWifiConContract.Model model, DeviceAddApWifiConContract.View  rootView) {
        super(model, rootView);
    }

    @Override
    public void checkCurrentWifi(String apName) {
        if (NetUtil.checkCurrentWifi(apName)) {
            getV().next();
        } else {
            getV().showMessage(R.string.key_add_device_connect_specified_wifi);
        }
    }
}
