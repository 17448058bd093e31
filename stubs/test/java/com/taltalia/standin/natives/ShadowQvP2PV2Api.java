/*
 * All state is static and shared: connectStatus, set by createP2PClient and cleared by release,
 * gates port mapping and discovery. portUids maps each mapped local port to its device uid, and
 * checkPort and getDeviceConnectType read it. queriedUids gates getDeviceStatus. lanFound keeps
 * what lanSearchDeviceGet found until lanSearchDeviceClear. The Robolectric resetter clears all of
 * it between tests.
 */
package com.taltalia.standin.natives;

import com.taltalia.p2pv2.QvP2PV2Api;
import com.taltalia.p2pv2.QvP2PV2ServiceInfo;
import com.taltalia.p2pv2.QvQueryServiceCallback;
import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native P2P library qv-p2p-v2 (the natives of QvP2PV2Api), over NativeHosts.
 * Discovery answers each server type asked for with NativeHosts' URL for it, on a thread of its
 * own as the library does; a port mapping gives the device's own port on 127.0.0.1 (a remote
 * port asked for only when the device serves it, its stream or CGI port); status
 * queries and the LAN search report the registered devices.
 */
@Implements(QvP2PV2Api.class)
public class ShadowQvP2PV2Api {
    // port mapping failures as the library reports them
    private static final int PORT_FAIL = -1;
    private static final int PORT_LOW_POWER = -3;
    private static final int CONNECT_TYPE_DIRECT = 3;

    private static final Map<Integer, String> portUids = new ConcurrentHashMap<>();
    private static final Set<String> queriedUids = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final Map<String, QvLanSearchInfo> lanFound = new ConcurrentHashMap<>();
    private static volatile boolean lanSearching;
    private static volatile int connectStatus = QvP2PV2Api.CONNECT_STATUS_UN_INIT;
    private static volatile int defaultServiceMask;

    @Resetter
    public static void resetState() {
        portUids.clear();
        queriedUids.clear();
        lanFound.clear();
        lanSearching = false;
        connectStatus = QvP2PV2Api.CONNECT_STATUS_UN_INIT;
        defaultServiceMask = 0;
    }

    @Implementation
    protected static void initLog() {
    }

    @Implementation
    protected static void setDefaultServiceMask(int mask) {
        defaultServiceMask = mask;
    }

    @Implementation
    protected static int createP2PClient(String serviceUrl, String ustAddress, String ustTestAddress, String caPath,
                                         String keyPath, String certPath, String oem, String clientID, String appType,
                                         String appId, int forceTrans, int mqttKeepAliveSec) {
        connectStatus = QvP2PV2Api.CONNECT_STATUS_CONNECTED;
        int mask = defaultServiceMask;
        new Thread(() -> {
            QvP2PV2Api.getUstStatus(QvP2PV2Api.CONNECT_STATUS_CONNECTED);
            QvP2PV2ServiceInfo[] infos = serviceInfos(mask);
            if (infos != null) {
                QvP2PV2Api.getServerData(infos);
            }
        }).start();
        return 0;
    }

    @Implementation
    protected static int queryServiceAddress(int mask, int timeOutSec) {
        QvP2PV2ServiceInfo[] infos = serviceInfos(mask);
        if (infos == null) {
            return -1;
        }
        new Thread(() -> QvP2PV2Api.getServerData(infos)).start();
        return 0;
    }

    @Implementation
    protected static int queryServiceAddressEx(int mask, int timeOutSec, QvQueryServiceCallback callback) {
        QvP2PV2ServiceInfo[] infos = serviceInfos(mask);
        callback.onQuery(infos);
        return infos == null ? -1 : 0;
    }

    @Implementation
    protected static int getP2PConnectStatus() {
        return connectStatus;
    }

    @Implementation
    protected static String getMqttPassword() {
        return NativeHosts.mqttPassword;
    }

    @Implementation
    protected static int setConfigJson(String json) {
        return 0;
    }

    @Implementation
    protected static void reconnect() {
        portUids.clear();
    }

    @Implementation
    protected static void reset() {
        portUids.clear();
    }

    @Implementation
    protected static void release() {
        connectStatus = QvP2PV2Api.CONNECT_STATUS_UN_INIT;
        portUids.clear();
        queriedUids.clear();
    }

