/*
 * Keeps a long-poll HTTP down channel to the auth server open and hands each response body to a
 * listener on the main thread. changeService supplies the base URL and group and starts the loop.
 * start() then issues repeated blocking calls on a new thread until stop() clears isRunning or the
 * subscription is disposed. Only socket timeouts inside the maxAge window are retried; other
 * failures reconnect after re-resolving the service or, on 404, after clearing the auth cookie.
 * checkConnect lets callers wait on an io thread until a URL, a first successful response and,
 * optionally, a login are all in place.
 */
package com.taltalia.qvweb.userauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 保持与服务器的下行通道连接
 */
public class DownChannelManager {
    /**
     * These callbacks run on the main thread after the first success following init, stop, restart
     * or a 404. Being a set, it registers a listener added twice only once, and only release()
     * empties it.
     */
    private final HashSet<onDownChannelInitListener> downChannelInitListenerSet = new HashSet<>();
    private OnDownChannelListener downChannelListener;
    private MyHandler myHandler;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * True while the polling loop should keep issuing calls; start() sets it and only stop()
     * clears it.
     */
    private boolean isRunning = false;
    /**
     * True until a 200 response arrives after init, stop, restart or a 404; isInit() returns its
     * negation.
     */
    private boolean notInit = true;
    private boolean isDownChannelInit = false;
    private Context mContext;
    private String requestUrl;
    private int mGroupId = 0;
    /**
     * Set on each 200 response and cleared by stop, restart and onError; changeService uses it to
     * keep a working connection.
     */
    private boolean isConnected = false;
    /**
     * The time of the last successful request is in milliseconds and maxAge is in seconds; the
     * retry predicate in start() compares the two.
     */
    public long lastRequestSucceedTime;
    public int maxAge;

    private static final int DOWN_CHANNEL_HANDLE          = 1;
    private static final int DOWN_CHANNEL_INIT_COMPLETE     = 2;

    public interface onDownChannelInitListener {
        void initComplete();
    }

    public interface OnDownChannelListener {
        /**
         * 接收的信息回调
         * @param message 接收到的数据
         */
        void onReceiveMessage(String message);

        void onCookieClear();
    }

    public interface OnCheckLoginListener {
        boolean isLogin();
    }

