/*
 * Gives an app one singleton entry point for a camera and doorbell SDK. The app configures it
 * through chained setters and then calls start(Application), which checks those settings and
 * brings up encryption, push, the core, alarm, shadow and network watching. Account, device, alarm
 * and playback calls are then routed to the API singletons, the compat managers or helper
 * singletons. Account and alarm requests run inside the base class checkUser, and per-device
 * requests resolve the device through checkDevice first. Locally added devices are saved as
 * QvDeviceBean rows and mirrored in the QvVariates in-memory device map. Results come back through
 * LoadListener or SimpleLoadListener callbacks, where code 0 is the success branch.
 */
package com.taltalia.openapi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;
import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvAlarmApi;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvUserToken;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.Alarm.QvPushServerManager;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.NetUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Pair;

/**
 * Only one instance exists, created by the nested holder. State set through the fluent setters
 * lives partly in this object's fields and partly in static globals on SDKVariates and SDKConfig,
 * so settings made here are seen by every other part of the SDK.
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public class QvOpenSDK extends QvBaseSDK {
    // Push modes a caller can hand to setPushMode, which stores the int in
    // SDKVariates.PUSH_TOKEN_TYPE as given, or to switchPushMode.
    public static final int PUSH_TYPE_GT = 0;
    public static final int PUSH_TYPE_FCM = 1;
    // Login types passed on to the API login call. The two-argument userLogin, thirdSetToken and
    // noLoginInit all send LOGIN_TYPE_QV.
    public static final int LOGIN_TYPE_QV = 0;
    public static final int LOGIN_TYPE_THIRD = 1;

    // -1 means "not configured". start() rejects sdkAppType < 0 and, outside local mode,
    // servicePort < 0, so setKey and setService must run before start.
    private int sdkAppType = -1;
    private int servicePort = -1;
    // Both app ids are filled only by setKey from the decoded key. thirdPartyAppId is read only by
    // thirdCreateToken.
    private String sdkAppId;
    private String thirdPartyAppId;
    // Set by setService and setFilePath. start() returns early, logging an error, if any of the
    // three file paths is empty, or if the service address is empty outside local mode.
    private String serviceAddress;
    private String addressImg;
    private String addressVideo;
    private String addressThumbnailDir;
    // Optional. start() initialises the fisheye render SDK only when this key is non-empty.
    private String fishEyeKey;

    // Three states. null means setNetworkWatch has never run, so it binds the network watcher only
    // once. After that, true or false holds the last reported availability, so reconnect work runs
    // only on a change from unavailable to available.
    private Boolean isNetworkWatch = null;

    // Called at most once per registration, when QvCore reports init complete. The bridge to
    // QvCore is installed only by initData, and sdkRelease clears it.
    private QvCore.InitListener initListener;

    // Gets every network availability change after this class has done its own port cleanup and
    // LAN recheck reset.
    private NetUtil.CallBack networkCallback;

    // Used by notifyDeviceInfoChange after local device edits. The same listener is also handed to
    // mQvAPI for changes seen by the API layer.
    private OnDeviceInfoChangeListener mDeviceInfoChangeListener;

    // Chosen when the class loads, from SDKConfig.AUTH_MANAGER_V2. A non-local start() forces that
    // flag to true and replaces this field with QvApi2. Calls made before start go to whichever
    // instance the field held then.
    private QvApiInterface mQvAPI = SDKConfig.AUTH_MANAGER_V2 ? QvApi2.getInstance() : QvApi.getInstance();

    private final QvAlarmApiInterface mQvAlarmAPI = QvAlarmApi.getInstance();

    // The holder class is only initialised on first access, so the JVM creates the instance
    // exactly once, lazily, without explicit locking.
    public static QvOpenSDK getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvOpenSDK instance = new QvOpenSDK();
    }

    private QvOpenSDK() {
    }

    // Each check logs and returns without changing any state, so a failed start can be retried
    // after fixing the settings. For example, with localMode true and no service address, the
    // first check passes, but empty file paths or a missing key still stop it.
    public void start(Application app) {
        if (!SDKVariates.localMode && (TextUtils.isEmpty(serviceAddress) || servicePort < 0)) {
            LogUtil.e("service info error!");
            return;
        }

        if (TextUtils.isEmpty(addressImg) || TextUtils.isEmpty(addressVideo)
                || TextUtils.isEmpty(addressThumbnailDir)) {
            LogUtil.e("address is null!");
            return;
        }

        if (TextUtils.isEmpty(sdkAppId) || sdkAppType < 0) {
            LogUtil.e("key error!");
            return;
        }

        // Encryption must be ready before any core set-up. With AES_INIT_BY_SELF the application
        // context is stored first and initAes runs. Otherwise start throws, and the message points
        // callers to setEncryptKey before start.
        if (!EncryptUtil.isIsInit()) {
            if (SDKConfig.AES_INIT_BY_SELF) {
                SDKVariates.applicationContext = app;
                EncryptUtil.initAes();
            } else {
                throw new IllegalStateException("encrypt util is not initialized, please use QvOpenSDK#setEncryptKey to initialize encrypt util");
            }
        }

        QvPushServerManager.getInstance().init();

        if (SDKConfig.SSO_ENABLE) {
            // Only with SSO enabled does this register query service type 10 with the location
            // manager, before the core is given its parameters.
            QvLocationManager.getInstance().addQueryServiceType(10, true);
        }

        // The core gets its address, credentials and storage paths here, before either start()
        // path below calls QvCore.start.
        QvCore.getInstance().initParams(app, serviceAddress, servicePort, sdkAppId, sdkAppType,
                addressImg, addressVideo, addressThumbnailDir);

        // Local mode stops here. It starts the core only when P2P_LOCAL_MODE is off and skips
        // pre-connect, the auth and alarm cores, shadow, network watching, fisheye, the compat
        // manager and initData, so initListener is never bridged to the core in this mode.
        if (SDKVariates.localMode) {
            if (!SDKConfig.P2P_LOCAL_MODE) {
                QvCore.getInstance().start();
            }
            return;
        }

        QvDevicePreConnectHelper.getInstance().init();

        // From here on the V2 auth manager is forced on, and mQvAPI is switched to QvApi2 to match
        // whatever the field picked at class load.
        SDKConfig.AUTH_MANAGER_V2 = true;

        mQvAPI = QvApi2.getInstance();
        // the user-auth core takes the down channel's messages before QvCore starts
        QvUserAuthCore.getInstance();

        // The alarm core is configured with the client id, the constant 3, a per-install unique id
        // and the notification language, before QvCore starts.
        QvAlarmCore.getInstance().initParams(SDKVariates.CID, 3,
                DataUtils.getUniqueId(app), QvLanguageUtil.initMsgNotifyLang());

        if (SDKConfig.SUPPORT_DEVICE_SHADOW) {
            // Shadow support is set up before QvCore.start, so device shadow subscriptions made by
            // later bind calls find it ready.
            QvShadowHelper.INSTANCE.init();
        }

        QvCore.getInstance().start();

        // Binding happens at most once per process, because isNetworkWatch stays non-null after
        // the first call.
        setNetworkWatch(app);

        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            // LAN search time is set to 5 at start. The network watcher raises it to 8 each time
            // the network comes back.
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        }

        if (!TextUtils.isEmpty(fishEyeKey)) {
            // Every callback is left empty, so the outcome of fisheye authorisation and template
            // loading is not reported to callers.
            EapilRenderSDK.getInstace().initEapilRenderSDK(app, fishEyeKey, new EapilSDKCallback() {
                @Override
                public void onAuthSuccess() {

                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onAppKeyExpired() {

                }

                @Override
                public void onLoadTemplateSuccess() {

                }

                @Override
                public void onLoadTemplateFailed() {

                }

                @Override
                public void onMarkerPicCallback(Bitmap bitmap) {

                }

                @Override
                public void onAutoCallFailed() {

                }

                @Override
                public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {

                }

                @Override
                public void onAutoCalSuccess(String s) {

                }

                @Override
                public void onRenderFirstFrameSuccess() {

                }

                @Override
                public void onSaveFileSuccess() {

                }
            });
        }

        // The compat manager is initialised after the core has started, and cached data is loaded
        // last.
        SDKVariates.getCompatManager().initSDK();

        initData();
    }

    // Loads the device cache on an io thread and only logs completion or error on the main thread,
    // so start() returns before the cache is ready. It then installs a one-shot QvCore init
    // listener that removes itself before calling the app's listener, so a repeated core init
    // signal does not call the app twice.
    private void initData() {
        LogUtil.i("initData");
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvVariates.initCache();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(e.toString());
            }

            @Override
            public void onComplete() {
                LogUtil.i("data init complete");
            }
        });

        QvCore.getInstance().setInitListener(() -> {
            QvCore.getInstance().setInitListener(null);
            // initListener is read when the core fires, not when the bridge is installed, so
            // setInitListener still works after start as long as it runs before core init
            // completes.
            if (initListener != null) {
                initListener.onComplete();
            }
        });
    }

    public boolean isLoginSuccess() {
        return mQvAPI.isLoginSuccess();
    }

    // Does nothing when no listener is registered. The add, update and rename paths below call it
    // after changing a local device.
    public void notifyDeviceInfoChange(QvDevice device) {
        if (mDeviceInfoChangeListener != null) {
            mDeviceInfoChangeListener.onChange(device);
        }
    }

    public QvPlayerCore createPlayCore(String uid) {
        // Channel 1 is the default channel for single-channel playback.
        return createPlayCore(uid, 1);
    }

    // The device comes from the in-memory map first. If it is missing, a device is rebuilt from
    // the cached password, data key, expiry, auth code and protocol type, with no ip or username
    // set here. With neither, a plain uid-based core is returned with no credentials applied.
    public QvPlayerCore createPlayCore(String uid, int channelNo) {
        QvDevice device = getDevice(uid);
        if (device == null) {
            LogUtil.i("try to use cache");
            QvDeviceCache cache = QvVariates.getDeviceCache(uid);
            if (cache != null) {
                device = new QvDevice();
                device.setPassword(cache.getPassword());
                device.setDataEncodeKey(cache.getDataEncodeKey());
                device.setPwdExpiredTime(cache.getPasswordExpired());
                device.setAuthCode(cache.getAuthCode());
                device.setProtocolType(cache.getProtocolType());
            }
        }

        QvPlayerCore core;
        // Unknown or non-local devices use the uid form of the core. Local Hs devices connect by
        // ip with username and the per-channel password. Other local devices connect by ip with
        // the auth code in place of a password.
        if (device == null || !device.isLocalMode()) {
            core = new QvPlayerCore(uid, channelNo);
        } else {
            if (device.isHsDevice()) {
                core = new QvPlayerCore(device.getUmid(), device.getIp(), device.getUsername(),
                        device.getSubDevicePassword(channelNo), device.getPort(), device.getCgiPort(), channelNo);
            } else {
                core = new QvPlayerCore(device.getUmid(), device.getIp(), device.getAuthCode(), device.getPort(), device.getCgiPort(), channelNo);
            }
        }
        if (device != null) {
            int ptzProtocol;
            // The PTZ protocol is 3 for Hs devices, which also get pre-connect talk turned off and
            // data encryption disabled. Other devices use protocol 2 when their protocolType is 1
            // and protocol 1 otherwise, so protocolType 0 gives 1.
            if (device.isHsDevice()) {
                ptzProtocol = 3;
                core.setPreConnectTalkConnect(false);
            } else {
                ptzProtocol = device.getProtocolType() == 1 ? 2 : 1;
            }
            core.setUserName(device.getUsername());
            core.setPassword(device.getSubDevicePassword(channelNo));
            core.setPtzProtocol(ptzProtocol);
            core.setCloudType(device.getCloudType());
            core.setIsEncryptData(!device.isHsDevice());
        }
        return core;
    }

    // Stored as given. start() only checks the values later, requiring a non-empty address and a
    // port of at least 0 unless local mode is on.
    public QvOpenSDK setService(String serviceAddress, int servicePort) {
        this.serviceAddress = serviceAddress;
        this.servicePort = servicePort;
        return this;
    }

    // Writes a static flag, so it affects all SDK code at once and must be set before start to
    // choose the local branch.
    public QvOpenSDK setLocalMode(boolean localMode) {
        SDKVariates.localMode = localMode;
        return this;
    }

    // An empty key is ignored. Otherwise the Base64 key is decoded as UTF-8 and split on '&'.
    // Fewer than three fields throws, and fields after the third are ignored. For example, a
    // decoded "a&7&b" gives app id "a", type 7 and third-party id "b".
    public QvOpenSDK setKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        String appDecodeInfo = new String(Base64.decode(key), StandardCharsets.UTF_8);
        String[] info = appDecodeInfo.split("&");
        if (info.length < 3) {
            throw new IllegalArgumentException();
        }
        sdkAppId = info[0];
        try {
            // A non-numeric type logs and returns after sdkAppId has already been set, leaving
            // sdkAppType and thirdPartyAppId unchanged. With no earlier valid key, start then
            // fails with "key error".
            sdkAppType = Integer.parseInt(info[1]);
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return this;
        }
        thirdPartyAppId = info[2];
        return this;
    }

    public QvOpenSDK setEncryptKey(byte[] key) {
        QvCore.getInstance().setAesKey(key);
        return this;
    }

    public QvOpenSDK setAuthVersionCode(int versionCode) {
        QvCore.getInstance().setAuthVersionCode(versionCode);
        return this;
    }

    // Not checked here. start() refuses to run if any of the three paths is empty.
    public QvOpenSDK setFilePath(String addressImg, String addressVideo, String addressThumbnailDir) {
        this.addressImg = addressImg;
        this.addressVideo = addressVideo;
        this.addressThumbnailDir = addressThumbnailDir;
        return this;
    }

    public QvOpenSDK setCompatManager(QvCompatManager compatManager) {
        // A null manager is ignored, so the previously installed manager stays in place.
        if (compatManager != null) {
            SDKVariates.setCompatManager(compatManager);
        }
        return this;
    }

    public QvOpenSDK setCompatManager2(QvCompatManager2 compatManager2) {
        if (compatManager2 != null) {
            SDKVariates.setCompatManager2(compatManager2);
        }
        return this;
    }

    // Unlike the other compat setters there is no null check. It also registers service type 8
    // with false and type 4 with true with the location manager.
    public QvOpenSDK setCloudDoorbellCompatManager(QvCloudDoorbellCompatManager compatManager) {
        SDKVariates.setQvCloudDoorbellCompatManager(compatManager);
        QvLocationManager.getInstance().addQueryServiceType(8, false);
        QvLocationManager.getInstance().addQueryServiceType(4, true);
        return this;
    }

    public QvOpenSDK setIotControl(IIotControl control) {
        if (control != null) {
            SDKVariates.setIotControl(control);
        }
        return this;
    }

    public QvOpenSDK setFishEyeKey(String fishEyeKey) {
        this.fishEyeKey = fishEyeKey;
        return this;
    }

    public QvOpenSDK setPushMode(int pushMode) {
        SDKVariates.PUSH_TOKEN_TYPE = pushMode;
        return this;
    }

    // p2pManager must not be null, because its connect listener is set right away. When a port
    // reset for a uid succeeds and the port is not 1, the device helper is told on the main
    // thread. If resetPort returns false, nothing happens.
    public QvOpenSDK setP2PManager(QvP2PManager p2pManager) {
        SDKVariates.setP2PManager(p2pManager);
        p2pManager.setDeviceConnectListener((uid, port) -> {
            if (!NetworkPortUtil.resetPort(uid, port)) {
                return;
            }
            if (port != 1) {
                RxJavaUtils.RunOnMainThread(() -> QvDeviceHelper.getInstance().onDevicePortReset(uid));
            }
        });
        return this;
    }

    public QvOpenSDK setLoginDirectShareMode(boolean isLoginDirect) {
        SDKConfig.DIRECT_SHARE_DEVICE = isLoginDirect;
        return this;
    }

    public QvOpenSDK setAuthMode(int authMode) {
        return setAuthMode(authMode, null);
    }

    // The single-argument form passes a null listener, so no result is reported for that call.
    public QvOpenSDK setAuthMode(int authMode, @Nullable SimpleLoadListener listener) {
        QvUserHelper.getInstance().setAuthMode(authMode, listener);
        return this;
    }

    // The listener is registered on whichever API instance mQvAPI holds at the moment of this
    // call.
    public QvOpenSDK setOnAccountDeletedListener(OnCheckAccountDeletedListener listener) {
        mQvAPI.setCheckAccountDeletedListener(listener);
        return this;
    }

    // Kept in two places: locally for notifyDeviceInfoChange after local edits, and in the API
    // layer for changes it detects.
    public QvOpenSDK setOnDeviceInfoChangeListener(OnDeviceInfoChangeListener listener) {
        mDeviceInfoChangeListener = listener;
        mQvAPI.setDeviceInfoChangeListener(listener);
        return this;
    }

    public interface OnCheckAccountDeletedListener {
        void onDeleted();
    }

    public interface OnDeviceInfoChangeListener {
        void onChange(QvDevice device);
    }

    // The build time is a fixed epoch-millisecond constant, formatted in UTC with an English
    // locale so the text does not depend on device settings.
    public String getVersionInfo() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = simpleDateFormat.format(new Date(1725610470045L));
        return "version: S21609 " + ",build time(UTC): " + time + " ," + "sdk version: V1.0";
    }

    // Sent straight to the API without a checkUser step.
    public void visitorRegisterAccount(String umid, LoadListener<ApplyVisitorAccountResp> listener) {
        mQvAPI.visitorRegisterAccount(umid, listener);
    }

    // A null siteId lets the API fall back to its default site.
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String server, SimpleLoadListener listener) {
        accountRegisterByPhoneNum(phoneNum, verifyCode, server, null, listener);
    }

    // Like the other registration, unregistration, reset and login entry points, this passes false
    // and the set {0, 3} to the base class checkUser before the API request runs inside its
    // callback.
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String server, Integer siteId, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.accountRegisterByPhoneNum(phoneNum, verifyCode, server, siteId, listener),
                false, new int[]{0, 3});
    }

    public void accountRegisterByEmail(String email, String password, SimpleLoadListener listener) {
        // Both shorter email overloads fill in an empty verify code. The 5-argument form with
        // server and siteId then delegates to the full form.
        accountRegisterByEmail(email, password, "", listener);
    }

    public void accountRegisterByEmail(String email, String password, String server, SimpleLoadListener listener) {
        accountRegisterByEmail(email, password, "", server, listener);
    }

    public void accountRegisterByEmail(String email, String password, String server, Integer siteId, SimpleLoadListener listener) {
        accountRegisterByEmail(email, password, "", server, siteId, listener);
    }

    public void accountRegisterByEmail(String email, String password, String verifyCode, String server, SimpleLoadListener listener) {
        accountRegisterByEmail(email, password, verifyCode, server, null, listener);
    }

    public void accountRegisterByEmail(String email, String password, String verifyCode, String server, Integer siteId, SimpleLoadListener listener) {
        // The registration type is 0 when no server is given and 2 otherwise, so an email sign-up
        // with server "" is sent as type 0.
        checkUser(listener, user -> mQvAPI.accountRegisterByEmail(TextUtils.isEmpty(server) ? 0 : 2, email, password, verifyCode, server, siteId, listener),
                false, new int[]{0, 3});
    }

    public void accountRegisterSendVerifyCode(String phone, SimpleLoadListener listener) {
        // Phone and email verify codes share one API call and differ only in the category string,
        // "auth-mobile" or "auth-email".
        checkUser(listener, user -> mQvAPI.accountRegisterSend(phone, "auth-mobile", listener),
                false, new int[]{0, 3});
    }

    public void accountRegisterSendEmailVerifyCode(String account, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.accountRegisterSend(account, "auth-email", listener),
                false, new int[]{0, 3});
    }

    public void accountUnregisterSendVerifyCode(boolean isPhone, SimpleLoadListener listener) {
        checkUser(listener, user -> {
            String category = isPhone ? "auth-mobile" : "auth-email";
            mQvAPI.accountUnregisterSend(category, listener);
        }, false, new int[]{0, 3});
    }

    // On success the device shadow is stopped before the caller hears the result, so no shadow
    // traffic continues for the removed account.
    public void accountUnregister(String verifyCode, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.accountUnregister(verifyCode, result -> {
            if (result == 0) {
                QvShadowHelper.INSTANCE.stopDeviceShadow();
            }
            listener.onResult(result);
        }), false, new int[]{0, 3});
    }

    public void resetPasswordSendByPhoneNum(String phoneNum, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.resetPasswordBySendCode(0, phoneNum, listener),
                false, new int[]{0, 3});
    }

    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.resetPasswordSendByEmail(email, listener),
                false, new int[]{0, 3});
    }

    public void resetPasswordSendByEmailVerifyCode(String email, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.resetPasswordBySendCode(1, email, listener),
                false, new int[]{0, 3});
    }

    public void resetPasswordByPhoneNumVerify(String phoneNum, String verify, String newPwd, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.resetPasswordBySendCodeVerify(0, phoneNum, verify, newPwd, listener),
                false, new int[]{0, 3});
    }

    public void resetPasswordSendByEmailVerify(String email, String verify, String newPwd, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.resetPasswordBySendCodeVerify(1, email, verify, newPwd, listener),
                false, new int[]{0, 3});
    }

    // On success the cached user keeps the SHA-256 of the new password, not the plain text. Any
    // other code leaves the cached user unchanged. This uses the checkUser overload without the
    // boolean argument.
    public void accountModifyPassword(String oldPwd, String password, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.accountModifyPassword(oldPwd, password, result -> {
            if (result == 0) {
                QvVariates.getUser().setPwd(QvEncrypt.sha256(password));
            }
            listener.onResult(result);
        }), new int[]{0, 3});
    }

    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        // The cached user's nick name changes only when the server returns 0, so a failed rename
        // leaves the old name in memory.
        checkUser(listener, user -> mQvAPI.accountModifyNickName(nickName, result -> {
            if (result == 0) {
                QvVariates.getUser().setNick(nickName);
            }
            listener.onResult(result);
        }), new int[]{0, 3});
    }

    public void userLogin(String account, String password, LoadListener<QvUser> listener) {
        userLogin(account, password, LOGIN_TYPE_QV, null, listener);
    }

    // The server tag is stored globally before the user check runs, so it is set even when the
    // check or the login fails.
    public void userLogin(String account, String password, int type, String server, LoadListener<QvUser> listener) {
        SDKVariates.thirdPartyAccountTag = server;
        checkUser(listener, user -> mQvAPI.userLogin(account, password, type, listener), false,
                new int[]{0, 3});
    }

    public void authorizeTokenLogin(String account, String idToken, LoadListener<QvUser> listener) {
        checkUser(listener, user -> mQvAPI.authorizeTokenLogin(account, idToken, listener), false,
                new int[]{0, 3});
    }

    // An empty account answers -10004 without contacting the server. A random UUID nonce and the
    // Base64 of the account bytes are sent with the third-party app id. Only a 0 result carries a
    // QvUserToken holding the returned token, the nonce and the raw account. Other codes come back
    // without a value. This call checks the user with the set {2}.
    public void thirdCreateToken(String account, LoadListener<QvUserToken> listener) {
        checkUser(listener, user -> {
            if (TextUtils.isEmpty(account)) {
                listener.onResult(new QvResult<>(-10004));
                return;
            }
            String nonce = UUID.randomUUID().toString();
            mQvAPI.thirdCreateToken(thirdPartyAppId, Base64.encode(account.getBytes()), nonce,
                    result -> {
                        if (result.getCode() == 0) {
                            QvResult<QvUserToken> listenerResult = new QvResult<>(result.getCode());
                            listenerResult.setResult(new QvUserToken(result.getResult(), nonce, account));
                            listener.onResult(listenerResult);
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
        }, false, new int[]{2});
    }

    public void thirdSetToken(String account, String token, String server, LoadListener<QvUser> listener) {
        checkUser(listener, user -> {
            // All three arguments must be non-empty or the call answers -10004, even though only
            // account and token are sent. The Base64 account acts as the login name and the token
            // as the password.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token) || TextUtils.isEmpty(server)) {
                listener.onResult(new QvResult<>(-10004));
                return;
            }
            mQvAPI.userLogin(Base64.encode(account.getBytes()), token, LOGIN_TYPE_QV, listener);
        }, new int[]{2});
    }

    // In no-login mode with no stored user name, local state is cleared and 0 is reported without
    // a server call. Otherwise local state is cleared only when the server logout returns 0.
    public void loginOut(SimpleLoadListener listener) {
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            clearLoginInfo();
            listener.onResult(0);
            return;
        }
        checkUser(listener, user -> mQvAPI.loginOUt(result -> {
            if (result == 0) {
                clearLoginInfo();
            }
            listener.onResult(result);
        }), false, new int[0]);
    }

    // Clears both auth managers, the shared variates, the checked device list, the user helper,
    // pending device state queries and the device SDK, in that order, so no cached user or device
    // survives a logout.
    private void clearLoginInfo() {
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();
        QvUserHelper.getInstance().setLogoutRet();
        QvCore.getInstance().clearDevStateQuery();
        QvDeviceSDK.getInstance().clean();
    }

    // Checked with the set {1}. With no stored no-login user name it only triggers the compat
    // manager's address query and reports 0. Otherwise it logs in with the stored name and
    // password and forwards only the result code.
    public void noLoginInit(SimpleLoadListener listener) {
        checkUser(listener, user -> {
                    String userName = SpUtil.getInstance().getNoLoginUserName();
                    String password = SpUtil.getInstance().getNoLoginPassword();
                    if (TextUtils.isEmpty(userName)) {
                        SDKVariates.getCompatManager().queryAddress();
                        listener.onResult(0);
                    } else {
                        mQvAPI.userLogin(userName, password, LOGIN_TYPE_QV, result -> {
                            LogUtil.i("no login ret = " + result.getCode());
                            listener.onResult(result.getCode());
                        });
                    }
                }, false, new int[]{1}
        );
    }

    // The add path is chosen by the runtime subtype of param. A type this method does not
    // recognise answers -10004 without any other work.
    public void addDevice(QvDeviceAddParam param, LoadListener<QvDevice> listener) {
        if (param instanceof QvDeviceAddParam.Cloud) {
            QvDeviceAddParam.Cloud cloud = (QvDeviceAddParam.Cloud) param;
            // For cloud devices, the auth code is sent as the password and the reset code as the
            // hidden password. The revert task runs only when auto-close push is set and the bind
            // succeeded, and it is queued before the caller is told.
            bindDevice(cloud.getUid(), cloud.getDeviceName(),
                    cloud.getAuthCode(), cloud.getResetCode(), result -> {
                        if (cloud.isAutoClosePush() && result.retSuccess()) {
                            //移除本地定时推送
                            QvTaskRevertManager.getInstance().addRevertTask(cloud.getUid(), 1);
                        }
                        listener.onResult(result);
                    });
        } else if (param instanceof QvDeviceAddParam.CloudHs) {
            // Hs cloud devices are built as cloud type 2. The channel query result overrides the
            // given channel count only on success. A failed query still continues to addHsDevice,
            // with a count of 0 or less raised to 1.
            QvDeviceAddParam.CloudHs cloudHs = (QvDeviceAddParam.CloudHs) param;
            QvDevice device = new QvDevice();
            device.setUmid(cloudHs.getUid());
            device.setDevName(cloudHs.getDeviceName());
            device.setUsername(cloudHs.getUserName());
            device.setPassword(cloudHs.getPassword());
            device.setChannelNum(cloudHs.getChannelNum());
            device.setModel(cloudHs.getModel());
            device.setTransparentBasedata(cloudHs.getAbilityInfo());
            device.setCloudType(2);
            QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                if (result.getCode() == 0) {
                    LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = "
                            + device.getCgiType() + ", transparentData = " + device.getTransparentBasedata()
                            + ", channelNum = " + result.getResult());
                    device.getQvDeviceAbility().showInfo();
                    device.setChannelNum(result.getResult());
                } else {
                    LogUtil.d("getChannelNum fail ret = " + result.getCode());
                }
                if (device.getChannelNum() <= 0) {
                    device.setChannelNum(1);
                }
                addHsDevice(device, listener);
            });
        } else if (param instanceof QvDeviceAddParam.Ip) {
            QvDeviceAddParam.Ip ipDevice = (QvDeviceAddParam.Ip) param;
            QvDevice device = new QvDevice();
            device.setDevName(ipDevice.getDeviceName());
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
                device.setUmid(ipDevice.getUid() + "_" + System.currentTimeMillis());
            } else {
                device.setUmid(ipDevice.getUid());
            }
            device.setIp(ipDevice.getUid());
            device.setUsername(ipDevice.getUserName());
            device.setPort(ipDevice.getStreamPort());
            device.setHttpPort(ipDevice.getHttpPort());
            device.setHttpsPort(ipDevice.getHttpsPort());
            device.setChannelNum(ipDevice.getChannelNum());
            device.setLocalMode(true);
            device.setDeviceModel(ipDevice.getDeviceModel());
            device.setDeviceCategory(ipDevice.getDeviceCategory());
            // Encrypted IP devices are cloud type 1, keep the raw password as the auth code, log
            // in as "adminapp2" with an encoded password, and fetch full device info after a
            // successful add. The caller gets the add result whatever that fetch returns.
            if (ipDevice.isEncryptData()) {
                device.setCloudType(1);
                device.setAuthCode(ipDevice.getPassword());
                device.setUsername("adminapp2");
                device.setPassword(QvEncrypt.EncodeDevicePassword(ipDevice.getPassword()));
                addIpDevice(device, result -> {
                    if (result.retSuccess()) {
                        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), subResult -> listener.onResult(result));
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                // Plain IP devices are cloud type 2. With background correction, the device is
                // saved and reported at once with at least 1 channel, and the channel query below
                // only corrects it afterwards.
                device.setCloudType(2);
                device.setPassword(ipDevice.getPassword());
                if (ipDevice.isBackgroundCorrectParam()) {
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                    }
                    addIpDevice(device, listener);
                }
                QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                    if (result.getCode() == 0) {
                        LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = "
                                + device.getCgiType() + ", transparentData = " + device.getTransparentBasedata()
                                + ", channelNum = " + result.getResult());
                        device.getQvDeviceAbility().showInfo();
                        device.setChannelNum(result.getResult());
                        // Category 5 is set when the query finds more than one channel. Category 6
                        // with 1 channel is set when no positive count is known. For example, a
                        // failed query with a given count of 0 ends as 1 channel, category 6.
                        if (result.getResult() > 1) {
                            device.setDeviceCategory(5);
                        }
                    } else {
                        LogUtil.d("getChannelNum fail ret = " + result.getCode());
                    }
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                        device.setDeviceCategory(6);
                    }
                    // In background mode the device has already been added, so only a changed
                    // channel count leads to a stored update and a change notification, and no
                    // listener is called. Otherwise the device is saved now with its category.
                    if (ipDevice.isBackgroundCorrectParam()) {
                        if (device.getChannelNum() != ipDevice.getChannelNum()) {
                            updateIpDeviceInfo(device, false, null);
                            notifyDeviceInfoChange(device);
                        }
                    }else{
                        addIpDevice(device, listener,device.getDeviceCategory());
                    }
                });
            }
        } else if (param instanceof QvDeviceAddParam.CloudLt) {
            QvDeviceAddParam.CloudLt qvDeviceAddParamCloudLt = (QvDeviceAddParam.CloudLt) param;
            QvDevice device = new QvDevice();
            device.setUmid(qvDeviceAddParamCloudLt.getUid());
            device.setDevName(qvDeviceAddParamCloudLt.getDeviceName());
            device.setUsername(qvDeviceAddParamCloudLt.getUserName());
            device.setPassword(qvDeviceAddParamCloudLt.getPassword());
            device.setChannelNum(qvDeviceAddParamCloudLt.getChannelNum());
            device.setModel(qvDeviceAddParamCloudLt.getModel());
            device.setTransparentBasedata(qvDeviceAddParamCloudLt.getAbilityInfo());
            device.setCloudType(3);
            // Lt devices are cloud type 3. Without ability info, the compat manager fetches it
            // first, and a failed fetch reports its code and adds nothing.
            if (TextUtils.isEmpty(qvDeviceAddParamCloudLt.getAbilityInfo())) {
                SDKVariates.getCompatManager2().getDeviceInfo(device, true, qvResult -> {
                    if (!qvResult.retSuccess()) {
                        listener.onResult(new QvResult<>(qvResult.getCode()));
                        return;
                    }
                    device.setTransparentBasedata(qvResult.getResult().getDevAbility());
                    device.setQvDeviceAttachmentInfo(qvResult.getResult().getAttachmentInfo());
                    addLtDevice(device, listener);
                });
            } else {
                addLtDevice(device, listener);
            }
        } else {
            listener.onResult(new QvResult<>(-10004));
        }
    }

    // The channel count is raised to at least 1. In no-login mode only the local row saved with
    // add type 1 is updated, then memory, then a change notification. A missing row answers -1.
    // When logged in, memory follows only a 0 result from the server.
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        if (device.getChannelNum() <= 0) {
            device.setChannelNum(1);
        }
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = QvDeviceBean_Table.query(device.getUmid(), 1);
            if (deviceBean == null) {
                LogUtil.e("not found device: " + device.getUmid());
                listener.onResult(-1);
            } else {
                deviceBean.setModel(device.getModel());
                deviceBean.setAbilityInfo(device.getTransparentBasedata());
                deviceBean.setUserName(device.getUsername());
                deviceBean.setPassword(device.getPassword());
                deviceBean.setChannelNum(device.getChannelNum());
                deviceBean.update();
                updateLocalHsDevice(device);
                notifyDeviceInfoChange(device);
                listener.onResult(0);
            }
            return;
        }
        checkUser(listener, user -> mQvAPI.updateHsDevice(device, result -> {
            if (result == 0) {
                updateLocalHsDevice(device);
            }
            listener.onResult(result);
        }), new int[]{0});
    }

    // Only devices already in memory are touched. The channel list is rebuilt only when the
    // channel count really changed, so other edits keep any existing channel state.
    private void updateLocalHsDevice(QvDevice device) {
        QvDevice sdkDevice = QvVariates.getDirectDevice(device.getUmid());
        if (sdkDevice != null) {
            LogUtil.d("update sdk device info: " + device.getUmid());
            sdkDevice.setModel(device.getModel());
            sdkDevice.setTransparentBasedata(device.getTransparentBasedata());
            sdkDevice.setUsername(device.getUsername());
            sdkDevice.setPassword(device.getPassword());
            if (sdkDevice.getChannelNum() != device.getChannelNum()) {
                sdkDevice.setChannelNum(device.getChannelNum());
                sdkDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(sdkDevice));
            }
        }
    }

    public void bindDevice(String deviceId, String nickname, String pwd, LoadListener<QvDevice> listener) {
        // An empty hidden password is sent when none is given.
        bindDevice(deviceId, nickname, pwd, "", listener);
    }

    public void bindDevice(String deviceId, String nickname, String pwd, String hidePwd, LoadListener<QvDevice> listener) {
        // No checkUser step here. On success the returned device is marked cloud type 1 and not
        // shared, added to memory and subscribed to its shadow before the caller is told.
        mQvAPI.bindDevice(deviceId, nickname, pwd, hidePwd, result -> {
            if (result.getCode() == 0) {
                QvDevice device = result.getResult();
                device.setCloudType(1);
                device.setFromShare(0);
                QvVariates.addDevice(device);
                QvShadowHelper.INSTANCE.subscribeDeviceShadow(device);
            }
            listener.onResult(result);
        });
    }

    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        checkUser(listener, user -> {
            // A channel count of 0 or less is sent as 1, so the server never gets an empty channel
            // count.
            if (device.getChannelNum() <= 0) {
                device.setChannelNum(1);
            }
            mQvAPI.bindHsDevice(device, listener);
        }, new int[]{0});
    }


    public void unbindDevice(String deviceId, SimpleLoadListener listener) {
        // The share flag picks the unbind variant. On 0, the port mapping, fisheye overlay cache,
        // checked-uid entry, revert tasks and shadow subscription for the device are all dropped.
        // Any other code leaves them in place.
        checkDevice(deviceId, listener, (deviceApi, device, retryCallBack) -> mQvAPI.unbindDevice(device, device.isShareDevice(), result -> {
            if (result == 0) {
                NetworkPortUtil.resetPort(deviceId);
                QvCacheSpUtil.getInstance().removeFishEyeOsd(deviceId);
                SDKVariates.removeCheckedDevUid(deviceId);
                QvTaskRevertManager.getInstance().cancel(deviceId);
                QvShadowHelper.INSTANCE.unSubscribeDeviceShadow(device);
            }
            listener.onResult(result);
        }));
    }

    // A device missing from memory triggers a list refresh, using the doorbell variant when
    // supported, and one more lookup. If it is still missing, no-login mode reports 0 and
    // logged-in mode reports -10004. A failed refresh passes its own code on.
    public void deleteDevice(String deviceId, SimpleLoadListener listener) {
        QvDevice directDevice = QvVariates.getDirectDevice(deviceId);
        if (directDevice == null) {
            if (SDKVariates.checkSupportCloudDoorbell()) {
                getInstance().getDeviceListWithCloudDoorbell(result -> {
                    if (result.retSuccess()) {
                        QvDevice device = QvVariates.getDirectDevice(deviceId);
                        if (device == null) {
                            listener.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                        } else {
                            startDeleteDevice(device, listener);
                        }
                    } else {
                        listener.onResult(result.getCode());
                    }
                });
            } else {
                getDeviceList(result -> {
                    if (result.retSuccess()) {
                        QvDevice device = QvVariates.getDirectDevice(deviceId);
                        if (device == null) {
                            listener.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                        } else {
                            startDeleteDevice(device, listener);
                        }
                    } else {
                        listener.onResult(result.getCode());
                    }
                });
            }
        } else {
            startDeleteDevice(directDevice, listener);
        }
    }

    // The returned handle can cancel the request. If stop was called before the user check
    // finished, no request is sent. Otherwise stopping forwards to the API request's stop. The
    // wrapper handed to checkUser processes local devices and stores a successful list before
    // forwarding.
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        QvObservable observable = new QvObservable();
        checkUser((LoadListener<List<QvDevice>>) result -> {
            QvDeviceListHelper.dealWithLocalDevice(result);
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            listener.onResult(result);
        }, user -> {
            if (observable.isStop()) {
                return;
            }
            observable.setStopListener(mQvAPI.getDeviceList(result -> dealWithCallback(listener, result))::stop);
        }, new int[0]);
        return observable;
    }

    // Same flow as getDeviceList. The wrapper given to checkUser can only forward a Pair whose
    // licence list is null. The licence list reaches the caller only through the API result passed
    // to dealWithCallback.
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        QvObservable observable = new QvObservable();
        checkUser((LoadListener<List<QvDevice>>) result -> {
            QvDeviceListHelper.dealWithLocalDevice(result);
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            listener.onResult(new QvResult<>(result.getCode(), new Pair<>(result.getResult(), null)));
        }, user -> {
            if (observable.isStop()) {
                return;
            }
            observable.setStopListener(mQvAPI.getDeviceListWithCloudDoorbell(result -> dealWithCallback(listener, result))::stop);
        }, new int[0]);
        return observable;
    }

    public void deviceModifyName(String deviceId, String newName, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (deviceApi, device, retryCallBack) -> {
            // Local devices, and Hs or Lt devices in no-login mode, are renamed without the
            // server. Lt devices must first be renamed on the device through compat manager 2, and
            // only a 0 result renames locally. Everything else goes to the API with share and
            // cloud-type info.
            if (device.isLocalMode() || (SDKConfig.isNoLoginMode() && (
                    device.isHsDevice() || device.isLtDevice()))) {
                if (device.isLtDevice()) {
                    SDKVariates.getCompatManager2().modifyDeviceName(device, newName, result -> {
                        if (result == 0) {
                            modifyLocalName(device, newName);
                        }
                        listener.onResult(result);
                    });
                } else {
                    modifyLocalName(device, newName);
                    listener.onResult(0);
                }
            } else {
                mQvAPI.deviceModifyName(deviceId, newName, device.isShareDevice(), device.getDeviceCloudTypeInfo(), listener);
            }
        });
    }

    // The in-memory name always changes. The stored row changes only if one exists, so devices
    // that were never saved are renamed in memory only.
    private void modifyLocalName(QvDevice device, String newName) {
        device.setDevName(newName);
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(device);
        if (deviceBean != null) {
            deviceBean.setName(newName);
            deviceBean.update();
        }
    }

    private void checkDevice(String deviceId, SimpleLoadListener listener, CheckCallBack callBack) {
        // Adapts a code-only listener by passing on just the result code.
        checkDevice(deviceId, (LoadListener<Object>) result -> listener.onResult(result.getCode()), callBack);
    }

    // A successful lookup with a null device answers -10006. A failed lookup passes its code with
    // a null value. On success only the callback runs, so it is responsible for answering the
    // listener. The retry hook it gets reports 0 retries and does nothing when asked to retry.
    private <T> void checkDevice(String deviceId, LoadListener<T> listener, CheckCallBack callBack) {
        checkDevice(deviceId, result -> {
            if (result.getCode() == 0) {
                QvDevice device = (QvDevice) result.getResult();
                if (device == null) {
                    listener.onResult(new QvResult<>(-10006, null));
                    return;
                }
                callBack.onCheck(QvDeviceSDK.getInstance().getDeviceApi(device), device,
                        new CheckCallBack.OnRetryCallBack() {
                            @Override
                            public int getCount() {
                                return 0;
                            }

                            @Override
                            public void onRetry(int i) {

                            }
                        });
            } else {
                listener.onResult(new QvResult<>(result.getCode(), null));
            }
        });
    }

    public void sendShareRequest(String umid, String dstLoginId, int cloudIpType, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.sendShareRequest(umid, dstLoginId, cloudIpType, listener),
                new int[0]);
    }

    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        checkUser(listener, user -> mQvAPI.getShareApplyList(result -> dealWithCallback(listener, result)), new int[0]);
    }

    public void isApplyShare(IsAcceptShareRepContent isAcceptShareRepContent, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.isApplyShare(isAcceptShareRepContent, items, listener::onResult), new int[0]);
    }

    public void getAlarmList(String deviceId, int pageCount, int pageNum,
                             String alarmType, String alarmId, String extendedStr,
                             LoadListener<QvAlarmMsg> listener) {
        // With compat manager 2 active, server results are merged with local alarms. A -10014 from
        // the server is treated as an empty page with max id "1" so the local part still loads.
        // Other errors, and every result when compat is off, go straight to the caller.
        LoadListener<QvAlarmMsg> serviceListener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(deviceId, pageCount, pageNum,
                            alarmType, alarmId, extendedStr, result.getResult(), listener);
                } else if (result.getCode() == -10014) {
                    QvAlarmMsg alarmMsg = new QvAlarmMsg();
                    alarmMsg.setList(new ArrayList<>());
                    alarmMsg.setMaxId("1");
                    SDKVariates.getCompatManager2().handleAlarmList(deviceId, pageCount, pageNum,
                            alarmType, alarmId, extendedStr, alarmMsg, listener);
                } else {
                    listener.onResult(result);
                }
            } else {
                listener.onResult(result);
            }
        };
        // The same wrapping listener is given to checkUser, so user-check failures also pass
        // through the compat handling above.
        checkUser(serviceListener, user -> mQvAlarmAPI.getAlarmList(deviceId, pageCount,
                pageNum, alarmType, alarmId, extendedStr, serviceListener), new int[0]);
    }

    public void getAlarmList(String deviceId, int pageCount, int pageNum,
                             String alarmType, String alarmId, String extendedStr, Integer startId,
                             LoadListener<QvAlarmMsg> listener) {
        // Same compat merge as the overload above, with startId also passed to the server query.
        LoadListener<QvAlarmMsg> serviceListener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(deviceId, pageCount, pageNum,
                            alarmType, alarmId, extendedStr, result.getResult(), listener);
                } else if (result.getCode() == -10014) {
                    QvAlarmMsg alarmMsg = new QvAlarmMsg();
                    alarmMsg.setList(new ArrayList<>());
                    alarmMsg.setMaxId("1");
                    SDKVariates.getCompatManager2().handleAlarmList(deviceId, pageCount, pageNum,
                            alarmType, alarmId, extendedStr, alarmMsg, listener);
                } else {
                    listener.onResult(result);
                }
            } else {
                listener.onResult(result);
            }
        };
        checkUser(serviceListener, user -> mQvAlarmAPI.getAlarmList(deviceId, pageCount,
                pageNum, alarmType, alarmId, extendedStr, startId, serviceListener), new int[0]);
    }

    public void getAlarmList(String dstLoginId, int pageCount, int pageNum, List<String> channelList,
                             List<String> statusList, String alarmType, String alarmId,
                             LoadListener<QvAlarmMsg> listener) {
        // These per-account variants skip the compat merge and send checkUser results straight to
        // the caller.
        checkUser(listener, user -> mQvAlarmAPI.getAlarmList(dstLoginId, pageCount, pageNum, channelList, statusList,
                alarmType, alarmId, listener), new int[0]);
    }

    public void getAlarmList(String dstLoginId, int pageCount, int pageNum, List<String> channelList,
                             List<String> statusList, String alarmType, String alarmId, Integer startId,
                             LoadListener<QvAlarmMsg> listener) {
        checkUser(listener, user -> mQvAlarmAPI.getAlarmList(dstLoginId, pageCount, pageNum, channelList, statusList,
                alarmType, alarmId, startId, listener), new int[0]);
    }

    public void getAlarmList(String dstLoginId, int pageCount, int pageNum,
                             List<String> channelIdList, List<String> messageIdList,
                             String alarmId, String extendedStr, Integer flag, List<String> statusList,
                             LoadListener<QvAlarmMsg> listener) {
        checkUser(listener, user -> mQvAlarmAPI.getAlarmList(dstLoginId, pageCount, pageNum,
                channelIdList, messageIdList, alarmId, extendedStr, flag, statusList, listener), new int[0]);
    }

    // The public form always calls the server only, with no compat handling of local records.
    public void deleteAlarmRecord(List<String> idList, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAlarmAPI.deleteAlarmRecord(idList, listener), new int[0]);
    }

    // With compat active, a -10014 from the server is reported as 0, so deleting records that
    // exist only locally does not count as a failure.
    private void deleteAlarmRecordFromService(List<String> idList, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener serviceListener = result -> {
                if (result == 0 || result == -10014) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result);
                }
            };
            checkUser(serviceListener, user -> mQvAlarmAPI.deleteAlarmRecord(idList, serviceListener), new int[0]);
        } else {
            checkUser(listener, user -> mQvAlarmAPI.deleteAlarmRecord(idList, listener), new int[0]);
        }
    }

    // With compat active, cloud type 3 items are deleted locally by alarm id and all others on the
    // server by id. The server runs first, and local deletion runs only after a 0 result. For
    // example, one type 1 and one type 3 item with a server result of -5 reports -5 and keeps the
    // local item.
    public void deleteAlarmRecordEx(List<QvAlarmMsgItem> idList, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<String> cloudList = new ArrayList<>();
            List<String> lanList = new ArrayList<>();
            for (QvAlarmMsgItem item : idList) {
                if (item.getCloudType() == 3) {
                    lanList.add(item.getAlarmId());
                } else {
                    cloudList.add(item.getId());
                }
            }
            if (!cloudList.isEmpty()) {
                deleteAlarmRecordFromService(cloudList, result -> {
                    if (result == 0 && !lanList.isEmpty()) {
                        SDKVariates.getCompatManager2().deleteAlarmRecord(lanList, listener);
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                SDKVariates.getCompatManager2().deleteAlarmRecord(lanList, listener);
            }
        } else {
            // Without compat, every item is deleted on the server by its id.
            List<String> strList = new ArrayList<>(idList.size());
            for (QvAlarmMsgItem item : idList) {
                strList.add(item.getId());
            }
            deleteAlarmRecordFromService(strList, listener);
        }
    }

    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        // Empty device id and times are the defaults used to delete all records.
        deleteAllAlarmRecord("", "", "", listener);
    }

    public void deleteAllAlarmRecord(String deviceId, String startTime, String endTime, SimpleLoadListener listener) {
        // With compat active, local records are wiped only after the server returns 0 or -10014,
        // and the caller hears the local result. Other server codes are passed on without touching
        // local records.
        SimpleLoadListener serviceListener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result == 0 || result == -10014) {
                    SDKVariates.getCompatManager2().deleteAllAlarmRecord(deviceId, startTime, endTime, listener);
                } else {
                    listener.onResult(result);
                }
            } else {
                listener.onResult(result);
            }
        };
        checkUser(serviceListener, user -> mQvAlarmAPI.deleteAllAlarmRecord(deviceId, startTime, endTime, serviceListener), new int[0]);
    }

    public void setAlarmReadList(List<String> idList, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAlarmAPI.setAlarmReadList(idList, listener), new int[0]);
    }

    // With compat active, the cloud type 3 records are moved out of the caller's list in place, so
    // after this call the passed list holds only the server records. Server records are updated
    // first, and local ones only when that returns 0.
    public void setAlarmRecordState(int state, final List<AlarmSetRecordStateReqContent.Record> items,
                                    SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<AlarmSetRecordStateReqContent.Record> records = new ArrayList<>();
            for (ListIterator<AlarmSetRecordStateReqContent.Record> iterator = items.listIterator(); iterator.hasNext(); ) {
                AlarmSetRecordStateReqContent.Record next = iterator.next();
                if (next.getCloudType() == 3) {
                    records.add(next);
                    iterator.remove();
                }
            }
            if (!items.isEmpty()) {
                setServiceAlarmRecordState(state, items, result -> {
                    if (result == 0 && !records.isEmpty()) {
                        SDKVariates.getCompatManager2().setAlarmRecordState(state, records, listener);
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                SDKVariates.getCompatManager2().setAlarmRecordState(state, records, listener);
            }
        } else {
            setServiceAlarmRecordState(state, items, listener);
        }
    }

    // With compat active, -10014 from the server is reported as 0, as in
    // deleteAlarmRecordFromService.
    private void setServiceAlarmRecordState(int state, final List<AlarmSetRecordStateReqContent.Record> items, SimpleLoadListener listener) {

        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener serviceListener = result -> {
                if (result == 0 || result == -10014) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result);
                }
            };
            checkUser(serviceListener, user -> mQvAlarmAPI.setAlarmRecordState(state, items, serviceListener), new int[0]);
        } else {
            checkUser(listener, user -> mQvAlarmAPI.setAlarmRecordState(state, items, listener), new int[0]);
        }
    }

    public void setAlarmStatus(String deviceId, QvAlarmStatus status, SimpleLoadListener listener) {
        setAlarmStatus(deviceId, null, status, listener);
    }

    public void setAlarmStatus(String deviceId, Integer id, QvAlarmStatus status, SimpleLoadListener listener) {
        // Only Lt devices in no-login mode use compat manager 2. Lt devices while logged in, and
        // all other devices, use the alarm API with the resolved device and its share flag.
        checkDevice(deviceId, listener, (deviceApi, device, retryCallBack) -> {
            if (device.isLtDevice()) {
                if (SDKConfig.isNoLoginMode()) {
                    SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), id, status, listener);
                } else {
                    mQvAlarmAPI.setAlarmStatus(device, device.isShareDevice(), id, status, listener);
                }
            } else {
                mQvAlarmAPI.setAlarmStatus(device, device.isShareDevice(), id, status, listener);
            }
        });
    }

    public void setSubDeviceAlarmStatus(final String deviceId, Integer id, final String channelId,
                                        QvAlarmStatus status, SimpleLoadListener listener) {
        // The channel id is used only by the API path. The compat path sets the whole device's
        // status.
        checkDevice(deviceId, listener, (deviceApi, device, retryCallBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), id, status, listener);
            } else {
                mQvAlarmAPI.setSubDeviceAlarmStatus(device, device.isShareDevice(), id, channelId, status, listener);
            }
        });
    }

    public void getAlarmStatus(String deviceId, LoadListener<QvAlarmStatus> listener) {
        getAlarmStatus(deviceId, null, listener);
    }

    public void getAlarmStatus(String deviceId, Integer id, LoadListener<QvAlarmStatus> listener) {
        // The API call takes the device id rather than the resolved device. Lt devices in no-login
        // mode are queried through compat manager 2.
        checkDevice(deviceId, listener, (deviceApi, device, retryCallBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().getAlarmStatus(device, device.isShareDevice(), id, listener);
            } else {
                mQvAlarmAPI.getAlarmStatus(deviceId, device.isShareDevice(), id, listener);
            }
        });
    }

    public void getSubDeviceAlarmStatus(final String deviceId, Integer id, final String channelId,
                                        LoadListener<QvAlarmStatus> listener) {
        checkDevice(deviceId, listener, (deviceApi, device, retryCallBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().getAlarmStatus(device, device.isShareDevice(), id, listener);
            } else {
                mQvAlarmAPI.getSubDeviceAlarmStatus(deviceId, device.isShareDevice(), id, channelId, listener);
            }
        });
    }

    public void getDeviceBindStatus(String deviceId, LoadListener<Integer> listener) {
        getDeviceBindStatus(deviceId, false, listener);
    }

    public void getDeviceBindStatus(String deviceId, boolean isCount, LoadListener<Integer> listener) {
        // Reduces bind info to 1 when the bind limit has been reached and 0 otherwise. A failure
        // is passed on as its code with no value.
        getDeviceBindStatusEx(deviceId, isCount, result -> {
            if (result.retSuccess()) {
                Integer limit = result.getResult().isUpperLimit() ? 1 : 0;
                listener.onResult(new QvResult<>(limit));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    public void getDeviceBindStatusEx(String deviceId, int typeFlag, LoadListener<QvDeviceBindInfo> listener) {
        // No-login mode answers at once with fixed bind info and code 0, without a server call.
        if (SDKConfig.isNoLoginMode()) {
            listener.onResult(new QvResult<>(0, new QvDeviceBindInfo(false, 0, 1, false)));
        } else {
            mQvAPI.getDeviceBindStatus(deviceId, typeFlag, listener);
        }
    }

    public void getDeviceBindStatusEx(String deviceId, boolean isCount, LoadListener<QvDeviceBindInfo> listener) {
        // The boolean maps to type flag 2 when counting and 1 otherwise.
        int typeFlag = isCount ? 2 : 1;
        getDeviceBindStatusEx(deviceId, typeFlag, listener);
    }

    public void getSubDeviceList(List<String> devList, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        getSubDeviceList(devList, null, listener);
    }

    public void getSubDeviceList(List<String> devList, List<Integer> idList,
                                 LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // A null id list is the default for the two-argument form.
        checkUser(listener, user -> mQvAPI.getSubDeviceList(devList, idList, result -> dealWithCallback(listener, result)), new int[0]);
    }

    public void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> devices, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAPI.setSubDeviceVisibility(deviceId, devices, listener), new int[0]);
    }

    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> listener) {
        checkUser(listener, user -> mQvAlarmAPI.getAlarmPushResState(listener), new int[0]);
    }

    public void setAlarmPushResState(QvAlarmPushStateInfo info, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAlarmAPI.setAlarmPushResState(info, listener), new int[0]);
    }

    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> listener) {
        checkUser(listener, user -> mQvAlarmAPI.getAlarmPushConfig(listener), new int[0]);
    }

    public void setAlarmPushConfig(AlarmSetPushConfig config, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAlarmAPI.setAlarmPushConfig(config, listener), new int[0]);
    }

    // Both device open-status calls go straight to the alarm API without a user check.
    public void queryAlarmDeviceOpenStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener) {
        mQvAlarmAPI.queryAlarmDeviceStatus(content, listener);
    }

    public void settingAlarmDeviceOpenStatus(AlarmQueryDeviceContent content, LoadListener<Integer> listener) {
        mQvAlarmAPI.settingAlarmDeviceStatus(content, listener);
    }

    public void setAlarmPushTime(String startHour, String endHour, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAlarmAPI.setAlarmPushTime(startHour, endHour, listener), new int[0]);
    }

    public void getAlarmPushTime(LoadListener<List<String>> listener) {
        checkUser(listener, user -> mQvAlarmAPI.getAlarmPushTime(listener), new int[0]);
    }

    public void setUpdateToken(boolean register, SimpleLoadListener listener) {
        checkUser(listener, user -> mQvAlarmAPI.setUpdateToken(register, listener), new int[0]);
    }

    public void getDeviceDynamicPwd(String uid, SimpleLoadListener listener) {
        mQvAPI.getDeviceDynamicPwd(uid, listener);
    }

    // Returns the external storage root with a trailing separator while storage is mounted, and
    // null otherwise.
    private static String getSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * 以下为设备操作相关接口||摄像头相关接口
     */

    public int getDeviceOnlineStatusDirect(String umid) {
        // Answers synchronously from the API's current state, unlike the listener-based query
        // below.
        return mQvAPI.getDeviceOnlineStatusDirect(umid);
    }

    public void getDeviceOnlineStatus(String umid, SimpleLoadListener listener) {
        mQvAPI.getDeviceOnlineStatus(umid, listener);
    }

    public QvUser getUserInfo() {
        return QvVariates.getUser();
    }

    public List<QvDevice> getIpAddDeviceList() {
        return getIpAddDeviceList(false);
    }

    // Domain resolution only starts asynchronously for each device. The list is returned at once,
    // so parsed addresses may not be filled in yet.
    public List<QvDevice> getIpAddDeviceList(boolean needParseDomain) {
        List<QvDevice> deviceList = QvVariates.getIpAddDeviceList();
        if (needParseDomain && deviceList.size() > 0) {
            for (QvDevice device : deviceList) {
                NetworkPortUtil.asyncQueryDomainParsedIp(device.getIp(), true, true, true);
            }
        }
        return deviceList;
    }

    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        mQvAPI.getLanOnlineDevice(listener);
    }

    public void getItemLanOnlineDeviceInfo(int lanType, Set<String> filterId, LoadListener<List<QvLanSearchInfo>> listener) {
        mQvAPI.getItemLanOnlineDeviceInfo(lanType, filterId, listener);
    }

    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener) {
        mQvAPI.getLanOnlineDeviceInfo(listener);
    }

    public QvObservable getLanOnlineDeviceInfo(int lanType, Callback<QvLanSearchInfo> listener) {
        return mQvAPI.getLanOnlineDeviceInfo(lanType, listener);
    }

    // Port mappings are deleted and then cleared from the local table before the core resets its
    // connections.
    public void reconnect() {
        LogUtil.e("reconnect");
        NetworkPortUtil.deleteAllPort();
        NetworkPortUtil.clearAllPort();
        QvCore.getInstance().resetConnect();
    }

    // Null is ignored. Non-Hs devices are treated as encrypted and registered with their auth
    // code. Hs devices use their plain password.
    public void setLocalDevice(QvDevice device) {
        if (device == null) {
            return;
        }
        boolean isEncryptData = !device.isHsDevice();
        String password = isEncryptData ? device.getAuthCode() : device.getPassword();
        setLocalDevice(
                device.getDevName(),
                device.getUmid(),
                device.getIp(),
                device.getUsername(),
                isEncryptData,
                password,
                device.getPort(),
                device.getCgiPort(),
                device.getChannelNum(),
                device.getTransparentBasedata()
        );
    }

    public void setLocalDeviceList(List<QvDevice> deviceList) {
        if (deviceList == null) return;
        for (QvDevice device : deviceList) {
            setLocalDevice(device);
        }
    }

    public void setLocalDevice(String umid, String ip, String password) {
        // Default stream port 34567 and CGI port 443 are used for local devices added by umid, ip
        // and password only.
        setLocalDevice(umid, ip, password,
                34567,
                443);
    }

    public void setLocalDevice(String umid, String ip, String password, int port, int cgiPort) {
        // An empty name, user "adminapp2" and encrypted data are the defaults for this short form.
        setLocalDevice("", umid, ip, "adminapp2", true, password, port, cgiPort);
    }

    public void setLocalDevice(String name, String umid, String ip, String userName,
                               boolean isEncryptData, String password, int port, int cgiPort) {
        // One channel and empty ability info are the defaults.
        setLocalDevice(name, umid, ip, userName, isEncryptData, password, port, cgiPort, 1, "");
    }

    // Encrypted devices keep the raw password as the auth code and store its SHA-256 as the
    // password, with cloud type 1. Others keep the plain password with cloud type 2. The device is
    // added to memory only, not saved as a row.
    public void setLocalDevice(String name, String umid, String ip, String userName,
                               boolean isEncryptData, String password, int port, int cgiPort, int channelNum, String abilityInfo) {
        QvDevice device = new QvDevice();
        device.setDevName(name);
        device.setUmid(umid);
        device.setIp(ip);
        device.setUsername(userName);
        if (isEncryptData) {
            device.setAuthCode(password);
            password = QvEncrypt.sha256(password);
            device.setPasswordSHA256(1);
            device.setCloudType(1);
        } else {
            device.setCloudType(2);
        }
        device.setPassword(password);
        device.setPort(port);
        device.setCgiPort(cgiPort);
        device.setChannelNum(channelNum);
        // Only multi-channel devices get a channel list, numbered from 1 and named "name:i". For
        // example, "Cam" with 3 channels gives Cam:1, Cam:2 and Cam:3.
        if (channelNum > 1) {
            List<QvDevice.Channel> channelList = new ArrayList<>(channelNum);
            for (int i = 1; i <= channelNum; ++i) {
                String channelName = name + ":" + i;
                QvDevice.Channel channel = new QvDevice.Channel(i, channelName);
                channelList.add(channel);
            }
            device.setChannelList(channelList);
        }
        device.setTransparentBasedata(abilityInfo);
        device.setLocalMode(true);
        QvVariates.addDevice(device);
    }

    public void showSDKLog(boolean isShow) {
        QvCore.getInstance().setLogShown(isShow);
    }

    // Only the init listener and the core are released. isNetworkWatch stays set, so a later start
    // does not bind the network watcher again.
    public void sdkRelease() {
        LogUtil.i("sdk release");
        initListener = null;
        QvCore.getInstance().release();
    }

    public QvDevice getDevice(String deviceId) {
        // Looks only in the in-memory map, so devices not yet loaded or added return null.
        return QvVariates.getDirectDevice(deviceId);
    }

    @Nullable
    public QvDeviceAbility getDeviceAbility(QvDevice device) {
        return device.getQvDeviceAbility();
    }

    public void updateIpDeviceInfo(QvDevice device, LoadListener<QvDevice> listener) {
        // By default, parameter correction is allowed when connection-relevant fields changed.
        updateIpDeviceInfo(device, true, listener);
    }

    // The channel count is raised to at least 1. Without a stored row of add type 5 the call
    // answers -10006. The row is written before memory, so a device missing from memory still has
    // its row updated before -10006 is reported.
    public void updateIpDeviceInfo(QvDevice device, boolean resetChannel, LoadListener<QvDevice> listener) {
        if (device.getChannelNum() <= 0) {
            device.setChannelNum(1);
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(device.getUmid(), 5);
        if (deviceBean == null) {
            LogUtil.e("not found local ip device: " + device.getUmid());
            if (listener != null) {
                listener.onResult(new QvResult<>(-10006));
            }
            return;
        }
        String oldUid = device.getUmid();
        // Computed before any field is overwritten, so it compares the new values with what is
        // stored.
        boolean needCorrectParam = resetChannel && isNeedCorrectDeviceParam(deviceBean, device);
        int streamPort = device.getHttpPort();
        int streamPortHttps = device.getHttpsPort();
        // CGI type, old-API flag and scheme are reset so the next connection detects them again.
        device.setCgiType(-1);
        device.setUseOldApi(false);
        device.setCgiScheme(-1);
        device.setCgiPort(device.getCgiScheme() == 0 ? streamPort : streamPortHttps);
        deviceBean.setName(device.getDevName());
        deviceBean.setUserName(device.getUsername());
        deviceBean.setPassword(device.getPassword());
        deviceBean.setAuthCode(device.getAuthCode());
        deviceBean.setStreamPort(device.getPort());
        deviceBean.setCgiPort(device.getCgiPort());
        deviceBean.setIntValue1(device.getHttpPort());
        deviceBean.setIntValue2(device.getHttpsPort());
        deviceBean.setChannelNum(device.getChannelNum());
        deviceBean.setAbilityInfo(device.getTransparentBasedata());
        deviceBean.setStringValue1(device.getIsSupportConfig());
        deviceBean.setStringValue2(device.getIpAddUid());
        deviceBean.update();
        QvDevice directDevice = QvVariates.getDirectDevice(oldUid);
        if (directDevice == null) {
            if (listener != null) {
                listener.onResult(new QvResult<>(-10006));
            }
            return;
        }
        directDevice.setCgiType(-1);
        directDevice.setUseOldApi(false);
        directDevice.setCgiScheme(-1);
        directDevice.setDevName(device.getDevName());
        directDevice.setUsername(device.getUsername());
        directDevice.setPassword(device.getPassword());
        directDevice.setAuthCode(device.getAuthCode());
        directDevice.setPort(device.getPort());
        directDevice.setCgiPort(device.getCgiPort());
        directDevice.setHttpPort(device.getHttpPort());
        directDevice.setHttpsPort(device.getHttpsPort());
        directDevice.setChannelNum(device.getChannelNum());
        directDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(directDevice));
        directDevice.setIsSupportConfig(device.getIsSupportConfig());
        directDevice.setIpAddUid(device.getIpAddUid());
        // When an attachment description can be built for the device, it replaces the channel
        // list, which is set to null.
        if (SDKConfig.SUB_DEVICE_ALL) {
            QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(directDevice);
            directDevice.setQvDeviceAttachmentInfo(info);
            if (directDevice.getQvDeviceAttachmentInfo() != null) {
                directDevice.setChannelList(null);
            }
        }
        // Correction talks to the device before answering. Without it, the checked-uid entry is
        // dropped so the device is checked again on the next pass.
        if (needCorrectParam) {
            QvDeviceHelper.getInstance().correctDeviceParam(directDevice, subResult -> {
                if (listener != null) {
                    listener.onResult(new QvResult<>(directDevice));
                }
            });
        } else {
            SDKVariates.removeCheckedDevUid(device.getUmid());
            if (listener != null) {
                listener.onResult(new QvResult<>(directDevice));
            }
        }
    }

    // True if ability info is empty, the scheme or type is unknown, or the username, password,
    // stream, HTTP or HTTPS port differs from the stored row. For example, an HTTPS port change
    // from 443 to 8443 alone returns true. The stored username and password must be non-null.
    private boolean isNeedCorrectDeviceParam(QvDeviceBean deviceBean, QvDevice device) {
        return TextUtils.isEmpty(device.getTransparentBasedata())
                || device.getCgiScheme() == -1
                || device.getCgiType() == 0
                || !deviceBean.getUserName().equals(device.getUsername())
                || !deviceBean.getPassword().equals(device.getPassword())
                || deviceBean.getStreamPort() != device.getPort()
                || deviceBean.getIntValue1() != device.getHttpPort()
                || deviceBean.getIntValue2() != device.getHttpsPort();
    }

    // Both the in-memory device and its add type 5 row must exist, or the call answers -10006. The
    // device is added to the map under the new uid, its ip becomes newId and its parsed ip is
    // cleared before correction.
    public void updateIpDeviceUid(String oldId, String newId, LoadListener<QvDevice> listener) {
        QvDevice sdkDevice = QvVariates.getDirectDevice(oldId);
        if (sdkDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(oldId, 5);
        if (deviceBean == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }

        String oldUid = deviceBean.getUid();
        String newUid;
        //是否加上重复IP后缀
        if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
            newUid = newId + "_" + System.currentTimeMillis();
        } else {
            newUid = newId;
        }
        QvVariates.getmDeviceMap().put(newUid, sdkDevice);
        deviceBean.setUid(newUid);
        deviceBean.update();
        sdkDevice.setUmid(newUid);
        sdkDevice.setIp(newId);
        sdkDevice.setParsedIp("");
        // A failed correction clears the channel list, rebuilds attachment info and saves the row
        // again. The caller always receives the device, whatever the outcome.
        QvDeviceHelper.getInstance().correctDeviceParam(sdkDevice, result -> {
            if (!result.retSuccess()) {
                sdkDevice.clearChannelList();
                QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(sdkDevice);
                sdkDevice.setQvDeviceAttachmentInfo(info);
                deviceBean.update();
            }
            listener.onResult(new QvResult<>(sdkDevice));
        });
        // Runs right after correction is started, without waiting for it to finish.
        SDKVariates.removeCheckedDevUid(oldUid);
    }

    // The uid changes only when newId differs from the current ip. All credentials and ports are
    // then copied from device into both the row and memory, and the channel list is rebuilt before
    // correction.
    public void updateIpDeviceUid(QvDevice device, String oldId, String newId, LoadListener<QvDevice> listener) {
        QvDevice sdkDevice = QvVariates.getDirectDevice(oldId);
        if (sdkDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(oldId, 5);
        if (deviceBean == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }

        String deviceCurrentName = deviceBean.getUid();
        String deviceIPName = newId;
        if (!TextUtils.equals(newId, sdkDevice.getIp())) {
            //是否加上重复IP后缀
            String newUid = newId;
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP && !Objects.equals(newId, sdkDevice.getIp())) {
                newUid += "_" + System.currentTimeMillis();
            }
            deviceBean.setUid(newUid);
            sdkDevice.setUmid(newUid);
            QvVariates.getmDeviceMap().put(newUid,sdkDevice);
            SDKVariates.removeCheckedDevUid(deviceCurrentName);
        }

        // The CGI port is chosen after the scheme reset: the HTTP port when the scheme reads 0,
        // the HTTPS port otherwise.
        sdkDevice.setCgiType(-1);
        sdkDevice.setUseOldApi(false);
        sdkDevice.setCgiScheme(-1);
        deviceBean.setAuthCode(device.getAuthCode());
        int cgiPort = sdkDevice.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort();
        sdkDevice.setCgiPort(cgiPort);
        deviceBean.setStreamPort(device.getPort());
        deviceBean.setUserName(device.getUsername());
        deviceBean.setName(device.getDevName());
        deviceBean.setIntValue1(device.getHttpPort());
        deviceBean.setIntValue2(device.getHttpsPort());
        deviceBean.setCgiPort(sdkDevice.getCgiPort());
        deviceBean.setPassword(device.getPassword());
        deviceBean.update();
        sdkDevice.setIp(deviceIPName);
        sdkDevice.setAuthCode(device.getAuthCode());
        sdkDevice.setPort(device.getPort());
        sdkDevice.setUsername(device.getUsername());
        sdkDevice.setDevName(device.getDevName());
        sdkDevice.setHttpPort(device.getHttpPort());
        sdkDevice.setHttpsPort(device.getHttpsPort());
        sdkDevice.setPassword(device.getPassword());
        sdkDevice.setParsedIp("");
        sdkDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(sdkDevice));
        // On failure the channel list gives way to rebuilt attachment info and the row is saved
        // again. The caller always gets the device back.
        QvDeviceHelper.getInstance().correctDeviceParam(sdkDevice, result -> {
            if (!result.retSuccess()) {
                sdkDevice.clearChannelList();
                QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(sdkDevice);
                sdkDevice.setQvDeviceAttachmentInfo(info);
                deviceBean.update();
            }
            listener.onResult(new QvResult<>(sdkDevice));
        });
    }

    @Deprecated
    public void updatePlayCore(QvPlayerCore player, String deviceId) {
        QvDevice device = getDevice(deviceId);
        if (device == null) {
            LogUtil.e("device not exist");
            return;
        }
        player.setCid(deviceId);
        player.setPassword(device.getPassword());
        player.setDataEncodeKey(device.getDataEncodeKey());
    }

    // The cid and channel are set before the lookup, so they apply even when the device is missing
    // and nothing else changes.
    public void updatePlayCore(QvPlayerCore player, String deviceId, int channelNo, int stream) {
        player.setCid(deviceId);
        player.setChannelNo(channelNo);
        QvDevice device = getDevice(deviceId);
        if (device == null) {
            LogUtil.e("device not exist");
            return;
        }
        if (device.isLocalMode()) {
            // A local Hs device whose stored uid lookup returns the text "false" plays with
            // username and password. Other local devices use the auth code. Non-local devices
            // leave IP-connect mode.
            if (device.isHsDevice() && QvDeviceBean_Table.getUid(device.getUmid()) != null && QvDeviceBean_Table.getUid(device.getUmid()).equals("false")) {
                player.initPlayParam(true, device.getUmid(), device.getIp(), device.getUsername(), device.getPassword(), device.getPort(), device.getCgiPort(), channelNo, stream);
            } else {
                player.initPlayParam(true, device.getUmid(), device.getIp(), device.getAuthCode(), device.getPort(), device.getCgiPort(), channelNo, stream);
            }
        } else {
            player.setIsIpConnectMode(false);
        }
        int ptzProtocol;
        // Same PTZ mapping as createPlayCore: 3 for Hs with pre-connect talk off, otherwise 2 when
        // protocolType is 1 and 1 otherwise.
        if (device.isHsDevice()) {
            ptzProtocol = 3;
            player.setUserName(device.getUsername());
            player.setPassword(device.getPassword());
            player.setPreConnectTalkConnect(false);
        } else {
            ptzProtocol = device.getProtocolType() == 1 ? 2 : 1;
        }
        player.setPtzProtocol(ptzProtocol);
        player.setCloudType(device.getCloudType());
        player.setIsEncryptData(!device.isHsDevice());
        player.setDataEncodeKey(device.getDataEncodeKey());
        player.setStream(stream);
    }

    public String getAddressImg() {
        return addressImg;
    }

    public String getAddressVideo() {
        return addressVideo;
    }

    public String getAddressThumbnailDir() {
        return addressThumbnailDir;
    }

    // Read only when the QvCore init callback installed by initData fires.
    public void setInitListener(QvCore.InitListener listener) {
        initListener = listener;
    }

    public void switchPushMode(int pushMode) {
        QvPushHelper.PushModeSwitch(pushMode);
    }

    // Saves the row with add type 5 before building channels, then adds the device to memory. The
    // listener always gets a success result holding the device.
    private void addIpDevice(QvDevice device, LoadListener<QvDevice> listener) {
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        if (SDKConfig.SUB_DEVICE_ALL) {
            QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device);
            device.setQvDeviceAttachmentInfo(info);
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        QvVariates.addDevice(device);
        listener.onResult(new QvResult<>(device));
    }

    // Same as the two-argument form, but the given category is written to both the row and the
    // device.
    private void addIpDevice(QvDevice device, LoadListener<QvDevice> listener, int deviceType) {
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.setDeviceCategory(deviceType);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        if (SDKConfig.SUB_DEVICE_ALL) {
            QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device);
            device.setQvDeviceAttachmentInfo(info);
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        device.setDeviceCategory(deviceType);
        QvVariates.addDevice(device);
        listener.onResult(new QvResult<>(device));
    }

    // In no-login mode the row is saved and the device returned without adding it to memory here.
    // When logged in, the server bind must return 0 or the caller gets only the code.
    private void addHsDevice(QvDevice device, LoadListener<QvDevice> listener) {
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = new QvDeviceBean(device);
            deviceBean.save();
            listener.onResult(new QvResult<>(device));
        } else {
            bindHsDevice(device, result -> {
                if (result == 0) {
                    listener.onResult(new QvResult<>(device));
                } else {
                    listener.onResult(new QvResult<>(result));
                }
            });
        }
    }

    // No-login mode saves the row, adds the device to memory and starts its push through compat
    // manager 2. When logged in, memory is updated only after a successful bind.
    private void addLtDevice(QvDevice device, LoadListener<QvDevice> listener) {
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = new QvDeviceBean(device);
            deviceBean.save();
            QvVariates.addDevice(device);
            SDKVariates.getCompatManager2().initDevicePush(device);
            listener.onResult(new QvResult<>(device));
        } else {
            bindHsDevice(device, result -> {
                if (result == 0) {
                    QvVariates.addDevice(device);
                    listener.onResult(new QvResult<>(device));
                } else {
                    listener.onResult(new QvResult<>(result));
                }
            });
        }
    }

    // Local devices and no-login Hs devices are removed locally with no server call. No-login Lt
    // devices with bit 18 or 19 set in their cached alarm status first get alarm status 0, and are
    // removed only if that returns 0. Every other case unbinds on the server.
    private void startDeleteDevice(QvDevice device, SimpleLoadListener listener) {
        if (device.isLocalMode()) {
            SDKVariates.removeCheckedDevUid(device.getUmid());
            deleteLocalDeviceInfo(device, listener);
        } else if (SDKConfig.isNoLoginMode()) {
            if (device.isHsDevice()) {
                SDKVariates.removeCheckedDevUid(device.getUmid());
                deleteLocalDeviceInfo(device, listener);
            } else if (device.isLtDevice()) {
                long status = SDKVariates.getCompatManager2().getCacheAlarmStatus(device);
                if (DataUtils.bitGet(status, 18)
                        || DataUtils.bitGet(status, 19)) {
                    SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), null,
                            new QvAlarmStatus(0L, device.isShareDevice(), true), result -> {
                                if (result == 0) {
                                    deleteLocalDeviceInfo(device, listener);
                                } else {
                                    listener.onResult(result);
                                }
                            });
                } else {
                    LogUtil.i("don't need close push");
                    deleteLocalDeviceInfo(device, listener);
                }
            } else {
                unbindDevice(device.getUmid(), listener);
            }
        } else {
            unbindDevice(device.getUmid(), listener);
        }
    }

    // Deletes the row, then the in-memory device, and always reports 0.
    private void deleteLocalDeviceInfo(QvDevice device, SimpleLoadListener listener) {
        QvDeviceBean_Table.delete(device);
        QvVariates.deleteDevice(device);
        listener.onResult(0);
    }

    // The flag starts as true, so the first "available" event after binding does not reset ports.
    // Only a change from unavailable to available schedules the port server reset and raises the
    // LAN search time to 8.
    private void setNetworkWatch(Context app) {
        if (isNetworkWatch != null) {
            return;
        }
        isNetworkWatch = true;
        LogUtil.i("setNetworkWatch");
        NetUtil.bindNetState(app, isAvailable -> {
            LogUtil.i("network state: " + isAvailable);
            if (isAvailable) {
                if (!isNetworkWatch) {
                    RxJavaUtils.Wait(0, () -> {
                        LogUtil.i("ResetNetPortServer");
                        QvJniApi.ResetNetPortServer();
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                            QvOnlineDeviceHelper.getInstance().setLanSearchTime(8);
                        }
                    });
                }
                isNetworkWatch = true;
            } else {
                // Losing the network deletes all ports only for P2P manager version 1, but always
                // clears the local port table.
                isNetworkWatch = false;
                if (SDKVariates.getP2PManager().getVersion() == 1) {
                    NetworkPortUtil.deleteAllPort();
                }
                NetworkPortUtil.clearAllPort();
            }

            //本地设备都重新检测
            SDKVariates.clearCheckedIpDevUidList();
            // Forwarded after the internal handling, so the app sees the change only once ports
            // and the ip-device checks are reset.
            if (networkCallback != null) {
                networkCallback.isAvailable(isAvailable);
            }
        });
    }

    public void setNetworkCallback(NetUtil.CallBack networkCallback) {
        this.networkCallback = networkCallback;
    }

    // Shadow state comes from the shadow helper, not from the device API.
    public void getDeviceStatusByShadow(String uid, LoadListener<QvMqttDeviceShadowMessage> listener) {
        QvShadowHelper.INSTANCE.getDeviceShadowInfo(uid, listener);
    }

    public void setOnDeviceStatusChangeByShadow(OnDeviceStatusChangeByShadowListener listener) {
        // Each adapter returns null because the helper's callbacks are value-returning function
        // types. The listener must be non-null, since both adapters call it without a check.
        QvShadowHelper.INSTANCE.setOnDeviceShadowStateChange(serviceShadowStateChange -> {
            listener.onChange(serviceShadowStateChange);
            return null;
        });
        QvShadowHelper.INSTANCE.setOnDeviceShadowSubscribe(serviceShadowSubscribe -> {
            listener.onSubscribe(serviceShadowSubscribe);
            return null;
        });
    }

    public void setBluetoothEnable(String id,boolean enableSet){
        // Ignored without any callback when Bluetooth talk is not supported.
        if (SDKConfig.SUPPORT_BLUETOOTH_TALK){
            QvBluetoothHelper.getInstance().setBluetoothEnable(id,enableSet);
        }
    }

    // onChange gets single shadow updates. onSubscribe gets the batch of shadow messages delivered
    // on subscription.
    public interface OnDeviceStatusChangeByShadowListener {
        void onChange(QvMqttDeviceShadowMessage shadowMessage);

        void onSubscribe(List<QvMqttDeviceShadowMessage> shadowMessages);
    }
}
