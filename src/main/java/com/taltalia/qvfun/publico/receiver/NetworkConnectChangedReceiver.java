/*
 * Reacts to connectivity broadcasts by comparing the current network type name with the one seen
 * on the previous broadcast. When the name differs, each listed device with a positive port or CGI
 * port gets its port reset through DeviceHelp, and then QvCore resets its connection. The last
 * name is kept in an instance field, so the first broadcast only records it.
 */
package com.taltalia.qvfun.publico.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltalia.core.QvCore;
import com.taltalia.qvfun.publico.DeviceHelp;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.NetUtil;
import com.taltalia.qvlib.util.LogUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private String mLastNetworkName = "DEFAULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String curNetworkName = NetUtil.getNetworkTypeName(context);
        if (curNetworkName != null && curNetworkName.length() != 0) {
            LogUtil.i("Network state, LastNetworkName:" + mLastNetworkName + ",curNetWorkName:" + curNetworkName);
            if (mLastNetworkName != "DEFAULT" && !curNetworkName.equals(mLastNetworkName)) {
                Device device;
                for (int i = 0; i < DeviceList.mList.size(); i++) {
                    device = DeviceList.mList.get(i);
                    if (device != null && (device.getPort() > 0 || device.getCgiPort() > 0)) {
                        DeviceHelp.getInstance().resetDevicePort(device);
                    }
                }

                LogUtil.i("Network changed: ResetNetPortServer");
                QvCore.getInstance().resetConnect();
            }
        }
        // Stored even when null or empty, so after a lost network the next non-empty name always
        // counts as a change.
        mLastNetworkName = curNetworkName;
    }
}
