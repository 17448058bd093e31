/*
 * Wraps the system WifiManager to find and join device hotspots. findDevice keeps scan results
 * whose SSID starts with UID, and getSecurity maps a scan result's capabilities to a cipher type.
 * connect builds a quoted WifiConfiguration for that type, replaces any saved network with the
 * same SSID, then adds and enables it. connect also records in AppVariates.currentWifiIsControl
 * whether the joined network counts as the device hotspot. connectSaved and getCurrentSSID work on
 * networks the system already knows.
 */
package com.taltalia.qvfun.publico.common;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiConnect {

    private static final String TAG = "WifiConnect";

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    public static final String ApSSIDPrefix = "UID";

    private static final int VERSION_SDK = 17;

    private WifiManager mWifiManager;

    public WifiConnect(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds a fresh configuration with every allowed set cleared and the SSID wrapped in quotes,
     * as the platform expects for text SSIDs, so Home becomes "Home". WIFICIPHER_INVALID matches
     * no branch and gets only the SSID.
     */
    private WifiConfiguration CreateWifiInfo(String SSID, String Password,
                                             WifiCipherType Type) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + SSID + "\"";

        if (Type == WifiCipherType.WIFICIPHER_NOPASS) {//NONE
            config.wepKeys[0] = "\"\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (Type == WifiCipherType.WIFICIPHER_WEP) {//WEP
            config.wepKeys[0] = "\"" + Password + "\"";
            config.hiddenSSID = true;
            config.allowedAuthAlgorithms
                    .set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.WEP40);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.WEP104);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (Type == WifiCipherType.WIFICIPHER_WPA) {//WPA
            // The passphrase is quoted so the platform reads it as ASCII text rather than hex.
            config.preSharedKey = "\"" + Password + "\"";
            config.hiddenSSID = false;
            /**
             * WPA：(wpa_psk)/TKIP/GCMKEY，4-63ASCII码或64HEX编码
             * WPA2:(wpa2_psk)/AES/GCMKEY，4-63ASCII码或64HEX编码
             * WPA2-PSK
             */
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        }
        return config;
    }

    public static WifiCipherType getSecurity(ScanResult wifiInfo) {
        if (wifiInfo == null) {
            return WifiCipherType.WIFICIPHER_INVALID;
        }
        // WEP is tested first. Anything with PSK in its capabilities, such as
        // "[WPA2-PSK-CCMP][ESS]", counts as WPA, and everything else, including enterprise EAP
        // networks, is treated as open.
        if (wifiInfo.capabilities.contains("WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        } else if (wifiInfo.capabilities.contains("PSK")) {
            return WifiCipherType.WIFICIPHER_WPA;
        } else {
            return WifiCipherType.WIFICIPHER_NOPASS;
        }
    }

    private boolean isMyDevice(String SSID) {
        // The SSID must start with UID and be longer than it, so "UID" alone is rejected and
        // "UID1234" is accepted.
        return SSID.length() > 3 && SSID.indexOf("UID") == 0;
    }

    private boolean openWifi() {
        // Returns true only when Wi-Fi was off and the enable request succeeded; Wi-Fi that is
        // already on gives false.
        if (!mWifiManager.isWifiEnabled()) {
            return mWifiManager.setWifiEnabled(true);
        }
        return false;
    }

    private WifiConfiguration searchExistedSameWifiConfig(String SSID) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration existingConfig : configs) {
                LogUtil.d(existingConfig.SSID);
                // Saved SSIDs are stored quoted, so the argument is quoted before comparing. The
                // first match is returned, and null when none matches or the list is unavailable.
                if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    public WifiInfo getNowWifiConnect() {
        return mWifiManager.getConnectionInfo();
    }

    public int checkState() {
        return mWifiManager.getWifiState();
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    public List<ScanResult> findDevice() {
        final List<ScanResult> retList = new ArrayList<>();
        // While Wi-Fi is still enabling, no scan results are read and an empty list is returned,
        // the same as when the scan results are null or empty.
        if (mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING) {
            LogUtil.d("wifi state enabling");
            List<ScanResult> scanResults = mWifiManager.getScanResults();
            if (scanResults != null && !scanResults.isEmpty()) {
                LogUtil.d("wifi scan result is not empty");
                for (int i = 0; i < scanResults.size(); i++) {
                    if (isMyDevice(scanResults.get(i).SSID)) {
                        LogUtil.i("ScanResult ssid" + scanResults.get(i).SSID);
                        LogUtil.i("ScanResult capabilities" + scanResults.get(i).capabilities);
                        retList.add(scanResults.get(i));
                    }
                }
            }
        }
        return retList;
    }

    public static String whetherToRemoveTheDoubleQuotationMarks(String ssid) {
        // An SSID quoted at one end only is returned unchanged.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        LogUtil.d("ssid = " + ssid);
        return ssid;
    }

    public boolean connect(String SSID, String Password, WifiCipherType Type) {
        // 开启wifi功能需要一段时间，所以要等到wifi状态不再是WIFI_STATE_ENABLING的时候才能执行下面的语句
        while (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
            try {
                // Polls every 100 ms on the calling thread, so the call blocks until the state
                // leaves ENABLING.
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }
        WifiConfiguration wifiConfig = CreateWifiInfo(SSID, Password,
                Type);
        if (wifiConfig == null) {
            LogUtil.d("wifiConfig is null!");
            return false;
        }
        WifiConfiguration tempConfig = searchExistedSameWifiConfig(SSID);
        if (tempConfig != null) {
            LogUtil.i("this wifi was added");
            // On M and above the flag takes the removeNetwork result. If the config could not be
            // removed, the old network id is enabled and its result returned; otherwise a fresh
            // one is added below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppVariates.currentWifiIsControl = mWifiManager.removeNetwork(tempConfig.networkId);
                LogUtil.i("is my wifi : " + AppVariates.currentWifiIsControl);
                if (!AppVariates.currentWifiIsControl) {
                    boolean b = mWifiManager.enableNetwork(tempConfig.networkId, true);
                    return b;
                }
            } else {
                // Before M the removal result is ignored and a new network is always added below.
                mWifiManager.removeNetwork(tempConfig.networkId);
            }
        } else {
            // With no saved entry the flag is set before adding, so it stays true even if
            // addNetwork fails.
            AppVariates.currentWifiIsControl = true;
        }
        // addNetwork returns -1 on failure. The flag is raised only on success, and enableNetwork
        // is still called with whatever id came back.
        int netID = mWifiManager.addNetwork(wifiConfig);
        if (netID != -1) {
            AppVariates.currentWifiIsControl = true;
        }
        // Passing true asks the system to connect to this network and disable the others; that
        // result is what the method returns.
        boolean enabled = mWifiManager.enableNetwork(netID, true);
        LogUtil.d("enableNetwork status enable=" + enabled);
        return enabled;
    }

    public String getCurrentSSID(Context context) {
        // Uses a WifiManager obtained from the given context rather than mWifiManager.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Drops surrounding quotes when the SSID comes back quoted, e.g.
        // "\"Home\"" becomes Home.
        String network = whetherToRemoveTheDoubleQuotationMarks(wifiInfo.getSSID());
        return network;
    }

    /**
     * 连接已保存的wifi
     */
    public boolean connectSaved(String SSID) {
        // Reuses the saved network's id without creating or changing any configuration, and
        // returns false when no saved entry has this SSID.
        WifiConfiguration tempConfig = searchExistedSameWifiConfig(SSID);
        if (tempConfig != null) {
            LogUtil.i("connect saved ssid " + SSID);
            //连接到已保存的wifi
            return mWifiManager.enableNetwork(tempConfig.networkId, true);
        }
        LogUtil.i("can not find saved ssid " + SSID);
        return false;
    }
}
