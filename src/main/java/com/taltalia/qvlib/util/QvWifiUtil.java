package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Joins the phone to a given Wi-Fi network (through WifiManager's network configurations, so
 * before Android Q) and checks the location service that Wi-Fi scans need.
 */
public class QvWifiUtil {

    /** The network could not be added or enabled. */
    private static final int ERROR_ENABLE = -1;
    /** The phone did not join the network in time. */
    private static final int ERROR_TIMEOUT = -2;
    private static final long CONNECT_TIMEOUT_MS = 30_000;

    private Context mContext;

    public interface CallBack {
        void onConnect();

        void onDisConnect(int retCode);
    }

    private static class SingletonHolder {
        private static final QvWifiUtil instance = new QvWifiUtil();
    }

    private QvWifiUtil() {
    }

    public static QvWifiUtil getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Joins ssid, using its saved configuration when there is one, otherwise a new one (open when
     * pwd is empty, WPA otherwise). disableOthers keeps the phone from falling back to other
     * networks. The callback hears once: onConnect when the phone is on ssid, or onDisConnect.
     */
    @SuppressWarnings("deprecation")
    public void connectTargetWifi(Context context, String ssid, String pwd, boolean disableOthers, CallBack callBack) {
        Context app = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        String quoted = "\"" + ssid + "\"";
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        int netId = -1;
        if (wifiManager.getConfiguredNetworks() != null) {
            for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
                if (quoted.equals(config.SSID)) {
                    netId = config.networkId;
                }
            }
        }
        if (netId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            if (pwd == null || pwd.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + pwd + "\"";
            }
            netId = wifiManager.addNetwork(config);
        }
        if (netId == -1 || !wifiManager.enableNetwork(netId, disableOthers)) {
            callBack.onDisConnect(ERROR_ENABLE);
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected()
                        && quoted.equals(wifiManager.getConnectionInfo().getSSID())) {
                    app.unregisterReceiver(this);
                    handler.removeCallbacksAndMessages(null);
                    callBack.onConnect();
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        wifiManager.reconnect();
        handler.postDelayed(() -> {
            app.unregisterReceiver(receiver);
            callBack.onDisConnect(ERROR_TIMEOUT);
        }, CONNECT_TIMEOUT_MS);
    }

    /**
     * Whether GPS or network location is switched on.
     */
    public static boolean CheckLocationService() {
        LocationManager locationManager = (LocationManager) getInstance().mContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the system's location settings for the user to switch the service on.
     */
    public static void DisplayLocationSettingsRequest(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
