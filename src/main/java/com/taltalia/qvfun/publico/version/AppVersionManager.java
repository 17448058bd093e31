package com.taltalia.qvfun.publico.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.qvfun.publico.data.retrofit.OkHttpUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.LogUtil;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the update server which version of the app is the latest, and tells of a newer one.
 * The server answers GET {server}/app/version?appId=N with JSON
 * {"versionCode": 34, "versionName": "1.3.4", "force": false, "changeLog": "...", "url": "..."};
 * a versionCode above the version init was given is a new version.
 */
public class AppVersionManager {
    /**
     * The setting (SpUtil value) that, when set, replaces the server init was given, as a base
     * URL such as "http://127.0.0.1:8080".
     */
    public static final String UPDATE_SERVER = "update_server";

    private String mHost;
    private int mPort;
    private int mAppId;
    private String mVersion;
    private boolean mDebugMode;
    private Observable<VersionInfo> mLatest;
    private VersionInfo mLatestInfo;

    public interface VersionCallBack {
        void onNewVersionAvailable(boolean isForce, String version, String changeLog, String url);
    }

    /** The server's answer. */
    static class VersionInfo {
        int versionCode;
        String versionName;
        boolean force;
        String changeLog;
        String url;
    }

    private static class SingletonHolder {
        private static final AppVersionManager INSTANCE = new AppVersionManager();
    }

    public static AppVersionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AppVersionManager() {
    }

    /** Logs each query and its answer when on. */
    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    /**
     * @param version the running app's version code, as a string
     */
    public void init(Context context, String host, int port, int appId, String version) {
        mHost = host;
        mPort = port;
        mAppId = appId;
        mVersion = version;
    }

    /**
     * Starts asking the server for the latest version; checkNewVersion uses the answer.
     */
    public synchronized void getVersion() {
        mLatest = Observable.fromCallable(this::queryLatest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
        mLatest.subscribe(info -> mLatestInfo = info, e -> LogUtil.e("version query failed: " + e));
    }

    /**
     * Calls back, on the main thread, only when the server has a newer version; nothing happens
     * when there is none or the server can't be reached.
     */
    public synchronized void checkNewVersion(final VersionCallBack callBack) {
        if (mLatest == null) {
            getVersion();
        }
        mLatest.subscribe(info -> {
            if (info.versionCode > Integer.parseInt(mVersion)) {
                callBack.onNewVersionAvailable(info.force, info.versionName, info.changeLog, info.url);
            }
        }, e -> { });
    }

    /**
     * Opens the app's page in the phone's app store, or the server's download link when no store
     * is installed.
     */
    public void upgradeWithPlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (mLatestInfo == null || TextUtils.isEmpty(mLatestInfo.url)) {
                return;
            }
            intent.setData(Uri.parse(mLatestInfo.url));
        }
        context.startActivity(intent);
    }

    private VersionInfo queryLatest() throws Exception {
        String server = SpUtil.getInstance().getValue(UPDATE_SERVER);
        if (TextUtils.isEmpty(server)) {
            server = "https://" + mHost + ":" + mPort;
        }
        String url = server + "/app/version?appId=" + mAppId;
        try (Response response = OkHttpUtil.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            String body = response.body().string();
            if (mDebugMode) {
                LogUtil.i("version query " + url + ": " + body);
            }
            return new Gson().fromJson(body, VersionInfo.class);
        }
    }
}
