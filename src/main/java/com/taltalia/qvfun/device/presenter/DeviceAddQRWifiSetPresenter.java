/*
 * Reads the SSID of the Wi-Fi network the phone is currently connected to and shows it on the QR
 * Wi-Fi setup screen.
 */
package com.taltalia.qvfun.device.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceAddQRWifiSetContract;
import com.taltalia.qvfun.publico.util.SystemUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceAddQRWifiSetPresenter extends BasePresenter<DeviceAddQRWifiSetContract.Model, DeviceAddQRWifiSetContract.View> implements DeviceAddQRWifiSetContract.Presenter {

    public DeviceAddQRWifiSetPresenter(DeviceAddQRWifiSetContract.Model model, DeviceAddQRWifiSetContract.View view) {
        super(model, view);
    }


    @Override
    public void getCurrentSsid() {
        // The Wi-Fi service is taken from the application context rather than from the view, so
        // this call does not depend on an attached activity.
        WifiManager wifiManager = (WifiManager) QvBaseApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiInfo.getSSID wraps a UTF-8 SSID in double quotes, so the name goes through
        // SystemUtil's quote handling before it is shown.
        String ssid = SystemUtil.whetherToRemoveTheDoubleQuotationMarks(wifiInfo.getSSID());
        LogUtil.i("wifi名称：" + ssid);
        getV().showSsid(ssid);
    }
}