    private DownChannelManager() {
        // The handler runs on the main looper, so results from the network thread reach listeners
        // on the main thread.
        myHandler = new MyHandler(Looper.getMainLooper(), this);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<DownChannelManager> weakReference;
        public MyHandler(Looper mainLooper, DownChannelManager downChannel) {
            super(mainLooper);
            weakReference = new WeakReference<>(downChannel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownChannelManager downChannelManager = weakReference.get();
            if (downChannelManager != null) {
                switch (msg.what) {
                    // init() must have set downChannelListener before the first response arrives;
                    // msg.obj may be null when the response had no body.
                    case DOWN_CHANNEL_HANDLE:
                        // 发送信息
                        downChannelManager.downChannelListener.onReceiveMessage((String)msg.obj);
                        break;

                    case DOWN_CHANNEL_INIT_COMPLETE:
                        for(onDownChannelInitListener downChannelInitListener : downChannelManager.downChannelInitListenerSet){
                            // null entries, which a HashSet accepts, are skipped.
                            if (null != downChannelInitListener)
                                downChannelInitListener.initComplete();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static DownChannelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化下行通道
     * @param downChannelListener 通信回调
     */
    public void init(Context context, OnDownChannelListener downChannelListener) {
        // Nothing connects here, because start() still needs a URL from changeService.
        LogUtil.i("init down channel");
        mContext = context;
        notInit = true;
        this.downChannelListener = downChannelListener;
        isDownChannelInit = true;
    }

    public void setDownChannelInitListener(onDownChannelInitListener onDownChannelInitListener){
        this.downChannelInitListenerSet.add(onDownChannelInitListener);
        LogUtil.i("set size = "+this.downChannelInitListenerSet.size());
    }

    public boolean isDownChannelInit() {
        return isDownChannelInit;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing the URL means a later start() returns early until changeService supplies a new
        // address.
        LogUtil.i("release down channel");
        downChannelInitListenerSet.clear();
        isDownChannelInit = false;
        clearService();
        stop();
    }

    /**
     * 研究新的服务器地址
     */
    private void researchLocal() {
        LogUtil.i("researchLocal");
        // The delayed start is attached to compositeDisposable, which stop() and start() clear, so
        // a stop in the meantime drops it.
        QvLocationManager.getInstance().researchCurrentService(0);
        RxJavaUtils.WaitEx2(3000, () -> {
            LogUtil.i("researchLocal, start");
            start();
        }).attachCompositeDisposable(compositeDisposable);
    }

    /**
     * 重新开始运行下行通道
     */
    private void waitAndStart(){
        LogUtil.i("retry");
        // This is the same delayed restart as researchLocal, with 1000 instead of 3000 and without
        // re-resolving the service.
        RxJavaUtils.WaitEx2(1000, () -> {
            LogUtil.i("waitAndStart, start");
            start();
        }).attachCompositeDisposable(compositeDisposable);
    }

    /**
     * 重新开始运行下行通道
     */
    public void restart(){
        stop();
        // stop() has just cleared the auth cookie, so the listener is told before the new loop
        // starts.
        downChannelListener.onCookieClear();
        notInit = true;
        isConnected = false;
        start();
    }

    /**
     * 运行下行通道
     */
    public void start() {
        // This disposes the previous subscription, which cancels its in-flight call, and drops any
        // pending delayed restart.
        compositeDisposable.clear();
        // With no URL, whether never set or cleared by clearService or release, nothing starts.
        if (TextUtils.isEmpty(requestUrl)) {
            LogUtil.e("auth url is null!");
            return;
        }

        isRunning = true;
        Observable.create((ObservableOnSubscribe<ResponseBody>) emitter -> {
            OkHttpClient mClient = OkHttpUtil.getAuthInstanceWithCookie(mContext);
            Request.Builder builder = new Request.Builder();

            // Login mode picks the endpoint: 1 uses auth/nologin, 3 uses auth/user/deli, and 2 or
            // any other value uses auth/user. Each is appended directly to requestUrl, so
            // requestUrl must already end with its separator.
            switch (SDKConfig.getLoginMode()){
                case 1:
                    builder.url(requestUrl + "auth/nologin;jus_duplex=down");
                    //noLogin认证
                    break;
                case 2:
                    builder.url(requestUrl+"auth/user;jus_duplex=down");
                    //user认证
                    break;
                case 3:
                    builder.url(requestUrl+ "auth/user/deli;jus_duplex=down");
                    break;

                default:
                    builder.url(requestUrl + "auth/user;jus_duplex=down");
                    //user 认证
            }
            Request request = builder.build();

            // Each pass is one blocking request; after a 200 response the loop immediately issues
            // the next call.
            while (isRunning) {
                Call call = mClient.newCall(request);
                // Registering the call as the cancellable lets a dispose abort an execute() that
                // is still blocked.
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    // A response that completes after disposal is discarded, not delivered.
                    if (emitter.isDisposed()) {
                        LogUtil.e("Down Channel stop");
                        break;
                    }
                    int code = response.code();
                    if (code != HttpURLConnection.HTTP_OK) {
                        LogUtil.i("ret: code = " + code);
                        // Any non-200 status ends the loop with an error carrying the code, which
                        // goes to the retry predicate and then to onError.
                        EmitterUtils.onError(emitter, code);
                        break;
                    }

                    Message msg = Message.obtain();
                    msg.what = DOWN_CHANNEL_HANDLE;
                    ResponseBody body = response.body();
                    // body.string() reads the whole body before try-with-resources closes the
                    // response.
                    msg.obj = body == null ? null : body.string();
                    myHandler.sendMessage(msg);
                    isConnected = true;
                    // Only the first success after notInit was set posts init-complete, and
                    // isConnected is already true when the listeners run.
                    if (notInit) {
                        LogUtil.i("down channel init complete");
                        myHandler.sendEmptyMessage(DOWN_CHANNEL_INIT_COMPLETE);
                        notInit = false;
                    }
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    // A cancel from dispose surfaces as an exception, so this check keeps a
                    // deliberate stop from being reported as an error.
                    if (emitter.isDisposed()) {
                        LogUtil.e("Down Channel stop");
                        break;
                    }
                    // Timeouts keep their type so the retry predicate can recognise them; every
                    // other failure becomes code -1.
                    if(e instanceof SocketTimeoutException){
                        emitter.onError(e);
                        break;
                    }else{
                        EmitterUtils.onError(emitter, -1);
                        break;
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .retry( t -> {
                    LogUtil.printStackTrace(t);
                    // Only timeouts are retried, and only while more than 40 s of the maxAge
                    // window remain. Example: with maxAge 300 and 200000 ms since the last
                    // success, 100000 ms remain, so the call is retried. At 270000 ms only 30000
                    // ms remain, so the error goes to onError.
                    long timePass = System.currentTimeMillis() - lastRequestSucceedTime;
                    boolean canRetry = (maxAge * 1000L - timePass) > 40 * 1000L;
                    LogUtil.i("retry:" + (t instanceof SocketTimeoutException )+ " can retry: "+ canRetry+" maxAge:"+maxAge);
                    return t instanceof SocketTimeoutException && canRetry;
                } )
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody body) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("connect error : " + e.getMessage());
                        isConnected = false;
                        // This also disposes this subscription; each path below schedules a fresh
                        // start().
                        compositeDisposable.clear();
                        // A message made only of digits is treated as an HTTP status, and 404
                        // leads to dealWithNotFound. Any other number, or a message such as a
                        // timeout text or "-1", whose minus sign fails the digit check, leads to
                        // researchLocal.
                        if (TextUtils.isDigitsOnly(e.getMessage())) {
                            if (Integer.parseInt(e.getMessage()) == HttpURLConnection.HTTP_NOT_FOUND) {
                                dealWithNotFound();
                            } else {
                                researchLocal();
                            }
                        } else {
                            researchLocal();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void dealWithNotFound() {
        // Marking the channel uninitialised makes the next 200 fire init-complete again.
        CookieHelper.getInstance().clearAuthCookie();
        downChannelListener.onCookieClear();
        notInit = true;
        waitAndStart();
    }

    /**
     * 服务器切换
     * @param url 服务器地址
     */
    public void changeService(String url, int groupId) {
        LogUtil.i("changeService: " + url + " , " + groupId);
        //切换服务器,当相同地址相同服务器号时需要过滤
        if (Objects.equals(requestUrl, url) && Objects.equals(mGroupId, groupId)) {
            LogUtil.i("changeService: filter ");
            return;
        }
        //同一服务器号且当前连接正常时不切换
        if (groupId == mGroupId && !TextUtils.isEmpty(requestUrl) && !Objects.equals(requestUrl, url) && isConnected()) {
            LogUtil.i("current connect normal");
            return;
        }
        stop();
        requestUrl = url;
        mGroupId = groupId;
        start();
    }

    public String getRequestUrl(){
        return requestUrl;
    }

    public void clearService(){
        // An empty URL makes start() return early and makes checkConnect treat the service as
        // missing.
        requestUrl = "";
        mGroupId = 0;
    }

    public boolean isInit(){
        return !notInit;
    }

    /**
     * 调用接口前检测下长连接
     * @return Observable
     */
    public Observable<Long> checkConnect(boolean checkLogin, OnCheckLoginListener listener) {
        // Makes up to SDKConfig.WAIT_AUTH_CONNECT_TIME_OUT passes, sleeping 1000 ms on each
        // failing pass. listener is queried on every pass even when checkLogin is false, so it
        // must not be null.
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            boolean checkConnectFail = false;
            boolean loginRetry = false;
            for (int i = 0; i < SDKConfig.WAIT_AUTH_CONNECT_TIME_OUT; i++) {
                // This runs at most once per call: if the channel is initialised but disconnected,
                // it waits up to five one-second steps. If the channel is not initialised, it does
                // not wait.
                if (!checkConnectFail && !isConnected()) {
                    for (int j = 0; j < 5; j++) {
                        if (isInit() && !isConnected()) {
                            LogUtil.i("wait connect: " + j);
                            SystemClock.sleep(1000);
                        } else {
                            break;
                        }
                    }
                    checkConnectFail = true;
                }

                boolean serviceNotFind = TextUtils.isEmpty(requestUrl);
                boolean notInit = !isInit();
                boolean checkLoginFail = !listener.isLogin();
                // 已经超时一段时间后还没有地址，那么此时去刷新一次分流地址
                if (serviceNotFind && i == 4) {
                    QvLocationManager.getInstance().researchCurrentService(0);
                }

                if (checkLogin) {
                    // When only the login check fails, retryLogin is called once per call, and
                    // later passes only wait.
                    if (!serviceNotFind && !notInit && checkLoginFail && !loginRetry) {//重新做一次登录
                        QvAuthManager.getInstance().retryLogin();
                        loginRetry = true;
                    }

                    if (serviceNotFind || notInit || checkLoginFail) {
                        LogUtil.i("wait login " + (i + 1) + " : " + serviceNotFind + " " + notInit + " " + checkLoginFail);
                        SystemClock.sleep(1000);
                        continue;
                    }
                } else {
                    if (serviceNotFind || notInit) {
                        LogUtil.i("wait down channel " + (i + 1) + " : " + serviceNotFind + " " + notInit);
                        SystemClock.sleep(1000);
                        continue;
                    }
                }

                // Once everything is ready, the loop is restarted if it had stopped, then 0 is
                // emitted unless the subscriber has already gone.
                if (!isRunning()) {
                    start();
                }

                if (!emitter.isDisposed()) {
                    emitter.onNext(0L);
                    emitter.onComplete();
                }
                return;
            }

            // -999 reports that every pass failed.
            EmitterUtils.onError(emitter, -999);
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 是否连接上了服务器
     * @return 是否连接上服务器
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 服务器是否处于运行中（通道存在）
     * @return 是否处于运行中
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 停止连接通道
     */
    public void stop() {
        // Clearing isRunning ends the loop, and clearing compositeDisposable cancels its current
        // call and any pending delayed restart.
        notInit = true;
        isConnected = false;
        isRunning = false;
        compositeDisposable.clear();
        CookieHelper.getInstance().clearAuthCookie();
    }

    /**
     * The holder class creates the single instance on the first getInstance() call.
     */
    private static class SingletonHolder {
        private static final DownChannelManager INSTANCE = new DownChannelManager();
    }
}
