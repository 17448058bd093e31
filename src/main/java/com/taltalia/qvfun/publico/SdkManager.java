/*
 * Starts the device SDK and logs in the saved user, once per process. init loads credentials from
 * preferences, configures media paths, the AES key, server address and alarm push settings, then
 * starts QvCore. It also registers an init listener. When QvCore signals that init is done, the
 * listener either reports "not logged in" at once (no saved user) or runs checkLogin. checkLogin
 * retries on every failure with a growing delay. Each outcome goes through sendLoginState, which
 * posts MessageLoginState on the EventBus two seconds later for LoadingActivity to act on.
 */
package com.taltalia.qvfun.publico;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.MessageLoginState;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvfun.publico.util.LanguageUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvMediaStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SdkManager {

    /**
     * Set on the first init call and never cleared, so any later init call returns at once.
     */
    private boolean isInitState = false;
    /**
     * Most recent login result. The delayed event reads it when the timer fires, not when
     * sendLoginState was called.
     */
    private boolean isLogin = false;
    /**
     * Counts failed login attempts. The shown code only increments it and never resets it.
     */
    private int waitTime = 0;
    /**
     * Null when preferences lack either the user name or the password.
     */
    private User user;

    private static class SingletonHolder {
        private final static SdkManager instance = new SdkManager();
    }

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return SingletonHolder.instance;
    }

    private void checkLogin() {
        LogUtil.i("user name:" + user.getName());
        QvUserAuthCore.getInstance().userLogin(user.toQvUser(), new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onFail(int id) {
                LogUtil.i("userlogin exception: " + id);
                sendLoginState(false);
                waitTime++;
                // The delay argument is the failure count capped at 15: the first failure passes
                // 1, the third passes 3, and the fifteenth and later failures all pass 15.
                RxJavaUtils.Wait(Math.min(waitTime, 15), SdkManager.this::checkLogin);
            }

            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
                // Only a result code of 0 counts as success. Any other code is handled like
                // onFail: it reports false and schedules another attempt.
                if (header.getResult() == 0) {
                    LogUtil.i("userlogin success");
                    SdkManager.this.user.setMobile(user.getMobile());
                    SdkManager.this.user.setEmail(user.getEmail());
                    AppVariates.setUser(SdkManager.this.user);
                    sendLoginState(true);
                } else {
                    LogUtil.i("userlogin error");
                    sendLoginState(false);
                    waitTime++;
                    RxJavaUtils.Wait(Math.min(waitTime, 15), SdkManager.this::checkLogin);
                }
            }
        });
    }

    /**
     * Everything QvCore needs must be set before QvCore.start on the last line: file paths, the
     * P2P manager, the AES key, server parameters and alarm settings.
     */
    private void initSdk() {
        Context context = QvBaseApp.getInstance();
        QvMediaStoreUtil.setPath(context.getString(R.string.app_name));
        String thumbnailPath = context.getCacheDir() + File.separator + "thumbnail" + File.separator;
        String imagePath, videoPath;
        // Below Android 10 media goes under the SD card path plus the app name. On Android 10 it
        // goes in app-specific external Pictures and Movies directories. From Android 11 on it
        // goes under the internal files directory. Thumbnails always go in the cache directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //获取图片路径
            imagePath = QvSystemUtil.getSdCardPath() + context.getString(R.string.app_name) + File.separator + "image" + File.separator;
            //获取视频路径
            videoPath = QvSystemUtil.getSdCardPath() + context.getString(R.string.app_name) + File.separator + "video" + File.separator;
            LogUtil.e("图片路径1：" + imagePath);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //获取图片路径
            imagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
            //获取视频路径
            videoPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator;
            LogUtil.e("图片路径：" + imagePath);
        } else {
            //获取图片路径
            imagePath = context.getFilesDir() + File.separator + "image" + File.separator;
            //获取视频路径
            videoPath = context.getFilesDir() + File.separator + "video" + File.separator;
        }
        QvOpenSDK.getInstance().setFilePath(imagePath, videoPath, thumbnailPath);
        QvOpenSDK.getInstance().setP2PManager(QvP2PClientV2.getInstance());
        // Reads the key store that App.initQvLib set up, so that must have run earlier in the
        // process.
        byte[] bytesKey = QvEncryptKeyStoreUtil.get();
        QvCore.getInstance().setAesKey(bytesKey);
        String serverIp = SpUtil.getInstance().getValue("server_ip");
        String serverPort = SpUtil.getInstance().getValue("server_port");
        // Saved values override the default server only when both strings are longer than one
        // character. A saved port such as "8" therefore falls back to the defaults.
        // Integer.parseInt throws NumberFormatException if the saved port is not numeric.
        if (serverIp != null && serverIp.length() > 1 && serverPort != null && serverPort.length() > 1) {
            QvCore.getInstance().initParams(QvBaseApp.getInstance(),
                    serverIp, Integer.parseInt(serverPort), "YOUR_APP_ID",
                    1004, imagePath, videoPath, thumbnailPath);
        } else {
            QvCore.getInstance().initParams(QvBaseApp.getInstance(),
                    "server.vendor.example", 443, "YOUR_APP_ID",
                    1004, imagePath, videoPath, thumbnailPath);
        }
        QvCore.getInstance().setLocalMode(true);
        String androidChannelIdentifier = SpUtil.getInstance().getAppPushToken();
        int androidChannelPushType = SpUtil.getInstance().getAppPushMode();
        LogUtil.i("CID = " + androidChannelIdentifier);
        int pushAppServerType = 3;
        String uuid = Settings.Secure.getString(QvBaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        String lang = LanguageUtil.initMsgNotifyLang();
        QvAlarmCore.getInstance().initParams(androidChannelIdentifier, pushAppServerType, uuid, lang);
        // With no saved user, null is passed as the retry user.
        QvUserAuthCore.getInstance().setRetryUser(this.user == null ? null : this.user.toQvUser());
        // Push mode 1 enables setUserFcmPush; any other mode disables it.
        QvAlarmCore.getInstance().setUserFcmPush(androidChannelPushType == 1);
        QvCore.getInstance().start();
    }

    /**
     * Sets AppVariates.isInitSdk, which LoadingActivity.processLogic checks to close a duplicate
     * launch screen, and then registers the callback that starts login once QvCore is ready.
     */
    private void initLogin() {
        AppVariates.isInitSdk = true;
        QvCore.getInstance().setInitListener(() -> {
            if (user == null) {
                LogUtil.i("user == null");
                sendLoginState(false);
            } else {
                checkLogin();
            }
        });
    }

    /**
     * Updates the login flags right away, but posts the event only after 2 seconds, on the main
     * thread. If another call changes isLogin within those 2 seconds, the earlier timer posts the
     * newer value.
     */
    private void sendLoginState(boolean result) {
        LogUtil.i("sendLoginState : " + result);
        isLogin = result;
        AppVariates.isLoginSuccess = result;
        if(result){
            AppVariates.setUser(user);
        }
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        EventBus.getDefault().post(new MessageLoginState(isLogin));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The order matters: initUser must run before initSdk, which hands the user to setRetryUser,
     * and initSdk must run before initLogin registers the init listener.
     */
    public void init() {
        if (isInitState) {
            return;
        }
        isInitState = true;
        LogUtil.i("init sdk");
        initUser();
        initSdk();
        initLogin();
    }

    /**
     * Builds the login user only when both the saved name and password are non-empty; otherwise
     * user becomes null and login is reported as failed.
     */
    public void initUser(){
        String userName = SpUtil.getInstance().getUserName();
        String userPwd = SpUtil.getInstance().getPassword();
        // 初始化登录账号信息
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
            user = new User();
            user.setName(userName);
            user.setAuthCode("");
            user.setPassword(userPwd);
            user.setType(0);
        } else {
            user = null;
        }
    }
}
