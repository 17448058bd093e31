package com.taltalia.qvfun.publico.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.qvlib.base.QvBaseApp;

public class NetUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The connected network's type name ("WIFI", "MOBILE"), or null with no connection.
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() ? info.getTypeName() : null;
    }

    /**
     * The name of the Wi-Fi the phone is on, without the quotes WifiInfo puts round it; "" when
     * there is none.
     */
    public static String getCurrentWifiName() {
        WifiManager wifiManager = (WifiManager) QvBaseApp.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
            return "";
        }
        return SystemUtil.whetherToRemoveTheDoubleQuotationMarks(wifiInfo.getSSID());
    }

    /**
     * Whether the phone is on the Wi-Fi named ssid.
     */
    public static boolean checkCurrentWifi(String ssid) {
        return ssid != null && ssid.equals(getCurrentWifiName());
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
