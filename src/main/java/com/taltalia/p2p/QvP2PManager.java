package com.taltalia.p2p;

import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

/**
 * The P2P client the SDK talks to devices and discovers its servers through. init() takes the
 * client's settings and then starts the implementation (initSDK), which reads them back through
 * the getters. Service masks use the SDKConst.SERVER_TYPE_* bit numbers.
 */
public abstract class QvP2PManager {
    private String serviceUrl;
    private int servicePort;
    private String caPath;
    private String keyPath;
    private String certPath;
    private String oem;
    private String clientId;
    private String appType;
    private String appId;
    private boolean forceTrans;
    private int timeout;
    private int queryServiceTypeMask;

    public interface OnDeviceConnectListener {
        void onDisConnect(String devSnCode, int errorCode);
    }

    public interface OnServiceQueryListener {
        void onQuery(QvServerInfo serverInfo);
    }

    public interface OnUstConnectListener {
        void onStatusChange(boolean isConnected);
    }

    /**
     * Stores the settings and starts the client. timeout is the seconds a port mapping may take;
     * a queryServiceTypeMask of 0 queries the default set of servers.
     */
    public void init(String serviceUrl, int servicePort, String caPath, String keyPath, String certPath, String oem,
                     String clientId, String appType, String appId, boolean forceTrans, int timeout,
                     int queryServiceTypeMask) {
        this.serviceUrl = serviceUrl;
        this.servicePort = servicePort;
        this.caPath = caPath;
        this.keyPath = keyPath;
        this.certPath = certPath;
        this.oem = oem;
        this.clientId = clientId;
        this.appType = appType;
        this.appId = appId;
        this.forceTrans = forceTrans;
        this.timeout = timeout;
        this.queryServiceTypeMask = queryServiceTypeMask;
        initSDK();
    }

    protected abstract void initSDK();

    public abstract void release();

    public abstract void reconnect();

    /**
     * 1 for the V2 client.
     */
    public abstract int getVersion();

    public abstract int getConnectStatus();

    public abstract boolean isConnectUst();

    public abstract String getAddress();

    public abstract String getMqttPassword();

    public abstract int queryServiceAddress(int serviceMask, int timeout);

    public abstract int queryServiceAddress(int serviceMask, int timeout, QvQueryServiceCallback callback);

    public abstract int queryAccountServiceAddress(int timeout);

    public abstract void setOnServiceQueryListener(OnServiceQueryListener listener);

    public abstract void setOnUstConnectListener(OnUstConnectListener listener);

    public abstract void setDeviceConnectListener(OnDeviceConnectListener listener);

    /**
     * Maps localPort (0 picks one) to the device's remote port; returns the local port, or a code
     * of 0 or below on failure.
     */
    public abstract int addPort(String devSnCode, int localPort, int remotePort, int channelNum);

    public abstract int addPort(String devSnCode, int localPort, int channelNum);

    public abstract boolean checkPort(int port);

    public abstract void deletePort(int localPort);

    public abstract void addDeviceStatusQuery(String devSnCode);

    public abstract void addDeviceListStatusQuery(String[] devSnCodes);

    public abstract void clearDeviceStatusQuery();

    public abstract int getDeviceStatus(String devSnCode);

    public abstract int getDirectDeviceStatus(String devSnCode);

    public abstract int getDeviceConnectType(String devSnCode);

    public abstract int setDeviceForceTrans(boolean enable);

    public abstract int lanSearchDeviceStart();

    public abstract int lanSearchDeviceStop();

    public abstract QvLanSearchInfo[] lanSearchDeviceGet();

    public abstract void lanSearchDeviceClear();

    public String getServiceUrl() {
        return serviceUrl;
    }

    public int getServicePort() {
        return servicePort;
    }

    public String getCaPath() {
        return caPath;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public String getCertPath() {
        return certPath;
    }

    public String getOem() {
        return oem;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isForceTrans() {
        return forceTrans;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getQueryServiceTypeMask() {
        return queryServiceTypeMask;
    }
}
