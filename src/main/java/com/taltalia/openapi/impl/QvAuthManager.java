/*
 * Handles user login and the request/reply traffic of an auth service, where requests go up over
 * HTTP and replies come back later on a separate down channel. sendData registers a Task under its
 * id, lets DownChannelManager check the connection (and login), and then posts the body as XML or
 * JSON to an endpoint chosen by login mode. handleDownChannelResponse later matches each reply to
 * its task by sequence number, parses it into the task's type and routes it by header result. A
 * 100100001 result triggers a relogin and a resend. Login replies fill the shared SDKVariates
 * fields and the saved account region. Pushed dynamic passwords and shadow doorbell updates are
 * merged into local device records and caches and then reported through
 * onDeviceInfoChangeListener; init must run first so these callbacks are registered.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import com.taltalia.qvweb.userauth.bean.response.UserLoginResp;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.simpleframework.xml.core.Persister;

public class QvAuthManager extends UpChannelManager implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
    /**
     * Persister and Gson instances are kept per thread because replies are parsed on the main
     * thread or the io scheduler, whichever the task selects; getPersiter and getGson create one
     * lazily the first time each thread asks.
     */
    private final ThreadLocal<Persister> threadLocalXml = new ThreadLocal<>();
    private final ThreadLocal<Gson> threadLocalJson = new ThreadLocal<>();

    /**
     * Set true only by a result-0 login in dealWithLoginResp. It is cleared at the start of every
     * login attempt and whenever a reply carries 100100001, and it is exposed through the
     * overridden isLogin of the login check listener.
     */
    private boolean isLogin;
    /**
     * Keeps relogin chains started from initComplete and retryLogin from overlapping; it is read
     * and written only through the getter and setter that synchronize on object.
     */
    private volatile boolean isLoginRetrying;
    private final Object object = new Object();
    /**
     * User of the last successful login, or one set through setRetryUser. reLogin depends on it:
     * when it is null, reLogin reports -1 and a 100100001 reply fails its task without any retry.
     */
    private QvUser qvUser;
    /**
     * Receives each value emitted by the alarm server login that starts after a successful login.
     */
    private SimpleLoadListener alarmListener;

    private QvOpenSDK.OnCheckAccountDeletedListener onCheckAccountDeletedListener;//检测账号是否已被删除的回调

    private QvOpenSDK.OnDeviceInfoChangeListener onDeviceInfoChangeListener;

    /**
     * Holder idiom: the instance is created when SingletonHolder is first loaded, which happens on
     * the first call here.
     */
    public static QvAuthManager getInstance() {
        return QvAuthManager.SingletonHolder.instance;
    }

    /**
     * Registers the down channel message callback, registers this object as the channel's init
     * listener, and hooks shadow doorbell updates; run it before sendData so that replies to sent
     * tasks can be matched.
     */
    public void init() {
        DownChannelManager.getInstance().init(SDKVariates.applicationContext, new DownChannelManager.OnDownChannelListener() {

            @Override
            public void onCookieClear() {
                LogUtil.e("onCookieClear");
            }

            @Override
            public void onReceiveMessage(String response) {
                // A null message is logged here, and an empty one is dropped inside
                // handleDownChannelResponse.
                if (response == null) {
                    LogUtil.i("response is null");
                    return;
                }
                handleDownChannelResponse(response);
            }
        });
        DownChannelManager.getInstance().setDownChannelInitListener(this);
        // The lambda returns null as its value. A merged device reaches onDeviceInfoChangeListener
        // only when the merge result is a success and a listener is set.
        QvShadowHelper.INSTANCE.setOnCloudDoorbellInfoChange(qvDevice -> {
            dealWithCloudDoorbellInfoChange(qvDevice, qvDevice1 -> {
                if (qvDevice1.retSuccess() && onDeviceInfoChangeListener != null) {
                    onDeviceInfoChangeListener.onChange(qvDevice1.getResult());
                }
            });
            return null;
        });
    }

    private Persister getPersiter() {
        if (threadLocalXml.get() == null) {
            threadLocalXml.set(new Persister());
        }
        return threadLocalXml.get();
    }

    private Gson getGson() {
        if (threadLocalJson.get() == null) {
            threadLocalJson.set(new Gson());
        }
        return threadLocalJson.get();
    }

    /**
     * Completes the pending task a down channel message answers. A message starting with '{' is
     * parsed once into UserAuthComResp to read seq from its header. Any other message is treated
     * as XML, and seq is cut out of the text between the seq tags. Any exception is logged and
     * swallowed; if it happens before the task is matched, that task stays registered.
     */
    private void handleDownChannelResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                return;
            }

            LogUtil.i("handleDownChannelResponse");
            UserAuthComResp commonResp = null;
            boolean isJson;
            int seq;
            UpChannelManager.Task task = null;
            int seqStart;
            int seqEnd;
            if (response.startsWith("{")) {
                // This first parse only reads the header. The typed body is parsed again later,
                // inside the observable.
                commonResp = getGson().fromJson(response, UserAuthComResp.class);
                isJson = true;
                if (commonResp != null && commonResp.getHeader() != null) {
                    seq = commonResp.getHeader().getSeq();
                    task = getTask(seq);
                } else {
                    LogUtil.i("json resp is null");
                }
            } else {
                isJson = false;
                seqStart = response.indexOf("<seq") + "<seq>".length();
                seqEnd = response.indexOf("</seq>");
                if (seqStart >= 0 && seqEnd >= 0) {
                    String seqStr = response.substring(seqStart, seqEnd);
                    seq = Integer.parseInt(seqStr);
                    task = getTask(seq);
                } else if (response.contains("<command>get-device-token</command>")) {
                    // 下行推送的设备动态密码
                    dealWithDynamicPwd(getPersiter().read(DevDynamicPwdResp.class, response), result -> {
                        if (result.retSuccess() && onDeviceInfoChangeListener != null) {
                            onDeviceInfoChangeListener.onChange(result.getResult());
                        }
                        // After the pushed password has been merged, and only when open auth is
                        // on, the per-device auth interceptors, HTTP clients and device API maps
                        // are emptied, so none of the entries built with the old credentials is
                        // reused from them.
                        if (SDKConfig.IS_OPEN_AUTH) {
                            SDKVariates.authHeaderInterceptorMap.clear();
                            SDKVariates.deviceAuthOkHttpClient.clear();
                            RetrofitUtil.deviceApiMap.clear();
                            RetrofitUtil.deviceJsonApiMap.clear();
                        }
                    });
                }
            }

            if (task != null) {
                // The task is removed before the asynchronous parse. A second message with the
                // same seq then finds no task and is ignored, and a later send error for this task
                // returns early in sendData's onError.
                removeTask(task);
                // Effectively final copies, which the lambda below needs.
                UpChannelManager.Task finalTask = task;
                UserAuthComResp finalCommonResp = commonResp;
                boolean finalIsJson = isJson;
                // Both the parse and the callbacks run on the main thread when the task asks for
                // it, and on the io scheduler otherwise.
                Observable.create((ObservableOnSubscribe<UserAuthComResp>) e -> {
                    UserAuthComResp respDeCommonResp = finalCommonResp;
                    try {
                        // For JSON, the full typed body is parsed only when the header result is
                        // 0. Otherwise the header-only object is passed on so that onNext can
                        // route the error code.
                        if (finalIsJson) {
                            if (respDeCommonResp.getHeader().getResult() == 0) {
                                respDeCommonResp = (UserAuthComResp) getGson().fromJson(response, finalTask.getType());
                            }
                        } else {
                            // An XML task with a raw-text listener needs only the common header,
                            // because the raw text goes to that listener. Other XML tasks have the
                            // whole message read into the task's type.
                            if (finalTask.getOriginalResponseListener() != null) {
                                respDeCommonResp = QvAuthXmlParsing.getCommonResp(response);
                            } else {
                                respDeCommonResp = (UserAuthComResp) getPersiter().read(finalTask.getType(), response);
                            }
                        }
                    } catch (Exception ex) {
                        LogUtil.printStackTrace(ex);
                        // A parse failure ends the stream with an error, and onError turns it into
                        // setTaskFail with -1.
                        EmitterUtils.onError(e, -1);
                        return;
                    }

                    e.onNext(respDeCommonResp);
                    e.onComplete();
                }).subscribeOn(task.isRunInMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
                        .observeOn(task.isRunInMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
                        .subscribe(new Observer<UserAuthComResp>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UserAuthComResp commonResp) {
                                // A reply without a header cannot be routed, so the task fails
                                // with -1.
                                if (commonResp.getHeader() == null) {
                                    setTaskFail(finalTask, -1);
                                    return;
                                }

                                switch (commonResp.getHeader().getResult()) {
                                    // Results 0 and 100101000 both count as success, which matches
                                    // checkResult. A successful reply goes to the task's raw-text
                                    // listener if it has one, and to its load listener otherwise.
                                    // An exception thrown by that listener fails the task with -1.
                                    case 0:
                                    case 100101000:
                                        try {
                                            // 原始报文优先级更高,需要优先回调
                                            if (finalTask.getOriginalResponseListener() != null) {
                                                finalTask.getOriginalResponseListener().onResult(new QvResult<>(response));
                                            } else {
                                                finalTask.getLoadListener().onResult(new QvResult<>(commonResp));
                                            }
                                        } catch (Exception ex) {
                                            LogUtil.printStackTrace(ex);
                                            setTaskFail(finalTask, -1);
                                        }
                                        break;
                                    case 100100001:
                                        // This result marks the client as logged out before any
                                        // retry is decided.
                                        isLogin = false;
                                        // Example: a task with retry count 1 gets a first
                                        // 100100001 reply, its count drops to 0 and a relogin
                                        // runs; if the resent task gets 100100001 again, it fails
                                        // with that code.
                                        if (finalTask.getRetryCount() <= 0 || qvUser == null) {
                                            setTaskFail(finalTask, 100100001);
                                        } else {
                                            finalTask.setRetryCount(finalTask.getRetryCount() - 1);
                                            // If the relogin returns 0, the task is resent under a
                                            // fresh id. Any other result fails the task:
                                            // 100100002, 100101001 and 100101002 fail it with
                                            // their own code, while every other code fails it with
                                            // 100100001.
                                            reLogin(i -> {
                                                if (i == 0) {
                                                    reSendData(finalTask);
                                                } else {
                                                    // These three relogin codes also fire the
                                                    // account-deleted listener and stop the device
                                                    // shadow, both scheduled through RxJavaUtils.Wait
                                                    // with zero delay.
                                                    if (i == 100100002 || i == 100101001 || i == 100101002) {
                                                        setTaskFail(finalTask, i);
                                                        RxJavaUtils.Wait(0, () -> {
                                                            if (onCheckAccountDeletedListener != null) {
                                                                onCheckAccountDeletedListener.onDeleted();
                                                            }
                                                            QvShadowHelper.INSTANCE.stopDeviceShadow();
                                                        });
                                                        return;
                                                    }
                                                    setTaskFail(finalTask, 100100001);
                                                }
                                            });
                                        }
                                        break;
                                    default:
                                        // Any other header result fails the task with that same
                                        // code.
                                        setTaskFail(finalTask, commonResp.getHeader().getResult());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e(e.toString());
                                // Stream errors, including parse failures, reach the order
                                // listener as -1.
                                setTaskFail(finalTask, -1);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception ex) {
            LogUtil.printStackTrace(ex);
        }
    }

    /**
     * Token login, which reLogin uses in login mode 3. The task skips the login check because it
     * is itself the login. Its reply is handled by dealWithLoginResp, just like a password login.
     */
    public void authorizeTokenLogin(QvUser qvUser, LoadListener<QvUser> listener) {
        isLogin = false;

        final QvRequestBody comReq = UserAuthRequestHelper.getAuthorizeTokenLoginReq(qvUser);
        Task<UserLoginResp, QvUser> task = createTask(comReq, UserLoginResp.class, listener, rsp -> dealWithLoginResp(qvUser, rsp.getResult(), listener));
        task.setNeedLogin(false);
        sendData(task);
    }

    /**
     * Before sending, switches to the address group saved for this account, if there is one. A
     * 100101000 reply later saves a new group and calls this method again.
     */
    void login(QvUser qvUser, LoadListener<QvUser> listener) {
        isLogin = false;

        QvAccountInfo qvAccountInfo = SpUtil.getInstance().getAccountInfo(qvUser.getAccount());
        if (qvAccountInfo != null) {
            int accountGroupId = qvAccountInfo.getGroupId();
            int nowGroupId = SpUtil.getInstance().getAddressGroupId();

            LogUtil.i("now group id = " + nowGroupId + " , account group id = " + accountGroupId);

            QvLocationManager.getInstance().switchToTargetGroup(accountGroupId);
        }

        final QvRequestBody comReq = UserAuthRequestHelper.getLoginReq(qvUser);
        Task<UserLoginResp, QvUser> task = createTask(comReq, UserLoginResp.class, listener, rsp -> dealWithLoginResp(qvUser, rsp.getResult(), listener));
        task.setNeedLogin(false);
        sendData(task);
    }

    private void dealWithLoginResp(QvUser qvUser, final UserLoginResp loginResp, LoadListener<QvUser> listener) {
        // The session id and account id are copied into SDKVariates before the result is checked,
        // so a failed login that carries them still overwrites them.
        LogUtil.i(loginResp.toString());
        if (loginResp.getHeader().getSession() != null) {
            SDKVariates.SESSION_ID = loginResp.getHeader().getSession().getId();
        }

        if (loginResp.getContent() != null) {
            SDKVariates.ACCOUNT_ID = loginResp.getContent().getAccountId();
        }

        switch (loginResp.getHeader().getResult()) {
            // On success, the user becomes the relogin user and is filled from the reply. Its
            // token and expiry are replaced only when the reply has a non-empty token. The user is
            // then published through QvVariates.updateUser, and its account is saved together with
            // the current region id.
            case 0:
                isLogin = true;
                this.qvUser = qvUser;
                qvUser.setId(loginResp.getContent().getAccountId());
                qvUser.setNick(loginResp.getContent().getNick());
                if (!TextUtils.isEmpty(loginResp.getContent().getToken())) {
                    qvUser.setToken(loginResp.getContent().getToken());
                    qvUser.setExpire(loginResp.getContent().getExpire());
                }
                qvUser.setEmail(loginResp.getContent().getEmail());
                qvUser.setMobile(loginResp.getContent().getMobile());
                qvUser.setIsGuest(loginResp.getContent().getIsGuest());
                QvVariates.updateUser(qvUser);

                QvAccountInfo qvAccountInfo = new QvAccountInfo();
                qvAccountInfo.setAccount(qvUser.getAccount());
                qvAccountInfo.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
                SpUtil.getInstance().setAccountInfo(qvAccountInfo);

                // Alarm state is reset and an alarm server login begins. Its outcome goes only to
                // alarmListener or the log and does not change the result given to listener.
                QvAlarmCore.isLogoutAlarm = false;

                QvAlarmCore.getInstance().clear();

                QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("报警服务器初始化成功 " + integer);
                        if (alarmListener != null) {
                            alarmListener.onResult(integer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("报警服务器初始化失败: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                listener.onResult(new QvResult<>(qvUser));
                break;
            // The reply carries a region id. It is saved for the account, the group is switched to
            // it, and login is repeated there with the same listener.
            case 100101000:
                int regionId = loginResp.getContent().getIpRegionId();
                QvAccountInfo accountInfo = new QvAccountInfo(qvUser.getAccount(), regionId);
                SpUtil.getInstance().setAccountInfo(accountInfo);
                QvLocationManager.getInstance().switchToTargetGroup(regionId);
                login(qvUser, listener);
                break;
            // Any other header result is passed to listener as a bare code.
            default:
                listener.onResult(new QvResult<>(loginResp.getHeader().getResult()));
                break;
        }
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Generic reply type used by the integer-result sendData overloads.
     */
    public Class<UserAuthComResp> getComRespClass() {
        return UserAuthComResp.class;
    }

    /**
     * Callback of the down channel init listener registered in init. If a user is known and no
     * retry is running, it logs in again. Results 0, -999 and 100100003 end the chain at once. Any
     * other result waits 5 seconds and tries once more, and the flag is then cleared whatever that
     * second attempt returns.
     */
    @Override
    public void initComplete() {
        if (qvUser == null) {
            LogUtil.i("no user");
            return;
        }

        if (isLoginRetrying()) {
            LogUtil.i("is retrying login");
            return;
        }

        setLoginRetrying(true);
        LogUtil.i("reLogin");
        reLogin(i -> {
            if (i == 0 || i == -999 || i == 100100003) {
                setLoginRetrying(false);
            } else {
                LogUtil.e("try again");
                Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                reLogin(i -> setLoginRetrying(false));
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e(e.toString());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        });
    }

    /**
     * Uses token login in login mode 3 when the user has a non-empty token, and password login
     * otherwise. The QvResult is reduced to its code for listener; with no user, it reports -1 at
     * once.
     */
    public void reLogin(SimpleLoadListener listener) {
        if (qvUser == null) {
            LogUtil.i("no user, not reLogin");
            listener.onResult(-1);
            return;
        }

        final LoadListener<QvUser> retryCallback = result -> {
            LogUtil.i("reLogin ret = " + result.getCode());
            listener.onResult(result.getCode());
        };
        if (SDKConfig.getLoginMode() == 3 && !TextUtils.isEmpty(qvUser.getToken())) {
            authorizeTokenLogin(qvUser, retryCallback);
        } else {
            login(qvUser, retryCallback);
        }
    }

    /**
     * Shows the error info for the code, then delivers the code to the task's order listener
     * through RxJavaUtils.Wait with zero delay rather than calling it directly.
     */
    protected void setTaskFail(UpChannelManager.Task task, int code) {
        QvOpenComHelper.showErrorCodeInfo(code);
        RxJavaUtils.Wait(0, () -> task.getOrderListener().onResult(new QvResult<>(code)));
    }

    <T extends UserAuthComResp, V> void reSendData(Task<T, V> task) {
        // The old id was dropped when the task was removed, and replies are matched by id as seq,
        // so a resend needs a fresh request id.
        task.setId(getRequestID());
        sendData(task);
    }

    /**
     * Starts a single relogin unless one is already running or the client is already logged in.
     * The flag is cleared whatever the relogin returns.
     */
    public void retryLogin() {
        if (isLoginRetrying()) {
            LogUtil.i("is retrying login");
            return;
        }

        if (isLogin()) {
            return;
        }

        setLoginRetrying(true);
        reLogin(i -> setLoginRetrying(false));
    }

    <T extends UserAuthComResp, V> void sendData(QvRequestBody body, Class<T> type, LoadListener<V> listener, LoadListener<T> orderListener) {
        // This overload defaults to requiring login.
        sendData(body, true, type, listener, orderListener);
    }

    <T extends UserAuthComResp, V> void sendData(QvRequestBody body, boolean isNeedLogin, Class<T> type, LoadListener<V> listener, LoadListener<T> orderListener) {
        sendData(createTask(body, type, isNeedLogin, listener, orderListener));
    }

    public <T extends UserAuthComResp, V> void sendData(QvRequestBody body, boolean isNeedLogin, LoadListener<V> listener, LoadListener<String> originalResponseListener) {
        // The raw reply text goes to originalResponseListener, which handleDownChannelResponse
        // calls in preference to the load listener.
        sendData(createTask(body, isNeedLogin, true, false, null, listener, null, originalResponseListener));
    }

    void sendData(QvRequestBody body, SimpleLoadListener listener) {
        // Keeps the stored address group and requires login.
        sendData(false, true, body, listener);
    }

    void sendData(boolean isNeedCurrentGroup, boolean isNeedLogin, QvRequestBody body, SimpleLoadListener listener) {
        // The reply is reduced to an integer: dealWithComResp turns it into the header result, and
        // the outer listener passes on the result code.
        Task<UserAuthComResp, Integer> task = createTask(body, getComRespClass(), result -> listener.onResult(result.getCode()), dealWithComResp(listener));
        task.setNeedUseCurrentGroup(isNeedCurrentGroup);
        task.setNeedLogin(isNeedLogin);
        sendData(task);
    }

    /**
     * A transport failure passes on its QvResult code. A success passes on the header result code,
     * or -1 if reading the reply or its header throws, for example when the header is null.
     */
    private <T extends UserAuthComResp> LoadListener<T> dealWithComResp(SimpleLoadListener listener) {
        return rsp -> {
            if (!rsp.retSuccess()) {
                listener.onResult(rsp.getCode());
                return;
            }

            try {
                listener.onResult(rsp.getResult().getHeader().getResult());
            } catch (Exception ex) {
                LogUtil.printStackTrace(ex);
                listener.onResult(-1);
            }
        };
    }

    /**
     * Builds a device from a dynamic password reply and merges it into the local device and the
     * device cache. The cloud type comes from the reply's isHsDevice flag when present. Otherwise
     * it is copied from the local device, and it falls back to 1 when there is none. Types 2 and 3
     * get their fields from the password through QvDeviceHelper; other types store it as the plain
     * password.
     */
    private void dealWithDynamicPwd(DevDynamicPwdResp dynamicPwdResp, LoadListener<QvDevice> loadListener) {
        final DevDynamicPwdResp.Content content = dynamicPwdResp.getContent();
        if (content == null) {
            loadListener.onResult(new QvResult<>(-1));
            return;
        }

        LogUtil.i("DevDynamicPwdResp:" + content.toString());

        QvDevice newQvDevice = new QvDevice();
        newQvDevice.setUmid(content.getDeviceid());
        newQvDevice.setDataEncodeKey(content.getDataEncodeKey());
        newQvDevice.setPwdExpiredTime(content.getPwdExpired());
        newQvDevice.setTransparentBasedata(content.getTransparentBasedata());
        newQvDevice.setIsDefaultOutAuthcode(content.getIsDefaultOutAuthcode());
        newQvDevice.setDefaultOutAuthcode(content.getDefaultOutAuthCode());
        newQvDevice.setPowers(content.getPowers());
        newQvDevice.setWeekdays(content.getWeekdays());
        newQvDevice.setPeriods(content.getPeriods());
        newQvDevice.setAuthCode(content.getAuthCode());

        // Share fields are copied only when sub-share acceptance is enabled, and fromShare only
        // when the reply has it.
        if (SDKConfig.ACCEPT_SUB_SHARE) {
            if (content.getFromShare() != null) {
                newQvDevice.setFromShare(content.getFromShare());
            }
            newQvDevice.setShareMode(content.getShareMode());
        }

        QvDevice localDevice = QvVariates.getDirectDevice(content.getDeviceid());
        if (content.getIsHsDevice() != null) {
            newQvDevice.setDeviceCloudTypeInfo(content.getIsHsDevice());
        } else {
            if (localDevice == null) {
                LogUtil.i("old device is null");
                newQvDevice.setCloudType(1);
            } else {
                LogUtil.i("old device :" + localDevice.getCloudType());
                newQvDevice.setCloudType(localDevice.getCloudType());
            }
        }

        LogUtil.i("device type:" + newQvDevice.getCloudType());
        if (newQvDevice.getCloudType() == 2 || newQvDevice.getCloudType() == 3) {
            QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(newQvDevice, content.getDynamicPwd());
        } else {
            //普通设备
            newQvDevice.setPassword(content.getDynamicPwd());
        }

        // The device pool is refreshed only when the local key or password differs from the new
        // one, and a null old value counts as a change. Example: old key K with password p, new
        // key K with password q gives true; the same key and password give false.
        boolean needUpdateQvDevicePool = false;
        if (localDevice != null) {
            if (localDevice.getModifyDevicePasswordCache() != null) {
                // Any pending password-change cache on the local device is cleared whenever a
                // password reply for it arrives.
                localDevice.setModifyDevicePasswordCache(null);
            }

            if (localDevice.getDataEncodeKey() == null
                    || !localDevice.getDataEncodeKey().equals(content.getDataEncodeKey())
                    || localDevice.getPassword() == null
                    || !localDevice.getPassword().equals(newQvDevice.getPassword())) {
                needUpdateQvDevicePool = true;
            }
        }

        // A type-1 device whose reply has no expiry time is deleted. Otherwise a known local
        // device is updated in place and keeps its attachment info. A device that is not known
        // locally is not added here.
        if (newQvDevice.getCloudType() == 1 && TextUtils.isEmpty(newQvDevice.getPwdExpiredTime())) {
            QvVariates.deleteDevice(newQvDevice);
        } else {
            if (localDevice != null) {
                QvVariates.updateDevice(localDevice, newQvDevice, true);
                QvDeviceHelper.getInstance().updateAttachmentInfo(dynamicPwdResp);
                newQvDevice.setQvDeviceAttachmentInfo(localDevice.getQvDeviceAttachmentInfo());
            }
        }

        if (needUpdateQvDevicePool) {
            // localDevice cannot be null here, because the flag is only set inside the localDevice
            // check above.
            QvDeviceHelper.getInstance().updateDeviceInfo(localDevice.getUmid());
        }

        // The cache entry is replaced only when one exists and its key or password differs, with
        // null counting as different.
        QvDeviceCache cacheDevice = QvVariates.getDeviceCache(newQvDevice.getUmid());
        if (cacheDevice != null
                && (cacheDevice.getDataEncodeKey() == null
                || !cacheDevice.getDataEncodeKey().equals(content.getDataEncodeKey())
                || (cacheDevice.getPassword() == null
                || !cacheDevice.getPassword().equals(newQvDevice.getPassword())))) {
            QvDeviceCache qvDeviceCache = new QvDeviceCache(newQvDevice.getUmid(),
                    newQvDevice.getPassword(),
                    newQvDevice.getDataEncodeKey(),
                    newQvDevice.getPwdExpiredTime(),
                    newQvDevice.getProtocolType(),
                    newQvDevice.getTransparentBasedata(),
                    newQvDevice.getAuthCode());
            QvVariates.updateCacheDevice(qvDeviceCache);
        }

        // The listener always gets the new device, including when it was just deleted.
        loadListener.onResult(new QvResult<>(newQvDevice));
    }

    /**
     * Runs the same merge as dealWithDynamicPwd for a device that arrives already built, from the
     * shadow callback or a license detail query. Unlike dealWithDynamicPwd, it never deletes a
     * device or touches attachment info, and it reports -1 for null input.
     */
    private void dealWithCloudDoorbellInfoChange(QvDevice newQvDevice, LoadListener<QvDevice> loadListener) {
        if (newQvDevice == null) {
            loadListener.onResult(new QvResult<>(-1));
            return;
        }
        LogUtil.i("dealWithCloudDoorbellInfoChange:");

        QvDevice localDevice = QvVariates.getDirectDevice(newQvDevice.getUmid());
        boolean needUpdateQvDevicePool = false;
        if (localDevice != null) {
            if (localDevice.getModifyDevicePasswordCache() != null) {
                localDevice.setModifyDevicePasswordCache(null);
            }

            if (localDevice.getDataEncodeKey() == null
                    || !localDevice.getDataEncodeKey().equals(newQvDevice.getDataEncodeKey())
                    || localDevice.getPassword() == null
                    || !localDevice.getPassword().equals(newQvDevice.getPassword())) {
                needUpdateQvDevicePool = true;
            }
        }

        if (localDevice != null) {
            QvVariates.updateDevice(localDevice, newQvDevice);
        }

        if (needUpdateQvDevicePool) {
            QvDeviceHelper.getInstance().updateDeviceInfo(localDevice.getUmid());
        }

        QvDeviceCache cacheDevice = QvVariates.getDeviceCache(newQvDevice.getUmid());
        if (cacheDevice != null
                && (cacheDevice.getDataEncodeKey() == null
                || !cacheDevice.getDataEncodeKey().equals(newQvDevice.getDataEncodeKey())
                || (cacheDevice.getPassword() == null
                || !cacheDevice.getPassword().equals(newQvDevice.getPassword())))) {
            QvDeviceCache qvDeviceCache = new QvDeviceCache(newQvDevice.getUmid(),
                    newQvDevice.getPassword(),
                    newQvDevice.getDataEncodeKey(),
                    newQvDevice.getPwdExpiredTime(),
                    newQvDevice.getProtocolType(),
                    newQvDevice.getTransparentBasedata(),
                    newQvDevice.getAuthCode());
            QvVariates.updateCacheDevice(qvDeviceCache);
        }

        loadListener.onResult(new QvResult<>(newQvDevice));
    }

    /**
     * Devices with a license id are refreshed through the license device detail query instead of
     * the auth channel. Other devices send a dynamic password request whose reply goes through
     * dealWithDynamicPwd, and in both cases listener receives only the result code.
     */
    public void getDeviceDynamicPwd(String umid, SimpleLoadListener listener) {
        QvDevice localDevice = QvVariates.getDirectDevice(umid);
        if (localDevice != null && localDevice.getLicenseId() != null) {
            //带 licenseId 的设备，通过 license 设备详情更新信息
            SDKVariates.getQvCloudDoorbellCompatManager().getLicenseDeviceDetail(localDevice.getLicenseId(), umid, qvCloudDoorbellInfoQvResult -> {
                dealWithCloudDoorbellInfoChange((QvDevice) qvCloudDoorbellInfoQvResult.getResult(), qvCloudDoorbellInfoQvResult2 -> {
                    listener.onResult(qvCloudDoorbellInfoQvResult2.getCode());
                });
            });
            return;
        }

        // The request needs only the umid.
        final QvDevice tempQvDevice = new QvDevice();
        tempQvDevice.setUmid(umid);

        LoadListener<QvDevice> orderListener = result -> listener.onResult(result.getCode());
        sendData(UserAuthRequestHelper.getDevDynamicPwd(tempQvDevice), DevDynamicPwdResp.class
                , orderListener
                , rsp -> dealWithDynamicPwd(rsp.getResult(), orderListener));
    }

    public QvUser getQvUser() {
        return qvUser;
    }

    /**
     * Sets the user reLogin will use, without performing a login.
     */
    public void setRetryUser(QvUser qvUser) {
        this.qvUser = qvUser;
    }

    /**
     * Afterwards reLogin reports -1, and 100100001 replies fail their task at once.
     */
    public void cleanQvUser() {
        this.qvUser = null;
    }

    public boolean isLoginRetrying() {
        synchronized (object) {
            return isLoginRetrying;
        }
    }

    public void setLoginRetrying(boolean loginRetrying) {
        synchronized (object) {
            isLoginRetrying = loginRetrying;
        }
    }

    public void setAlarmListener(SimpleLoadListener listener) {
        this.alarmListener = listener;
    }

    public void setOnCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener onCheckAccountDeletedListener) {
        this.onCheckAccountDeletedListener = onCheckAccountDeletedListener;
    }

    public void setOnDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener onDeviceInfoChangeListener) {
        this.onDeviceInfoChangeListener = onDeviceInfoChangeListener;
    }

    /**
     * Adapts a SimpleLoadListener to the code-based overload below.
     */
    private <T extends UserAuthComResp> boolean checkResult(QvResult<T> resp, SimpleLoadListener listener) {
        return checkResult(resp, (LoadListener<Object>) value -> listener.onResult(value.getCode()));
    }

    /**
     * Returns true when the transport succeeded and the header result is 0 or 100101000. Otherwise
     * it reports the failing code to listener and returns false.
     */
    private <T, V extends UserAuthComResp> boolean checkResult(QvResult<V> resp, LoadListener<T> listener) {
        if (!resp.retSuccess()) {
            listener.onResult(new QvResult<>(resp.getCode()));
            return false;
        }

        if (resp.getResult().getHeader().getResult() == 0 || resp.getResult().getHeader().getResult() == 100101000) {
            return true;
        }

        listener.onResult(new QvResult<>(resp.getResult().getHeader().getResult()));
        return false;
    }

    /**
     * Posts the XML body, tagged with the task id, to the endpoint for the current login mode.
     * Modes 1, 2 and 3 each have their own endpoint, and any other mode uses the default one. The
     * HTTP reply body is mapped to 0, because the real answer arrives on the down channel.
     */
    private Observable<Integer> sendXmlData(Task task) {
        return RetrofitUtil.getUserApi().flatMap(userApi -> {
            RequestBody body = UserAuthRequestHelper.getRequestBody(task.getRequestBody().getRequestBody(), task.getId());
            switch (SDKConfig.getLoginMode()) {
                default:
                    return userApi.upChannel(body);
                case 1:
                    return userApi.upChannelForFreeLogin(body);
                case 2:
                    return userApi.upChannelForThird(body);
                case 3:
                    return userApi.upChannelForDeli(body);
            }
        }).map(responseBody -> 0);
    }

    /**
     * JSON counterpart of sendXmlData, choosing the endpoint by login mode in the same way.
     */
    private Observable<Integer> sendJsonData(Task task) {
        return RetrofitUtil.getUserJsonApi().flatMap(userApi -> {
            Envelope body = UserAuthJsonRequestHelper.getRequestBody(task.getRequestBody().getRequestBody(), task.getId());
            switch (SDKConfig.getLoginMode()) {
                default:
                    return userApi.upChannel(body);
                case 1:
                    return userApi.upChannelForFreeLogin(body);
                case 2:
                    return userApi.upChannelForThird(body);
                case 3:
                    return userApi.upChannelForDeli(body);
            }
        }).map(responseBody -> 0);
    }

    <T extends UserAuthComResp, V> void sendData(Task<T, V> task) {
        // The task is registered before the send so that the down channel can find it even for a
        // fast reply. The connection check runs with this object as the login checker, and then
        // the body is sent in the request's protocol.
        LogUtil.d("send data: " + task.getId());
        if (task.isNeedUseCurrentGroup()) {
            // Switches back to the current address group, for tasks that ask for it.
            QvLocationManager.getInstance().switchToCurrent();
        }
        addTask(task);
        DownChannelManager.getInstance().checkConnect(task.isNeedLogin(), this)
                .flatMap(integer -> {
                    if (task.getRequestBody().isJsonProtocol()) {
                        return sendJsonData(task);
                    } else {
                        return sendXmlData(task);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        // A task that was already removed, for example by a down channel reply, is
                        // not reported twice.
                        if (getTask(task.getId()) == null) {
                            LogUtil.i("task is null");
                            return;
                        }
                        removeTask(task);

                        // A send error reaches the order listener as -999 when its message is
                        // "-999", and as -1 otherwise.
                        if ("-999".equals(e.getMessage())) {
                            task.getOrderListener().onResult(new QvResult<>(-999));
                        } else {
                            task.getOrderListener().onResult(new QvResult<>(-1));
                        }

                        // An error whose text contains 404 also triggers the down channel's
                        // not-found handling.
                        if (e.toString().contains("404")) {
                            LogUtil.i("up channel is 404 ,dealWith down channel");
                            DownChannelManager.getInstance().dealWithNotFound();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loaded only on the first getInstance call, which makes instance creation lazy.
     */
    private static class SingletonHolder {
        private static final QvAuthManager instance = new QvAuthManager();
    }
}