    @Implementation
    protected static PortInfo addPortByP2P(String account, int localPort, int remotePort, int nChannel, int type,
                                           int mtu, int localPortTimeout) {
        NativeHosts.Device device = NativeHosts.getDevice(account);
        if (connectStatus != QvP2PV2Api.CONNECT_STATUS_CONNECTED || device == null || !device.online) {
            return new PortInfo(PORT_FAIL, type);
        }
        if (device.asleep) {
            return new PortInfo(PORT_LOW_POWER, type);
        }
        int port = remotePort > 0 ? remotePort : nChannel == 0 ? device.streamPort : device.cgiPort;
        if (port != device.streamPort && port != device.cgiPort) {
            return new PortInfo(PORT_FAIL, type);
        }
        portUids.put(port, account);
        return new PortInfo(port, type);
    }

    @Implementation
    protected static int deletePortByP2P(int port) {
        return portUids.remove(port) != null ? 0 : -1;
    }

    @Implementation
    protected static boolean checkPort(int port) {
        NativeHosts.Device device = NativeHosts.getDevice(portUids.get(port));
        return device != null && device.online && !device.asleep;
    }

    @Implementation
    protected static void delCurrentDevP2pLink(String account) {
        portUids.values().removeIf(account::equals);
    }

    @Implementation
    protected static int deviceAwaken(String account) {
        NativeHosts.Device device = NativeHosts.getDevice(account);
        if (device == null || !device.online) {
            return -1;
        }
        device.asleep = false;
        return 0;
    }

    @Implementation
    protected static int addDeviceStatusQuery(String account) {
        queriedUids.add(account);
        return 0;
    }

    @Implementation
    protected static int addDeviceListStatusQuery(String[] accounts) {
        Collections.addAll(queriedUids, accounts);
        return 0;
    }

    /**
     * -1 until the device was added to the status query.
     */
    @Implementation
    protected static int getDeviceStatus(String account) {
        return queriedUids.contains(account) ? getDirectDeviceStatus(account) : -1;
    }

    @Implementation
    protected static int getDirectDeviceStatus(String account) {
        NativeHosts.Device device = NativeHosts.getDevice(account);
        if (device == null || !device.online) {
            return 0;
        }
        return (1 << QvP2PV2Api.ONLINE_MASK_P2P) | (device.asleep ? 1 << QvP2PV2Api.ONLINE_MASK_SLEEP : 0);
    }

    /**
     * The stand-in devices are on this machine, so a linked device counts as reached directly.
     */
    @Implementation
    protected static int getDeviceConnectType(String account) {
        return portUids.containsValue(account) ? CONNECT_TYPE_DIRECT : 0;
    }

    @Implementation
    protected static int lanSearchDeviceStart() {
        lanSearching = true;
        return 0;
    }

    @Implementation
    protected static int lanSearchDeviceStop() {
        lanSearching = false;
        return 0;
    }

    @Implementation
    protected static void lanSearchDeviceClear() {
        lanFound.clear();
    }

    @Implementation
    protected static QvLanSearchInfo[] lanSearchDeviceGet() {
        if (lanSearching) {
            for (NativeHosts.Device device : NativeHosts.getDevices()) {
                if (device.onLan) {
                    lanFound.put(device.uid, new QvLanSearchInfo(device.uid, device.host, device.cgiPort, device.name,
                            device.directMode, device.adminPasswordSHA256));
                }
            }
        }
        return lanFound.values().toArray(new QvLanSearchInfo[0]);
    }

    /**
     * One answer per bit of the kServerType mask, all in NativeHosts' group; null when no cloud
     * is registered or the client was not created.
     */
    private static QvP2PV2ServiceInfo[] serviceInfos(int mask) {
        if (NativeHosts.cloudUrl == null || connectStatus != QvP2PV2Api.CONNECT_STATUS_CONNECTED) {
            return null;
        }
        List<QvP2PV2ServiceInfo> infos = new ArrayList<>();
        for (int type = 0; type < 31; type++) {
            if (QvP2PV2Api.getIntState(mask, type)) {
                infos.add(new QvP2PV2ServiceInfo(type, NativeHosts.groupId, NativeHosts.groupId,
                        NativeHosts.getServiceUrl(type), "", 0, 0));
            }
        }
        return infos.toArray(new QvP2PV2ServiceInfo[0]);
    }
}
