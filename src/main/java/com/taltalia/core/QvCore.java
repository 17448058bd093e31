package com.taltalia.core;

import android.app.Application;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs the SDK's link to the cloud: the P2P client set with QvOpenSDK.setP2PManager, service
 * discovery into QvLocationManager and the devices' online state. start() completes, and the init
 * listener hears it on the main thread, once discovery has found the servers the SDK needs.
 */
public class QvCore {
    // BKS key stores in the app's assets: the client's key pair and the certificates it trusts
    public static final String CLIENT_PRI_KEY = "client.bks";
    public static final String TRUSTSTORE_PUB_KEY = "truststore.bks";

    public interface InitListener {
        void onComplete();
    }

    private String serviceAddress;
    private int servicePort;
    private volatile InitListener initListener;
    private volatile boolean isInitComplete;

    private QvCore() {
    }

    private static class SingletonHolder {
        private static final QvCore instance = new QvCore();
    }

    public static QvCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * serviceAddress and servicePort are the cloud's entry point for discovery; appId is the OEM id
     * and appType the numeric app id; the folders take snapshots, recordings and thumbnails.
     */
    public void initParams(Application app, String serviceAddress, int servicePort, String appId, int appType,
                           String imagePath, String videoPath, String thumbnailPath) {
        SDKVariates.applicationContext = app;
        this.serviceAddress = serviceAddress;
        this.servicePort = servicePort;
        SDKVariates.OEM_ID = appId;
        SDKVariates.APP_ID = appType;
        SDKVariates.ALBUM_PATH = imagePath;
        SDKVariates.VIDEO_PATH = videoPath;
        SDKVariates.THUMBNAIL_PATH = thumbnailPath;
    }

    public void start() {
        LogUtil.i("core start: " + serviceAddress + ":" + servicePort);
        isInitComplete = false;
        QvP2PManager p2pManager = SDKVariates.getP2PManager();
        QvLocationManager.getInstance().init(p2pManager, this::onServiceReady);
        p2pManager.init(serviceAddress, servicePort, "", "", "", SDKVariates.OEM_ID, SDKVariates.ALARM_CLIENT_ID,
                String.valueOf(SDKVariates.CLIENT_TYPE), String.valueOf(SDKVariates.APP_ID), false,
                SDKConfig.CONNECT_DEVICE_TIMEOUT, QvLocationManager.getInstance().getQueryServiceTypeMask());
        QvOnlineDeviceHelper.getInstance().start();
    }

    /**
     * Null drops the listener. It hears the next completion of start().
     */
    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLocalMode(boolean localMode) {
        SDKVariates.localMode = localMode;
    }

    public void setAesKey(byte[] key) {
        EncryptUtil.initAesKey(key);
    }

    public void setAuthVersionCode(int versionCode) {
        SDKVariates.AUTH_VERSION_CODE = versionCode;
    }

    public void setLogShown(boolean isShown) {
        LogUtil.showLog = isShown;
    }

    public void addOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addOnlineListener(listener);
    }

    public void removeOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeOnlineListener(listener);
    }

    /**
     * Adds the device to the online status query; its state reaches the online listeners.
     */
    public void addQuery(String uid) {
        QvOnlineDeviceHelper.getInstance().addQuery(uid);
    }

    public void addQueryList(List<String> uids) {
        QvOnlineDeviceHelper.getInstance().addQueryList(uids);
    }

    public void clearDevStateQuery() {
        QvOnlineDeviceHelper.getInstance().clearQuery();
    }

    /**
     * Reconnects the P2P client, after the network changed.
     */
    public void resetConnect() {
        SDKVariates.getP2PManager().reconnect();
    }

    /**
     * Forgets the servers discovery found, before the app moves to another cloud.
     */
    public void clearLocalServerAddress() {
        QvLocationManager.getInstance().clear();
    }

    public void release() {
        QvOnlineDeviceHelper.getInstance().stop();
        SDKVariates.getP2PManager().release();
        isInitComplete = false;
    }

    private void onServiceReady() {
        if (isInitComplete) {
            return;
        }
        isInitComplete = true;
        LogUtil.i("core init complete");
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            InitListener listener = initListener;
            if (listener != null) {
                listener.onComplete();
            }
        });
    }
}
