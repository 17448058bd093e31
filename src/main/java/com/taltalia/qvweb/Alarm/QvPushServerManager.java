/*
 * After init, each user login sends a PushRegisterInfoReq built from SDKVariates and, when a token
 * is set, a PushRegisterTokenReq to the open API. Both calls only log their result, so a failed
 * registration is neither retried nor reported. Logout is ignored.
 */
package com.taltalia.qvweb.Alarm;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this client with the push service of the open API at each login: what the client is
 * (PushRegisterInfoReq), and its push token once the app has one (SDKVariates.CID).
 */
public class QvPushServerManager {
    /**
     * Set by the first init and never cleared.
     */
    private boolean isInit;

    /**
     * Loaded on the first getInstance call, so the instance is built lazily and thread-safely by
     * class initialization.
     */
    private static class SingletonHolder {
        private static final QvPushServerManager instance = new QvPushServerManager();
    }

    public static QvPushServerManager getInstance() {
        return SingletonHolder.instance;
    }

    private QvPushServerManager() {
    }

    /**
     * Further calls return at once, so the listener is added only once.
     */
    public synchronized void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
                registerClient(user);
            }

            @Override
            public void onLogout() {
            }
        });
    }

    /**
     * All values are read from SDKVariates at login time, so a later change to them, such as a new
     * CID, reaches the server only at the next login.
     */
    private void registerClient(QvUser user) {
        PushRegisterInfoReq infoReq = new PushRegisterInfoReq(SDKVariates.ALARM_CLIENT_ID,
                String.valueOf(SDKVariates.APP_ID), SDKVariates.OEM_ID, user.getId(), "android",
                Build.VERSION.RELEASE, String.valueOf(SDKVariates.CLIENT_TYPE), getAppVersion(), "0",
                SDKVariates.NOTIFY_LANGUAGE, QvTimeZone.getCurrentTimeZone(),
                String.valueOf(SDKVariates.PUSH_TOKEN_TYPE));
        QvOpenApiTdkSDK.INSTANCE.pushInfo(infoReq, ret -> LogUtil.i("push server onLogin pushInfo result:", ret + ""));

        // With no token only the client info goes out.
        if (TextUtils.isEmpty(SDKVariates.CID)) {
            return;
        }
        List<ServerTypeToken> serverTypeTokens = new ArrayList<>(1);
        // The token is labelled "fcm" whatever PUSH_TOKEN_TYPE holds.
        serverTypeTokens.add(new ServerTypeToken("fcm", SDKVariates.CID));
        PushRegisterTokenReq tokenReq = new PushRegisterTokenReq(String.valueOf(SDKVariates.APP_ID),
                SDKVariates.ALARM_CLIENT_ID, serverTypeTokens);
        QvOpenApiTdkSDK.INSTANCE.pushToken(tokenReq, ret -> LogUtil.i("push server onLogin pushToken result:", ret + ""));
    }

    /**
     * Gives an empty version when the package info can't be read, including when
     * applicationContext is still null, since the NullPointerException is caught too.
     */
    private static String getAppVersion() {
        Context context = SDKVariates.applicationContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
