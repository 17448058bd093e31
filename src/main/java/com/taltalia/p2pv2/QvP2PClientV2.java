/*
 * Wraps the native P2P library as the single QvP2PManager implementation, exposed through
 * getInstance. initSDK sets the native default service mask, reads the stored UST addresses and
 * keep-alive value from preferences, and creates the native client. Service queries convert caller
 * masks (bit positions 0 to 10) into kServerType bits, and convert each returned entry back to a
 * QvServerInfo type in the same 0 to 10 numbering. The service query listener also stores P2P and
 * NAT-check addresses for the next initSDK. Port creation passes each device's stored P2P type and
 * MTU, and the MTU listener drops a device's link when its MTU falls; most other methods forward
 * directly to QvP2PV2Api.
 */
package com.taltalia.p2pv2;

import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PClientV2 extends QvP2PManager {

    private QvP2PClientV2() {
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so the instance is
     * built lazily and only once.
     */
    private static class SingletonHolder {
        private static final QvP2PClientV2 instance = new QvP2PClientV2();
    }

    public static QvP2PClientV2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Preference keys for the addresses learned in setOnServiceQueryListener; the UST address is
     * stored encrypted, the test address in plain form.
     */
    private static final String SP_KEY_UST_ADDRESS = "p2p_v2_ust";
    private static final String SP_KEY_UST_TEST_ADDRESS = "p2p_v2_test_ust";

    // serviceMask bits follow the server info type numbering, the result uses the kServerType bits
    private int getQueryMask(int serviceMask) {
        int mask = 0;
        // Bit 0 selects the user service, and the login mode chooses which kServerType bit
        // represents it: mode 3 gives UserDel, mode 1 gives UserNoLogin, and any other mode gives
        // UserApp.
        if (QvP2PV2Api.getIntState(serviceMask, 0)) {
            switch (SDKConfig.getLoginMode()) {
                case 3:
                    mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeUserDel, true);
                    break;
                case 1:
                    mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeUserNoLogin, true);
                    break;
                default:
                    mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeUserApp, true);
                    break;
            }
        }

        // Bit 2 expands to two bits, P2PApp and NatCheck. Example: serviceMask 5 with login mode 1
        // sets kServerTypeUserNoLogin (value 4) plus bits 8 and 9 (256 + 512), which gives 772.
        if (QvP2PV2Api.getIntState(serviceMask, 2)) {
            mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeP2PApp, true);
            mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeNatCheck, true);
        }
        // Positions 1 and 3 to 10 map one-to-one; this is the reverse of the type numbering used
        // in getQvServiceInfo.
        mask = checkMask(mask, serviceMask, 1, QvP2PV2Api.kServerTypeAlarmApp);
        mask = checkMask(mask, serviceMask, 3, QvP2PV2Api.kServerTypeAppInfo);
        mask = checkMask(mask, serviceMask, 4, QvP2PV2Api.kServerTypeOAuth2);
        mask = checkMask(mask, serviceMask, 5, QvP2PV2Api.kServerTypeCsmsUser);
        mask = checkMask(mask, serviceMask, 6, QvP2PV2Api.kServerTypeCspm);
        mask = checkMask(mask, serviceMask, 7, QvP2PV2Api.kServerTypeLOG);
        mask = checkMask(mask, serviceMask, 8, QvP2PV2Api.kServerTypeOpenApi);
        mask = checkMask(mask, serviceMask, 9, QvP2PV2Api.kServerTypePushServer);
        mask = checkMask(mask, serviceMask, 10, QvP2PV2Api.kServerTypeSSO);
        LogUtil.i("query mask: " + mask);
        return mask;
    }

    /**
     * Sets bit commitMask in mask only when bit testMask is set in serviceMask; otherwise mask is
     * returned unchanged.
     */
    private int checkMask(int mask, int serviceMask, int testMask, int commitMask) {
        if (QvP2PV2Api.getIntState(serviceMask, testMask)) {
            mask = QvP2PV2Api.setIntState(mask, commitMask, true);
        }
        return mask;
    }

    /**
     * Builds the mask given to setDefaultServiceMask in initSDK and used by
     * queryAccountServiceAddress.
     */
    private int getAllMask() {
        // A nonzero inherited query mask is translated through getQueryMask, and P2PApp, NatCheck
        // and AppInfo are always added to the result.
        if (getQueryServiceTypeMask() != 0) {
            int queryMask = getQueryMask(getQueryServiceTypeMask());
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeP2PApp, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeNatCheck, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeAppInfo, true);
            return queryMask;
        }

        // Without a configured mask, the default covers the login-dependent user service, alarm,
        // P2P, NAT check, app info, OAuth2, CSMS user, CSPM and log services; OpenApi, PushServer
        // and SSO are left out.
        int allMask = 0;
        switch (SDKConfig.getLoginMode()) {
            case 3:
                allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeUserDel, true);
                break;
            case 1:
                allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeUserNoLogin, true);
                break;
            default:
                allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeUserApp, true);
                break;
        }
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeAlarmApp, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeP2PApp, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeNatCheck, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeAppInfo, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeOAuth2, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeCsmsUser, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeCspm, true);
        allMask = QvP2PV2Api.setIntState(allMask, QvP2PV2Api.kServerTypeLOG, true);
        return allMask;
    }

    /**
     * Returns an empty string when no service URL is set.
     */
    private String createServiceUrl() {
        if (getServiceUrl() == null) {
            return "";
        }

        String serviceUrl;
        if (getServiceUrl().indexOf("http") != 0) {
            serviceUrl = "https://" + getServiceUrl() + ":" + getServicePort();
        } else {
            serviceUrl = getServiceUrl() + ":" + getServicePort();
        }
        return serviceUrl;
    }

    /**
     * The default service mask is set before createP2PClient runs. The UST and test addresses come
     * from preferences that an earlier service query wrote.
     */
    @Override
    protected void initSDK() {
        LogUtil.i("p2p version: v3.2");
        //设置初始Mask
        QvP2PV2Api.setDefaultServiceMask(getAllMask());

        // The keep-alive value is the one that QvP2PV2Api.subMqttKeepAliveSec last stored; only
        // positive values are ever written there.
        int keepAliveSec = SpUtil.getInstance().getP2pMqttKeepAliveSec();
        LogUtil.i("p2p client id:" + getClientId());
        QvP2PV2Api.createP2PClient(createServiceUrl(), getUstAddress(), getUstTestAddress(), getCaPath(), getKeyPath(),
                getCertPath(), getOem(), getClientId(), getAppType(), getAppId(), isForceTrans() ? 1 : 0, keepAliveSec);
        LogUtil.i("p2p client id finish");
    }

    /**
     * Converts a native service entry into the QvServerInfo form passed to callers.
     */
    private QvServerInfo getQvServiceInfo(QvP2PV2ServiceInfo info) {
        QvServerInfo serverInfo = new QvServerInfo();
        serverInfo.setCurrentIpGroupId(info.getCurrentGroup());
        serverInfo.setGroupId(info.getGroup());
        // A non-empty address gets a trailing "/"; an empty or null address becomes "".
        serverInfo.setHttpsAddress(!TextUtils.isEmpty(info.getAddress()) ? info.getAddress() + "/" : "");
        serverInfo.setReSearchMinTime(info.getReSearchMinTime());
        serverInfo.setReSearchMaxTime(info.getReSearchMaxTime());

        // All three user-service variants collapse to type 0; the other listed types map back to
        // the positions that getQueryMask reads.
        switch (info.getType()) {
            case QvP2PV2Api.kServerTypeUserApp:
            case QvP2PV2Api.kServerTypeUserNoLogin:
            case QvP2PV2Api.kServerTypeUserDel:
                serverInfo.setType(0);
                break;
            case QvP2PV2Api.kServerTypeAlarmApp:
                serverInfo.setType(1);
                break;
            case QvP2PV2Api.kServerTypeP2PApp:
                serverInfo.setType(2);
                break;
            case QvP2PV2Api.kServerTypeAppInfo:
                serverInfo.setType(3);
                break;
            case QvP2PV2Api.kServerTypeOAuth2:
                serverInfo.setType(4);
                break;
            case QvP2PV2Api.kServerTypeCsmsUser:
                serverInfo.setType(5);
                break;
            case QvP2PV2Api.kServerTypeCspm:
                serverInfo.setType(6);
                break;
            case QvP2PV2Api.kServerTypeLOG:
                serverInfo.setType(7);
                break;
            case QvP2PV2Api.kServerTypeOpenApi:
                serverInfo.setType(8);
                break;
            case QvP2PV2Api.kServerTypePushServer:
                serverInfo.setType(9);
                break;
            case QvP2PV2Api.kServerTypeSSO:
                serverInfo.setType(10);
                break;
            // Any unlisted type, such as NatCheck, passes through with its raw kServerType value.
            default:
                serverInfo.setType(info.getType());
                break;
        }
        return serverInfo;
    }

    /**
     * Translates the mask, then converts the native result array entry by entry before passing it
     * to the caller's callback.
     */
    @Override
    public int queryServiceAddress(int serviceMask, int timeout, com.taltalia.p2p.QvQueryServiceCallback callback) {
        return QvP2PV2Api.queryServiceAddressEx(getQueryMask(serviceMask), timeout, new QvQueryServiceCallback() {
            @Override
            public void onQuery(QvP2PV2ServiceInfo[] infos) {
                // A null native result is forwarded as null, not as an empty array.
                if (infos == null) {
                    callback.onQuery(null);
                } else {
                    QvServerInfo[] serverInfos = new QvServerInfo[infos.length];
                    for (int i = 0; i < infos.length; i++) {
                        serverInfos[i] = getQvServiceInfo(infos[i]);
                    }
                    callback.onQuery(serverInfos);
                }
            }
        });
    }

    /**
     * Replaces any listener registered earlier for both service results and MTU results, because
     * QvP2PV2Api holds one static listener of each kind.
     */
    @Override
    public void setOnServiceQueryListener(OnServiceQueryListener onServiceQueryListener) {
        QvP2PV2Api.setOnServiceQueryListener(new QvP2PV2Api.OnServiceQueryListener() {
            @Override
            public void onQuery(QvP2PV2ServiceInfo[] infos) {
                QvServerInfo serverInfo;
                String ustTestAddress;
                for (QvP2PV2ServiceInfo info : infos) {
                    // Entries with an empty address are skipped, so they neither update storage
                    // nor reach the caller.
                    if (!TextUtils.isEmpty(info.getAddress())) {
                        switch (info.getType()) {
                            case QvP2PV2Api.kServerTypeP2PApp:
                                // Only the entry from the current group becomes the stored UST
                                // address, built as the address, then "/?", then the entry's
                                // param. Every P2P entry is still forwarded to the caller.
                                if (info.group == info.currentGroup) {
                                    setUstAddress(info.getAddress() + "/?" + info.getParam());
                                }
                                serverInfo = getQvServiceInfo(info);
                                onServiceQueryListener.onQuery(serverInfo);
                                break;
                            // The NAT-check address is only stored for the next initSDK and is
                            // never forwarded to the caller.
                            case QvP2PV2Api.kServerTypeNatCheck:
                                ustTestAddress = info.getAddress();
                                setUstTestAddress(ustTestAddress);
                                break;
                            default:
                                onServiceQueryListener.onQuery(getQvServiceInfo(info));
                                break;
                        }
                    }
                }
            }
        });
        //设备MTU测试结构回调
        QvP2PV2Api.setDeviceMTUListener((devSnCode, mtu) -> {
            // A device not found in either list reads as 1200, so it counts as a known 1200 here.
            int preMTU = getDeviceMTU(devSnCode);
            // The link is dropped when the MTU falls or when a stored 0 meets a result under 1200.
            // Example: 1400 then 1200 drops the link, 0 then 1000 drops it, 0 then 1300 keeps it.
            // The new MTU is stored in every case.
            if (preMTU > mtu || (preMTU == 0 && 1200 > mtu)) {
                LogUtil.i("delCurrentDevP2pLink, old:" + preMTU + "  new:" + mtu);
                NetworkPortUtil.resetPort(devSnCode);
                QvP2PV2Api.delCurrentDevP2pLink(devSnCode);
            }
            setDeviceMTU(devSnCode, mtu);
        });
    }

    /**
     * Writes the MTU to the device record in both the direct and the cloud doorbell device lists.
     */
    private static void setDeviceMTU(String devSnCode, int mtu) {
        LogUtil.i("setDeviceP2PType:" + devSnCode + " MTU:" + mtu);
        QvVariates.setDeviceAndCloudDoorbellDeviceMTU(devSnCode, mtu);
    }

    /**
     * Looks in the direct device list first, then the cloud doorbell list.
     */
    private static int getDeviceMTU(String devSnCode) {
        QvDevice device = QvVariates.getDirectDevice(devSnCode);
        if (device == null) {
            device = QvVariates.getDirectCloudDoorbellDevice(devSnCode);
            // 1200 is the fallback MTU for unknown devices, and it is also the threshold used by
            // the MTU listener.
            if (device == null) return 1200;
        }
        return device.getMTU();
    }

    // unknown devices and HS devices use P2P type 9
    private static int getDeviceP2PType(String devSnCode) {
        QvDevice device = QvVariates.getDirectDevice(devSnCode);
        if (device == null) {
            device = QvVariates.getDirectCloudDoorbellDevice(devSnCode);
            if (device == null) return 9;
        }
        return device.isHsDevice() ? 9 : device.getP2pScheme();
    }

    /**
     * Writes the type to both device lists, so the next doAddPort for that device sends it.
     */
    private static void setDeviceP2PType(String snCode, int type) {
        LogUtil.i("setDeviceP2PType:" + snCode + " type:" + type);
        QvVariates.setDeviceAndCloudDoorbellDeviceP2PType(snCode, type);
    }

    @Override
    public int addPort(String devSnCode, int localPort, int remotePort, int channelNum) {
        return doAddPort(devSnCode, localPort, remotePort, channelNum);
    }

    /**
     * Opens a native port using the device's stored P2P type and MTU and the inherited timeout,
     * and returns the port from the native PortInfo.
     */
    private int doAddPort(String devSnCode, int localPort, int remotePort, int channelNum) {
        PortInfo portInfo = QvP2PV2Api.addPortByP2P(devSnCode, localPort, remotePort, channelNum, getDeviceP2PType(devSnCode), getDeviceMTU(devSnCode), getTimeout());
        int port = portInfo.getPort();
        // The type the native layer reports is stored only when the port is positive; a failed
        // attempt keeps the previous type.
        if (port > 0) {
            setDeviceP2PType(devSnCode, portInfo.getType());
        }
        return port;
    }

    @Override
    public int addPort(String devSnCode, int localPort, int remotePort) {
        return doAddPort(devSnCode, localPort, -1, remotePort);
    }

    @Override
    public boolean checkPort(int port) {
        return QvP2PV2Api.checkPort(port);
    }

    @Override
    public void deletePort(int localPort) {
        QvP2PV2Api.deletePortByP2P(localPort);
    }

    @Override
    public void addDeviceListStatusQuery(String[] deviceIds) {
        QvP2PV2Api.addDeviceListStatusQuery(deviceIds);
    }

    @Override
    public void clearDeviceStatusQuery() {

    }

    @Override
    public void addDeviceStatusQuery(String devSnCode) {
        QvP2PV2Api.addDeviceStatusQuery(devSnCode);
    }

    @Override
    public int getDirectDeviceStatus(String devSnCode) {
        return QvP2PV2Api.getDirectDeviceStatus(devSnCode);
    }

    @Override
    public int getDeviceStatus(String devSnCode) {
        return QvP2PV2Api.getDeviceStatus(devSnCode);
    }

    @Override
    public int getDeviceConnectType(String devSnCode) {
        return QvP2PV2Api.getDeviceConnectType(devSnCode);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * Reduces the native status to a boolean: only CONNECT_STATUS_CONNECTED (3) gives true, so
     * connecting or init states report false.
     */
    @Override
    public void setOnUstConnectListener(OnUstConnectListener listener) {
        QvP2PV2Api.setUstConnectStatusListener(new QvP2PV2Api.UstConnectStatusListener() {
            @Override
            public void onChange(int status) {
                listener.onStatusChange(status == QvP2PV2Api.CONNECT_STATUS_CONNECTED);
            }
        });
    }

    @Override
    public void setDeviceConnectListener(OnDeviceConnectListener connectListener) {
        QvP2PV2Api.setDeviceConnectListener(new QvP2PV2Api.DeviceConnectListener() {
            @Override
            public void onDisconnect(String devSnCode, int errorCode) {
                connectListener.onDisConnect(devSnCode, errorCode);
            }
        });
    }

    /**
     * Uses the same status and rule as setOnUstConnectListener.
     */
    @Override
    public boolean isConnectUst() {
        return getConnectStatus() == QvP2PV2Api.CONNECT_STATUS_CONNECTED;
    }

    @Override
    public void lanSearchDeviceClear() {
        QvP2PV2Api.lanSearchDeviceClear();
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        return QvP2PV2Api.lanSearchDeviceGet();
    }

    @Override
    public int lanSearchDeviceStart() {
        return QvP2PV2Api.lanSearchDeviceStart();
    }

    @Override
    public int lanSearchDeviceStop() {
        return QvP2PV2Api.lanSearchDeviceStop();
    }

    /**
     * Clears every local port and resets the native client before applying the new setting. The
     * setting is sent as JSON with forceTrans set to 1 or 0.
     */
    @Override
    public int setDeviceForceTrans(boolean enable) {
        NetworkPortUtil.clearAllPort();
        QvP2PV2Api.reset();
        return QvP2PV2Api.setConfigJson("{\"p2p\":{\"forceTrans\":" + (enable ? 1 : 0) + "}}");
    }

    @Override
    public void release() {
        QvP2PV2Api.release();
    }

    @Override
    public int getConnectStatus() {
        return QvP2PV2Api.getP2PConnectStatus();
    }

    /**
     * Reconnects through a native reset.
     */
    @Override
    public void reconnect() {
        QvP2PV2Api.reset();
    }

    public int setConfigJson(String json) {
        return QvP2PV2Api.setConfigJson(json);
    }

    @Override
    public int queryServiceAddress(int serviceMask, int timeout) {
        return QvP2PV2Api.queryServiceAddress(getQueryMask(serviceMask), timeout);
    }

    /**
     * Takes the default mask and clears the P2PApp, NatCheck and AppInfo bits, which leaves only
     * the account-related services.
     */
    @Override
    public int queryAccountServiceAddress(int timeout) {
        return QvP2PV2Api.queryServiceAddress(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(QvP2PV2Api.setIntState(
                getAllMask(), QvP2PV2Api.kServerTypeP2PApp, false), QvP2PV2Api.kServerTypeNatCheck, false), QvP2PV2Api.kServerTypeAppInfo, false), timeout);
    }

    /**
     * Reads the encrypted value that setUstAddress stores.
     */
    public String getUstAddress() {
        String address = SpUtil.getInstance().getEncryptValue(SP_KEY_UST_ADDRESS);
        return address;
    }

    @Override
    public String getAddress() {
        return getUstAddress();
    }

    /**
     * Read without decryption, matching setUstTestAddress.
     */
    public String getUstTestAddress() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_TEST_ADDRESS);
    }

    public void setUstAddress(String address) {
        SpUtil.getInstance().setEncryptValue(SP_KEY_UST_ADDRESS, address);
    }

    public void setUstTestAddress(String address) {
        SpUtil.getInstance().setValue(SP_KEY_UST_TEST_ADDRESS, address);
    }

    @Override
    public String getMqttPassword() {
        return QvP2PV2Api.getMqttPassword();
    }
}
