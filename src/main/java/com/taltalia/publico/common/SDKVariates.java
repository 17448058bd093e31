package com.taltalia.publico.common;

import android.content.Context;

import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * The SDK's run-time state: the app context, the signed-in account and client ids, the file
 * folders, the plugged-in managers and per-device caches.
 */
public class SDKVariates {
    public static Context applicationContext;
    // Local mode works with address-added devices only; no cloud.
    public static boolean localMode;

    public static int APP_ID;
    public static String OEM_ID;
    public static int CLIENT_TYPE;
    public static String UUID;
    public static String CID;
    public static String NOTIFY_LANGUAGE;
    // Set by QvAlarmCore.initParams: "00" + clientType + "-" + APP_ID + "-" + UUID.
    public static String ALARM_CLIENT_ID;
    public static String ACCOUNT_ID;
    public static String SESSION_ID;
    // SDKConst.AUTH_VERSION_CODE_*
    public static int AUTH_VERSION_CODE;
    // SDKConst.PUSH_MODE_*
    public static int PUSH_TOKEN_TYPE;
    public static String thirdPartyAccountTag;

    public static String ALBUM_PATH;
    public static String VIDEO_PATH;
    public static String THUMBNAIL_PATH;

    // Per device umid: the HTTP digest interceptor and the client built around it.
    public static final Map<String, DeviceAuthHeaderInterceptor> authHeaderInterceptorMap = new ConcurrentHashMap<>();
    public static final Map<String, OkHttpClient> deviceAuthOkHttpClient = new ConcurrentHashMap<>();

    // Devices whose parameters were already checked against the device in this run.
    private static final List<String> checkedDevUidList = new CopyOnWriteArrayList<>();

    private static QvP2PManager p2pManager;
    private static QvCompatManager compatManager = new QvCompatManager();
    private static QvCompatManager2 compatManager2 = new QvCompatManager2();
    private static QvCloudDoorbellCompatManager qvCloudDoorbellCompatManager;
    private static IIotControl iotControl;

    public static QvP2PManager getP2PManager() {
        return p2pManager;
    }

    public static void setP2PManager(QvP2PManager manager) {
        p2pManager = manager;
    }

    public static QvCompatManager getCompatManager() {
        return compatManager;
    }

    public static void setCompatManager(QvCompatManager manager) {
        compatManager = manager;
    }

    public static QvCompatManager2 getCompatManager2() {
        return compatManager2;
    }

    public static void setCompatManager2(QvCompatManager2 manager) {
        compatManager2 = manager;
    }

    /**
     * True once a compatibility layer for Lt devices is plugged in.
     */
    public static boolean isCompatDevice() {
        return compatManager2.isCompat();
    }

    public static QvCloudDoorbellCompatManager getQvCloudDoorbellCompatManager() {
        return qvCloudDoorbellCompatManager;
    }

    public static void setQvCloudDoorbellCompatManager(QvCloudDoorbellCompatManager manager) {
        qvCloudDoorbellCompatManager = manager;
    }

    public static boolean checkSupportCloudDoorbell() {
        return qvCloudDoorbellCompatManager != null;
    }

    public static IIotControl getIotControl() {
        return iotControl;
    }

    public static void setIotControl(IIotControl control) {
        iotControl = control;
    }

    public static List<String> getCheckedDevUidList() {
        return checkedDevUidList;
    }

    public static void removeCheckedDevUid(String uid) {
        checkedDevUidList.remove(uid);
    }

    public static void clearCheckedDevUidList() {
        checkedDevUidList.clear();
    }

    /**
     * Forgets the check of the devices reached by address, so they are checked again (after the
     * network changed).
     */
    public static void clearCheckedIpDevUidList() {
        for (String uid : checkedDevUidList) {
            QvDevice device = QvVariates.getDirectDevice(uid);
            if (device != null && device.isIpAddDevice()) {
                checkedDevUidList.remove(uid);
            }
        }
    }
}
