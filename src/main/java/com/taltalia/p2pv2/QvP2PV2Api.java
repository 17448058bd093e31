/*
 * Declares the JNI bridge to the "qv-p2p-v2" library, which is loaded and starts logging when the
 * class is first initialised. The kServerType constants are bit positions in service masks, and
 * generateMask, getIntState and setIntState build and test those masks. Static methods that take
 * native-side values pass them to one static listener per event kind; each setter replaces the
 * previous listener, and an event with no listener is dropped. The keep-alive callback stores
 * positive values in preferences, where QvP2PClientV2.initSDK reads them.
 */
package com.taltalia.p2pv2;

import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PV2Api {
    /**
     * Each value is a bit position in a service mask, not a bit value; for example
     * kServerTypeP2PApp (8) corresponds to mask bit 256.
     */
    public static final int kServerTypeUserApp = 0;
    public static final int kServerTypeUserDev = 1;
    public static final int kServerTypeUserNoLogin = 2;
    public static final int kServerTypeUserDel = 3;
    public static final int kServerTypeAlarmDev = 4;
    public static final int kServerTypeAlarmApp = 5;

    public static final int kServerTypeP2PUst = 6;
    public static final int kServerTypeP2PDev = 7;
    public static final int kServerTypeP2PApp = 8;
    public static final int kServerTypeNatCheck = 9;

    public static final int kServerTypeUpgrade = 10;       // 升级服务
    public static final int kServerTypeAppInfo = 11;       // appInfo
    public static final int kServerTypeAwaken = 12;        // awaken
    public static final int kServerTypeOAuth2 = 13;        // oauth2
    public static final int kServerTypeCsmsDev = 14;
    public static final int kServerTypeCsmsUser = 15;
    public static final int kServerTypeOpsm = 16;
    public static final int kServerTypeDevShadow = 17;     // 设备影子
    public static final int kServerTypeCspm = 18;          // cspm服务
    public static final int kServerTypeLOG = 19;           // log服务
    public static final int kServerTypeOpenApi = 20;       // openapi服务
    public static final int kServerTypePushServer = 21;
    public static final int kServerTypeSSO = 22;

    public static final int ONLINE_MASK_P2P = 0;
    public static final int ONLINE_MASK_SLEEP = 1;

    /**
     * Values returned by getP2PConnectStatus; QvP2PClientV2 treats only CONNECTED as connected.
     */
    public static final int CONNECT_STATUS_UN_INIT = 0;
    public static final int CONNECT_STATUS_INIT = 1;
    public static final int CONNECT_STATUS_CONNECTING = 2;
    public static final int CONNECT_STATUS_CONNECTED = 3;

    /**
     * Each slot holds one listener, which the forwarding methods below read.
     */
    private static DeviceMTUListener deviceMTUListener;

    private static DeviceConnectListener deviceConnectListener;

    private static OnServiceQueryListener onServiceQueryListener;

    private static DeviceOnlineStatusListener deviceOnlineStatusListener;

    private static UstConnectStatusListener ustConnectStatusListener;

    static native boolean checkPort(int port);

    static native QvLanSearchInfo[] lanSearchDeviceGet();

    static native int lanSearchDeviceStart();

    static native int lanSearchDeviceStop();

    static native void lanSearchDeviceClear();

    static native int deviceAwaken(String account);

    static native int addDeviceListStatusQuery(String[] accounts);

    static native int addDeviceStatusQuery(String account);

    static native int getP2PConnectStatus();

    static native int getDirectDeviceStatus(String account);

    static native int getDeviceStatus(String account);

    static native String getMqttPassword();

    static native int getDeviceConnectType(String account);

    static native void reconnect();

    static native int setConfigJson(String json);

    static native void reset();

    static native void release();

    public static native void delCurrentDevP2pLink(String account);

    static native void setDefaultServiceMask(int mask);

    public static native int createP2PClient(String serviceUrl,
                                             String ustAddress,
                                             String ustTestAddress,
                                             String caPath,
                                             String keyPath,
                                             String certPath,
                                             String oem,
                                             String clientID,
                                             String appType,
                                             String appId,
                                             int forceTrans,
                                             int mqttKeepAliveSec);

    static native int queryServiceAddress(int mask, int timeOutSec);

    static native int queryServiceAddressEx(int mask, int timeOutSec, QvQueryServiceCallback callback);

    /**
     * Returns a PortInfo whose port is positive on success and whose type is the P2P type to store
     * for the device.
     */
    static native PortInfo addPortByP2P(String account, int localPort, int remotePort, int nChannel, int type, int mtu, int localPortTimeout);

    static native int deletePortByP2P(int port);

    static native void initLog();

    static {
        // The library is loaded before initLog, since the native method needs the loaded library.
        System.loadLibrary("qv-p2p-v2");
        initLog();
    }

    public static void jniLog(String msg) {
        LogUtil.jniLog("QvP2P_V2", msg);
    }

    /**
     * Sets each listed bit position: generateMask(0, 2) gives 5, an empty list gives 0, and a
     * repeated position has no extra effect.
     */
    public static int generateMask(int... bitList) {
        int mask = 0;
        for (int bit : bitList) {
            mask = setIntState(mask, bit, true);
        }
        return mask;
    }

    /**
     * Tests the bit at position state; for example num 5 with state 2 gives true and state 1 gives
     * false.
     */
    public static boolean getIntState(int num, int state) {
        return (num & (1 << state)) > 0;
    }

    /**
     * Sets or clears one bit and returns the new value without changing num: setIntState(5, 1,
     * true) gives 7, and setIntState(5, 0, false) gives 4.
     */
    public static int setIntState(int num, int state, boolean isSet) {
        int res;
        int bitValue = 1 << state;

        if (isSet) {
            res = num | bitValue;
        } else {
            res = num & (~bitValue);
        }

        return res;
    }

    /**
     * Passes the array to the service query listener unchanged, null included.
     */
    public static void getServerData(final QvP2PV2ServiceInfo[] infos) {
        if (onServiceQueryListener != null) onServiceQueryListener.onQuery(infos);
    }

    public static void setDeviceConnectListener(DeviceConnectListener l) {
        deviceConnectListener = l;
    }

    /**
     * Forwards a device disconnect and its error code.
     */
    public static void getDeviceDisConnect(String account, int errorcode) {
        if (deviceConnectListener != null) deviceConnectListener.onDisconnect(account, errorcode);
    }

    public static void setOnServiceQueryListener(OnServiceQueryListener l) {
        onServiceQueryListener = l;
    }

    public static void setDeviceOnlineStatusListener(QvP2PV2Api.DeviceOnlineStatusListener onlineStatusListener) {
        deviceOnlineStatusListener = onlineStatusListener;
    }

    /**
     * Forwards the online status to the listener registered through setDeviceOnlineStatusListener.
     */
    public static void setDeviceOnlineStatus(String node, int status) {
        if (deviceOnlineStatusListener != null) {
            deviceOnlineStatusListener.onStatusChange(node, status);
        }
    }

    public static void setUstConnectStatusListener(UstConnectStatusListener statusListener) {
        ustConnectStatusListener = statusListener;
    }

    /**
     * Forwards the raw status, one of the CONNECT_STATUS values above.
     */
    public static void getUstStatus(int status) {
        if (ustConnectStatusListener != null) {
            ustConnectStatusListener.onChange(status);
        }
    }

    public static void setDeviceMTUListener(DeviceMTUListener l) {
        deviceMTUListener = l;
    }

    /**
     * Forwards an MTU test result; QvP2PClientV2 decides from it whether to drop the device's
     * link.
     */
    public static void subDevMtuTestResult(final String node, int mtu) {
        if (deviceMTUListener != null) {
            deviceMTUListener.onGetMTU(node, mtu);
        }
    }

    /**
     * Values of zero or less are logged but not stored, so the previously stored keep-alive stays
     * in use.
     */
    public static void subMqttKeepAliveSec(int sec) {
        LogUtil.i("subMqttKeepAliveSec:" + sec);
        if (sec > 0) {
            SpUtil.getInstance().setP2pMqttKeepAliveSec(sec);
        }
    }

    public interface OnServiceQueryListener {
        void onQuery(QvP2PV2ServiceInfo[] infos);
    }

    public interface DeviceConnectListener {
        void onDisconnect(String node, int errorCode);
    }

    public interface DeviceOnlineStatusListener {
        void onStatusChange(String node, int status);
    }

    public interface DeviceMTUListener {
        void onGetMTU(String node, int mtu);
    }

    public interface UstConnectStatusListener {
        void onChange(int status);
    }

    public interface LogCallBack {
        void showLog(String log);
    }
}
